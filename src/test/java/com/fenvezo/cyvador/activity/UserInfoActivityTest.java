package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;

import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        AppDriver.waitUntil("the profile", () -> "13900000001".equals(info.mTvNickname.getText().toString()));

        info.mLlNickname.performClick();
        EditUserActivity edit = (EditUserActivity) AppDriver.startNext();
        edit.mEdtContent.setText("小明");
        edit.rightLayout.performClick();

        AppDriver.waitUntil("the edit screen to close", edit::isFinishing);
        AppDriver.waitUntil("the new nickname", () -> "小明".equals(info.mTvNickname.getText().toString()));
        assertEquals("小明", SignIn.call("api/appUser/getUserInfo").getAsJsonObject("data").get("nickname").getAsString());
    }
}
