/*
 * Looks up the score image in a row view and stores it on a ScorePreview1Adapter.ViewHolder, and
 * unbind clears that field again. The holder reference is the only state, and it guards against a
 * second unbind.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class ScorePreview1Adapter$ViewHolder_ViewBinding implements Unbinder {
  public ScorePreview1Adapter.ViewHolder holder;

  @UiThread
  public ScorePreview1Adapter$ViewHolder_ViewBinding(ScorePreview1Adapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Throws an IllegalStateException naming 'mIvScore' if the row has no iv_score view or that
    // view is not an ImageView.
    holder.mIvScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'mIvScore'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScorePreview1Adapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIvScore = null;
  }
}
