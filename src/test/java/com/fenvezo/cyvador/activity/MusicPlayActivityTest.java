/*
 * Checks the player screen opened by route with a file path: it shows the title and artist read
 * from the file, and taps on the disc view toggle playback. givenTrack writes a small file and
 * registers its tags with Robolectric's metadata shadow under the file's absolute path. It then
 * returns the music service prepared for that path, which the test queries for playback state.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;

import com.fenvezo.cyvador.fragment.LocalScreens;
import com.fenvezo.cyvador.service.MusicService;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import unnamed.CacheDirs;
import unnamed.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayActivityTest {

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    /**
     * A track in the local music folder with the tags the host reads from it.
     */
    static MusicService givenTrack(File file) throws IOException {
        // The folder under mp3 may not exist yet, and the write needs it.
        file.getParentFile().mkdirs();
        // The bytes are arbitrary; the shown tags come from the shadow, keyed by absolute path,
        // not from the file's contents.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_TITLE, "欢乐颂");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, "贝多芬");
        // Duration is in milliseconds: 180000 is three minutes.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");
        return LocalScreens.musicService(file.getAbsolutePath());
    }

    @Test
    public void playsTheGivenFileAndTheDiscPausesAndResumes() throws IOException {
        // The track goes in the app's mp3 cache folder, where local music keeps its files.
        File track = new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "mp3"), "伴奏/ode.mp3");
        MusicService service = givenTrack(track);

        MusicPlayActivity player = AppDriver.open(RouterManager.getInstance().build("/app/music_play")
                .withString("mPath", track.getPath()));
        AppDriver.waitUntil("the track's tags", () -> AppDriver.visibleTexts(player).contains("欢乐颂")
                && AppDriver.visibleTexts(player).contains("贝多芬"));
        assertTrue(service.isPlaying());

        player.mMpv.performClick();
        // Playback state is read right after each tap, so the toggle must take effect on the
        // click.
        assertFalse("a tap on the disc pauses", service.isPlaying());
        player.mMpv.performClick();
        assertTrue("a second tap plays on", service.isPlaying());
    }
}
