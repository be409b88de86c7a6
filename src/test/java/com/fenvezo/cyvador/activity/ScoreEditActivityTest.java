/*
 * Opens the score edit screen in its edit action on a blank 200 by 300 PNG written into the app's
 * files directory. The test listens on the event bus for the success event the screen posts when
 * the page changes. Tests work the screen through its buttons: adding text and saving, cropping
 * through CropActivity, choosing pen or eraser, and cancelling. They then check the file bytes,
 * the captured event and whether the screen is finishing. The test registers itself before opening
 * the screen, and tearDown takes both the test and the screen off the bus.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.LocalScreens;
import com.fenvezo.cyvador.support.AppDriver;
import com.jaredrummler.android.colorpicker.ColorPickerView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import ja.burhanrashid52.photoeditor.DrawingView;

import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import unnamed.RouterManager;

/**
 * Marking up a score page and saving it over the file, or cropping it through the crop screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreEditActivityTest {

    private File page;
    private ScoreEditActivity edit;
    /**
     * Set only by onEvent; it stays null when the screen posts no success event, which is what the
     * cancel test relies on.
     */
    private MessageEvent changed;

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Any other key on the bus, such as the crop hand-back, is ignored.
        if ("KEY_ACTION_EDIT_SCORE_SUCCESS".equals(event.getKey())) {
            changed = event;
        }
    }

    @Before
    public void openPage() throws IOException {
        page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "小星星_100.png");
        ImageIO.write(new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB), "png", page);
        // Registering before the screen opens means no success event from it can be missed.
        EventBusUtils.register(this);
        edit = AppDriver.open(RouterManager.getInstance().build("/app/score_edit")
                .withString("mAction", "KEY_ACTION_EDIT_SCORE").withString("mPath", page.getAbsolutePath()));
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
        // The event bus outlives the test: a screen left on it would take the next test's events.
        EventBusUtils.unregister(edit);
        AppDriver.resetRouter();
    }

    @Test
    public void textIsAddedAndThePageSavedOverTheFile() throws IOException {
        byte[] before = Files.readAllBytes(page.toPath());
        int views = edit.mViewPhoto.getChildCount();

        edit.findViewById(R.id.ll_word).performClick();
        // The text input is a popup window, which Robolectric's application shadow returns as the
        // latest one.
        View popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_text)).setText("渐强");
        popup.findViewById(R.id.tv_confirm).performClick();
        // Confirming the text adds exactly one child to the photo view.
        assertEquals(views + 1, edit.mViewPhoto.getChildCount());

        edit.findViewById(R.id.iv_save).performClick();
        assertNotNull(changed);
        assertTrue(edit.isFinishing());
        // Saving writes over the same file, so its bytes now differ from the blank image.
        assertFalse(Arrays.equals(before, Files.readAllBytes(page.toPath())));
    }

    @Test
    public void croppedPageReplacesTheFile() throws IOException {
        edit.findViewById(R.id.ll_crop).performClick();
        Activity crop = AppDriver.startNext();
        assertTrue(crop instanceof CropActivity);
        // The crop screen is told which action key to answer with, and the edit screen listens for
        // that key.
        assertEquals("KEY_ACTION_CROP_EDIT", ((CropActivity) crop).mAction);

        // The crop screen writes the crop over the file it was given and hands it back.
        File cropped = new File(((CropActivity) crop).mPath);
        // Three known bytes stand in for the crop result so they can be recognised in the page
        // file afterwards.
        Files.write(cropped.toPath(), new byte[]{1, 2, 3});
        EventBusUtils.post(new MessageEvent("KEY_ACTION_CROP_EDIT", Uri.fromFile(cropped)));

        // The edit screen puts the returned file's content in its page, so the page now holds
        // exactly those bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(page.toPath()));
        assertNotNull(changed);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void penDrawsWithTheColourAndSizeSetInItsDialog() {
        edit.findViewById(R.id.ll_pen).performClick();
        // The pen icon's source resource shows that the pen is selected.
        assertEquals(R.mipmap.ic_pen_checked, shadowOf(edit.mIvPen.getDrawable()).getCreatedFromResId());
        assertTrue(edit.editor.getBrushDrawableMode());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ColorPickerView) dialog.findViewById(R.id.pv_color)).setColor(Color.RED);
        ((SeekBar) dialog.findViewById(R.id.sb_pen_size)).setProgress(40);
        // Once the dialog is confirmed, the chosen colour and size are on the editor's brush: red
        // and 40.
        LocalScreens.confirm();
        assertEquals(Color.RED, edit.editor.getBrushColor());
        assertEquals(40f, edit.editor.getBrushSize(), 0.01f);
    }

    @Test
    public void eraserIsPickedInsteadOfThePen() {
        edit.findViewById(R.id.ll_pen).performClick();
        // The pen is chosen and confirmed first, so the eraser tap switches away from an active
        // pen.
        LocalScreens.confirm();
        edit.findViewById(R.id.ll_eraser).performClick();
        assertEquals(R.mipmap.ic_eraser_checked, shadowOf(edit.mIvEraser.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_pen_normal, shadowOf(edit.mIvPen.getDrawable()).getCreatedFromResId());
        DrawingView drawing = Views.find(edit.mViewPhoto, DrawingView.class);
        // The erase mode is read through reflection from DrawingView's field named isErasing.
        assertTrue("strokes now erase", ReflectionHelpers.<Boolean>getField(drawing, "isErasing"));
    }

    @Test
    public void cancelLeavesTheFileAsItWas() throws IOException {
        byte[] before = Files.readAllBytes(page.toPath());
        edit.findViewById(R.id.tv_cancel).performClick();
        assertTrue(edit.isFinishing());
        assertNull(changed);
        // Cancel finishes the screen without posting the success event and leaves the bytes
        // untouched.
        assertArrayEquals(before, Files.readAllBytes(page.toPath()));
    }
}
