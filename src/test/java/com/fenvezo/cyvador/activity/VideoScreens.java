package com.fenvezo.cyvador.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvezo.cyvador.bean.TokenBean;
import com.fenvezo.cyvador.bean.VideoBean;
import com.fenvezo.cyvador.support.AppDriver;

import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsUtil;
import unnamed.RouterManager;

/**
 * The video screens in tests: the login state, and a course's screen as a video list row opens it.
 */
public final class VideoScreens {

    private VideoScreens() {
    }

    /**
     * Opens the course's detail as VideoAdapter's rows do, once it has loaded.
     */
    public static VideoDetailActivity openDetail(String rid) {
        VideoBean video = new VideoBean();
        video.setRid(rid);
        video.setName("课程" + rid);
        RouterManager.getInstance().build("/app/video_detail").withObject("mVideoBean", video).navigation();
        // Screens asked for before (a guest's login) are passed over.
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("the course screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().endsWith(".VideoDetailActivity"));
        VideoDetailActivity screen = (VideoDetailActivity) AppDriver.start(next[0]);
        AppDriver.waitUntil("the detail", () -> screen.detail != null);
        return screen;
    }

    /**
     * The detail's tab page of that type.
     */
    public static <T> T page(VideoDetailActivity screen, Class<T> type) {
        for (Object fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Signs in as the login screen does: the token is stored.
     */
    public static void login() {
        TokenBean token = new TokenBean();
        token.token = "video-tester";
        PrefsUtil.putObject(TokenBean.class.getName(), token);
    }

    /**
     * Whether the app asked for the login route: the login screen started.
     */
    public static boolean loginAsked() {
        AppDriver.waitUntil("the login screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith(".LoginActivity");
        });
        return true;
    }
}
