/*
 * Tests the email login screen, reached from the phone login screen. An address and the code
 * mailed to it log the user in and close both login screens, while a missing or malformed address
 * is refused before any code is asked for. open returns the email screen and passes the phone
 * login screen back through a one-slot array, so a test can check that it closes too.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fenvezo.cyvador.fragment.MineFragment;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.SessionUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginEmailActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    private LoginEmailActivity open(LoginActivity[] login) {
        login[0] = LoginActivityTest.loginFromMine(new MineFragment[1]);
        login[0].mIvEmail.performClick();
        // The email screen is started from the phone login screen's icon rather than by its route,
        // so both screens are in play.
        return (LoginEmailActivity) AppDriver.startNext();
    }

    @Test
    public void emailAndMailedCodeLogIn() {
        LoginActivity[] login = new LoginActivity[1];
        LoginEmailActivity email = open(login);
        email.mEdtEmail.setText("player@example.com");
        email.mTvGetCode.performClick();
        AppDriver.waitUntil("the countdown", () -> !email.mTvGetCode.isEnabled());

        // codeSentTo reads the code the stub server recorded for this address.
        email.mEdtCode.setText(SignIn.codeSentTo("player@example.com"));
        email.mTvLogin.performClick();

        // A successful email login must close the phone login screen beneath it as well, so the
        // wait covers both.
        AppDriver.waitUntil("both login screens to close", () -> email.isFinishing() && login[0].isFinishing());
        assertTrue(SessionUtils.isLoggedIn());

        // The agreement link is checked after the screens finish; its address is URL-encoded in
        // the started intent's data.
        email.mTvAgreement.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString().contains("h5%2Fagreement"));
    }

    @Test
    public void aBadAddressGetsNoCode() {
        LoginEmailActivity email = open(new LoginActivity[1]);
        email.mTvGetCode.performClick();
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        email.mEdtEmail.setText("player.example.com");
        email.mTvGetCode.performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // The button stays enabled, so no countdown started for the malformed address.
        assertTrue(email.mTvGetCode.isEnabled());
        // Asking the stub for the bad address's code returns 404, which shows that no code was
        // ever issued for it.
        assertEquals(404, SignIn.call("stub/code?to=player.example.com").get("code").getAsInt());
        assertFalse(SessionUtils.isLoggedIn());
    }
}
