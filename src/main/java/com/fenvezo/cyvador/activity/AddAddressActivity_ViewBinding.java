/*
 * Binds AddAddressActivity's twelve view fields by id when ButterKnife.bind creates this object,
 * and sets all of them back to null in unbind.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  public AddAddressActivity target;

  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, if the id is missing from source or
    // its view has another type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    // ll_address and view_line are bound as plain View to match their field types, so no type
    // check is made for them.
    target.mLlAddress = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress'");
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mTvDetailAddress'", TextView.class);
    target.mEdtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'mEdtDetailAddress'", EditText.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call throws because the first one cleared target; clearing this.target also drops
    // the binding's own reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so any field added there needs a
    // matching line in this method.
    target.mTvName = null;
    target.mEdtName = null;
    target.mTvPhone = null;
    target.mEdtPhone = null;
    target.mTvAddressTitle = null;
    target.mLlAddress = null;
    target.mTvAddress = null;
    target.mTvDetailAddress = null;
    target.mEdtDetailAddress = null;
    target.mIvArrow = null;
    target.mViewLine = null;
    target.mTvSave = null;
  }
}
