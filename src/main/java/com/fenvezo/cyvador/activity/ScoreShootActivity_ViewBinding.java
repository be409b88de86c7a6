/*
 * Binds ScoreShootActivity's view fields. The constructor looks up each view by id in source,
 * checks its type and assigns it to the matching public field of target. unbind clears every field
 * again.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class ScoreShootActivity_ViewBinding implements Unbinder {
    public ScoreShootActivity target;

    public ScoreShootActivity_ViewBinding(ScoreShootActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent or the view has the wrong type, so the
        // layout must contain all six views.
        target.mTvCate = Utils.findRequiredViewAsType(source, R.id.mTvCate, "field 'mTvCate'", TextView.class);
        target.mRvCate = Utils.findRequiredViewAsType(source, R.id.mRvCate, "field 'mRvCate'", RecyclerView.class);
        target.mEdtScoreName = Utils.findRequiredViewAsType(source, R.id.mEdtScoreName, "field 'mEdtScoreName'", EditText.class);
        target.mRvScore = Utils.findRequiredViewAsType(source, R.id.mRvScore, "field 'mRvScore'", RecyclerView.class);
        target.mTvScoreInfo = Utils.findRequiredViewAsType(source, R.id.mTvScoreInfo, "field 'mTvScoreInfo'", TextView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        ScoreShootActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCate = null;
        target.mRvCate = null;
        target.mEdtScoreName = null;
        target.mRvScore = null;
        target.mTvScoreInfo = null;
        target.mTvSubmit = null;
    }
}
