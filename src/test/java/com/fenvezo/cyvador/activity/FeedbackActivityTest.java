/*
 * Drives the feedback and customer service screens through their router paths against the stub
 * server. An empty submission must leave the feedback screen open with a toast, and a filled one
 * must close it with a thanks toast. The service screen must show its contact line and close from
 * its left header area.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class FeedbackActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        SignIn.as("13900000081");
        FeedbackActivity feedback = AppDriver.open(RouterManager.getInstance().build("/app/feedback"));
        // The empty click comes first: the toast and the still-open screen show that nothing is
        // sent before there is content.
        feedback.mTvFeedback.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        feedback.mEdtContent.setText("希望增加更多练习曲");
        feedback.mTvFeedback.performClick();
        // Sending goes through the server, so the test waits for finishing instead of asserting it
        // at once.
        AppDriver.waitUntil("the sent feedback", feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceShowsItsContactText() {
        ServiceActivity service = AppDriver.open(RouterManager.getInstance().build("/app/customer_service"));
        assertTrue(AppDriver.visibleTexts(service).contains("客服邮箱：service@example.com"));
        // leftLayout acts as the screen's back control, so one click finishes the activity.
        service.leftLayout.performClick();
        assertTrue(service.isFinishing());
    }
}
