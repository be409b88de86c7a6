/*
 * ButterKnife binding that looks up each of PdfViewActivity's ten annotated views by id in the
 * source view and assigns them, then nulls them all on unbind.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.fenvezo.cyvador.R;

public class PdfViewActivity_ViewBinding implements Unbinder {
  public PdfViewActivity target;

  public PdfViewActivity_ViewBinding(PdfViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts, so a missing id, or a view of the wrong class, fails with
    // a message naming the field.
    target.mViewPdf = Utils.findRequiredViewAsType(source, R.id.viewPdf, "field 'mViewPdf'", PDFView.class);
    // mRlTop is declared as a plain View, so it needs no type check.
    target.mRlTop = Utils.findRequiredView(source, R.id.rlTop, "field 'mRlTop'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    target.mIvMetronome = Utils.findRequiredViewAsType(source, R.id.ivMetronome, "field 'mIvMetronome'", ImageView.class);
    target.mIvMusic = Utils.findRequiredViewAsType(source, R.id.ivMusic, "field 'mIvMusic'", ImageView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'mIvPlay'", ImageView.class);
    target.mIvSpeed = Utils.findRequiredViewAsType(source, R.id.ivSpeed, "field 'mIvSpeed'", ImageView.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'mTvPage'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'mTvEdit'", TextView.class);
    target.mSbMusic = Utils.findRequiredViewAsType(source, R.id.sbMusic, "field 'mSbMusic'", SeekBar.class);
  }

  @Override
  public void unbind() {
    PdfViewActivity target = this.target;
    // target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPdf = null;
    target.mRlTop = null;
    target.mIvBack = null;
    target.mIvMetronome = null;
    target.mIvMusic = null;
    target.mIvPlay = null;
    target.mIvSpeed = null;
    target.mTvPage = null;
    target.mTvEdit = null;
    target.mSbMusic = null;
  }
}
