package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ScoreMusicBean;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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

    private ArrayList<File> pages;

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private ScorePreviewActivity open() throws IOException {
        File folder = new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "score"), "钢琴/小星星");
        folder.mkdirs();
        pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File page = new File(folder, "小星星_" + (100 + i) + ".png");
            ImageIO.write(new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB), "png", page);
            pages.add(page);
        }
        return AppDriver.open(RouterManager.getInstance().build("/app/score_preview").withSerializable("mScoreList", pages));
    }

    @Test
    public void portraitListsAllPagesAndATapShowsTheTopBar() throws IOException {
        ScorePreviewActivity preview = open();
        RecyclerView list = preview.findViewById(R.id.vrv_score);
        assertEquals(3, list.getAdapter().getItemCount());
        assertNull(((ViewPager) preview.findViewById(R.id.vp_score)).getAdapter());
        assertEquals(View.GONE, preview.mRlTop.getVisibility());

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
        assertEquals("1/3", preview.mTvPage.getText().toString());

        preview.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        AppDriver.waitUntil("page 2", () -> "2/3".contentEquals(preview.mTvPage.getText()));

        preview.mTvEdit.performClick();
        Activity edit = AppDriver.startNext();
        assertTrue(edit instanceof ScoreEditActivity);
        assertEquals(pages.get(1).getPath(), ((ScoreEditActivity) edit).mPath);
    }

    @Test
    @Config(qualifiers = "land")
    public void pedalTurnsPagesAndInModeTwoItsBackTurnGoesForward() throws IOException {
        ScorePreviewActivity preview = open();
        byte[] back = {'K', 'L', (byte) 174, 13, 10};
        byte[] forward = {'K', 'R', (byte) 180, 13, 10};

        PacketUtil.handlePacket(forward);
        AppDriver.waitUntil("page 2", () -> "2/3".contentEquals(preview.mTvPage.getText()));
        PacketUtil.handlePacket(back);
        AppDriver.waitUntil("page 1", () -> "1/3".contentEquals(preview.mTvPage.getText()));

        // What the page-turn setting saves for its second mode.
        PrefsUtil.putInt("KEY_CONFIG_FILE", "KEY_TURN_MODE", 2);
        PacketUtil.handlePacket(back);
        AppDriver.waitUntil("page 2 again", () -> "2/3".contentEquals(preview.mTvPage.getText()));
    }

    @Test
    public void pickedAccompanimentIsOfferedNextTimeAndCanBeDeleted() throws IOException {
        ScorePreviewActivity preview = open();
        File music = new File(CacheDirs.getDir(preview, "mp3"), "伴奏.mp3");
        EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_MUSIC", music));
        String folder = pages.get(0).getParent();
        AppDriver.waitUntil("the record stored", () -> !records(folder).isEmpty());
        preview.finish();

        open();
        AppDriver.waitUntil("the records offered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView offered = Views.layOut(Views.inLatestDialog(RecyclerView.class));
        assertEquals(1, offered.getAdapter().getItemCount());
        assertEquals("伴奏.mp3", ((TextView) offered.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        offered.getChildAt(0).findViewById(R.id.iv_close).performClick();
        assertTrue(records(folder).isEmpty());
    }

    private static List<ScoreMusicBean> records(String folder) {
        return LitePal.where("scorePath = ?", folder).find(ScoreMusicBean.class);
    }

}
