/*
 * Drives the cloud disk screen against the stub server: setUp signs in a fresh user and opens the
 * disk, whose pager tabs are used here as image score categories (0), PDF categories (1) and music
 * categories (2). The helpers switch tabs and return that page's shown fragment, wait for a list
 * row to be bound, confirm the latest alert dialog, and locate files under the local cache
 * folders. Tests open a category, download scores, PDFs or tracks into those folders, delete items
 * by long press and confirmation, and then read the remaining disk data back through
 * LocalScreens.disk.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.DiskMusicCateFragment;
import com.fenvezo.cyvador.fragment.DiskScoreCateFragment;
import com.fenvezo.cyvador.fragment.LocalScreens;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import unnamed.CacheDirs;
import unnamed.RouterManager;

/**
 * The cloud disk: its tabs of score and music categories, a category's scores and music, and
 * their downloads into the local folders. Each test signs a new user in, whose disk starts as
 * the stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class DiskActivityTest {

    /**
     * Static, so it keeps counting across the tests of this class and each setUp signs in a number
     * not used before.
     */
    private static int users;
    private DiskActivity disk;

    @Before
    public void setUp() {
        StubServer.start();
        // Four zero-padded digits follow 1390002, so the first test signs in as 13900020001.
        SignIn.as(String.format("1390002%04d", ++users));
        disk = AppDriver.open(RouterManager.getInstance().build("/app/disk"));
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the row is bound, since findViewHolderForAdapterPosition returns null before
        // that.
        AppDriver.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        // Clicks the positive button of the newest dialog, so it must follow the action that
        // opened that dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private <T extends Fragment> T tab(int index, Class<T> type) {
        disk.mTlSearch.getChildAt(index).performClick();
        AppDriver.waitUntil("tab " + index, () -> disk.mVpSearch.getCurrentItem() == index);
        for (Fragment fragment : disk.getSupportFragmentManager().getFragments()) {
            // Pages kept off screen also stay in the fragment manager, so a match needs the type,
            // visibility, a view and identity with the adapter's page for that index.
            if (type.isInstance(fragment) && fragment.isVisible() && fragment.getView() != null
                    && fragment == ((unnamed.TabPagerAdapter) disk.mVpSearch.getAdapter()).getItem(index)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static File local(String kind, String path) {
        // kind names the cache folder, such as score, pdf or mp3.
        return new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), kind), path);
    }

    @Test
    public void showsTheGuideOnceAndAgainFromTheTitle() {
        // setUp's first opening shows the guide.
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(guide);
        assertTrue(guide.isShowing());
        guide.dismiss();
        DiskActivity again = AppDriver.open(RouterManager.getInstance().build("/app/disk"));
        // Had the second opening shown a guide, it would be the latest dialog and would be
        // showing.
        assertFalse("the guide shows only the first time", ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The title's right button brings the guide back.
        again.rightLayout.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void downloadsAnImageScoreAndDeletesAnother() {
        DiskScoreCateFragment images = tab(0, DiskScoreCateFragment.class);
        AppDriver.waitUntil("the categories", () -> !images.scoreCateList.isEmpty());
        row(images.mRvList, 0).performClick();
        DiskScoreActivity scores = (DiskScoreActivity) AppDriver.startNext();
        AppDriver.waitUntil("the scores", () -> scores.diskScoreList.size() == 2);
        // Category 练习曲 holds two scores, and the row shows its page count as 2张.
        assertTrue(AppDriver.visibleTexts(scores).containsAll(java.util.List.of("练习曲", "小步舞曲", "2张", "下载")));

        row(scores.mRvList, 0).findViewById(R.id.btn_download).performClick();
        // A score downloads to score/category/score name, with pages named after the score plus a
        // page number, here 100 and 101.
        File minuet = local("score", "练习曲/小步舞曲");
        AppDriver.waitUntil("both pages downloaded", () -> new File(minuet, "小步舞曲_100.png").exists()
                && new File(minuet, "小步舞曲_101.png").exists() && scores.diskScoreList.get(0).getDownload() == 1);
        AppDriver.waitUntil("the row marked", () -> AppDriver.visibleTexts(scores).contains("已下载"));

        // A long press asks before deleting; confirm() answers yes.
        row(scores.mRvList, 1).performLongClick();
        confirm();
        AppDriver.waitUntil("the score gone", () -> scores.diskScoreList.size() == 1);
        // The disk data for type 0 and category 练习曲 keeps only the score not deleted.
        JsonArray left = LocalScreens.disk("getScores", "type", "0", "cate", "练习曲", "page", "0");
        assertEquals(1, left.size());
    }

    @Test
    public void downloadsEveryScoreOfACategoryFromTheTitle() {
        DiskScoreCateFragment images = tab(0, DiskScoreCateFragment.class);
        AppDriver.waitUntil("the categories", () -> !images.scoreCateList.isEmpty());
        row(images.mRvList, 0).performClick();
        DiskScoreActivity scores = (DiskScoreActivity) AppDriver.startNext();
        AppDriver.waitUntil("the scores", () -> scores.diskScoreList.size() == 2);
        // The title's right button downloads the whole category after confirmation.
        scores.rightLayout.performClick();
        confirm();
        AppDriver.waitUntil("every page downloaded", () -> scores.diskScoreList.stream().allMatch(s -> s.getDownload() == 1));
        assertTrue(local("score", "练习曲/车尔尼599/车尔尼599_100.png").exists());
        assertTrue(local("score", "练习曲/小步舞曲/小步舞曲_101.png").exists());
    }

    @Test
    public void downloadsAPdfAgainOverTheOldCopyOnceConfirmed() throws Exception {
        DiskScoreCateFragment pdfs = tab(1, DiskScoreCateFragment.class);
        AppDriver.waitUntil("the PDF categories", () -> !pdfs.scoreCateList.isEmpty());
        // The first PDF category is 钢琴.
        assertEquals("钢琴", pdfs.scoreCateList.get(0).getName());
        row(pdfs.mRvList, 0).performClick();
        DiskScoreActivity scores = (DiskScoreActivity) AppDriver.startNext();
        AppDriver.waitUntil("the PDF", () -> scores.diskScoreList.size() == 1);

        File pdf = local("pdf", "钢琴/欢乐颂.pdf");
        // A PDF row downloads on a plain tap of the row, not through a download button.
        row(scores.mRvList, 0).performClick();
        AppDriver.waitUntil("the PDF downloaded", () -> pdf.exists() && scores.diskScoreList.get(0).getDownload() == 1);
        // Downloading the whole category skips it without asking.
        scores.rightLayout.performClick();
        AlertDialog all = ShadowAlertDialog.getLatestAlertDialog();
        confirm();
        ShadowLooper.idleMainLooper();
        // The same dialog is still the latest, so no overwrite question followed the confirmation.
        assertSame(all, ShadowAlertDialog.getLatestAlertDialog());
        byte[] original = Files.readAllBytes(pdf.toPath());
        // Replacing the local copy with one byte lets the length check below tell whether it was
        // downloaded again.
        Files.write(pdf.toPath(), new byte[]{0});

        row(scores.mRvList, 0).performClick();
        // Tapping an already downloaded PDF asks before overwriting; only after this confirmation
        // does the new copy replace the old.
        confirm();
        AppDriver.waitUntil("the PDF downloaded again", () -> pdf.exists() && pdf.length() == original.length);
    }

    @Test
    public void deletesAScoreCategory() {
        DiskScoreCateFragment images = tab(0, DiskScoreCateFragment.class);
        AppDriver.waitUntil("the categories", () -> !images.scoreCateList.isEmpty());
        row(images.mRvList, 0).performLongClick();
        confirm();
        AppDriver.waitUntil("the category gone", () -> images.scoreCateList.isEmpty());
        // The category is gone from the disk data, not only from the screen.
        assertEquals(0, LocalScreens.disk("getScoreCates", "type", "0").size());
    }

    @Test
    public void downloadsPlaysAndDeletesMusic() {
        DiskMusicCateFragment music = tab(2, DiskMusicCateFragment.class);
        AppDriver.waitUntil("the music categories", () -> !music.cateList.isEmpty());
        row(music.mRvList, 0).performClick();
        DiskMusicActivity tracks = (DiskMusicActivity) AppDriver.startNext();
        AppDriver.waitUntil("the tracks", () -> tracks.musicList.size() == 1);
        assertTrue(AppDriver.visibleTexts(tracks).containsAll(java.util.List.of("伴奏", "欢乐颂伴奏", "下载")));

        row(tracks.mRvList, 0).findViewById(R.id.btn_download).performClick();
        // Tracks download to mp3/category/title.wav.
        File wav = local("mp3", "伴奏/欢乐颂伴奏.wav");
        AppDriver.waitUntil("the track downloaded", () -> wav.exists() && AppDriver.visibleTexts(tracks).contains("已下载"));

        LocalScreens.musicService(wav.getAbsolutePath());
        row(tracks.mRvList, 0).findViewById(R.id.iv_play).performClick();
        MusicPlayActivity player = (MusicPlayActivity) AppDriver.startNext();
        assertEquals(wav.getAbsolutePath(), player.mPath);
        player.finish();

        row(tracks.mRvList, 0).performLongClick();
        confirm();
        AppDriver.waitUntil("the track gone", () -> tracks.musicList.isEmpty());
        // The delete reached the disk data: category 伴奏 has no tracks left.
        assertEquals(0, LocalScreens.disk("getMusic", "cate", "伴奏", "page", "0").size());
    }

    @Test
    public void deletesAMusicCategory() {
        DiskMusicCateFragment music = tab(2, DiskMusicCateFragment.class);
        AppDriver.waitUntil("the music categories", () -> !music.cateList.isEmpty());
        row(music.mRvList, 0).performLongClick();
        confirm();
        AppDriver.waitUntil("the category gone", () -> music.cateList.isEmpty());
        // With its only category deleted, the music category list is empty.
        assertEquals(0, LocalScreens.disk("getMusicCates").size());
    }
}
