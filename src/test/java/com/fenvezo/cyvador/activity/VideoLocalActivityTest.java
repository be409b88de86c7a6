/*
 * Seeds the app's "video" cache folder with a piano course of two videos plus a ".tmp" file, and a
 * guitar course of one video, then drives the local video screens through AppDriver. The tests go
 * from the folder list to a folder's videos to the player, and check delete by long press. setUp
 * rewrites the files before each test. openFolders waits until both folders are read. confirm taps
 * the latest alert dialog's positive button, and tearDown resets the router.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import unnamed.CacheDirs;
import unnamed.RouterManager;

/**
 * The downloaded videos: their course folders, a folder's videos, playing one and being offered
 * the next, and deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLocalActivityTest {

    /**
     * The piano course folder; expected player paths are built from it, and its grandparent is the
     * "video" root.
     */
    private File piano;

    @Before
    public void setUp() throws Exception {
        File videos = CacheDirs.getDir(RuntimeEnvironment.getApplication(), "video");
        piano = new File(videos, "钢琴/钢琴入门第1课");
        piano.mkdirs();
        Files.write(new File(piano, "第1节.mp4").toPath(), new byte[100]);
        Files.write(new File(piano, "第2节.mp4").toPath(), new byte[100]);
        // The ".tmp" file is not counted or listed: the piano folder shows "2个视频" and its list
        // holds only the two ".mp4" names.
        Files.write(new File(piano, "第3节.mp4.tmp").toPath(), new byte[10]);
        File guitar = new File(videos, "吉他/古典吉他基础");
        guitar.mkdirs();
        Files.write(new File(guitar, "第1节.mp4").toPath(), new byte[100]);
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private static VideoLocalActivity openFolders() {
        VideoLocalActivity screen = AppDriver.open(RouterManager.getInstance().build("/app/video_local"));
        // Rows are tapped by adapter position, so both folders must be read before any tap.
        AppDriver.waitUntil("the folders", () -> screen.dirs.size() == 2);
        return screen;
    }

    private static void confirm() {
        AppDriver.waitUntil("the question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition holds at once, so this call only gives AppDriver's wait a pass after the
        // tap before the caller asserts.
        AppDriver.waitUntil("the answer", () -> true);
    }

    @Test
    public void aFolderOpensOnItsVideosAndOneEndingOffersTheNext() {
        VideoLocalActivity folders = openFolders();
        assertTrue(AppDriver.visibleTexts(folders).containsAll(List.of("本地视频", "古典吉他基础", "1个视频", "钢琴入门第1课", "2个视频")));

        // Position 1 is the piano folder; the second test deletes position 0 and the guitar folder
        // goes, so guitar is listed first.
        folders.mRvVideo.findViewHolderForAdapterPosition(1).itemView.performClick();
        VideoLocalItemActivity videos = (VideoLocalItemActivity) AppDriver.startNext();
        // The title comes first, then the videos in name order, which leaves the ".tmp" file out.
        assertEquals(List.of("钢琴入门第1课", "第1节.mp4", "第2节.mp4"), AppDriver.visibleTexts(videos).subList(0, 3));

        videos.mRvVideoItem.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoPlayActivity player = (VideoPlayActivity) AppDriver.startNext();
        assertEquals(new File(piano, "第1节.mp4").getAbsolutePath(), player.mVpPlayer.getCurrentUrl());
        // Ending playback closes the player; the offer of the next video is a dialog answered
        // below.
        player.mVpPlayer.onAutoCompletion();
        assertTrue(player.isFinishing());

        confirm();
        // Confirming starts a new player on the folder's following file, 第2节 after 第1节.
        VideoPlayActivity next = (VideoPlayActivity) AppDriver.startNext();
        assertEquals(new File(piano, "第2节.mp4").getAbsolutePath(), next.mVpPlayer.getCurrentUrl());
    }

    @Test
    public void aLongPressDeletesAFolderOrAVideoOnceConfirmed() {
        VideoLocalActivity folders = openFolders();
        folders.mRvVideo.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirm();
        assertEquals(1, folders.dirs.size());
        // The guitar course folder is removed from disk, not only from the list.
        assertFalse(new File(piano.getParentFile().getParentFile(), "吉他/古典吉他基础").exists());

        // With guitar gone, position 0 is now the piano folder.
        folders.mRvVideo.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoLocalItemActivity videos = (VideoLocalItemActivity) AppDriver.startNext();
        // Position 1 is 第2节.mp4; after confirming, one file is left in the list and on disk.
        videos.mRvVideoItem.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        confirm();
        assertEquals(1, videos.files.size());
        assertFalse(new File(piano, "第2节.mp4").exists());
    }
}
