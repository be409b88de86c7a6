package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.media.MediaMetadataRetriever;

import com.fenvezo.cyvador.service.MusicService;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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
     * A track in the local music folder, with the tags and length the host's media player reads
     * from it; the service the screen binds is the app's MusicService.
     */
    static MusicService givenTrack(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_TITLE, "欢乐颂");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, "贝多芬");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    @Test
    public void playsTheGivenFileAndTheDiscPausesAndResumes() throws IOException {
        File track = new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "mp3"), "伴奏/ode.mp3");
        MusicService service = givenTrack(track);

        MusicPlayActivity player = AppDriver.open(RouterManager.getInstance().build("/app/music_play")
                .withString("mPath", track.getPath()));
        AppDriver.waitUntil("the track's tags", () -> AppDriver.visibleTexts(player).contains("欢乐颂")
                && AppDriver.visibleTexts(player).contains("贝多芬"));
        assertTrue(service.isPlaying());

        player.mMpv.performClick();
        assertFalse("a tap on the disc pauses", service.isPlaying());
        player.mMpv.performClick();
        assertTrue("a second tap plays on", service.isPlaying());
    }
}
