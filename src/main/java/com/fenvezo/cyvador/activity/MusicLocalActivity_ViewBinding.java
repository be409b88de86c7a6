/*
 * Binds MusicLocalActivity's four view fields from the root view and links the ll_add row to
 * addCate through a DebouncingOnClickListener, which ignores repeat clicks that arrive before the
 * first one has been handled. The row is also kept in addView so that unbind can remove its
 * listener. unbind clears the fields, then the listener. A second unbind finds activity null and
 * throws IllegalStateException.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class MusicLocalActivity_ViewBinding implements Unbinder {
  public MusicLocalActivity activity;

  public View addView;

  public MusicLocalActivity_ViewBinding(MusicLocalActivity activity, View mActivity) {
    this.activity = activity;

    View mLlAdd;
    // The description string names both the field and the method, so a missing ll_add fails with a
    // message that covers both uses.
    mLlAdd = Utils.findRequiredView(mActivity, R.id.ll_add, "field 'mLlAdd' and method 'addCate'");
    activity.mLlAdd = mLlAdd;
    addView = mLlAdd;
    mLlAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.addCate();
      }
    });
    activity.mIvAdd = Utils.findRequiredViewAsType(mActivity, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    activity.mRvCate = Utils.findRequiredViewAsType(mActivity, R.id.rv_cate, "field 'mRvCate'", RecyclerView.class);
    activity.mRvScore = Utils.findRequiredViewAsType(mActivity, R.id.rv_score, "field 'mRvScore'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicLocalActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mLlAdd = null;
    activity.mIvAdd = null;
    activity.mRvCate = null;
    activity.mRvScore = null;

    // Removing the listener drops the anonymous class, which holds the activity passed to the
    // constructor.
    addView.setOnClickListener(null);
    addView = null;
  }
}
