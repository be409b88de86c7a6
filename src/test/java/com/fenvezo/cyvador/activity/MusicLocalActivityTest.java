/*
 * Exercises the local music screen over a sandbox mp3 folder that setUp fills with two folders
 * holding audio and non-audio files, plus a music service prepared for one track. Tests open the
 * screen by route, wait for its file list, and pick folders through showFolder. They act on rows
 * through long-press menus and dialogs from LocalScreens, then check both the files on disk and
 * the screen's lists. Picking a file hands it to the bound service and closes the screen, or
 * starts the player when the screen is opened as the main one.
 */
package com.fenvezo.cyvador.activity;

import static com.fenvezo.cyvador.fragment.LocalScreens.answer;
import static com.fenvezo.cyvador.fragment.LocalScreens.confirm;
import static com.fenvezo.cyvador.fragment.LocalScreens.file;
import static com.fenvezo.cyvador.fragment.LocalScreens.menuItem;
import static com.fenvezo.cyvador.fragment.LocalScreens.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.LocalScreens;
import com.fenvezo.cyvador.service.MusicService;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import unnamed.RouterManager;

/**
 * Local music as the score readers open it to pick an accompaniment: mp3/<folder>/<files>.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLocalActivityTest {

    /**
     * ode and spring are the two audio files the tests pick, copy and move; the other files only
     * test filtering.
     */
    private File ode;
    private File spring;
    private MusicService service;

    @Before
    public void setUp() throws IOException {
        StubServer.start();
        ode = file("mp3", "伴奏/欢乐颂.mp3");
        // A wav file and a txt file in the same folder test which extensions count as audio.
        file("mp3", "伴奏/小星星.wav");
        file("mp3", "伴奏/说明.txt");
        spring = file("mp3", "练习/春天.mp3");
        // The service is prepared for ode's path, so a pick of ode can be checked through
        // isPlaying.
        service = LocalScreens.musicService(ode.getAbsolutePath());
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private MusicLocalActivity open() {
        MusicLocalActivity music = AppDriver.open(RouterManager.getInstance().build("/app/music_local"));
        // The screen lists its first folder's files after it opens, so tests start only once that
        // list is filled.
        AppDriver.waitUntil("the files", () -> !music.files.isEmpty());
        return music;
    }

    /**
     * Checks the folder (one that holds audio files) unless it is checked, and waits for its list.
     */
    private static void showFolder(MusicLocalActivity music, String name) {
        // An already checked folder is not clicked again.
        if (!music.currentFile.getName().equals(name)) {
            row(music.mRvCate, indexOf(music, name)).performClick();
        }
        // Every listed file must sit in the named folder, so a stale list from the previous folder
        // does not satisfy the wait.
        AppDriver.waitUntil(name + "'s files", () -> music.currentFile.getName().equals(name) && !music.files.isEmpty()
                && music.files.stream().allMatch(f -> f.getParentFile().getName().equals(name)));
    }

    private static int indexOf(MusicLocalActivity music, String folder) {
        for (int i = 0; i < music.cates.size(); i++) {
            if (music.cates.get(i).getFile().getName().equals(folder)) {
                return i;
            }
        }
        // -1 means absent; callers test for >= 0 or < 0 to wait for a folder to appear or vanish.
        return -1;
    }

    @Test
    public void browsesFoldersAndTheirAudioFiles() {
        MusicLocalActivity music = open();
        showFolder(music, "伴奏");
        List<String> texts = AppDriver.visibleTexts(music);
        assertTrue(texts.containsAll(List.of("本地音乐", "伴奏", "练习", "小星星.wav", "欢乐颂.mp3", "[伴奏]")));
        // The txt file shares the folder but is filtered out.
        assertFalse("only audio files are listed", texts.contains("说明.txt"));
        assertEquals("sorted by name", List.of("小星星.wav", "欢乐颂.mp3"),
                List.of(music.files.get(0).getName(), music.files.get(1).getName()));
    }

    @Test
    public void picksAFileAsTheAccompaniment() {
        MusicLocalActivity music = open();
        showFolder(music, "伴奏");
        // The pick is made only after the binder exists, so the track can reach the service.
        AppDriver.waitUntil("the service bound", () -> music.musicBinder != null);
        row(music.mRvScore, music.files.indexOf(ode)).performClick();
        AppDriver.waitUntil("the screen closed", music::isFinishing);
        assertTrue(service.isPlaying());
    }

    @Test
    public void opensThePlayerWhenAskedAsTheMainScreen() {
        // The mIsMain extra makes a pick open the player with the file's path instead of closing.
        MusicLocalActivity music = AppDriver.open(RouterManager.getInstance().build("/app/music_local").withBoolean("mIsMain", true));
        AppDriver.waitUntil("the files", () -> !music.files.isEmpty());
        showFolder(music, "伴奏");
        row(music.mRvScore, music.files.indexOf(ode)).performClick();
        MusicPlayActivity player = (MusicPlayActivity) AppDriver.startNext();
        assertEquals(ode.getPath(), player.mPath);
    }

    @Test
    public void addsRenamesAndDeletesFolders() {
        MusicLocalActivity music = open();
        music.mLlAdd.performClick();
        answer("考试");
        // New folders are made in the mp3 root, ode's grandparent, next to the existing folders.
        File exam = new File(ode.getParentFile().getParentFile(), "考试");
        assertTrue(exam.isDirectory());
        AppDriver.waitUntil("the new folder", () -> indexOf(music, "考试") >= 0);

        // A long press on a folder row opens the menu holding its rename and delete items.
        row(music.mRvCate, indexOf(music, "考试")).performLongClick();
        menuItem(R.id.tv_rename).performClick();
        answer("比赛");
        File contest = new File(exam.getParentFile(), "比赛");
        assertTrue(contest.isDirectory() && !exam.exists());
        AppDriver.waitUntil("the renamed folder", () -> indexOf(music, "比赛") >= 0);

        row(music.mRvCate, indexOf(music, "比赛")).performLongClick();
        menuItem(R.id.tv_delete).performClick();
        confirm();
        assertFalse(contest.exists());
        AppDriver.waitUntil("the folder gone", () -> indexOf(music, "比赛") < 0);
    }

    @Test
    public void copiesMovesRenamesAndDeletesFiles() throws IOException {
        MusicLocalActivity music = open();
        showFolder(music, "练习");
        row(music.mRvScore, 0).performLongClick();
        menuItem(R.id.tv_copy).performClick();
        // The copy dialog's checkbox, when checked, keeps the source; pickFirst chooses the first
        // folder, which is where ode lives.
        LocalScreens.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), CheckBox.class).setChecked(true);
        LocalScreens.pickFirst();
        confirm();
        File copy = new File(ode.getParentFile(), "春天.mp3");
        assertTrue(spring.exists());
        assertArrayEquals(Files.readAllBytes(spring.toPath()), Files.readAllBytes(copy.toPath()));

        // Deleting the copy leaves no same-named target, so the unchecked run can move the file.
        copy.delete();
        row(music.mRvScore, 0).performLongClick();
        menuItem(R.id.tv_copy).performClick();
        LocalScreens.pickFirst();
        confirm();
        assertTrue("unchecked, the file moves", copy.exists() && !spring.exists());
        // Moving out its only file leaves the practice folder's list empty.
        assertTrue(music.files.isEmpty());

        showFolder(music, "伴奏");
        row(music.mRvScore, music.files.indexOf(copy)).performLongClick();
        // File rows use the iv_ menu items for rename and delete, while folder rows use tv_ ones.
        menuItem(R.id.iv_rename).performClick();
        answer("春之歌.mp3");
        File renamed = new File(copy.getParentFile(), "春之歌.mp3");
        assertTrue(renamed.exists() && !copy.exists());

        AppDriver.waitUntil("the renamed file", () -> music.files.contains(renamed));
        row(music.mRvScore, music.files.indexOf(renamed)).performLongClick();
        menuItem(R.id.iv_delete).performClick();
        confirm();
        assertFalse(renamed.exists());
        AppDriver.waitUntil("the file gone", () -> !music.files.contains(renamed));
    }

    @Test
    public void copyingOntoAFileOfTheSameNameKeepsTheTarget() throws IOException {
        File other = file("mp3", "练习/欢乐颂.mp3");
        // A one-byte file with ode's name, so a copy into ode's folder would show in ode's bytes.
        Files.write(other.toPath(), new byte[]{9});
        MusicLocalActivity music = open();
        showFolder(music, "练习");
        row(music.mRvScore, music.files.indexOf(other)).performLongClick();
        menuItem(R.id.tv_copy).performClick();
        LocalScreens.pickFirst();
        confirm();
        assertTrue(other.exists());
        // ode still holds its original bytes, its relative path, so the same-named target was not
        // overwritten.
        assertArrayEquals("伴奏/欢乐颂.mp3".getBytes(), Files.readAllBytes(ode.toPath()));
    }

    @Test
    public void opensTheMusicSearchFromTheTitle() {
        MusicLocalActivity music = open();
        // The title's right-hand button opens music search.
        music.rightLayout.performClick();
        assertTrue(AppDriver.startNext() instanceof MusicSearchActivity);
    }
}
