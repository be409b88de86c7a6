/*
 * Looks up the four views of a music record row and stores them in MusicRecordAdapter.ViewHolder,
 * and nulls them again on unbind. ButterKnife.bind in the holder finds this class by its name.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class MusicRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MusicRecordAdapter.ViewHolder target;

  public MusicRecordAdapter$ViewHolder_ViewBinding(MusicRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The id tv_name fills the field mIvName, and this lookup throws unless that view is a
    // TextView.
    target.mIvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mIvName'", TextView.class);
    target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    MusicRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvName = null;
    target.mTvPos = null;
    target.mIvClose = null;
    target.mViewLine = null;
  }
}
