/*
 * Exercises the image-score page of the local scores tab, where each score is a folder of page
 * images under score/<category>/<score>/. setUp builds 练习曲 with the two-page 小步舞曲 and an empty
 * folder 空, and 流行 with the one-page 夜曲. open waits for the fragment's scoreDirList; showCategory,
 * indexOf and indexOfScore then find rows through the fragment's cateList and scoreDirList. Tests
 * answer long-press menus and dialogs through LocalScreens, assert on the file system at once, and
 * wait only for the lists to refresh. Upload tests sign in and read back what the stub server's
 * disk recorded.
 */
package com.fenvezo.cyvador.fragment;

import static com.fenvezo.cyvador.fragment.LocalScreens.answer;
import static com.fenvezo.cyvador.fragment.LocalScreens.confirm;
import static com.fenvezo.cyvador.fragment.LocalScreens.file;
import static com.fenvezo.cyvador.fragment.LocalScreens.menuItem;
import static com.fenvezo.cyvador.fragment.LocalScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvezo.cyvador.R;
import android.content.Intent;

import com.fenvezo.cyvador.activity.LoginActivity;
import com.fenvezo.cyvador.activity.ScorePreviewActivity;
import com.fenvezo.cyvador.activity.SignIn;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.FileHashUtils;

/**
 * The image scores page of the local scores tab: score/<category>/<score>/<pages>.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreFragmentTest {

    /**
     * These hold score folders, not page files; minuet's grandparent is the score root.
     */
    private File minuet;
    private File nocturne;

    @Before
    public void setUp() throws IOException {
        StubServer.start();
        // Page 101 is written before page 100, so the preview test can show that pages are ordered
        // by name rather than by creation.
        minuet = file("score", "练习曲/小步舞曲/小步舞曲_101.png").getParentFile();
        file("score", "练习曲/小步舞曲/小步舞曲_100.png");
        nocturne = file("score", "流行/夜曲/夜曲_100.png").getParentFile();
        // This empty folder must not be listed as a score.
        LocalScreens.dir("score", "练习曲/空");
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private ScoreFragment open() {
        ScoreFragment scores = LocalScreens.page(LocalScreens.openTab(), ScoreFragment.class);
        AppDriver.waitUntil("the score folders", () -> !scores.scoreDirList.isEmpty());
        return scores;
    }

    private static List<String> texts(ScoreFragment scores) {
        return AppDriver.visibleTexts(scores.requireActivity());
    }

    @Test
    public void browsesCategoriesAndTheirScoreFolders() {
        ScoreFragment scores = open();
        // The test does not fix the category order, so the first name decides which row is 练习曲.
        String first = scores.cateList.get(0).getFile().getName();
        assertTrue(texts(scores).containsAll(List.of("流行", "练习曲")));

        // Uses index 1 when 流行 comes first and 0 otherwise, which picks 练习曲 either way in this
        // two-category fixture.
        row(scores.mRvCate, "流行".equals(first) ? 1 : 0).performClick();
        AppDriver.waitUntil("练习曲's folders", () -> texts(scores).contains("小步舞曲"));
        // Checks the page-count label for 小步舞曲, which has two images.
        assertTrue(texts(scores).contains("2张"));
        assertFalse("an empty folder is no score", texts(scores).contains("空"));
        assertFalse(texts(scores).contains("夜曲"));
    }

    @Test
    public void addsRenamesAndDeletesCategories() {
        ScoreFragment scores = open();
        scores.mLlAdd.performClick();
        answer("考级");
        // New categories are created directly under the score root, beside 练习曲 and 流行.
        File exam = new File(minuet.getParentFile().getParentFile(), "考级");
        assertTrue(exam.isDirectory());
        AppDriver.waitUntil("the new category", () -> texts(scores).contains("考级"));

        int at = indexOf(scores, "考级");
        row(scores.mRvCate, at).performLongClick();
        menuItem(R.id.ll_rename).performClick();
        answer("比赛");
        assertFalse(exam.exists());
        File contest = new File(exam.getParentFile(), "比赛");
        assertTrue(contest.isDirectory());
        AppDriver.waitUntil("the renamed category", () -> texts(scores).contains("比赛"));

        row(scores.mRvCate, indexOf(scores, "比赛")).performLongClick();
        menuItem(R.id.ll_delete).performClick();
        confirm();
        assertFalse(contest.exists());
        AppDriver.waitUntil("the category gone", () -> !texts(scores).contains("比赛"));
    }

    @Test
    public void movesRenamesAndDeletesScoreFolders() {
        ScoreFragment scores = open();
        showCategory(scores, "流行");
        row(scores.mRvScore, 0).performLongClick();
        menuItem(R.id.ll_move).performClick();
        LocalScreens.pickFirst();
        confirm();
        // The first offered target is expected to be 练习曲, so 夜曲 moves under it along with its
        // page.
        File moved = new File(minuet.getParentFile(), "夜曲");
        assertTrue(new File(moved, "夜曲_100.png").exists());
        assertFalse(nocturne.exists());
        // 流行 held only 夜曲, so its list empties after the move.
        AppDriver.waitUntil("the moved folder out of the list", () -> scores.scoreDirList.isEmpty());

        showCategory(scores, "练习曲");
        row(scores.mRvScore, indexOfScore(scores, "夜曲")).performLongClick();
        // Score rows use iv_rename and iv_delete, unlike the category menu's ll_rename and
        // ll_delete.
        menuItem(R.id.iv_rename).performClick();
        answer("夜曲二");
        assertTrue(new File(moved.getParentFile(), "夜曲二/夜曲_100.png").exists());

        AppDriver.waitUntil("the renamed folder", () -> indexOfScore(scores, "夜曲二") >= 0);
        row(scores.mRvScore, indexOfScore(scores, "夜曲二")).performLongClick();
        menuItem(R.id.iv_delete).performClick();
        confirm();
        assertFalse(new File(moved.getParentFile(), "夜曲二").exists());
        AppDriver.waitUntil("the deleted folder out of the list", () -> indexOfScore(scores, "夜曲二") < 0);
    }

    @Test
    public void movingOntoAFolderOfTheSameNameLeavesBoth() throws IOException {
        // Adds a second 小步舞曲 in 流行 with a differently named page, so the two folders can be told
        // apart.
        File other = file("score", "流行/小步舞曲/别的_100.png").getParentFile();
        ScoreFragment scores = open();
        showCategory(scores, "流行");
        row(scores.mRvScore, indexOfScore(scores, "小步舞曲")).performLongClick();
        menuItem(R.id.ll_move).performClick();
        LocalScreens.pickFirst();
        confirm();
        // The source keeps its page and the target gains nothing from it, so a same-name move
        // neither merges nor overwrites.
        assertTrue(new File(other, "别的_100.png").exists());
        assertTrue(new File(minuet, "小步舞曲_100.png").exists());
        assertFalse(new File(minuet, "别的_100.png").exists());
    }

    @Test
    public void opensAFoldersPagesInOrderInThePreviewer() {
        SignIn.as("13900000024");
        ScoreFragment scores = open();
        showCategory(scores, "练习曲");
        row(scores.mRvScore, indexOfScore(scores, "小步舞曲")).performClick();
        Intent preview = LocalScreens.nextScreen();
        assertEquals(ScorePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Pages reach the previewer sorted 100 then 101, though setUp created 101 first.
        assertEquals(List.of(new File(minuet, "小步舞曲_100.png"), new File(minuet, "小步舞曲_101.png")),
                preview.getSerializableExtra("mScoreList"));
    }

    @Test
    public void aGuestIsAskedToLogInBeforeThePreview() {
        ScoreFragment scores = open();
        // Without SignIn, tapping a score row asks for login instead of opening the preview.
        row(scores.mRvScore, 0).performClick();
        assertTrue(AppDriver.startNext() instanceof LoginActivity);
    }

    @Test
    public void uploadsAScoreFolderToTheCloudDisk() throws IOException {
        SignIn.as("13900000021");
        file("score", "新曲/春天/春天_100.png");
        file("score", "新曲/春天/春天_101.png");
        ScoreFragment scores = open();
        showCategory(scores, "新曲");
        // iv_icon on the row starts the upload of the whole folder.
        row(scores.mRvScore, 0).findViewById(R.id.iv_icon).performClick();
        AppDriver.waitUntil("the upload recorded", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonArray files = LocalScreens.disk("getScoreFiles", "type", "0", "cate", "新曲", "name", "春天");
        // The disk holds one entry per page of 春天, so two in all.
        assertEquals(2, files.size());
        File page = new File(minuet.getParentFile().getParentFile(), "新曲/春天/春天_100.png");
        assertTrue(files.toString().contains("/qiniu/disk/" + FileHashUtils.hash(page)));
    }

    @Test
    public void uploadingAScoreTheDiskHoldsReplacesItsFilesOnceConfirmed() throws IOException {
        SignIn.as("13900000022");
        // Rewrites page 100 and then deletes 101, so the local folder holds one page.
        File page = file("score", "练习曲/小步舞曲/小步舞曲_100.png");
        new File(minuet, "小步舞曲_101.png").delete();
        ScoreFragment scores = open();
        showCategory(scores, "练习曲");
        row(scores.mRvScore, indexOfScore(scores, "小步舞曲")).findViewById(R.id.iv_icon).performClick();
        AppDriver.waitUntil("the replace question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        confirm();
        AppDriver.waitUntil("the upload recorded", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonArray files = LocalScreens.disk("getScoreFiles", "type", "0", "cate", "练习曲", "name", "小步舞曲");
        // After the confirmation, the disk lists only the single local page; the score's other
        // file is not kept.
        assertEquals(1, files.size());
        assertTrue(files.toString().contains("/qiniu/disk/" + FileHashUtils.hash(page)));
    }

    @Test
    public void aPageThatCannotBeUploadedShowsTheFailure() throws IOException {
        SignIn.as("13900000023");
        file("score", "新曲/夏天/夏天_100.png");
        // createNewFile leaves 夏天_101.png empty, and this test expects the upload to fail on that
        // page.
        new File(minuet.getParentFile().getParentFile(), "新曲/夏天/夏天_101.png").createNewFile();
        ScoreFragment scores = open();
        showCategory(scores, "新曲");
        row(scores.mRvScore, 0).findViewById(R.id.iv_icon).performClick();
        AppDriver.waitUntil("the failure shown", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing at all is recorded under 新曲, so the good page 100 is not kept either.
        assertEquals(0, LocalScreens.disk("getScores", "type", "0", "cate", "新曲", "page", "0").size());
    }

    /**
     * Checks the category (one that holds scores) unless it is checked, and waits for its list.
     */
    private static void showCategory(ScoreFragment scores, String name) {
        // Clicks only when another category is checked; the wait below runs either way.
        if (!scores.currentFile.getName().equals(name)) {
            row(scores.mRvCate, indexOf(scores, name)).performClick();
        }
        // The wait checks that each folder's parent is the named category, so a stale list from
        // the previous category cannot pass it.
        AppDriver.waitUntil(name + "'s folders", () -> scores.currentFile.getName().equals(name) && !scores.scoreDirList.isEmpty()
                && scores.scoreDirList.stream().allMatch(dir -> dir.getScoreDir().getParentFile().getName().equals(name)));
    }

    private static int indexOf(ScoreFragment scores, String cate) {
        for (int i = 0; i < scores.cateList.size(); i++) {
            if (scores.cateList.get(i).getFile().getName().equals(cate)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds a score folder by name in the current category's list and returns -1 when it is
     * absent.
     */
    private static int indexOfScore(ScoreFragment scores, String name) {
        for (int i = 0; i < scores.scoreDirList.size(); i++) {
            if (scores.scoreDirList.get(i).getScoreDir().getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
