/*
 * Runs DownloadUtil against the stub server and watches the download-update events it posts on the
 * event bus. Events collects every such event, and until() waits with AppDriver until a URL
 * reaches a given status, returning that URL's events in order. Each test points a download at a
 * target path, sometimes first seeds a .tmp file beside it, then checks the events, getStatus and
 * the bytes on disk.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/**
 * Downloads from the stand-in: the statuses and progress the screens are told, and a stopped
 * download going on from the bytes it kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {

    private String baseUrl;
    private final Events events = new Events();

    @Before
    public void setUp() {
        baseUrl = StubServer.start();
        EventBusUtils.register(events);
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(events);
        AppDriver.resetRouter();
    }

    @Test
    public void downloadReportsProgressThenFinished() throws Exception {
        String url = baseUrl + "files/video/102.mp4";
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a/b/102.mp4");
        // Before anything exists at the target or its .tmp, getStatus reports 2.
        assertEquals(2, DownloadUtil.getStatus(url, target.getPath()));

        DownloadUtil.startDownload(url, target.getPath());
        // Status 5 ends the wait; the list then holds every event for this URL up to and including
        // that one.
        List<BaseItemBean> seen = events.until(url, 5);

        assertEquals(3, seen.get(0).getStatus());
        for (int i = 1; i < seen.size(); i++) {
            // Progress may repeat between events but never goes down.
            assertTrue(seen.get(i).getProgress() >= seen.get(i - 1).getProgress());
        }
        assertEquals(100, seen.get(seen.size() - 1).getProgress());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/video/lesson2.mp4").toPath()),
                Files.readAllBytes(target.toPath()));
        assertEquals(5, DownloadUtil.getStatus(url, target.getPath()));
        // The .tmp file used during the download is gone once the final file is in place.
        assertFalse(new File(target.getPath() + ".tmp").exists());
    }

    @Test
    public void failedDownloadStops() {
        String url = baseUrl + "files/video/no-such.mp4";
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "x.mp4");

        DownloadUtil.download(url, target.getPath());
        // A path the server does not serve ends in status 4, and no file is left at the target.
        List<BaseItemBean> seen = events.until(url, 4);

        assertEquals(4, seen.get(seen.size() - 1).getStatus());
        assertFalse(target.exists());
    }

    @Test
    public void stoppedDownloadAsksOnlyForTheRest() throws Exception {
        String url = baseUrl + "files/video/101.mp4";
        byte[] whole = Files.readAllBytes(new File("stubs/server/data/video/lesson1.mp4").toPath());
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "101.mp4");
        // A kept part the server never sent: only a download that asks for the rest keeps it.
        byte[] kept = new byte[10000];
        Files.write(new File(target.getPath() + ".tmp").toPath(), kept);
        // With only a .tmp file present, getStatus already reports 4, the same status a failed
        // download ends in.
        assertEquals(4, DownloadUtil.getStatus(url, target.getPath()));

        DownloadUtil.resumeDownload(url, target.getPath());
        events.until(url, 5);

        byte[] got = Files.readAllBytes(target.toPath());
        // The result has the served file's length: 10000 kept bytes plus the served bytes from
        // offset 10000 on, not 10000 plus the whole file.
        assertEquals(whole.length, got.length);
        assertArrayEquals(kept, Arrays.copyOf(got, kept.length));
        assertArrayEquals(Arrays.copyOfRange(whole, kept.length, whole.length),
                Arrays.copyOfRange(got, kept.length, got.length));
    }

    public static class Events {
        final List<BaseItemBean> items = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MessageEvent event) {
            if ("KEY_EVENT_ACTION_DOWNLOAD_UPDATE".equals(event.getKey())) {
                items.add((BaseItemBean) event.getData());
            }
        }

        /**
         * The url's events up to the first with that status.
         */
        List<BaseItemBean> until(String url, int status) {
            List<BaseItemBean> seen = new ArrayList<>();
            AppDriver.waitUntil("status " + status, () -> {
                // Rebuilt from scratch on each poll, so events seen on earlier polls are not added
                // twice.
                seen.clear();
                for (BaseItemBean item : items) {
                    if (item.getUrl().equals(url)) {
                        seen.add(item);
                        if (item.getStatus() == status) {
                            return true;
                        }
                    }
                }
                // No matching event yet, so waitUntil polls again and throws after 10 s.
                return false;
            });
            return seen;
        }
    }
}
