/*
 * Finds the three child views of a video row by id and stores them in the holder's public fields,
 * then nulls them again on unbind. Each lookup fails while constructing if its view is missing or
 * of another type, and the quoted field name appears in that error.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.widget.ProgressButton;

public class VideoItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoItemAdapter.ViewHolder target;

  public VideoItemAdapter$ViewHolder_ViewBinding(VideoItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mBtnAction'", ProgressButton.class);
    target.mIvHasStudy = Utils.findRequiredViewAsType(source, R.id.learned, "field 'mIvHasStudy'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoItemAdapter.ViewHolder target = this.target;
    // unbind works only once: the first call clears target, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mBtnAction = null;
    target.mIvHasStudy = null;
  }
}
