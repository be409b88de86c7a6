/*
 * Plays one audio file. bindMusicService binds MusicService and loads the file into it once
 * connected; loadMusicFile reads the file's tags off the main thread for the screen; pause, resume
 * and isPlaying go through the binder and do nothing while it is null. The presenter registers on
 * the event bus when it is created and unregisters in onDestroy, where it also unbinds. The
 * duration read from the tags is shared with the event handler, which turns progress events into
 * milliseconds only once that duration is known.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;

import com.fenvezo.cyvador.service.MusicService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

/**
 * Plays one audio file through the bound MusicService and tells the screen the track's tags and
 * the playback's progress and state, which the service posts as events.
 */
public class MusicPlayPresenter extends BasePresenter<MusicPlayView> {

    public MusicService.MusicBinder binder;
    public ServiceConnection connection;
    /** The track's length in milliseconds from its tags; 0 while unknown. */
    public int duration;

    public MusicPlayPresenter(Activity activity, MusicPlayView view) {
        super(activity, view);
        EventBusUtils.register(this);
    }

    /**
     * Binds the service and has it play the file once bound.
     */
    public void bindMusicService(String path) {
        // The connection is kept so onDestroy can unbind it. The binder stays null until the
        // service connects and becomes null again if the service disconnects.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (MusicService.MusicBinder) service;
                binder.loadFile(new File(path));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                binder = null;
            }
        };
        activity.bindService(new Intent(activity, MusicService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Reads the title, artist, length and cover from the file's tags; a file without a title
     * shows its name.
     */
    public void loadMusicFile(String path) {
        Observable.create((ObservableOnSubscribe<Object[]>) e -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                String artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration tag is a millisecond count held as text. If it is missing, duration
                // stays 0, which keeps progress events from reaching the view.
                duration = StringUtil.isEmpty(length) ? 0 : Integer.parseInt(length);
                e.onNext(new Object[]{
                        StringUtil.isEmpty(title) ? FileNameUtils.getBaseName(new File(path).getName()) : title,
                        StringUtil.isEmpty(artist) ? activity.getString(R.string.music_unknown_singer) : artist,
                        retriever.getEmbeddedPicture()});
            } finally {
                // The retriever is released in finally, so it is freed even when setDataSource or
                // the parse throws.
                retriever.release();
            }
        }).compose(SchedulerTransformer.applySchedulers()).subscribe(new RxObserver<Object[]>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object[] info) {
                view.showMusicInfo((String) info[0], (String) info[1], (byte[]) info[2]);
            }
        });
    }

    public boolean isPlaying() {
        return binder != null && binder.isPlaying();
    }

    public void pausePlayback() {
        if (binder != null) {
            binder.pause();
        }
    }

    public void resumePlayback() {
        if (binder != null) {
            binder.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getKey()) {
            case "KEY_EVENT_ACTION_PLAY_PROGRESS":
                if (duration > 0) {
                    // The event carries a percentage. For example, 25 on a 200000 ms track gives
                    // 25 * 200000 / 100 = 50000 ms; multiplying before dividing keeps the
                    // precision that integer division would lose.
                    view.updateProgress((Integer) event.getData() * duration / 100, duration);
                }
                break;
            case "KEY_EVENT_ACTION_PLAY_START":
                view.start();
                break;
            case "KEY_EVENT_ACTION_PLAY_COMPLETION":
                // On completion the screen shows the disc standing, the same as after a pause.
                view.pause();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // connection is null when bindMusicService was never called, and unbinding a connection
        // that was never bound throws.
        if (connection != null) {
            activity.unbindService(connection);
        }
    }
}
