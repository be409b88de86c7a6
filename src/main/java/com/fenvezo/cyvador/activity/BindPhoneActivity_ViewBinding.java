/*
 * Looks up each view of the phone-binding screen in a source view by resource id and stores it in
 * the matching field of the given BindPhoneActivity, then clears those fields again in unbind. The
 * constructor does every lookup at once. ButterKnife's findRequiredView calls throw when an id is
 * missing or the view has the wrong type. unbind may run only once after construction, because a
 * second call finds the activity reference null and throws.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which is what the guard in unbind checks.
   */
  public BindPhoneActivity activity;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity activity, View source) {
    this.activity = activity;
    activity.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    activity.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    activity.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    // Looked up as a plain View with no type check, unlike the other fields.
    activity.mPhoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'mPhoneLine'");
    activity.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    activity.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    activity.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    activity.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so any later unbind call reaches the null check and throws
    // instead of nulling fields twice.
    this.activity = null;
    activity.mIvLogo = null;
    activity.mIvPhone = null;
    activity.mEdtPhone = null;
    activity.mPhoneLine = null;
    activity.mIvCode = null;
    activity.mEdtCode = null;
    activity.mTvGetCode = null;
    activity.mTvLogin = null;
  }
}
