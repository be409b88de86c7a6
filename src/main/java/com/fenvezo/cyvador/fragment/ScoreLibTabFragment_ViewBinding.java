/*
 * Binds ScoreLibTabFragment to its views in the ButterKnife style. The constructor looks up the
 * tab strip, pager and empty view as required views of fixed types, and unbind clears those three
 * fields once. No listeners are set here; the fragment registers its own.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;

public class ScoreLibTabFragment_ViewBinding implements Unbinder {
    public ScoreLibTabFragment target;


    public ScoreLibTabFragment_ViewBinding(ScoreLibTabFragment target, View source) {
        this.target = target;


        // findRequiredViewAsType fails when an id is missing or its view is of another class, and
        // the field name is given for the error message.
        target.mTlVideo = Utils.findRequiredViewAsType(source, R.id.tl_score_lib, "field 'mTlVideo'", SlidingTabLayout.class);
        target.mVpVideo = Utils.findRequiredViewAsType(source, R.id.vp_score_lib, "field 'mVpVideo'", ViewPager.class);
        target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
    }

    @Override
    public void unbind() {
        ScoreLibTabFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTlVideo = null;
        target.mVpVideo = null;
        target.mViewEmpty = null;

    }
}
