/*
 * Tests the hobby picker, opened by its route, where a signed-in user toggles entries in a
 * seven-row list and taps finish. One case reads the server's getHobbies answer to check that
 * exactly the picked entries are saved. The other checks that picking and unpicking the same entry
 * leaves nothing to send.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class HobbyActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    /**
     * The list comes from the server, so the opener waits until all seven rows are laid out before
     * any test clicks a row by its index.
     */
    private HobbyActivity open() {
        HobbyActivity hobby = AppDriver.open(RouterManager.getInstance().build("/app/hobby"));
        AppDriver.waitUntil("the hobbies", () -> hobby.mRvHobby.getChildCount() == 7);
        return hobby;
    }

    @Test
    public void pickedHobbiesAreSaved() {
        SignIn.as("13900000061");
        HobbyActivity hobby = open();
        hobby.mRvHobby.getChildAt(0).performClick();
        hobby.mRvHobby.getChildAt(2).performClick();
        hobby.mTvFinish.performClick();

        AppDriver.waitUntil("the saved pick", hobby::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The saved state is read back from the server, not from the screen, on the assumption
        // that the server returns hobbies in list order. isMy must be 1 for the picked rows 0 and
        // 2 and 0 for every other row; for example, index 1 expects 0.
        JsonArray saved = SignIn.call("api/appUser/getHobbies").getAsJsonArray("data");
        for (int i = 0; i < saved.size(); i++) {
            assertEquals(i == 0 || i == 2 ? 1 : 0, saved.get(i).getAsJsonObject().get("isMy").getAsInt());
        }
    }

    @Test
    public void nothingPickedSendsNothing() {
        SignIn.as("13900000062");
        HobbyActivity hobby = open();
        // Two clicks on row 1 select it and then clear it, so finish sees an empty pick and shows
        // the prompt toast instead of closing.
        hobby.mRvHobby.getChildAt(1).performClick();
        hobby.mRvHobby.getChildAt(1).performClick();
        hobby.mTvFinish.performClick();
        assertEquals("请选择爱好", ShadowToast.getTextOfLatestToast());
        assertFalse(hobby.isFinishing());
    }
}
