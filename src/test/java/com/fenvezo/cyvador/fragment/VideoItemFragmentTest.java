/*
 * Drives a course's parts tab against the stub server: each test opens a course detail through
 * VideoScreens and finds a row's action button with row() and button(). It then clicks the button
 * and waits with AppDriver until the label or the file on disk changes. Download-update events
 * from the event bus go into statuses, so a test can count how often a status was reported. setUp
 * starts the server before any screen makes a request, and tearDown unregisters before resetRouter
 * closes the screens and clears the bus.
 */
package com.fenvezo.cyvador.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.activity.VideoDetailActivity;
import com.fenvezo.cyvador.activity.VideoScreens;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseItemBean;
import unnamed.CacheDirs;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;

/**
 * The parts tab of a course: its rows, downloading a part into the course's folder, and playing
 * the downloaded file.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoItemFragmentTest {

    private String baseUrl;
    /**
     * Status of every download-update event, in arrival order; it is filled on the main thread,
     * which runs only while AppDriver.waitUntil idles the looper.
     */
    private final List<Integer> statuses = new ArrayList<>();

    @Before
    public void setUp() {
        baseUrl = StubServer.start();
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
        AppDriver.resetRouter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("KEY_EVENT_ACTION_DOWNLOAD_UPDATE".equals(event.getKey())) {
            statuses.add(((BaseItemBean) event.getData()).getStatus());
        }
    }

    private static View row(VideoDetailActivity screen, int position) {
        VideoItemFragment parts = VideoScreens.page(screen, VideoItemFragment.class);
        // The adapter fills only after the course's parts arrive from the server, so this waits
        // until it holds more than position items; an empty list times out after 10 s.
        AppDriver.waitUntil("the parts", () -> parts.videoItemAdapter.getItemCount() > position);
        return parts.mRvVideo.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String button(VideoDetailActivity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.action)).getText().toString();
    }

    private static File partFile(String course, String part) {
        // Rebuilds the path the app saves a part to: the "video" cache folder, a fixed top folder,
        // the course title, then the part title plus ".mp4".
        return new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "video"), "钢琴/" + course + "/" + part + ".mp4");
    }

    private static byte[] served(String file) throws Exception {
        return Files.readAllBytes(new File("stubs/server/data/video/" + file).toPath());
    }

    @Test
    public void aDownloadedPartLandsInTheCourseFolderAndPlaysFromIt() throws Exception {
        VideoScreens.login();
        VideoDetailActivity screen = VideoScreens.openDetail("10");
        assertEquals("下载", button(screen, 0));

        row(screen, 0).findViewById(R.id.action).performClick();
        // The label turns to 播放 only once the download completes, so the file is compared only
        // when it is whole.
        AppDriver.waitUntil("the finished download", () -> "播放".equals(button(screen, 0)));
        File file = partFile("钢琴入门第10课", "第1节");
        assertArrayEquals(served("lesson1.mp4"), Files.readAllBytes(file.toPath()));

        row(screen, 0).findViewById(R.id.action).performClick();
        // A second click plays the part, and the player's URL must be the local file's absolute
        // path rather than a server URL.
        AppDriver.waitUntil("the local file", () -> file.getAbsolutePath().equals(screen.mVpPlayer.getCurrentUrl()));
    }

    @Test
    public void aStoppedPartResumesOnceFromWhatItKept() throws Exception {
        VideoScreens.login();
        File file = partFile("钢琴入门第11课", "第2节");
        file.getParentFile().mkdirs();
        // 5000 zero bytes the server never sent: they survive only if the resumed download asks
        // for the rest instead of starting over.
        byte[] kept = new byte[5000];
        Files.write(new File(file.getPath() + ".tmp").toPath(), kept);
        VideoDetailActivity screen = VideoScreens.openDetail("11");
        assertEquals("已暂停", button(screen, 1));

        row(screen, 1).findViewById(R.id.action).performClick();
        AppDriver.waitUntil("the finished download", () -> "播放".equals(button(screen, 1)));

        assertEquals(1, statuses.stream().filter(status -> status == 5).count());
        byte[] got = Files.readAllBytes(file.toPath());
        byte[] whole = served("lesson2.mp4");
        assertArrayEquals(kept, Arrays.copyOf(got, kept.length));
        // For a served file of N bytes, the result must be the 5000 kept zeros followed by bytes
        // 5000 to N of the served file.
        assertArrayEquals(Arrays.copyOfRange(whole, kept.length, whole.length), Arrays.copyOfRange(got, kept.length, got.length));
    }

    @Test
    public void aGuestIsSentToLoginInsteadOfDownloading() {
        // No VideoScreens.login() here, so the click must ask for login and start no download.
        VideoDetailActivity screen = VideoScreens.openDetail("12");

        row(screen, 0).findViewById(R.id.action).performClick();

        assertTrue(VideoScreens.loginAsked());
        assertEquals("下载", button(screen, 0));
        assertTrue(statuses.isEmpty());
    }

    @Test
    public void aCourseWithoutDownloadsShowsNoButtons() {
        VideoDetailActivity screen = VideoScreens.openDetail("3");

        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.action).getVisibility());
    }
}
