/*
 * Keeps one process-wide small player and one fullscreen player in static fields; the fullscreen
 * one takes precedence as the current player.
 */
package unnamed;

import cn.jzvd.JZVideoPlayer;

public class PlaybackListenerHolder {
    public static JZVideoPlayer smallPlayer;
    public static JZVideoPlayer fullscreenPlayer;

    /**
     * Calls onCompletion() on the fullscreen player before the small one and nulls each slot, so
     * getCurrentPlayer returns null afterwards.
     */
    public static void releaseAll() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.onCompletion();
            fullscreenPlayer = null;
        }
        if (smallPlayer != null) {
            smallPlayer.onCompletion();
            smallPlayer = null;
        }
    }

    /**
     * Returns the fullscreen player when set, otherwise the small player, which may also be null.
     */
    public static JZVideoPlayer getCurrentPlayer() {
        if (getFullscreenPlayer() != null) {
            return getFullscreenPlayer();
        }
        return getSmallPlayer();
    }

    public static JZVideoPlayer getSmallPlayer() {
        return smallPlayer;
    }

    public static JZVideoPlayer getFullscreenPlayer() {
        return fullscreenPlayer;
    }

    /**
     * The setters overwrite the slot directly, without calling onCompletion on a player being
     * replaced.
     */
    public static void setSmallPlayer(JZVideoPlayer smallPlayer) {
        PlaybackListenerHolder.smallPlayer = smallPlayer;
    }

    public static void setFullscreenPlayer(JZVideoPlayer fullscreenPlayer) {
        PlaybackListenerHolder.fullscreenPlayer = fullscreenPlayer;
    }
}
