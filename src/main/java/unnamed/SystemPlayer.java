/*
 * Plays url through a MediaPlayer built in prepare, which sets the stream type, optional looping
 * from params[1], all seven listeners, and the source through setDataSource(String, Map) with
 * params[2] or null, then prepares asynchronously. Playback starts by itself once prepared.
 * Control methods call mediaPlayer directly, so prepare must run before them. Setup failures are
 * reported as MEDIA_ERROR_UNKNOWN through onError.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.Surface;

import java.lang.reflect.Method;
import java.util.Map;

import cn.jzvd.JZMediaManager;

/**
 * MediaInterface backed by MediaPlayer; every callback is posted to JZMediaManager's main-thread
 * handler and reaches the current player from PlaybackListenerHolder, if one is set.
 */
public class SystemPlayer extends MediaInterface implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
	public MediaPlayer mediaPlayer;

	@Override
	public void prepare() {
		try {
			mediaPlayer = new MediaPlayer();
			// 3 is AudioManager.STREAM_MUSIC.
			mediaPlayer.setAudioStreamType(3);
			// params[1] must be a Boolean; any other type throws, and the catch reports it as an
			// error.
			if (params.length > 1) {
				mediaPlayer.setLooping(((Boolean) params[1]).booleanValue());
			}
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.setOnSeekCompleteListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnInfoListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
			// getDeclaredMethod finds the setDataSource(String, Map) overload; a failed lookup or
			// invoke also lands in the catch.
			Method openMethod = MediaPlayer.class.getDeclaredMethod("setDataSource", new Class[]{String.class, Map.class});
			if (params.length > 2) {
				openMethod.invoke(mediaPlayer, new Object[]{url.toString(), params[2]});
			}else{
				openMethod.invoke(mediaPlayer, new Object[]{url.toString(), null});
			}
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			// onError posts only what and extra, so the player argument plays no part.
			onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}

	}

	@Override
	public void setSurface(Surface surface) {
		// Like the other control methods, this needs prepare to have set mediaPlayer; before that
		// the field is null.
		mediaPlayer.setSurface(surface);
	}

	@Override
	public void play() {
		mediaPlayer.start();
	}

	@Override
	public void pause() {
		mediaPlayer.pause();
	}

	@Override
	public long getCurrentPosition() {
		return (long) mediaPlayer.getCurrentPosition();
	}

	@Override
	public long getDuration() {
		return (long) mediaPlayer.getDuration();
	}

	@Override
	public void seekTo(long pos) {
		mediaPlayer.seekTo((int) pos);
	}

	@Override
	public void onBufferingUpdate(final MediaPlayer mp, final int i) {
		// i is the buffered percentage, passed on to setBufferProgress.
		JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlaybackListenerHolder.getCurrentPlayer() != null) {
					PlaybackListenerHolder.getCurrentPlayer().setBufferProgress(i);
				}
			}
		});
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlaybackListenerHolder.getCurrentPlayer() != null) {
					PlaybackListenerHolder.getCurrentPlayer().onCompletion();
				}
			}
		});
	}

	@Override
	public boolean onError(MediaPlayer mp, final int what, final int extra) {
		JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlaybackListenerHolder.getCurrentPlayer() != null) {
					PlaybackListenerHolder.getCurrentPlayer().onError(what, extra);
				}
			}
		});
		// Returning true marks the error handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
		JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlaybackListenerHolder.getCurrentPlayer() != null) {
					// Info code 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, reported to the
					// player as onPrepared instead of onInfo.
					if (what == 3) {
						PlaybackListenerHolder.getCurrentPlayer().onPrepared();
					} else {
						PlaybackListenerHolder.getCurrentPlayer().onInfo(what, extra);
					}
				}
			}
		});
		// Returning false tells MediaPlayer the info was not handled here.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Playback starts as soon as preparation ends, without waiting for the player.
		mp.start();
		// A URL containing "mp3" anywhere, in any case, gets onPrepared here, since
		// otherwise it comes only from info code 3.
		if (this.url.toString().toLowerCase().contains("mp3")) {
			JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					if (PlaybackListenerHolder.getCurrentPlayer() != null) {
						PlaybackListenerHolder.getCurrentPlayer().onPrepared();
					}
				}
			});
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlaybackListenerHolder.getCurrentPlayer() != null) {
					PlaybackListenerHolder.getCurrentPlayer().onSeekComplete();
				}
			}
		});
	}

	@Override
	public void onVideoSizeChanged(final MediaPlayer mp, int width, int height) {
		// The size is stored on JZMediaManager right away, before listeners are notified through
		// the handler.
		JZMediaManager.instance().currentVideoWidth = width;
		JZMediaManager.instance().currentVideoHeight = height;
		JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (PlaybackListenerHolder.getCurrentPlayer() != null) {
					PlaybackListenerHolder.getCurrentPlayer().onVideoSizeChanged();
				}
			}
		});
	}

	@Override
	public void release() {
		// The null check covers release called before prepare ever ran.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
}
