/*
 * Copies the list, refresh layout and empty view of a MyAddressActivity layout into its @BindView
 * fields by resource id, each cast to its declared type. unbind nulls the fields and clears
 * target, so a second unbind throws IllegalStateException instead of running twice.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
    public MyAddressActivity target;

    public MyAddressActivity_ViewBinding(MyAddressActivity myAddressActivity, View view) {
        this.target = myAddressActivity;
        // A missing or mistyped view fails here with an error naming the quoted field, before
        // initData uses any of them.
        myAddressActivity.mRvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
        myAddressActivity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        myAddressActivity.mViewEmpty = Utils.findRequiredViewAsType(view, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
    }

    @Override
    public void unbind() {
        MyAddressActivity myAddressActivity = this.target;
        if (myAddressActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myAddressActivity.mRvList = null;
        myAddressActivity.mSwipeRefreshLayout = null;
        myAddressActivity.mViewEmpty = null;
    }
}
