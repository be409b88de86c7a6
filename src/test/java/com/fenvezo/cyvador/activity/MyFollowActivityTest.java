package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Nothing in the app opens this screen (it has no route); it is started by its class here.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    @Test
    public void showsTheEmptyPlaceholderAndGoesBack() {
        MyFollowActivity follow = (MyFollowActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class));
        assertTrue(AppDriver.visibleTexts(follow).containsAll(java.util.Arrays.asList("我的关注", "暂无数据")));
        follow.leftLayout.performClick();
        assertTrue(follow.isFinishing());
    }
}
