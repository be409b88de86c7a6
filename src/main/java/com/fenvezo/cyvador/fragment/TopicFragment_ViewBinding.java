/*
 * Binds TopicFragment's list, refresh layout and empty view from an inflated view, and clears
 * those fields again on unbind.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;

public class TopicFragment_ViewBinding implements Unbinder {
    public TopicFragment target;

    public TopicFragment_ViewBinding(TopicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type, so the layout must contain all three ids.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout
                .class);
        target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
    }

    @Override
    public void unbind() {
        TopicFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its views; they must not be used after unbind.
        target.mRvList = null;
        target.mSwipeRefreshLayout = null;
        target.mViewEmpty = null;
    }
}
