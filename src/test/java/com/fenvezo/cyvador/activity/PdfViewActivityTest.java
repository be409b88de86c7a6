/*
 * Opens the PDF reader on a small file written into the cache before each test, and checks its
 * bars, its accompaniment controls and its tools with no page drawn. Accompaniment events are
 * posted as EventBus MessageEvents. Each pairing of a score with a music file is kept in LitePal
 * as a ScoreMusicBean row found by the PDF's absolute path, and a stored pairing is offered in a
 * dialog when the reader opens. LocalScreens supplies a music service, the next started screen and
 * the answer typed into the page prompt. TwelvePages replaces the viewer so that page jumps can be
 * checked.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvador.metronome.activity.MetronomeActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ScoreMusicBean;
import com.fenvezo.cyvador.fragment.LocalScreens;
import com.fenvezo.cyvador.service.MusicService;
import com.fenvezo.cyvador.support.AppDriver;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import unnamed.CacheDirs;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import unnamed.RouterManager;

/**
 * The PDF reader. The viewer's native PDF library (pdfium) cannot load on the JVM, so here the
 * document never opens: no page is drawn and the page count stays 0. The screen, its bars and its
 * accompaniment controls do work and are what these tests check.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewActivityTest {

    /**
     * Set by writePdf before each test; its absolute path is the key that records matches on.
     */
    private File pdf;

    @Before
    public void writePdf() throws IOException {
        pdf = new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "pdf"), "练习曲.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // Only a PDF header line is written, enough for the file to exist with a PDF
            // signature.
            out.write("%PDF-1.4\n".getBytes());
        }
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private PdfViewActivity open() {
        // The File reaches the reader as a Serializable extra named mPdfFile.
        return AppDriver.open(RouterManager.getInstance().build("/app/pdf_view").withSerializable("mPdfFile", pdf));
    }

    private List<ScoreMusicBean> records() {
        // Finds every stored pairing for this PDF by the exact scorePath string.
        return LitePal.where("scorePath = ?", pdf.getAbsolutePath()).find(ScoreMusicBean.class);
    }

    @Test
    public void pickedAccompanimentIsRememberedAndItsControlsShow() {
        PdfViewActivity reader = open();
        assertEquals(View.VISIBLE, reader.mRlTop.getVisibility());
        // The play button is INVISIBLE, so it still takes its space, until an accompaniment
        // starts.
        assertEquals(View.INVISIBLE, reader.mIvPlay.getVisibility());

        File music = new File(CacheDirs.getDir(reader, "mp3"), "伴奏.mp3");
        // PLAY_MUSIC carries the chosen file and PLAY_START reports that playback began; after
        // both, the pairing is stored and the controls show.
        EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_MUSIC", music));
        EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_START", null));
        AppDriver.waitUntil("the record stored", () -> !records().isEmpty());
        assertEquals(music.getAbsolutePath(), records().get(0).getMusicPath());
        assertEquals(View.VISIBLE, reader.mIvPlay.getVisibility());
        assertEquals(View.VISIBLE, reader.mSbMusic.getVisibility());
        // Playing shows the pause button, as the image reader does; the end shows play again.
        assertEquals(R.drawable.music_pause, shadowOf(reader.mIvPlay.getDrawable()).getCreatedFromResId());
        // The completion event switches the icon back to play.
        EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_COMPLETION", null));
        assertEquals(R.drawable.music_play, shadowOf(reader.mIvPlay.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rememberedAccompanimentIsOfferedAndDeletedFromItsRow() {
        // The pairing is stored before the screen opens, so the offer dialog appears on open.
        ScoreMusicBean record = new ScoreMusicBean();
        record.setScorePath(pdf.getAbsolutePath());
        record.setMusicPath("/sdcard/伴奏.mp3");
        record.save();

        open();
        AppDriver.waitUntil("the records offered", () -> ShadowDialog.getLatestDialog() != null);
        RecyclerView offered = Views.layOut(Views.inLatestDialog(RecyclerView.class));
        // iv_close on the first row deletes that pairing and closes the dialog, since it was the
        // only one offered.
        offered.getChildAt(0).findViewById(R.id.iv_close).performClick();

        assertTrue(records().isEmpty());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void metronomeButtonOpensTheMetronome() {
        // LocalScreens.nextScreen gives the intent the click started.
        open().mIvMetronome.performClick();
        assertEquals(MetronomeActivity.class.getName(), LocalScreens.nextScreen().getComponent().getClassName());
    }

    @Test
    public void musicButtonOpensThePickerToPickAnAccompaniment() {
        open().mIvMusic.performClick();
        MusicLocalActivity music = (MusicLocalActivity) AppDriver.startNext();
        assertFalse("a pick plays here instead of opening the player", music.mIsMain);
    }

    @Test
    public void playButtonPausesAndResumesTheOfferedAccompaniment() throws IOException {
        // A real track with a music service set up for it, so playback can be read through
        // service.isPlaying.
        File track = LocalScreens.file("mp3", "伴奏/欢乐颂.mp3");
        MusicService service = LocalScreens.musicService(track.getAbsolutePath());
        ScoreMusicBean record = new ScoreMusicBean();
        record.setScorePath(pdf.getAbsolutePath());
        record.setMusicPath(track.getAbsolutePath());
        record.save();
        PdfViewActivity reader = open();
        // The row is tapped only once both the offer dialog and the bound binder exist.
        AppDriver.waitUntil("the record offered", () -> ShadowDialog.getLatestDialog() != null && reader.musicBinder != null);
        Views.layOut(Views.inLatestDialog(RecyclerView.class)).getChildAt(0).performClick();
        AppDriver.waitUntil("playing", service::isPlaying);

        reader.mIvPlay.performClick();
        // The pause is checked after the main looper has run its queued work.
        ShadowLooper.idleMainLooper();
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.music_play, shadowOf(reader.mIvPlay.getDrawable()).getCreatedFromResId());
        // The second tap resumes, and it is checked at once without idling.
        reader.mIvPlay.performClick();
        assertTrue(service.isPlaying());
    }

    @Test
    public void speedDialogStepsThePlaybackSpeed() throws IOException {
        LocalScreens.musicService(LocalScreens.file("mp3", "伴奏/欢乐颂.mp3").getAbsolutePath());
        PdfViewActivity reader = open();
        AppDriver.waitUntil("the service bound", () -> reader.musicBinder != null);
        // The speed goes on to the player as PlaybackParams, which the JVM's MediaPlayer doesn't
        // keep, so the value shown is what is checked here.
        reader.mIvSpeed.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView speed = dialog.findViewById(R.id.tvSpeed);
        assertEquals("1.0", speed.getText().toString());

        // Steps are 0.1 from 1.0: one up gives 1.1, then two down give 0.9. playSpeed is compared
        // with a 0.001 tolerance to absorb float error.
        dialog.findViewById(R.id.ivSpeedIncrease).performClick();
        assertEquals("1.1", speed.getText().toString());
        dialog.findViewById(R.id.ivSpeedDecrease).performClick();
        dialog.findViewById(R.id.ivSpeedDecrease).performClick();
        assertEquals("0.9", speed.getText().toString());
        assertEquals(0.9f, reader.playSpeed, 0.001f);
    }

    /**
     * The viewer as it would be with a twelve-page document open (pdfium can't open one here);
     * it keeps the page the screen asks for.
     */
    private static class TwelvePages extends PDFView {
        /**
         * Stays -1 until jumpTo runs, so a viewer that was never asked can be told apart from a
         * jump to page 0.
         */
        int asked = -1;

        TwelvePages(Context context) {
            super(context, null);
        }

        @Override
        public int getPageCount() {
            // Twelve pages means indices 0 to 11.
            return 12;
        }

        @Override
        public void jumpTo(int page, boolean withAnimation) {
            // Records the zero-based page instead of moving any view.
            asked = page;
        }
    }

    @Test
    public void pageLabelAsksForTheTypedPage() {
        PdfViewActivity reader = open();
        TwelvePages viewer = new TwelvePages(reader);
        // Swapped in after open, so the page label works with this viewer's count and jump.
        reader.mViewPdf = viewer;
        reader.mTvPage.performClick();
        // A typed 5 becomes index 4, since typed pages count from one and jumpTo counts from zero.
        LocalScreens.answer("5");
        assertEquals(4, viewer.asked);
        reader.mTvPage.performClick();
        // A number beyond int range is answered with the last page, index 11, rather than an
        // error.
        LocalScreens.answer("99999999999");
        assertEquals(11, viewer.asked);
    }
}
