/*
 * Copies the tab bar and pager of a MyAskScoreActivity layout into its @BindView fields by
 * resource id. unbind nulls both and clears target, so calling it again throws
 * IllegalStateException.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.fenvezo.cyvador.R;

import com.flyco.tablayout.SegmentTabLayout;

public class MyAskScoreActivity_ViewBinding implements Unbinder {
    public MyAskScoreActivity target;

    public MyAskScoreActivity_ViewBinding(MyAskScoreActivity myAskScoreActivity, View view) {
        this.target = myAskScoreActivity;
        // Each view is cast to its declared type, and a missing id fails here with an error naming
        // the quoted field.
        myAskScoreActivity.mTlVideo = Utils.findRequiredViewAsType(view, R.id.tl_video, "field 'mTlVideo'", SegmentTabLayout.class);
        myAskScoreActivity.mVpScoreSeek = Utils.findRequiredViewAsType(view, R.id.vp_score_seek, "field 'mVpScoreSeek'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyAskScoreActivity myAskScoreActivity = this.target;
        if (myAskScoreActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myAskScoreActivity.mTlVideo = null;
        myAskScoreActivity.mVpScoreSeek = null;
    }
}
