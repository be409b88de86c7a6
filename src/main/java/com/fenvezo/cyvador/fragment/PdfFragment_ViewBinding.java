/*
 * Finds the add row, add icon, category list and file list of a PdfFragment in the given root
 * view, stores them in its fields, and sends clicks on the add row to addCate. unbind nulls those
 * fields, removes the click listener, and throws if called a second time.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class PdfFragment_ViewBinding implements Unbinder {
  public PdfFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's fields have been nulled.
   */
  public View llAddView;

  public PdfFragment_ViewBinding(final PdfFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_add is missing, and the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'addCate'");
    target.mLlAdd = view;
    llAddView = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // handled, so a quick double tap does not open two add dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCate();
      }
    });
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mRvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'mRvCate'", RecyclerView.class);
    target.mRvScore = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvScore'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PdfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAdd = null;
    target.mIvAdd = null;
    target.mRvCate = null;
    target.mRvScore = null;

    // The listener holds a reference to the fragment, so it is removed here as well as the fields.
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
