/*
 * Reaches SettingActivity by tapping the settings row on the mine page, then checks each entry.
 * These are the cache size and its clearing, the update offer that downloads and installs an apk,
 * the about, rating, share and page-turn links, and logout. StubServer is started before each test
 * and the router is reset after it. Started screens are read from the application's queue of
 * started intents, and dialog buttons are pressed on whichever AlertDialog class the screen
 * showed.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.MineFragment;
import com.fenvezo.cyvador.fragment.MineFragmentTest;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import java.util.HashMap;

import unnamed.CacheDirs;
import unnamed.PrefsUtil;
import unnamed.SessionUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Both the cache folders and the started-intent queue are read through the application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    /**
     * The mine fragment is handed back through the one-slot array, so logoutClearsTheSignedInState
     * can watch its profile after logout.
     */
    private SettingActivity openFromMine(MineFragment[] mine) {
        mine[0] = MineFragmentTest.openMine();
        mine[0].getView().findViewById(R.id.ll_setting).performClick();
        return (SettingActivity) AppDriver.startNext();
    }

    private Intent nextIntent() {
        Intent[] next = new Intent[1];
        // Polls the application's started intents; the array carries the found intent out of the
        // lambda.
        AppDriver.waitUntil("a started screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The screen may show an AndroidX or a framework AlertDialog, which share no type with
     * getButton, so the latest dialog is cast to whichever one it is.
     */
    private static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
    }

    @Test
    public void cacheSizeShownAndCleared() throws IOException {
        Files.write(new File(CacheDirs.getDir(app, "download"), "old.apk").toPath(), new byte[3000]);
        Files.write(new File(CacheDirs.getDir(app, "image"), "photo.jpg").toPath(), new byte[2000]);
        SettingActivity setting = openFromMine(new MineFragment[1]);
        // 3000 + 2000 bytes across the download and image caches make a size text starting with 5.
        AppDriver.waitUntil("the cache size", () -> setting.mTvCacheSize.getText().toString().startsWith("5"));

        setting.mLlCleanCache.performClick();
        // Clearing removes the files in both folders, so the size text then starts with 0.
        AppDriver.waitUntil("the emptied cache", () -> setting.mTvCacheSize.getText().toString().startsWith("0"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CacheDirs.getDir(app, "download").list().length + CacheDirs.getDir(app, "image").list().length);
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        SettingActivity setting = openFromMine(new MineFragment[1]);
        setting.mLlVersion.performClick();
        AppDriver.waitUntil("the update offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);

        Intent install = nextIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands in the download cache, named after the package.
        File apk = new File(CacheDirs.getDir(app, "download"), app.getPackageName() + ".apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void linksOpenTheirPages() {
        SettingActivity setting = openFromMine(new MineFragment[1]);
        setting.mLlAbout.performClick();
        AboutActivity about = (AboutActivity) AppDriver.startNext();
        // About shows a version line, and its left title button closes it.
        assertTrue(about.mTvVersion.getText().toString().startsWith("版本 "));
        about.leftLayout.performClick();
        assertTrue(about.isFinishing());

        setting.mLlRemark.performClick();
        // Rating opens the store page for this package through the market scheme.
        assertEquals("market://details?id=" + app.getPackageName(), nextIntent().getData().toString());

        setting.mLlShare.performClick();
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share);
        // There are two share targets; tapping the first answers with the toast checked below.
        AppDriver.waitUntil("the share targets", () -> targets.getChildCount() == 2);
        targets.getChildAt(0).performClick();
        assertEquals("分享失败，请先安装微信", ShadowToast.getTextOfLatestToast());

        setting.mLlTurn.performClick();
        // Compared by class name, so only the target component of the intent matters.
        assertEquals("com.fenvezo.cyvador.activity.SettingTurnActivity", nextIntent().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheSignedInState() {
        // The mine page later shows this mobile as the nickname, which confirms the sign-in took
        // effect before logout.
        SignIn.as("13900000031");
        MineFragment[] mine = new MineFragment[1];
        SettingActivity setting = openFromMine(mine);
        AppDriver.waitUntil("the profile", () -> "13900000031".equals(mine[0].mTvNickName.getText().toString()));
        // Logout is offered only while signed in; the screen reopened at the end hides it.
        assertEquals(View.VISIBLE, setting.mTvLogout.getVisibility());

        setting.mTvLogout.performClick();
        press(DialogInterface.BUTTON_POSITIVE);

        // Confirming logout closes the settings screen, and the checks after this run against the
        // cleared session.
        AppDriver.waitUntil("the settings to close", setting::isFinishing);
        assertFalse(SessionUtils.isLoggedIn());
        // The stored TokenBean, kept in preferences under its class name, is gone.
        assertNull(PrefsUtil.getObject(com.fenvezo.cyvador.bean.TokenBean.class.getName(), com.fenvezo.cyvador.bean.TokenBean.class));
        // A null mobile counts as empty here, so either form passes.
        assertEquals("", SessionUtils.getUserInfo().getMobile() == null ? "" : SessionUtils.getUserInfo().getMobile());
        AppDriver.waitUntil("the cleared profile", () -> mine[0].mTvNickName.getText().length() == 0);
        // With nobody signed in, tapping the top background leads to LoginActivity.
        mine[0].getView().findViewById(R.id.iv_top_bg).performClick();
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        SettingActivity again = (SettingActivity) AppDriver.start(new Intent(app, SettingActivity.class));
        assertEquals(View.GONE, again.mTvLogout.getVisibility());
    }
}
