/*
 * Copies the required views of a MusicPlayActivity layout into the activity's fields by resource
 * id, and unbind clears them again. The target field doubles as the bound flag, so a second unbind
 * throws.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.MusicPlayerView;
import com.fenvezo.cyvador.R;

public class MusicPlayActivity_ViewBinding implements Unbinder {
    public MusicPlayActivity target;

    public MusicPlayActivity_ViewBinding(MusicPlayActivity musicPlayActivity, View view) {
        this.target = musicPlayActivity;
        // mClRoot is taken as a plain View, while the other three are cast to their declared
        // types. The quoted field text is what Butter Knife's error names when an id is missing.
        musicPlayActivity.mClRoot = Utils.findRequiredView(view, R.id.cl_root, "field 'mClRoot'");
        musicPlayActivity.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        musicPlayActivity.mTvSinger = Utils.findRequiredViewAsType(view, R.id.tv_singer, "field 'mTvSinger'", TextView.class);
        musicPlayActivity.mMpv = Utils.findRequiredViewAsType(view, R.id.mpv, "field 'mMpv'", MusicPlayerView.class);
    }

    @Override
    public void unbind() {
        MusicPlayActivity musicPlayActivity = this.target;
        if (musicPlayActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        musicPlayActivity.mClRoot = null;
        musicPlayActivity.mTvName = null;
        musicPlayActivity.mTvSinger = null;
        musicPlayActivity.mMpv = null;
    }
}
