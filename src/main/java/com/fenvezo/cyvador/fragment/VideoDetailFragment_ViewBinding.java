/*
 * Binds VideoDetailFragment's summary text view and clears it again on unbind.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class VideoDetailFragment_ViewBinding implements Unbinder {
    public VideoDetailFragment target;

    public VideoDetailFragment_ViewBinding(VideoDetailFragment target, View source) {
        this.target = target;

        // Throws if source has no view with this id or the view is not a TextView.
        target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.mTvSummary, "field 'mTvSummary'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoDetailFragment target = this.target;
        // A repeated unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSummary = null;
    }
}
