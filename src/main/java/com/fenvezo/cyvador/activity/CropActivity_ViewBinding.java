/*
 * Looks up the crop view and the cancel and finish buttons in a source view and stores them in
 * CropActivity's fields, then nulls them in unbind. unbind works once; a second call throws
 * because the activity reference is already cleared.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.fenvezo.cyvador.R;

public class CropActivity_ViewBinding implements Unbinder {
  public CropActivity activity;

  public CropActivity_ViewBinding(CropActivity activity, View source) {
    this.activity = activity;
    activity.mIvCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'mIvCrop'", CropImageView.class);
    activity.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    activity.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    CropActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind trips the null check above.
    this.activity = null;
    activity.mIvCrop = null;
    activity.mTvCancel = null;
    activity.mTvFinish = null;
  }
}
