/*
 * Connects the views of the news detail screen to the activity's fields and releases them again.
 * The constructor looks up each view by id in source and assigns it to the matching public field.
 * unbind clears the same thirteen fields and can run only once.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    public NewsDetailActivity activity;

    /**
     * Each lookup uses ButterKnife's required-view helpers, which throw if the id is absent or the
     * view has the wrong type. The quoted field text names the field in that error.
     */
    public NewsDetailActivity_ViewBinding(NewsDetailActivity activity, View source) {
        this.activity = activity;
        activity.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        activity.mLlAllComment = Utils.findRequiredView(source, R.id.ll_all_comment, "field 'mLlAllComment'");
        activity.mLlCommentTitle = Utils.findRequiredView(source, R.id.ll_comment_title, "field 'mLlCommentTitle'");
        activity.mViewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
        activity.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
        activity.mTvMoreComment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'mTvMoreComment'", TextView.class);
        activity.mPbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'mPbWeb'", ProgressBar.class);
        activity.mLlAction = Utils.findRequiredView(source, R.id.ll_action, "field 'mLlAction'");
        activity.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
        activity.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        activity.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        activity.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
        activity.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared. A second unbind finds the
        // field null and throws.
        NewsDetailActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // After this the activity's view fields are null, which ProgressChromeClient checks
        // through mPbWeb.
        target.mWebView = null;
        target.mLlAllComment = null;
        target.mLlCommentTitle = null;
        target.mViewLine1 = null;
        target.mRvComment = null;
        target.mTvMoreComment = null;
        target.mPbWeb = null;
        target.mLlAction = null;
        target.mIvComment = null;
        target.mTvComment = null;
        target.mIvLike = null;
        target.mTvLike = null;
        target.mIvShare = null;
    }
}
