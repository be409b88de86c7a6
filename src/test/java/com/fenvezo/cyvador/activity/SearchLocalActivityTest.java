/*
 * Seeds image folders under score/category/name and drives the local search screen. A non-blank
 * word lists every folder, across categories, whose name contains it. A long press followed by a
 * confirmed dialog deletes a folder, and a tap opens its pages in ScorePreviewActivity. A folder
 * holding no .png page is not listed even when its name matches, as the 空文件夹 case shows.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import unnamed.CacheDirs;
import unnamed.RouterManager;

/**
 * Searching the local score folders (score/[category]/[name]) by name, and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLocalActivityTest {

    /**
     * The 卡农 folder, kept so the delete test can find its row and check that it is gone.
     */
    private File canon;

    /**
     * Creates score/cate/name holding empty pages 1.png to pages.png; zero pages leaves an empty
     * folder.
     */
    private static File score(String cate, String name, int pages) throws IOException {
        File dir = new File(new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "score"), cate), name);
        dir.mkdirs();
        for (int i = 1; i <= pages; i++) {
            new File(dir, i + ".png").createNewFile();
        }
        return dir;
    }

    @Before
    public void setUp() throws IOException {
        canon = score("钢琴", "卡农", 3);
        score("钢琴", "致爱丽丝", 2);
        score("吉他", "卡农变奏", 1);
        // A folder with a text file but no page, used to check that a name match alone is not
        // enough to be listed.
        new File(score("吉他", "空文件夹", 0), "notes.txt").createNewFile();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void findsFoldersByNameAndDeletesOne() {
        SearchLocalActivity search = AppDriver.open(RouterManager.getInstance().build("/app/search"));
        search.mEdtSearch.setText("卡农");
        search.mEdtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 卡农 matches both 卡农 and 卡农变奏, one under each category.
        AppDriver.waitUntil("two folders", () -> search.dirList.size() == 2);
        assertTrue(AppDriver.visibleTexts(search).contains("卡农"));
        assertTrue(AppDriver.visibleTexts(search).contains("卡农变奏"));

        AppDriver.waitUntil("rows", () -> search.mRvScore.findViewHolderForAdapterPosition(1) != null);
        // The row order is not fixed by the test, so the 卡农 row is found by comparing folders.
        int canonRow = search.dirList.get(0).getScoreDir().equals(canon) ? 0 : 1;
        search.mRvScore.findViewHolderForAdapterPosition(canonRow).itemView.performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("deleted", () -> !canon.exists());
        // Only 卡农变奏 remains after the positive button deletes the folder.
        assertEquals(1, search.dirList.size());
    }

    @Test
    public void noMatchShowsTheEmptyViewAndBlankDoesNotSearch() {
        SearchLocalActivity search = AppDriver.open(RouterManager.getInstance().build("/app/search"));
        search.mEdtSearch.setText("  ");
        search.rightLayout.performClick();
        // A blank word runs no search, so the empty view stays hidden instead of showing.
        assertEquals(View.GONE, search.mViewEmpty.getVisibility());

        search.mEdtSearch.setText("空文件夹");
        search.rightLayout.performClick();
        AppDriver.waitUntil("empty view", () -> search.mViewEmpty.getVisibility() == View.VISIBLE);
        // The folder exists but holds only notes.txt, so nothing is listed and the empty view
        // shows.
        assertTrue(search.dirList.isEmpty());
    }

    @Test
    public void foundFolderOpensItsPagesInThePreviewer() {
        SearchLocalActivity search = AppDriver.open(RouterManager.getInstance().build("/app/search"));
        search.mEdtSearch.setText("致爱丽丝");
        search.rightLayout.performClick();
        AppDriver.waitUntil("the folder", () -> search.mRvScore.findViewHolderForAdapterPosition(0) != null);
        search.mRvScore.findViewHolderForAdapterPosition(0).itemView.performClick();

        ScorePreviewActivity preview = (ScorePreviewActivity) AppDriver.startNext();
        File dir = search.dirList.get(0).getScoreDir();
        // The previewer receives the folder's pages in order, 1.png then 2.png.
        assertEquals(Arrays.asList(new File(dir, "1.png"), new File(dir, "2.png")), preview.mScoreList);
    }
}
