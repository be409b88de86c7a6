/*
 * Binds the single name TextView of a hobby chip into a HobbyAdapter.ViewHolder and clears it on
 * unbind; a missing or mistyped view makes the constructor fail.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class HobbyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbound.
   */
  public HobbyAdapter.ViewHolder target;

  public HobbyAdapter$ViewHolder_ViewBinding(HobbyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    HobbyAdapter.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
