/*
 * Binds HobbyActivity's chip list, prompt text and finish button to a layout's views by id, and
 * clears those fields again in unbind.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class HobbyActivity_ViewBinding implements Unbinder {
  public HobbyActivity target;

  public HobbyActivity_ViewBinding(HobbyActivity target, View source) {
    this.target = target;

    target.mRvHobby = Utils.findRequiredViewAsType(source, R.id.rv_hobby, "field 'mRvHobby'", RecyclerView.class);
    target.mTvChooseHobby = Utils.findRequiredViewAsType(source, R.id.tv_choose_hobby, "field 'mTvChooseHobby'", TextView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    HobbyActivity target = this.target;
    // target also acts as the bound flag: it is cleared before the fields, so a second unbind
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHobby = null;
    target.mTvChooseHobby = null;
    target.mTvFinish = null;
  }
}
