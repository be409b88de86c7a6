/*
 * Writes three blank PNGs, 小星星_100 to _102, into a 钢琴/小星星 folder under the score cache directory
 * and opens the preview screen on that list through the router. Portrait tests expect the
 * RecyclerView to hold the pages and the ViewPager to have no adapter; landscape tests, set by the
 * land qualifier, expect the reverse. Pages are turned by key events, by pedal packets passed to
 * PacketUtil and by a typed page number, and each turn is checked through the current over total
 * label. Accompaniment records are LitePal rows keyed by the folder path. The music tests set up a
 * MusicService through LocalScreens before opening the screen.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvador.metronome.activity.MetronomeActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ScoreMusicBean;
import com.fenvezo.cyvador.fragment.LocalScreens;
import com.fenvezo.cyvador.service.MusicService;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import unnamed.CacheDirs;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import unnamed.PacketUtil;
import unnamed.PrefsUtil;
import unnamed.RouterManager;

/**
 * Reading a score folder's page images: as a list in portrait, page by page in landscape, turned
 * by keys or the pedal as the page-turn setting says; the accompaniments remembered for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScorePreviewActivityTest {

    /**
     * Filled by open, so tests can compare against the page files and their folder.
     */
    private ArrayList<File> pages;

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private ScorePreviewActivity open() throws IOException {
        File folder = new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "score"), "钢琴/小星星");
        // The folder must exist before ImageIO can write the pages into it.
        folder.mkdirs();
        pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File page = new File(folder, "小星星_" + (100 + i) + ".png");
            ImageIO.write(new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB), "png", page);
            pages.add(page);
        }
        // The pages are passed as a Serializable extra named mScoreList.
        return AppDriver.open(RouterManager.getInstance().build("/app/score_preview").withSerializable("mScoreList", pages));
    }

    @Test
    public void portraitListsAllPagesAndATapShowsTheTopBar() throws IOException {
        ScorePreviewActivity preview = open();
        RecyclerView list = preview.findViewById(R.id.vrv_score);
        assertEquals(3, list.getAdapter().getItemCount());
        // In portrait the pager gets no adapter, so only the list shows pages.
        assertNull(((ViewPager) preview.findViewById(R.id.vp_score)).getAdapter());
        assertEquals(View.GONE, preview.mRlTop.getVisibility());

        // Laying the list out creates its first child, so there is a row to tap.
        Views.layOut(list);
        list.getChildAt(0).findViewById(R.id.iv_score).performClick();
        assertEquals(View.VISIBLE, preview.mRlTop.getVisibility());
        // The page label and edit button belong to the page-by-page mode.
        assertEquals(View.GONE, preview.mTvPage.getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeTurnsPagesOneByOne() throws IOException {
        ScorePreviewActivity preview = open();
        ViewPager pager = preview.findViewById(R.id.vp_score);
        assertEquals(3, pager.getAdapter().getCount());
        assertNull(((RecyclerView) preview.findViewById(R.id.vrv_score)).getAdapter());

        ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.iv_score).performClick();
        assertEquals(View.VISIBLE, preview.mRlTop.getVisibility());
        // The label counts from one: pager item 0 reads 1/3.
        assertEquals("1/3", preview.mTvPage.getText().toString());

        preview.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The label updates on a later pass, so it is waited for rather than asserted at once.
        AppDriver.waitUntil("page 2", () -> "2/3".contentEquals(preview.mTvPage.getText()));

        preview.mTvEdit.performClick();
        Activity edit = AppDriver.startNext();
        assertTrue(edit instanceof ScoreEditActivity);
        // The edit screen opens on the current page, which is the second file after one turn.
        assertEquals(pages.get(1).getPath(), ((ScoreEditActivity) edit).mPath);
    }

    @Test
    @Config(qualifiers = "land")
    public void pedalTurnsPagesAndInModeTwoItsBackTurnGoesForward() throws IOException {
        ScorePreviewActivity preview = open();
        // Both packets go straight to PacketUtil as if they came from the pedal; they are named
        // for the way they turn in the default mode.
        byte[] back = {'K', 'L', (byte) 174, 13, 10};
        byte[] forward = {'K', 'R', (byte) 180, 13, 10};

        PacketUtil.handlePacket(forward);
        AppDriver.waitUntil("page 2", () -> "2/3".contentEquals(preview.mTvPage.getText()));
        PacketUtil.handlePacket(back);
        AppDriver.waitUntil("page 1", () -> "1/3".contentEquals(preview.mTvPage.getText()));

        // What the page-turn setting saves for its second mode.
        PrefsUtil.putInt("KEY_CONFIG_FILE", "KEY_TURN_MODE", 2);
        // With mode 2 stored in the config file, the same back packet now moves from page 1 to
        // page 2.
        PacketUtil.handlePacket(back);
        AppDriver.waitUntil("page 2 again", () -> "2/3".contentEquals(preview.mTvPage.getText()));
    }

    @Test
    public void pickedAccompanimentIsOfferedNextTimeAndCanBeDeleted() throws IOException {
        ScorePreviewActivity preview = open();
        File music = new File(CacheDirs.getDir(preview, "mp3"), "伴奏.mp3");
        // Posting the play event with a music file makes the screen store a record that links that
        // file to this folder.
        EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_MUSIC", music));
        String folder = pages.get(0).getParent();
        AppDriver.waitUntil("the record stored", () -> !records(folder).isEmpty());
        // The first screen is finished so that only the second one offers the stored record.
        preview.finish();

        open();
        // On opening, the screen offers the stored records in a dialog.
        AppDriver.waitUntil("the records offered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView offered = Views.layOut(Views.inLatestDialog(RecyclerView.class));
        assertEquals(1, offered.getAdapter().getItemCount());
        assertEquals("伴奏.mp3", ((TextView) offered.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // The row's close icon deletes its record from the database at once.
        offered.getChildAt(0).findViewById(R.id.iv_close).performClick();
        assertTrue(records(folder).isEmpty());
    }

    @Test
    public void metronomeButtonOpensTheMetronome() throws IOException {
        open().mIvMetronome.performClick();
        // The next started intent is checked by its component's class name.
        assertEquals(MetronomeActivity.class.getName(), LocalScreens.nextScreen().getComponent().getClassName());
    }

    @Test
    public void musicButtonPicksTheAccompanimentThatPlays() throws IOException {
        File track = LocalScreens.file("mp3", "伴奏/欢乐颂.mp3");
        MusicService service = LocalScreens.musicService(track.getAbsolutePath());
        ScorePreviewActivity preview = open();
        preview.mIvMusic.performClick();
        MusicLocalActivity music = (MusicLocalActivity) AppDriver.startNext();
        assertFalse("a pick plays here instead of opening the player", music.mIsMain);

        // Both the listed track and a bound music binder are needed before a tap on the row can
        // play.
        AppDriver.waitUntil("the track listed", () -> music.files.contains(track) && music.musicBinder != null);
        LocalScreens.row(music.mRvScore, music.files.indexOf(track)).performClick();
        AppDriver.waitUntil("playing", service::isPlaying);
        // Picking plays through the service, closes the picker, shows the play button on the
        // preview and stores the track as the folder's record.
        assertTrue(music.isFinishing());
        assertEquals(View.VISIBLE, preview.mIvPlay.getVisibility());
        AppDriver.waitUntil("the pick stored", () -> !records(pages.get(0).getParent()).isEmpty());
        assertEquals(track.getAbsolutePath(), records(pages.get(0).getParent()).get(0).getMusicPath());
    }

    @Test
    public void playButtonPausesAndResumesTheOfferedAccompaniment() throws IOException {
        File track = LocalScreens.file("mp3", "伴奏/欢乐颂.mp3");
        MusicService service = LocalScreens.musicService(track.getAbsolutePath());
        ScoreMusicBean record = new ScoreMusicBean();
        // The record uses the same folder that the screen opens, so it is offered on open.
        record.setScorePath(LocalScreens.dir("score", "钢琴/小星星").getAbsolutePath());
        record.setMusicPath(track.getAbsolutePath());
        record.save();
        ScorePreviewActivity preview = open();
        // The test waits for both the offer dialog and the bound binder, because tapping the offer
        // plays through the binder.
        AppDriver.waitUntil("the record offered", () -> ShadowDialog.getLatestDialog() != null && preview.musicBinder != null);
        Views.layOut(Views.inLatestDialog(RecyclerView.class)).getChildAt(0).performClick();
        AppDriver.waitUntil("playing", service::isPlaying);

        preview.mIvPlay.performClick();
        // Idling the main looper lets the pause reach the service before it is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(service.isPlaying());
        // While paused, the button shows the play image.
        assertEquals(R.mipmap.ic_sound_play, shadowOf(preview.mIvPlay.getDrawable()).getCreatedFromResId());
        preview.mIvPlay.performClick();
        assertTrue(service.isPlaying());
    }

    @Test
    public void speedDialogStepsThePlaybackSpeed() throws IOException {
        LocalScreens.musicService(LocalScreens.file("mp3", "伴奏/欢乐颂.mp3").getAbsolutePath());
        ScorePreviewActivity preview = open();
        AppDriver.waitUntil("the service bound", () -> preview.musicBinder != null);
        // The speed goes on to the player as PlaybackParams, which the JVM's MediaPlayer doesn't
        // keep, so the value shown is what is checked here.
        preview.mIvSpeed.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView speed = dialog.findViewById(R.id.tv_speed);
        assertEquals("1.0", speed.getText().toString());

        // Each tap moves the speed by 0.1: one add turns 1.0 into 1.1, and two subtracts then give
        // 0.9, which the screen also keeps in playSpeed.
        dialog.findViewById(R.id.iv_add).performClick();
        assertEquals("1.1", speed.getText().toString());
        dialog.findViewById(R.id.iv_subtract).performClick();
        dialog.findViewById(R.id.iv_subtract).performClick();
        assertEquals("0.9", speed.getText().toString());
        assertEquals(0.9f, preview.playSpeed, 0.001f);
    }

    @Test
    @Config(qualifiers = "land")
    public void pageLabelJumpsToTheTypedPage() throws IOException {
        ScorePreviewActivity preview = open();
        preview.mTvPage.performClick();
        // Typing 3 moves the pager to item 2, the last page, and the label to 3/3.
        LocalScreens.answer("3");
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.vp_score)).getCurrentItem());
        assertEquals("3/3", preview.mTvPage.getText().toString());
    }

    private static List<ScoreMusicBean> records(String folder) {
        // Records are matched on the exact folder path string.
        return LitePal.where("scorePath = ?", folder).find(ScoreMusicBean.class);
    }

}
