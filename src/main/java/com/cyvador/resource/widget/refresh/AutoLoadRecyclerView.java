/*
 * Asks for more data when a downward scroll nears the end of a linear list, and links to a swipe
 * refresh layout for pull-to-refresh. Each constructor path installs the scroll listener.
 * bindRefreshLayout supplies the callbacks. Without a listener no load fires. The loading flag
 * blocks repeat requests until stopRefreshing clears it, and hasMore decides whether a load starts
 * at all.
 */
package com.cyvador.resource.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.util.Preconditions;
import unnamed.LoadListener;

public class AutoLoadRecyclerView extends RecyclerView {
    public LoadListener loadListener;
    /**
     * Set after a load-more request and cleared only by stopRefreshing, so a steady scroll fires
     * onLoadMore once rather than on every scroll event.
     */
    public boolean loading = false;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Defaults to false, so no load-more fires until setHasMore(true) is called.
     */
    public boolean hasMore;

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.addOnScrollListener(new ScrollListener());
    }

    public class ScrollListener extends OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only LinearLayoutManager and its subclasses are handled; any other layout manager
            // never triggers a load.
            if (AutoLoadRecyclerView.this.getLayoutManager() instanceof LinearLayoutManager) {
                int lastVisiblePosition = ((LinearLayoutManager) AutoLoadRecyclerView.this.getLayoutManager()).findLastVisibleItemPosition();
                // With 20 items the threshold is 18, so a last visible position of 18 or 19
                // qualifies.
                int totalItemCount = AutoLoadRecyclerView.this.getAdapter().getItemCount();
                if (loadListener != null && !loading) {
                    // Load more once scrolling down reaches the last two items
                    if (lastVisiblePosition >= totalItemCount - 2 && dy > 0) {
                        if (hasMore) {
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(true);
                            }
                            loadListener.onLoadMore();
                            // Stays true until the caller invokes stopRefreshing when the load
                            // ends.
                            loading = true;
                        }
                    }
                }
            }
        }
    }

    public void stopRefreshing() {
        loading = false;
        if (refreshLayout != null) {
            // Posting defers hiding the indicator until after the view's current queued work.
            AutoLoadRecyclerView.this.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    public void bindRefreshLayout(SwipeRefreshLayout refreshLayout, LoadListener loadListener) {
        // A null refresh layout throws here, while a null loadListener is allowed and makes
        // onRefresh a no-op.
        Preconditions.checkNotNull(refreshLayout);
        this.loadListener = loadListener;
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AutoLoadRecyclerView.this.loadListener != null)
                    AutoLoadRecyclerView.this.loadListener.onRefresh();
            }
        });
    }

    public void setRefreshing(final boolean refreshing) {
        if (refreshLayout == null) return;
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshLayout.setRefreshing(true);
                    if (loadListener != null) {
                        loadListener.onRefresh();
                    }
                } else {
                    // Routing through stopRefreshing also clears loading, re-enabling load-more.
                    stopRefreshing();
                }
            }
        });
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
