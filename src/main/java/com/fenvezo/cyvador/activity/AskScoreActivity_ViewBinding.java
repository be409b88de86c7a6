/*
 * Binds AskScoreActivity's five form views from the source view in the constructor and sets each
 * one to null in unbind, after which the binding holds no target.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class AskScoreActivity_ViewBinding implements Unbinder {
  public AskScoreActivity target;

  public AskScoreActivity_ViewBinding(AskScoreActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed. A layout that lacks one of these ids, or uses another
    // view class for it, fails at bind time rather than at first use.
    target.mTvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'mTvCate'", TextView.class);
    target.mRvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'mRvCate'", RecyclerView.class);
    target.mEdtScoreName = Utils.findRequiredViewAsType(source, R.id.edt_score_name, "field 'mEdtScoreName'", EditText.class);
    target.mEdtScoreDesc = Utils.findRequiredViewAsType(source, R.id.edt_score_desc, "field 'mEdtScoreDesc'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    AskScoreActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCate = null;
    target.mRvCate = null;
    target.mEdtScoreName = null;
    target.mEdtScoreDesc = null;
    target.mTvSubmit = null;
  }
}
