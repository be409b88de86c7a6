/*
 * Exercises the PDF page of the local scores tab against real files under pdf/<category>/, made
 * fresh in setUp: two PDFs in 钢琴 and one in 小提琴. open switches the tab bar to the page and waits
 * for its file list. showCategory and indexOf then find categories through the fragment's own
 * cateList and currentFile. Tests check the file system right after each dialog answer and wait
 * only for the list to catch up; uploads are checked by asking the stub server's disk what it
 * recorded.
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
import com.fenvezo.cyvador.activity.PdfViewActivity;
import com.fenvezo.cyvador.activity.SignIn;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.FileHashUtils;

/**
 * The PDF page of the local scores tab: pdf/<category>/<name>.pdf.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfFragmentTest {

    /**
     * These are file fixtures; ode's grandparent is the pdf root, where new categories are
     * expected to appear.
     */
    private File ode;
    private File butterfly;

    @Before
    public void setUp() throws IOException {
        StubServer.start();
        ode = file("pdf", "钢琴/欢乐颂.pdf");
        file("pdf", "钢琴/小星星.pdf");
        butterfly = file("pdf", "小提琴/梁祝.pdf");
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    /**
     * The tab bar's second tab shows the PDF page.
     */
    private PdfFragment open() {
        ScoreLocalTabFragment tab = LocalScreens.openTab();
        // The PDF page sits at tab index 1. The assertion confirms the pager followed the tap
        // before the page is looked up.
        tab.mStlScore.getChildAt(1).performClick();
        assertEquals(1, tab.mVpScore.getCurrentItem());
        PdfFragment pdfs = LocalScreens.page(tab, PdfFragment.class);
        AppDriver.waitUntil("the PDFs", () -> !pdfs.fileList.isEmpty());
        return pdfs;
    }

    private static List<String> texts(PdfFragment pdfs) {
        return AppDriver.visibleTexts(pdfs.requireActivity());
    }

    /**
     * Checks the category (one that holds PDFs) unless it is checked, and waits for its list.
     */
    private static void showCategory(PdfFragment pdfs, String name) {
        // Clicks only when another category is checked; either way, the wait below still runs.
        if (!pdfs.currentFile.getName().equals(name)) {
            row(pdfs.mRvCate, indexOf(pdfs, name)).performClick();
        }
        // The wait requires every listed file to sit in the named folder, so a stale list from the
        // previous category cannot pass it.
        AppDriver.waitUntil(name + "'s PDFs", () -> pdfs.currentFile.getName().equals(name) && !pdfs.fileList.isEmpty()
                && pdfs.fileList.stream().allMatch(f -> f.getParentFile().getName().equals(name)));
    }

    private static int indexOf(PdfFragment pdfs, String cate) {
        for (int i = 0; i < pdfs.cateList.size(); i++) {
            if (pdfs.cateList.get(i).getFile().getName().equals(cate)) {
                return i;
            }
        }
        // Returns -1 for an absent category; the waits compare indexOf with >= 0 or < 0 to detect
        // appearance and removal.
        return -1;
    }

    @Test
    public void browsesCategoriesAndTheirPdfs() {
        PdfFragment pdfs = open();
        showCategory(pdfs, "钢琴");
        // The category names and only 钢琴's PDFs show; 梁祝.pdf lives in 小提琴 and must stay hidden.
        AppDriver.waitUntil("钢琴's files", () -> texts(pdfs).containsAll(List.of("小提琴", "钢琴", "欢乐颂.pdf", "小星星.pdf")));
        assertFalse(texts(pdfs).contains("梁祝.pdf"));
    }

    @Test
    public void addsRenamesAndDeletesCategories() {
        PdfFragment pdfs = open();
        pdfs.mLlAdd.performClick();
        answer("吉他");
        File guitar = new File(ode.getParentFile().getParentFile(), "吉他");
        // The directory exists as soon as the dialog is answered, while the list refresh is waited
        // for separately.
        assertTrue(guitar.isDirectory());
        AppDriver.waitUntil("the new category", () -> indexOf(pdfs, "吉他") >= 0);

        row(pdfs.mRvCate, indexOf(pdfs, "吉他")).performLongClick();
        menuItem(R.id.ll_rename).performClick();
        answer("古筝");
        File zither = new File(guitar.getParentFile(), "古筝");
        // A rename moves the folder, so the new directory exists and the old one is gone.
        assertTrue(zither.isDirectory() && !guitar.exists());
        AppDriver.waitUntil("the renamed category", () -> indexOf(pdfs, "古筝") >= 0);

        row(pdfs.mRvCate, indexOf(pdfs, "古筝")).performLongClick();
        menuItem(R.id.ll_delete).performClick();
        confirm();
        assertFalse(zither.exists());
        AppDriver.waitUntil("the category gone", () -> indexOf(pdfs, "古筝") < 0);
    }

    @Test
    public void movesRenamesAndDeletesPdfs() {
        PdfFragment pdfs = open();
        showCategory(pdfs, "小提琴");
        // 小提琴 holds only 梁祝.pdf, so row 0 is that file.
        row(pdfs.mRvScore, 0).performLongClick();
        menuItem(R.id.tv_move).performClick();
        LocalScreens.pickFirst();
        confirm();
        // The first target the picker offers is expected to be 钢琴, so the file lands beside ode
        // and 小提琴 is left empty.
        File moved = new File(ode.getParentFile(), "梁祝.pdf");
        assertTrue(moved.exists() && !butterfly.exists());
        assertTrue(pdfs.fileList.isEmpty());

        showCategory(pdfs, "钢琴");
        // Rows are found by the file's index in fileList, since the test does not fix the list
        // order.
        row(pdfs.mRvScore, pdfs.fileList.indexOf(moved)).performLongClick();
        menuItem(R.id.tv_rename).performClick();
        answer("梁山伯与祝英台.pdf");
        File renamed = new File(ode.getParentFile(), "梁山伯与祝英台.pdf");
        assertTrue(renamed.exists() && !moved.exists());

        AppDriver.waitUntil("the renamed PDF", () -> pdfs.fileList.contains(renamed));
        row(pdfs.mRvScore, pdfs.fileList.indexOf(renamed)).performLongClick();
        menuItem(R.id.tv_delete).performClick();
        confirm();
        assertFalse(renamed.exists());
        AppDriver.waitUntil("the PDF gone", () -> !pdfs.fileList.contains(renamed));
    }

    @Test
    public void opensAPdfInTheViewer() {
        PdfFragment pdfs = open();
        showCategory(pdfs, "钢琴");
        row(pdfs.mRvScore, pdfs.fileList.indexOf(ode)).performClick();
        Intent viewer = LocalScreens.nextScreen();
        assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the File itself as the serializable extra mPdfFile.
        assertEquals(ode, viewer.getSerializableExtra("mPdfFile"));
    }

    @Test
    public void aGuestIsAskedToLogInBeforeTheUpload() {
        PdfFragment pdfs = open();
        // Without SignIn, the upload icon on a row leads to the login screen.
        row(pdfs.mRvScore, 0).findViewById(R.id.iv_collect).performClick();
        assertTrue(AppDriver.startNext() instanceof LoginActivity);
    }

    @Test
    public void uploadsAPdfToTheCloudDisk() {
        SignIn.as("13900000031");
        PdfFragment pdfs = open();
        showCategory(pdfs, "小提琴");
        row(pdfs.mRvScore, 0).findViewById(R.id.iv_collect).performClick();
        AppDriver.waitUntil("the upload recorded", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // PDF uploads are queried with type "1", while image scores use "0" in ScoreFragmentTest;
        // cate and name narrow the query to 小提琴 and 梁祝.
        JsonArray files = LocalScreens.disk("getScoreFiles", "type", "1", "cate", "小提琴", "name", "梁祝");
        assertEquals(1, files.size());
        assertEquals("梁祝.pdf", files.get(0).getAsJsonObject().get("fileName").getAsString());
        // The stored URL is keyed by the content hash of the local file, so its path contains
        // FileHashUtils.hash(butterfly).
        assertTrue(files.toString().contains("/qiniu/disk/" + FileHashUtils.hash(butterfly)));
    }
}
