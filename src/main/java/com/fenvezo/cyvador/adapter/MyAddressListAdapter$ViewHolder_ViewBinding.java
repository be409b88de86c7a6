/*
 * Binds the ten views of an address row into MyAddressListAdapter.ViewHolder and releases them on
 * unbind. ButterKnife.bind in the holder finds this class by its name, so the field names below
 * must match the holder's.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class MyAddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyAddressListAdapter.ViewHolder target;

  /**
   * Every lookup throws with the quoted field name if its id is missing from item_my_address_list.
   * The typed lookups also check that the view is a TextView or ImageView.
   */
  public MyAddressListAdapter$ViewHolder_ViewBinding(MyAddressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // mLlContent, mLlEdit and mLlDelete are stored as plain View, so no type check applies to
    // those ids.
    target.mLlContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    target.mLlEdit = Utils.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit'");
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mLlDelete = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete'");
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAddressListAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed: a repeat finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mTvName = null;
    target.mViewLine = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvDefault = null;
    target.mLlEdit = null;
    target.mIvEdit = null;
    target.mLlDelete = null;
    target.mIvDelete = null;
  }
}
