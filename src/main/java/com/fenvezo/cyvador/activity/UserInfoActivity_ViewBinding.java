/*
 * Fills UserInfoActivity's view fields with views looked up by id in a given root view, and clears
 * them again in unbind. Each lookup is required, so a missing id or a view of the wrong class
 * fails at bind time, with the field name in the message. unbind can run only once: it nulls
 * target, so a second call throws IllegalStateException.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; a null value marks bindings already cleared.
   */
  public UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.mLlAvatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'mLlAvatar'", LinearLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    // The arrow fields are typed as plain View, so they are found without a class check.
    target.mIvArrow1 = Utils.findRequiredView(source, R.id.iv_arrow_1, "field 'mIvArrow1'");
    target.mLlNickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'mLlNickname'", LinearLayout.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIvArrow2 = Utils.findRequiredView(source, R.id.iv_arrow_2, "field 'mIvArrow2'");
    target.mLlSignature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'mLlSignature'", LinearLayout.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mIvArrow3 = Utils.findRequiredView(source, R.id.iv_arrow_3, "field 'mIvArrow3'");
    target.mLlHobby = Utils.findRequiredViewAsType(source, R.id.ll_hobby, "field 'mLlHobby'", LinearLayout.class);
    target.mIvArrow4 = Utils.findRequiredView(source, R.id.iv_arrow_4, "field 'mIvArrow4'");
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity no longer holds views after unbind.
    target.mLlAvatar = null;
    target.mIvHead = null;
    target.mIvArrow1 = null;
    target.mLlNickname = null;
    target.mTvNickname = null;
    target.mIvArrow2 = null;
    target.mLlSignature = null;
    target.mTvSignature = null;
    target.mIvArrow3 = null;
    target.mLlHobby = null;
    target.mIvArrow4 = null;
  }
}
