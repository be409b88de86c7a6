/*
 * Drives the score-shooting screen through its router path. Photos posted as a
 * KEY_ACTION_DEFAULT_SELECT_PHOTOS event become pages. A chosen category and a typed name decide
 * the folder, and submitting writes the pages there as name_100.jpg onward, in grid order.
 * openShoot seeds one category folder and waits for the category list before any test touches it;
 * the router is reset after each test. The page grid keeps a trailing add slot, so n photos give n
 * + 1 items. The tests use that slot both as the pick-menu trigger and as the fixed end that a
 * drag cannot take.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.LocalScreens;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.CacheDirs;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import unnamed.RouterManager;

/**
 * Shooting a score: pick a category, name it, add pages, save them into score/category/name.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreShootActivityTest {

    /**
     * Opened afresh for each test by openShoot.
     */
    private ScoreShootActivity shoot;

    @Before
    public void openShoot() {
        // Making the 钢琴 folder before the screen opens gives it exactly one category to list.
        new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "score"), "钢琴").mkdirs();
        shoot = AppDriver.open(RouterManager.getInstance().build("/app/score_shoot"));
        // Two items means the seeded 钢琴 folder plus the trailing entry that
        // trailingEntryAddsACategoryFolder clicks to add a category.
        AppDriver.waitUntil("the categories", () -> shoot.mRvCate.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    /**
     * Writes a photo into the image cache whose bytes are its own name, so a saved copy can later
     * be matched to its source by content, as draggedPageIsSavedInItsNewPlace does.
     */
    private File page(String name) throws IOException {
        File file = new File(CacheDirs.getDir(shoot, "image"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }


    @Test
    public void pagesAreSavedUnderCategoryAndName() throws IOException {
        // The album hands back the picked photos' paths.
        EventBusUtils.post(new MessageEvent("KEY_ACTION_DEFAULT_SELECT_PHOTOS",
                Arrays.asList(page("a.jpg").getAbsolutePath(), page("b.jpg").getAbsolutePath())));
        // Three items: the two posted photos plus the add slot that stays last.
        AppDriver.waitUntil("the pages", () -> shoot.mRvScore.getAdapter().getItemCount() == 3);
        // A page opens large; Back closes it first.
        Views.layOut(shoot.mRvScore).getChildAt(0).findViewById(R.id.mIvShootScore).performClick();
        assertTrue(shoot.previewPopup.isShowing());
        shoot.onBackPressed();
        assertTrue(!shoot.previewPopup.isShowing() && !shoot.isFinishing());

        // Child 0 is 钢琴, the only seeded category; the category, the name and submit together
        // choose score/钢琴/小星星.
        Views.layOut(shoot.mRvCate).getChildAt(0).performClick();
        shoot.mEdtScoreName.setText("小星星");
        shoot.mTvSubmit.performClick();

        File saved = new File(CacheDirs.getDir(shoot, "score"), "钢琴/小星星");
        String[] names = saved.list();
        // File.list gives no set order, so the names are sorted before comparing; numbering starts
        // at 100, one number per page in grid order.
        Arrays.sort(names);
        assertArrayEquals(new String[]{"小星星_100.jpg", "小星星_101.jpg"}, names);
        assertTrue(shoot.isFinishing());
    }

    @Test
    public void pickMenuOpensTheSourceItNames() {
        // With no photos yet the grid holds only the add slot, so child 0 opens the source menu
        // instead of a preview.
        RecyclerView pages = Views.layOut(shoot.mRvScore);

        pages.getChildAt(0).findViewById(R.id.mIvShootScore).performClick();
        ListView menu = Views.inLatestDialog(ListView.class);
        assertEquals("拍照", menu.getAdapter().getItem(0));
        assertEquals("从相册选择", menu.getAdapter().getItem(1));

        // Item 1 is the album entry; AlbumActivity must be the next screen started.
        menu.performItemClick(null, 1, 1);
        Activity album = AppDriver.startNext();
        assertTrue(album instanceof AlbumActivity);

        pages.getChildAt(0).findViewById(R.id.mIvShootScore).performClick();
        menu = Views.inLatestDialog(ListView.class);
        menu.performItemClick(null, 0, 0);
        // The camera entry asks for a permission first, and the capture intent is only looked for
        // once it has been granted.
        AppDriver.waitUntil("the camera permission asked", () -> AppDriver.grantRequestedPermissions(shoot));
        // One-slot array so the lambda can hand the started intent back out of waitUntil.
        Intent[] camera = new Intent[1];
        AppDriver.waitUntil("the camera", () -> (camera[0] = shadowOf(shoot).getNextStartedActivity()) != null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera[0].getAction());
    }

    @Test
    public void trailingEntryAddsACategoryFolder() {
        // Child 1 is the entry after the seeded category; answering its prompt with 吉他 creates the
        // folder on disk and adds a third list item.
        Views.layOut(shoot.mRvCate).getChildAt(1).performClick();
        LocalScreens.answer("吉他");
        assertTrue(new File(CacheDirs.getDir(shoot, "score"), "吉他").isDirectory());
        AppDriver.waitUntil("the new category listed", () -> shoot.cateList.size() == 3);
        assertTrue(AppDriver.visibleTexts(shoot).contains("吉他"));
    }

    /**
     * The drag callback the screen attached to its page grid; ItemTouchHelper calls it as a
     * dragged page passes over another.
     */
    private static ItemTouchHelper.Callback dragCallback(RecyclerView pages) {
        // ItemTouchHelper.attachToRecyclerView registers the helper as an item decoration, which
        // is how it is found here; its callback sits in a private field.
        for (int i = 0; i < pages.getItemDecorationCount(); i++) {
            if (pages.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                return ReflectionHelpers.getField(pages.getItemDecorationAt(i), "mCallback");
            }
        }
        throw new AssertionError("no drag helper on the pages");
    }

    @Test
    public void draggedPageIsSavedInItsNewPlace() throws IOException {
        EventBusUtils.post(new MessageEvent("KEY_ACTION_DEFAULT_SELECT_PHOTOS",
                Arrays.asList(page("a.jpg").getAbsolutePath(), page("b.jpg").getAbsolutePath(), page("c.jpg").getAbsolutePath())));
        // Three photos plus the add slot make four items.
        AppDriver.waitUntil("the pages", () -> shoot.mRvScore.getAdapter().getItemCount() == 4);
        RecyclerView pages = Views.layOut(shoot.mRvScore);
        ItemTouchHelper.Callback drag = dragCallback(pages);
        RecyclerView.ViewHolder a = pages.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder b = pages.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder c = pages.findViewHolderForAdapterPosition(2);
        RecyclerView.ViewHolder add = pages.findViewHolderForAdapterPosition(3);
        assertTrue(drag.isLongPressDragEnabled());
        // Moving b onto a gives b, a, c.
        assertTrue(drag.onMove(pages, b, a));
        // Passing over two pages at once, as a drag across the grid's rows does.
        assertTrue(drag.onMove(pages, c, b));
        // onMove returns false for the add slot, so the order stays c, b, a with add last.
        assertFalse("the add button keeps the last place", drag.onMove(pages, a, add));

        Views.layOut(shoot.mRvCate).getChildAt(0).performClick();
        shoot.mEdtScoreName.setText("小星星");
        shoot.mTvSubmit.performClick();
        File saved = new File(CacheDirs.getDir(shoot, "score"), "钢琴/小星星");
        // Each saved file holds the bytes of the photo at that place, so _100 is c, _101 is b and
        // _102 is a.
        assertArrayEquals("c.jpg".getBytes(), Files.readAllBytes(new File(saved, "小星星_100.jpg").toPath()));
        assertArrayEquals("b.jpg".getBytes(), Files.readAllBytes(new File(saved, "小星星_101.jpg").toPath()));
        assertArrayEquals("a.jpg".getBytes(), Files.readAllBytes(new File(saved, "小星星_102.jpg").toPath()));
    }
}
