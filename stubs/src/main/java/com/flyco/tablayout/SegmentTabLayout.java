/*
 * Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout), a library that no registry
 * serves: a row of text tabs with the current one filled. It holds only what this app calls.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Keeps one TextView per title and restyles them all on each change, filling the current tab with
 * one fixed color and drawing the other tabs' text in it; the library instead reads its colors
 * from XML attributes.
 */
public class SegmentTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFE8413A;

    private OnTabSelectListener listener;
    private int currentTab;
    /** Tab width in dp; 0 shares the row equally. */
    private float tabWidth;
    private float cornerRadius;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        // The attributes reach only LinearLayout: the library's own tab attributes, such as tab
        // width, are not read here.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** One tab per title; the first is selected. */
    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab);
        }
        currentTab = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Highlights a tab without reporting it. */
    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    public void setTabWidth(float widthDp) {
        tabWidth = widthDp;
        updateTabs();
    }

    public void setIndicatorCornerRadius(float radiusDp) {
        cornerRadius = radiusDp;
        updateTabs();
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            LayoutParams params = tabWidth > 0
                    ? new LayoutParams((int) (tabWidth * density), LayoutParams.MATCH_PARENT)
                    : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            tab.setLayoutParams(params);
            boolean selected = i == currentTab;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(cornerRadius * density);
            background.setColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
            tab.setBackground(background);
            tab.setTextColor(selected ? Color.WHITE : COLOR_SELECTED);
            tab.setSelected(selected);
        }
    }
}
