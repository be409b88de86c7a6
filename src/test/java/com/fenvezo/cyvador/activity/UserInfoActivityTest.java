/*
 * Edits the signed-in user's profile through EditUserActivity and checks both the screens and the
 * server, read back with SignIn.call. Each test signs in a phone number of its own and opens
 * screens through the router; the edit screen submits through its right title button.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    @Test
    public void editedNicknameShowsOnProfile() {
        SignIn.as("13900000001");
        UserInfoActivity info = AppDriver.open(RouterManager.getInstance().build("/app/user_info"));
        // A new account's nickname is its phone number, so this wait also proves the profile
        // loaded before editing.
        AppDriver.waitUntil("the profile", () -> "13900000001".equals(info.mTvNickname.getText().toString()));

        info.mLlNickname.performClick();
        EditUserActivity edit = (EditUserActivity) AppDriver.startNext();
        edit.mEdtContent.setText("小明");
        edit.rightLayout.performClick();

        // The edit screen must close before the profile can show the saved name.
        AppDriver.waitUntil("the edit screen to close", edit::isFinishing);
        AppDriver.waitUntil("the new nickname", () -> "小明".equals(info.mTvNickname.getText().toString()));
        assertEquals("小明", SignIn.call("api/appUser/getUserInfo").getAsJsonObject("data").get("nickname").getAsString());
    }

    @Test
    public void aNicknameIsRequiredButASignatureMayBeCleared() {
        SignIn.as("13900000004");
        // Gives the account a non-empty signature first, so clearing it is visible on the server.
        SignIn.call("api/appUser/updateUserInfo?sign=abc");
        // mType 1 edits the nickname and 2 the signature: an empty nickname is refused with a
        // toast and the screen stays open, while an empty signature is saved as "".
        EditUserActivity nickname = AppDriver.open(RouterManager.getInstance().build("/app/edit_user").withInt("mType", 1));
        nickname.rightLayout.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());

        EditUserActivity sign = AppDriver.open(RouterManager.getInstance().build("/app/edit_user").withInt("mType", 2));
        sign.mEdtContent.setText("");
        sign.rightLayout.performClick();
        AppDriver.waitUntil("the cleared signature", sign::isFinishing);
        assertEquals("", SignIn.call("api/appUser/getUserInfo").getAsJsonObject("data").get("sign").getAsString());
    }
}
