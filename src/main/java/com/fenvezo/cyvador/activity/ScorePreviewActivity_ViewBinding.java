/*
 * Connects the activity's view fields to its layout and clears them again. The constructor looks
 * up each required view by id inside the source view and stores it on the target, and unbind nulls
 * every bound field and the target reference. unbind works only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.fenvezo.cyvador.R;

public class ScorePreviewActivity_ViewBinding implements Unbinder {
  public ScorePreviewActivity target;

  public ScorePreviewActivity_ViewBinding(ScorePreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent, and the AsType variants also check the view's
    // class, so a layout missing any of these ids fails here at binding time.
    target.mRlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvMetronome = Utils.findRequiredViewAsType(source, R.id.iv_metronome, "field 'mIvMetronome'", ImageView.class);
    target.mIvMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'mIvMusic'", ImageView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mIvSpeed = Utils.findRequiredViewAsType(source, R.id.iv_speed, "field 'mIvSpeed'", ImageView.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mSbMusic = Utils.findRequiredViewAsType(source, R.id.pb_music, "field 'mSbMusic'", SeekBar.class);
  }

  @Override
  public void unbind() {
    ScorePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTop = null;
    target.mIvBack = null;
    target.mIvMetronome = null;
    target.mIvMusic = null;
    target.mIvPlay = null;
    target.mIvSpeed = null;
    target.mTvPage = null;
    target.mTvEdit = null;
    target.mSbMusic = null;
  }
}
