/*
 * Binds the vp_player view of a VideoPlayActivity on construction and nulls it on unbind.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.widget.PyVideoPlayer;

public class VideoPlayActivity_ViewBinding implements Unbinder {

  public VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Fails fast if vp_player is missing or is not a PyVideoPlayer.
    target.mVpPlayer = Utils.findRequiredViewAsType(source, R.id.vp_player, "field 'mVpPlayer'",
        PyVideoPlayer.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPlayer = null;
  }
}
