/*
 * Drives the album picker against a media store the test supplies itself: a ContentProvider
 * registered under the MediaStore authority serves rows from the static photos list, so the album
 * screen groups them into buckets and the single-album screen lists one bucket's photos. Each test
 * registers on the event bus in setUp and reads the picker's result from the event stored in
 * picked. openCamera goes from the album list into the Camera bucket. One test taps two thumbnails
 * and confirms; the other taps one thumbnail under the avatar action, which starts the crop screen
 * instead.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.support.AppDriver;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import unnamed.RouterManager;

/**
 * Picking photos from the device's albums, as the shoot and avatar screens ask for them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /** The device's photos, newest first: bucket id, bucket name, path. */
    private static List<String[]> photos;

    /** The media store's images, filtered by the bucket id the query asks for. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true tells Robolectric the provider loaded, so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns follow the query's projection, but rows are added by position, so the
            // projection must list three columns in the order bucket id, bucket name, path;
            // MatrixCursor.addRow rejects a row of a different length.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] photo : photos) {
                // Null args means no bucket filter and every photo is returned; otherwise only
                // rows whose bucket id equals the first argument are kept, so args {"1"} yields
                // p1.jpg then p2.jpg.
                if (args == null || args[0].equals(photo[0])) {
                    cursor.addRow(photo);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The screens only read, so writes insert nothing and report zero rows changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Holds the most recent event that passed the key filter; it stays null until the picker hands
     * something back.
     */
    private MessageEvent picked;

    @Subscribe
    public void onEvent(MessageEvent event) {
        // A player another test left running posts its progress on the same bus.
        if (!event.getKey().startsWith("KEY_EVENT_")) {
            // Later matching events overwrite earlier ones.
            picked = event;
        }
    }

    private static String photo(String name) {
        // Writes a one-byte file so the path really exists on disk for the screens to load or
        // copy.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        } catch (IOException e) {
            // An IOException becomes an AssertionError, which fails the test at once.
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    @Before
    public void setUp() {
        // Bucket "1" appears twice and "2" once, so the album list should show Camera（2） and
        // Download（1）; index 0 is p1.jpg and index 2 is p2.jpg.
        photos = Arrays.asList(new String[]{"1", "Camera", photo("p1.jpg")},
                new String[]{"2", "Download", photo("d1.jpg")}, new String[]{"1", "Camera", photo("p2.jpg")});
        // Must run before any screen opens, so its media queries land on MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Paired with the unregister in tearDown, so a test's subscriber doesn't outlive it.
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
        AppDriver.resetRouter();
    }


    private PhotoSingleActivity openCamera(String action) {
        AlbumActivity album = AppDriver.open(RouterManager.getInstance().build("/app/album")
                .withString("KEY_ACTION_KEY_SELECT_PHOTO", action));
        // Three photos across two bucket ids give exactly two albums.
        AppDriver.waitUntil("the albums", () -> album.adapter.getItemCount() == 2);
        Views.layOut(album.mRvCommonList);
        // The label is the bucket name followed by its count in full-width brackets.
        assertTrue(AppDriver.visibleTexts(album).containsAll(Arrays.asList("Camera（2）", "Download（1）")));

        album.mRvCommonList.getChildAt(0).performClick();
        PhotoSingleActivity single = (PhotoSingleActivity) AppDriver.startNext();
        // Bucket "1" holds two photos.
        AppDriver.waitUntil("the photos", () -> single.adapter.getItemCount() == 2);
        Views.layOut(single.mRvCommonList);
        return single;
    }

    @Test
    public void severalPhotosAreHandedBackWithOk() {
        PhotoSingleActivity single = openCamera("KEY_ACTION_DEFAULT_SELECT_PHOTOS");
        assertTrue(AppDriver.visibleTexts(single).contains("Camera"));

        // Row 1 is tapped before row 0; the expected list below puts photos.get(2) before
        // photos.get(0), so row 0 shows p1.jpg and row 1 shows p2.jpg.
        single.mRvCommonList.getChildAt(1).findViewById(R.id.ivThumbnail).performClick();
        single.mRvCommonList.getChildAt(0).findViewById(R.id.ivThumbnail).performClick();
        // The title bar's right button confirms the selection.
        single.findViewById(R.id.ll_title_right).performClick();
        AppDriver.waitUntil("the picks", () -> picked != null);

        assertEquals("KEY_ACTION_DEFAULT_SELECT_PHOTOS", picked.getKey());
        // In the order they were tapped.
        assertEquals(Arrays.asList(photos.get(2)[2], photos.get(0)[2]), picked.getData());
        assertTrue(single.isFinishing());
    }

    @Test
    public void avatarPhotoGoesToCropAsACopy() {
        // p1.jpg, the photo shown in row 0.
        File photo = new File(photos.get(0)[2]);
        PhotoSingleActivity single = openCamera("KEY_ACTION_CLIP_HEAD");

        single.mRvCommonList.getChildAt(0).findViewById(R.id.ivThumbnail).performClick();
        Activity crop = AppDriver.startNext();

        assertTrue(crop instanceof CropActivity);
        assertEquals("KEY_ACTION_CLIP_HEAD", ((CropActivity) crop).mAction);
        // The crop screen gets a copy at a different path with the same file name; because
        // cropping writes over its file, the album's own photo is left alone.
        assertNotEquals(photo.getAbsolutePath(), ((CropActivity) crop).mPath);
        assertEquals(photo.getName(), new File(((CropActivity) crop).mPath).getName());
    }
}
