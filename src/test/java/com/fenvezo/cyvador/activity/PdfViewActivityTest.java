package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ScoreMusicBean;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    private File pdf;

    @Before
    public void writePdf() throws IOException {
        pdf = new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "pdf"), "练习曲.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n".getBytes());
        }
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private PdfViewActivity open() {
        return AppDriver.open(RouterManager.getInstance().build("/app/pdf_view").withSerializable("mPdfFile", pdf));
    }

    private List<ScoreMusicBean> records() {
        return LitePal.where("scorePath = ?", pdf.getAbsolutePath()).find(ScoreMusicBean.class);
    }

    @Test
    public void pickedAccompanimentIsRememberedAndItsControlsShow() {
        PdfViewActivity reader = open();
        assertEquals(View.VISIBLE, reader.mRlTop.getVisibility());
        assertEquals(View.INVISIBLE, reader.mIvPlay.getVisibility());

        File music = new File(CacheDirs.getDir(reader, "mp3"), "伴奏.mp3");
        EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_MUSIC", music));
        EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_START", null));
        AppDriver.waitUntil("the record stored", () -> !records().isEmpty());
        assertEquals(music.getAbsolutePath(), records().get(0).getMusicPath());
        assertEquals(View.VISIBLE, reader.mIvPlay.getVisibility());
        assertEquals(View.VISIBLE, reader.mSbMusic.getVisibility());
        // Playing shows the pause button, as the image reader does; the end shows play again.
        assertEquals(R.drawable.music_pause, shadowOf(reader.mIvPlay.getDrawable()).getCreatedFromResId());
        EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_COMPLETION", null));
        assertEquals(R.drawable.music_play, shadowOf(reader.mIvPlay.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rememberedAccompanimentIsOfferedAndDeletedFromItsRow() {
        ScoreMusicBean record = new ScoreMusicBean();
        record.setScorePath(pdf.getAbsolutePath());
        record.setMusicPath("/sdcard/伴奏.mp3");
        record.save();

        open();
        AppDriver.waitUntil("the records offered", () -> ShadowDialog.getLatestDialog() != null);
        RecyclerView offered = Views.layOut(Views.inLatestDialog(RecyclerView.class));
        offered.getChildAt(0).findViewById(R.id.iv_close).performClick();

        assertTrue(records().isEmpty());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

}
