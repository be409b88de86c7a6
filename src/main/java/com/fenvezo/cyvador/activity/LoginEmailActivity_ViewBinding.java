/*
 * Binds the views of `LoginEmailActivity`: the constructor looks up each layout id in `source` and
 * stores the view in the matching activity field, and `unbind` nulls those same fields again. Each
 * id is resolved through ButterKnife's required-view helpers, whose description string names the
 * field in any error.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class LoginEmailActivity_ViewBinding implements Unbinder {
  public LoginEmailActivity target;

  /**
   * Each lookup is a required one, so a layout missing any of these ids, or holding the wrong view
   * type, fails here instead of leaving a null field.
   */
  public LoginEmailActivity_ViewBinding(LoginEmailActivity target, View source) {
    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mIvEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'mIvEmail'", ImageView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", EditText.class);
    target.mPhoneLine = Utils.findRequiredView(source, R.id.view_phone, "field 'mPhoneLine'");
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginEmailActivity target = this.target;
    // `unbind` works only once; a second call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so the activity is no longer held
    // through this object.
    this.target = null;

    target.mIvLogo = null;
    target.mIvEmail = null;
    target.mIvCode = null;
    target.mEdtEmail = null;
    target.mPhoneLine = null;
    target.mEdtCode = null;
    target.mTvGetCode = null;
    target.mTvLogin = null;
    target.mTvAgreement = null;
  }
}
