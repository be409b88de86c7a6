/*
 * ButterKnife binding that finds the required RecyclerView with id rvCommonList in the source view
 * and assigns it to the activity, then clears it on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class PhotoSingleActivity_ViewBinding implements Unbinder {
  public PhotoSingleActivity target;

  public PhotoSingleActivity_ViewBinding(PhotoSingleActivity target, View source) {
    this.target = target;

    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rvCommonList, "field 'mRvCommonList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
  }
}
