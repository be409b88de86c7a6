/*
 * Drives music search over a sandbox mp3 tree with two folders. It holds two audio files whose
 * names contain the keyword, one audio file that does not, and a text file that does. A search
 * types the keyword and fires the editor's search action once both folders are loaded, and results
 * are handled through the same long-press menus and dialogs as local music. Picking a result
 * closes both search and the local screen that opened it and plays the file. Uploads are checked
 * against the stub server's cloud disk listing for a signed-in account.
 */
package com.fenvezo.cyvador.activity;

import static com.fenvezo.cyvador.fragment.LocalScreens.answer;
import static com.fenvezo.cyvador.fragment.LocalScreens.confirm;
import static com.fenvezo.cyvador.fragment.LocalScreens.file;
import static com.fenvezo.cyvador.fragment.LocalScreens.menuItem;
import static com.fenvezo.cyvador.fragment.LocalScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.LocalScreens;
import com.fenvezo.cyvador.service.MusicService;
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
import java.io.RandomAccessFile;
import java.util.List;

import unnamed.FileHashUtils;
import unnamed.RouterManager;

/**
 * Music search, as local music opens it from its title: finds audio files by name in every
 * folder under mp3/.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchActivityTest {

    private File ode;
    private File odePractice;

    @Before
    public void setUp() throws IOException {
        StubServer.start();
        ode = file("mp3", "伴奏/欢乐颂.mp3");
        odePractice = file("mp3", "练习/欢乐颂练习.mp3");
        file("mp3", "练习/春天.mp3");
        // This text file matches the keyword but is not audio, so a search for it expects two
        // results, not three.
        file("mp3", "伴奏/欢乐颂说明.txt");
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private static MusicSearchActivity search(MusicSearchActivity search, String keyword, int found) {
        // Results come from every folder, so the keyword is entered only after both folders are
        // listed.
        AppDriver.waitUntil("the folders", () -> search.mFilesListCate.size() == 2);
        search.mEdtSearch.setText(keyword);
        // The editor's search action, as from the keyboard's search key, is what starts the
        // search.
        search.mEdtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil("the results", () -> search.mFiles.size() == found);
        return search;
    }

    private static MusicSearchActivity openAndSearch(String keyword) {
        return search(AppDriver.open(RouterManager.getInstance().build("/app/music_search")), keyword, 2);
    }

    @Test
    public void findsAudioFilesInEveryFolderAndPlaysOne() {
        MusicService service = LocalScreens.musicService(odePractice.getAbsolutePath());
        MusicLocalActivity music = AppDriver.open(RouterManager.getInstance().build("/app/music_local"));
        music.rightLayout.performClick();
        // Search opened from local music's title, so a pick must close both screens.
        MusicSearchActivity search = search((MusicSearchActivity) AppDriver.startNext(), "欢乐", 2);
        assertTrue(AppDriver.visibleTexts(search).containsAll(List.of("欢乐颂.mp3", "欢乐颂练习.mp3")));

        row(search.mRvScore, search.mFiles.indexOf(odePractice)).performClick();
        AppDriver.waitUntil("both screens closed and the accompaniment loaded", () -> search.isFinishing()
                && music.isFinishing());
        assertTrue(service.isPlaying());
    }

    @Test
    public void movesRenamesAndDeletesAResult() {
        MusicSearchActivity search = openAndSearch("欢乐");
        row(search.mRvScore, search.mFiles.indexOf(odePractice)).performLongClick();
        menuItem(R.id.iv_move).performClick();
        LocalScreens.pickFirst();
        confirm();
        // pickFirst chooses the first folder, ode's, so the practice file lands beside ode.
        File moved = new File(ode.getParentFile(), "欢乐颂练习.mp3");
        assertTrue(moved.exists() && !odePractice.exists());
        // A moved file drops out of the results at once, leaving one until the search is run
        // again.
        assertEquals(1, search.mFiles.size());

        // Searching again finds the moved file in its new folder, back to two results.
        search(search, "欢乐", 2);
        row(search.mRvScore, search.mFiles.indexOf(moved)).performLongClick();
        menuItem(R.id.iv_rename).performClick();
        answer("欢乐颂慢速.mp3");
        File renamed = new File(ode.getParentFile(), "欢乐颂慢速.mp3");
        assertTrue(renamed.exists() && !moved.exists());

        AppDriver.waitUntil("the renamed result", () -> search.mFiles.contains(renamed));
        row(search.mRvScore, search.mFiles.indexOf(renamed)).performLongClick();
        menuItem(R.id.iv_delete).performClick();
        confirm();
        assertFalse(renamed.exists());
        AppDriver.waitUntil("the result gone", () -> search.mFiles.size() == 1);
    }

    @Test
    public void uploadsAResultToTheCloudDisk() {
        // Each upload test signs in with its own number.
        SignIn.as("13900000041");
        MusicSearchActivity search = openAndSearch("欢乐");
        upload(search, ode);

        JsonArray music = LocalScreens.disk("getMusic", "cate", "伴奏", "page", "0");
        assertTrue(music.toString().contains("\"name\":\"欢乐颂\""));
        // The disk entry carries the name without its extension and a URL built from the file's
        // hash.
        assertTrue(music.toString().contains("/qiniu/mp3/" + FileHashUtils.hash(ode) + ".mp3"));
    }

    @Test
    public void uploadsALargeFileInBlocksAndReplacesTheDisksCopyOnceConfirmed() throws IOException {
        SignIn.as("13900000042");
        try (RandomAccessFile large = new RandomAccessFile(ode, "rw")) {
            // 5 MiB + 123 bytes, with text written just past the 4 MiB mark, gives the file more
            // than one block and a second block unlike the first.
            large.setLength(5 * 1024 * 1024 + 123);
            large.seek(4 * 1024 * 1024 + 7);
            large.write("second block".getBytes());
        }
        MusicSearchActivity search = openAndSearch("欢乐");
        upload(search, ode);
        // Clearing toasts keeps the first upload's success toast from satisfying the second wait.
        ShadowToast.reset();

        odePractice.delete();
        // Recreating ode gives it new contents, its relative path, so its hash differs from the
        // uploaded large file; removing the practice file leaves one result.
        File again = file("mp3", "伴奏/欢乐颂.mp3");
        search(search, "欢乐", 1);
        row(search.mRvScore, search.mFiles.indexOf(again)).performLongClick();
        menuItem(R.id.iv_upload).performClick();
        // Uploading a file whose name is already on the disk asks whether to replace it, so the
        // test waits for that dialog before confirming.
        AppDriver.waitUntil("the replace question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        confirm();
        AppDriver.waitUntil("the upload recorded", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray music = LocalScreens.disk("getMusic", "cate", "伴奏", "page", "0");
        assertEquals(2, music.size());
        assertTrue(music.toString().contains("/qiniu/mp3/" + FileHashUtils.hash(again)));
    }

    private static void upload(MusicSearchActivity search, File file) {
        // An upload is done once the success toast shows; the stub server records it on the disk.
        row(search.mRvScore, search.mFiles.indexOf(file)).performLongClick();
        menuItem(R.id.iv_upload).performClick();
        AppDriver.waitUntil("the upload recorded", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
