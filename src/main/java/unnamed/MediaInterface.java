package unnamed;

import android.view.Surface;

/**
 * A media engine for the video player: plays the url, with the player's extra params (params[1]
 * looping, params[2] the request headers).
 */
public abstract class MediaInterface {
    public Object url;
    public Object[] params;

    public abstract void prepare();

    public abstract void setSurface(Surface surface);

    public abstract void play();

    public abstract void pause();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void seekTo(long position);

    public abstract void release();
}
