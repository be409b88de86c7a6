/*
 * Binds ScoreFragment to its views in the ButterKnife style. The constructor looks up the four
 * required views by id, assigns them to the fragment's fields and wires a tap on ll_add to
 * addCate. unbind works only once: it nulls the fields, removes that listener and drops the
 * target.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class ScoreFragment_ViewBinding implements Unbinder {
    public ScoreFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field has been cleared.
     */
    public View llAddView;

    public ScoreFragment_ViewBinding(final ScoreFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error that findRequiredView raises when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'addCate'");
        target.mLlAdd = view;
        llAddView = view;
        // The debouncing listener filters out rapid repeated taps before addCate runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCate();
            }
        });
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        target.mRvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'mRvCate'", RecyclerView.class);
        target.mRvScore = Utils.findRequiredViewAsType(source, R.id.rv_score, "field 'mRvScore'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScoreFragment target = this.target;
        // A second unbind throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlAdd = null;
        target.mIvAdd = null;
        target.mRvCate = null;
        target.mRvScore = null;

        // The listener is removed from the view so the view no longer holds a reference to the
        // fragment.
        llAddView.setOnClickListener(null);
        llAddView = null;
    }
}
