/*
 * Plays audio files in a bound service and reports playback on the event bus. Clients call it
 * through MusicBinder, whose methods forward to the service. loadFile resets the single
 * MediaPlayer, prepares it at once and starts it. start and pause toggle playback and start or
 * stop a progress timer that posts a percentage each second. The player is made in onCreate and
 * released and nulled in onDestroy, after which the null checks make start, pause, seekTo and
 * setSpeed do nothing.
 */
package com.fenvezo.cyvador.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import unnamed.RxObserver;
import io.reactivex.disposables.Disposable;
import unnamed.SchedulerTransformer;

public class MusicService extends Service {

    public MusicBinder binder = new MusicBinder();
    public MediaPlayer mediaPlayer;
    /**
     * The current progress timer's handle, replaced each time a timer subscribes; start, pause,
     * completion, loadFile and onDestroy all work through it.
     */
    public Disposable  disposable;

    /**
     * The first tick comes after delay ms and then one every delay ms, on the main thread. Integer
     * math truncates the percent: 45,500 ms into a 180,000 ms track gives 4,550,000 / 180,000 =
     * 25.
     */
    public void startProgressTimer(long delay) {
        Observable.interval(delay, TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new RxObserver<Long>() {
                      @Override public void onNext(Long i) {
                          if (mediaPlayer == null) return;
                          int totalDuration = mediaPlayer.getDuration();
                          int duration = mediaPlayer.getCurrentPosition();
                          int percent = duration * 100 / totalDuration;
                          EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_PROGRESS", percent));
                      }

                      @Override public void onSubscribe(Disposable d) {
                          // Kept so pause, completion, loadFile and onDestroy can stop this timer.
                          disposable = d;
                      }
                  });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the player is released and nulled.
        SchedulerTransformer.dispose(disposable);
        releasePlayer();
        super.onDestroy();
    }

    public final void start() {
        // Acting only when not yet playing keeps a second call from starting a second timer.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            startProgressTimer(1000);
            EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_START", null));
        }
    }

    public final void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            SchedulerTransformer.dispose(disposable);
            // Pausing posts the same key as reaching the end of a track.
            EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_COMPLETION", null));
        }
    }

    public final boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * percent is a share of the duration: 50 on a 180,000 ms track seeks to 90,000 ms. The value
     * is not clamped.
     */
    public final void seekTo(int percent) {
        if (mediaPlayer != null) {
            int duration = mediaPlayer.getDuration();
            mediaPlayer.seekTo(duration * percent / 100);
        }
    }

    /**
     * Setting a non-zero speed can set a paused or prepared player playing, so the idle branch
     * pauses right after to keep it still, while the playing branch starts again to keep it going.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void setSpeed(float speed) {
        if (mediaPlayer == null) return;
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                mediaPlayer.start();
            } else {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            // An unsupported speed or a player in the wrong state is only printed; the player
            // keeps its old speed.
            e.printStackTrace();
        }
    }

    /**
     * The old timer is stopped before reset. prepare() blocks until the file is ready, so the
     * completion and error listeners are in place by the time this method returns.
     */
    public final void loadFile(File file) {
        if (file == null) return;
        try {
            SchedulerTransformer.dispose(disposable);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            // Set before prepare(), so a player that reports prepared at once starts too.
            mediaPlayer.setOnPreparedListener(mp -> start());
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(mp -> {
                EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_COMPLETION", null));
                SchedulerTransformer.dispose(disposable);
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_ERROR", null));
                // Returning false tells MediaPlayer the error was not handled, so the completion
                // listener also runs and a COMPLETION event follows the ERROR event.
                return false;
            });
        } catch (IOException e) {
            e.printStackTrace();
            EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_ERROR", null));
        }
    }

    /**
     * Nulling the field after release is what makes the later null checks treat the player as
     * gone.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The object onBind hands to clients. Each method forwards to the service method of the same
     * name, so its checks and events apply.
     */
    public class MusicBinder extends Binder {
        public void start() {
            MusicService.this.start();
        }

        public void pause() {
            MusicService.this.pause();
        }

        public boolean isPlaying() {
            return MusicService.this.isPlaying();
        }

        public void seekTo(int percent) {
            MusicService.this.seekTo(percent);
        }

        public void setSpeed(float speed) {
            MusicService.this.setSpeed(speed);
        }

        public void loadFile(File file) {
            MusicService.this.loadFile(file);
        }
    }

}
