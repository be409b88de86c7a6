/*
 * Connects the three view fields of SearchResultActivity to views found by id under a root view,
 * and clears them again in unbind; ButterKnife.bind in the activity finds this class by its name.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fenvezo.cyvador.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  public SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view has another
    // type.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEdtSearch'", EditText.class);
    target.mTlSearch = Utils.findRequiredViewAsType(source, R.id.tlSearch, "field 'mTlSearch'", SegmentTabLayout.class);
    target.mVpSearch = Utils.findRequiredViewAsType(source, R.id.vpSearch, "field 'mVpSearch'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mTlSearch = null;
    target.mVpSearch = null;
  }
}
