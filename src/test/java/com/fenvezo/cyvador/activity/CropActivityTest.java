/*
 * Writes a 400 by 300 blue PNG into the image cache folder, opens the crop screen with an action
 * and that path, and waits until the picture is shown. Finishing must write the crop over the same
 * file and post a MessageEvent keyed by the action with the file's Uri; the tests decode the file
 * to check the size each action yields. Cancelling must leave the file's bytes unchanged and post
 * nothing. Native graphics mode makes Robolectric draw and encode real pixels, so sizes read back
 * from the file are meaningful.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.support.AppDriver;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import unnamed.CacheDirs;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import unnamed.RouterManager;

/**
 * Cropping a picture: the crop is written over the file and handed back under the caller's action.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    /**
     * Stays null until the screen posts, which the cancel test relies on.
     */
    private MessageEvent handedBack;

    @Subscribe
    public void onEvent(MessageEvent event) {
        handedBack = event;
    }

    @After
    public void tearDown() {
        // Pairs with the register in open(), which every test calls.
        EventBusUtils.unregister(this);
        AppDriver.resetRouter();
    }

    private File file;

    /** A 400 x 300 picture shown for cropping, with the frame each caller gets at the start. */
    private CropActivity open(String action) throws IOException {
        // Kept in a field so that crop() and the cancel test can read the same file back.
        file = new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "image"), "page.png");
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered after the file is written and before the screen opens, so no event from the
        // screen is missed.
        EventBusUtils.register(this);
        CropActivity crop = AppDriver.open(RouterManager.getInstance().build("/app/crop")
                .withString("mAction", action).withString("mPath", file.getAbsolutePath()));
        AppDriver.waitUntil("the picture shown", () -> crop.mIvCrop.getDrawable() != null);
        return crop;
    }

    private Bitmap crop(String action) throws IOException {
        CropActivity crop = open(action);
        crop.findViewById(R.id.tv_finish).performClick();
        AppDriver.waitUntil("the crop handed back", () -> handedBack != null);
        assertTrue(crop.isFinishing());
        assertEquals(action, handedBack.getKey());
        // The result names the file that was cropped, so the crop replaced the original rather
        // than going to a new file.
        assertEquals(Uri.fromFile(file), handedBack.getData());
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void scorePageIsCroppedFreeToThreeQuarters() throws IOException {
        Bitmap saved = crop("KEY_ACTION_CROP_SHOOT");
        // 300 by 225 is three quarters of each side of 400 by 300, keeping the 4:3 shape.
        assertEquals(300, saved.getWidth());
        assertEquals(225, saved.getHeight());
    }

    @Test
    public void avatarIsCroppedSquare() throws IOException {
        Bitmap saved = crop("KEY_ACTION_CLIP_HEAD");
        // Equal sides of 300, the shorter side of the 400 by 300 picture.
        assertEquals(300, saved.getWidth());
        assertEquals(300, saved.getHeight());
    }

    @Test
    public void cancelKeepsThePictureAndHandsNothingBack() throws IOException {
        CropActivity crop = open("KEY_ACTION_CROP_SHOOT");
        byte[] before = Files.readAllBytes(file.toPath());
        crop.findViewById(R.id.tv_cancel).performClick();
        assertTrue(crop.isFinishing());
        assertNull(handedBack);
        // Byte-for-byte equality shows that cancelling wrote nothing.
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
    }
}
