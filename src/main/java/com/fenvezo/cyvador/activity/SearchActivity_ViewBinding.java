/*
 * Binds SearchActivity's six view fields. The constructor uses typed lookups for the edit text,
 * the text view and the two FlowLayouts, and plain lookups for the history header and the clear
 * icon. unbind nulls every field and throws if it is called twice.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.widget.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.mEdtSearch, "field 'mEdtSearch'", EditText.class);
        // mLlHistory and mIvClear are declared as View, so the untyped lookup needs no cast.
        target.mLlHistory = Utils.findRequiredView(source, R.id.mLlHistory, "field 'mLlHistory'");
        target.mIvClear = Utils.findRequiredView(source, R.id.mIvClear, "field 'mIvClear'");
        target.mFlHistory = Utils.findRequiredViewAsType(source, R.id.mFlHistory, "field 'mFlHistory'", FlowLayout.class);
        target.mTvHotWord = Utils.findRequiredViewAsType(source, R.id.mTvHotWord, "field 'mTvHotWord'", TextView.class);
        target.mFlHotWord = Utils.findRequiredViewAsType(source, R.id.mFlHotWord, "field 'mFlHotWord'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtSearch = null;
        target.mLlHistory = null;
        target.mIvClear = null;
        target.mFlHistory = null;
        target.mTvHotWord = null;
        target.mFlHotWord = null;
    }
}
