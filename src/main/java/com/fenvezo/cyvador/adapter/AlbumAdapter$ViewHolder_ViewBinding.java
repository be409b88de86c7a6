/*
 * Looks up the album row's four child views inside a root view, stores each in the matching public
 * field of an AlbumAdapter.ViewHolder, and nulls them again on unbind. All lookups happen in the
 * constructor, so a layout missing any of the four ids, or holding a view of another type, fails
 * at construction rather than at first use.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class AlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  public AlbumAdapter.ViewHolder target;

  public AlbumAdapter$ViewHolder_ViewBinding(AlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mIvAlbum'", ImageView.class);
    target.mTvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mTvAlbum'", TextView.class);
    target.mIvAlbumArrow = Utils.findRequiredViewAsType(source, R.id.iv_album_arrow, "field 'mIvAlbumArrow'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAlbum = null;
    target.mTvAlbum = null;
    target.mIvAlbumArrow = null;
    target.mRootView = null;
  }
}
