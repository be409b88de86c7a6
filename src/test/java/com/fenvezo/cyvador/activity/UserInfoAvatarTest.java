/*
 * Exercises the avatar choice dialog of the profile screen. The camera test picks the first item,
 * grants the permission asked, catches the capture intent, writes a photo into headImageFile,
 * answers the intent with RESULT_OK, finishes the crop screen and polls the server until the
 * stored head image URL changes. The album test picks the second item and only checks the intent
 * that opens the photo picker.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

import java.util.HashMap;

import unnamed.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class UserInfoAvatarTest {

    @Before
    public void startServer() {
        StubServer.start();
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    /**
     * Depth-first search of a view tree for the first ListView, or null if none; used to reach the
     * dialog's list of choices.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void aPhotoFromTheCameraIsCroppedAndUploadedAsTheAvatar() throws IOException {
        SignIn.as("13900000005");
        UserInfoActivity info = AppDriver.open(RouterManager.getInstance().build("/app/user_info"));
        info.mLlAvatar.performClick();
        ListView items = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog's rows are laid out later, so both choices must exist before item 0 (camera)
        // or 1 (album) is clicked.
        AppDriver.waitUntil("the choices", () -> items.getChildCount() == 2);
        shadowOf(items).performItemClick(0);
        // Returns true once the screen has asked for a permission and it was granted; the camera
        // is launched only after that.
        AppDriver.waitUntil("the camera permission asked", () -> AppDriver.grantRequestedPermissions(info));
        Intent[] asked = new Intent[1];
        // Each call removes one intent-for-result, so the last one seen is kept and the wait ends
        // only when it is an image-capture intent.
        AppDriver.waitUntil("the camera", () -> {
            ShadowActivity.IntentForResult next = shadowOf(info).getNextStartedActivityForResult();
            asked[0] = next == null ? asked[0] : next.intent;
            return asked[0] != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(asked[0].getAction());
        });
        Intent camera = asked[0];

        // The camera app writes its photo where the screen asked.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFE8413A);
        try (FileOutputStream out = new FileOutputStream(info.headImageFile)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Empties the started-activity queue so that startNext below returns the crop screen
        // rather than a camera or permission intent.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // The camera and permission screens asked for so far are answered here, not started.
        }
        // A camera that writes to a given file returns no data, hence RESULT_OK with a null
        // intent.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        CropActivity crop = (CropActivity) AppDriver.startNext();
        AppDriver.waitUntil("the photo in the crop frame", () -> crop.mIvCrop.getDrawable() != null);
        // Finishing the crop starts the upload and the profile update.
        crop.findViewById(com.fenvezo.cyvador.R.id.tv_finish).performClick();

        AppDriver.waitUntil("the uploaded avatar", () -> {
            // Polls the server rather than the screen: the upload is done once headImgUrl contains
            // the path segment the check looks for.
            String head = SignIn.call("api/appUser/getUserInfo").getAsJsonObject("data").get("headImgUrl").getAsString();
            return head.contains("/qiniu/");
        });
    }

    @Test
    public void theAlbumChoiceOpensThePhotoPickerForTheAvatar() {
        // Choosing the album starts AlbumActivity with the extra asking it to clip a head image;
        // nothing is picked here.
        SignIn.as("13900000006");
        UserInfoActivity info = AppDriver.open(RouterManager.getInstance().build("/app/user_info"));
        info.mLlAvatar.performClick();
        ListView items = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        AppDriver.waitUntil("the choices", () -> items.getChildCount() == 2);
        shadowOf(items).performItemClick(1);
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("the photo picker", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent album = next[0];
        assertEquals("com.fenvezo.cyvador.activity.AlbumActivity", album.getComponent().getClassName());
        assertEquals("KEY_ACTION_CLIP_HEAD", album.getStringExtra("KEY_ACTION_KEY_SELECT_PHOTO"));
    }
}
