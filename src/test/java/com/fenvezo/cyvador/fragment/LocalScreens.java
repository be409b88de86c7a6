package com.fenvezo.cyvador.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.activity.SignIn;
import com.fenvezo.cyvador.service.MusicService;
import com.fenvezo.cyvador.support.AppDriver;
import com.google.gson.JsonArray;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.CacheDirs;
import unnamed.RouterManager;

/**
 * The local scores tab as MainActivity hosts it (the fragment its route gives), the folders it
 * reads, and the dialogs and pop-up menus a user answers there.
 */
public final class LocalScreens {

    private LocalScreens() {
    }

    /**
     * What the signed-in user's cloud disk answers to the query (name, value, name, value ...).
     */
    public static JsonArray disk(String path, String... params) {
        StringBuilder query = new StringBuilder("api/appDisk/").append(path).append('?');
        for (int i = 0; i < params.length; i += 2) {
            query.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8)).append('&');
        }
        return SignIn.call(query.toString()).getAsJsonArray("data");
    }

    /**
     * The app's MusicService as the host binds it for a screen; the track at path gets the
     * length the host's media player reads from it.
     */
    public static MusicService musicService(String path) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    public static ScoreLocalTabFragment openTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScoreLocalTabFragment tab = (ScoreLocalTabFragment) RouterManager.getInstance().build("/app/score_local_tab_fragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppDriver.waitUntil("the tab's pages", () -> page(tab, ScoreFragment.class) != null && page(tab, PdfFragment.class) != null);
        return tab;
    }

    public static <T extends Fragment> T page(ScoreLocalTabFragment tab, Class<T> type) {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * A file with some bytes under the app's folder of that kind ("score", "pdf", "mp3").
     */
    public static File file(String kind, String path) throws IOException {
        File file = new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), kind), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), path.getBytes());
        return file;
    }

    public static File dir(String kind, String path) {
        File dir = new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), kind), path);
        dir.mkdirs();
        return dir;
    }

    /**
     * The row view at a position of a list, laid out.
     */
    public static View row(RecyclerView list, int position) {
        AppDriver.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The next screen the app asks for, as the host receives it (without starting it).
     */
    public static Intent nextScreen() {
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("a screen asked for", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static View menuItem(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Types the text into the open dialog's input and confirms it.
     */
    public static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        confirm();
    }

    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the dialog's work", () -> true);
    }

    /**
     * Taps the first list choice of the open dialog's folder picker.
     */
    public static void pickFirst() {
        RecyclerView picker = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), RecyclerView.class);
        picker.measure(0, 0);
        picker.layout(0, 0, 1000, 1000);
        row(picker, 0).performClick();
    }

    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
