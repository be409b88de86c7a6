/*
 * Binds SearchLocalActivity's three view fields by id, checking each type. The ids mEdtLocalSearch
 * and mRvLocalScore fill the fields mEdtSearch and mRvScore. unbind nulls the fields and throws if
 * it is called twice.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;

public class SearchLocalActivity_ViewBinding implements Unbinder {
    public SearchLocalActivity target;

    public SearchLocalActivity_ViewBinding(SearchLocalActivity target, View source) {
        this.target = target;

        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.mEdtLocalSearch, "field 'mEdtSearch'", EditText.class);
        target.mRvScore = Utils.findRequiredViewAsType(source, R.id.mRvLocalScore, "field 'mRvScore'", RecyclerView.class);
        target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.mViewEmpty, "field 'mViewEmpty'", EmptyView.class);
    }

    @Override
    public void unbind() {
        SearchLocalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtSearch = null;
        target.mRvScore = null;
        target.mViewEmpty = null;
    }
}
