/*
 * Connects the list, refresh layout and empty view of the news list screen to the activity's
 * fields, and clears them on unbind.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;

public class NewsListActivity_ViewBinding implements Unbinder {
    public NewsListActivity activity;

    /**
     * Each lookup throws if its id is missing from source or has the wrong type. The quoted text
     * names the field in that error.
     */
    public NewsListActivity_ViewBinding(NewsListActivity activity, View source) {
        this.activity = activity;
        activity.mRvList =
                Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
        activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
                "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'",
                EmptyView.class);
    }

    @Override
    public void unbind() {
        // Clears the stored activity first, so a second unbind throws instead of nulling the
        // fields again.
        NewsListActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mRvList = null;
        target.mSwipeRefreshLayout = null;
        target.mViewEmpty = null;
    }
}
