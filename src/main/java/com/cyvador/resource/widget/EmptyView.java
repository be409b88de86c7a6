/*
 * Full-size white placeholder that inflates view_empty into itself and shows an icon above a hint
 * text. Every constructor runs initView, which keeps the icon and text views for setEmptyInfo to
 * fill in later.
 */
package com.cyvador.resource.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvador.resource.R;

import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils;

public class EmptyView extends RelativeLayout {

    public ImageView iconView;
    public TextView textView;

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_empty, this, true);
        setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.white));
        // These MATCH_PARENT params fill the parent when the view is added without params; params
        // from XML inflation or addView replace them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iconView = (ImageView) findViewById(R.id.iv_empty);
        textView = (TextView) findViewById(R.id.tv_empty);
        LayoutUtils.setSize(iconView, 320, 320);
        LayoutUtils.setMargin(textView, 50, 30, 50, 0);
    }

    public void setEmptyInfo(int iconId, String hint) {
        textView.setText(hint);
        // The icon is set as the background, not the image source, so it is stretched to the
        // view's bounds set in initView.
        iconView.setBackgroundResource(iconId);
    }
}
