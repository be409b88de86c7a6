/*
 * Binds VideoCommentFragment's comment list and more-comments text view, and clears them again on
 * unbind.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class VideoCommentFragment_ViewBinding implements Unbinder {
    public VideoCommentFragment target;

    public VideoCommentFragment_ViewBinding(VideoCommentFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view has a different type.
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.mRvComment, "field 'mRvComment'", RecyclerView.class);
        target.mTvMoreComment = Utils.findRequiredViewAsType(source, R.id.mTvMoreComment, "field 'mTvMoreComment'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoCommentFragment target = this.target;
        // Unbinding twice throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this both fields are null, so the fragment must not touch them again.
        target.mRvComment = null;
        target.mTvMoreComment = null;
    }
}
