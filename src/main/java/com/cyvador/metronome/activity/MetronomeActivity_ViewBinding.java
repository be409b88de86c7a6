/*
 * Fills MetronomeActivity's view fields and its two resource arrays from a root view, and sets the
 * view fields back to null on unbind.
 */
package com.cyvador.metronome.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.metronome.R;
import com.cyvador.metronome.widget.LongPressedImageView;

public class MetronomeActivity_ViewBinding implements Unbinder {
  public MetronomeActivity target;

  /**
   * Each required lookup fails if the id is missing or the view has another type, so the layout
   * must contain all eight views.
   */
  public MetronomeActivity_ViewBinding(MetronomeActivity target, View source) {
    this.target = target;

    target.mIvMetronome = Utils.findRequiredViewAsType(source, R.id.iv_metronome, "field 'mIvMetronome'", ImageView.class);
    target.llMetronome = Utils.findRequiredViewAsType(source, R.id.ll_metronome, "field 'llMetronome'", LinearLayout.class);
    target.mTvMeter = Utils.findRequiredViewAsType(source, R.id.tv_meter, "field 'mTvMeter'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mIvMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'mIvMinus'", LongPressedImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", LongPressedImageView.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");

    // Both arrays are read from the source view's resources, with the names and beat counts at
    // matching indexes.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMetronomeNameArr = res.getStringArray(R.array.metronome_name);
    target.mMetronomeNumArr = res.getIntArray(R.array.metronome_num);
  }

  @Override
  public void unbind() {
    MetronomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    // Only the view fields are nulled. The two resource arrays stay set.
    target.mIvMetronome = null;
    target.llMetronome = null;
    target.mTvMeter = null;
    target.mIvPlay = null;
    target.mIvMinus = null;
    target.mTvNum = null;
    target.mIvAdd = null;
    target.mViewBottom = null;
  }
}
