/*
 * Looks up the list, pull-to-refresh container and empty view of a DiskMusicActivity by id in the
 * given source view, and stores each on the activity's field, cast to that field's type. unbind
 * hands the fields back as null and can run only once.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;

public class DiskMusicActivity_ViewBinding implements Unbinder {
  public DiskMusicActivity activity;

  public DiskMusicActivity_ViewBinding(DiskMusicActivity activity, View source) {
    this.activity = activity;
    activity.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    DiskMusicActivity activity = this.activity;
    // A null activity means unbind already ran. The field is cleared before the views, so a second
    // call always ends here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mRvList = null;
    activity.mSwipeRefreshLayout = null;
    activity.mViewEmpty = null;
  }
}
