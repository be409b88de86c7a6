package com.cyvador.resource.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh frame the app's lists sit in (layouts name it by this package), paired
 * with AutoLoadRecyclerView through bindRefreshLayout.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
