/*
 * Connects ScoreEditActivity's six view fields to views found by id inside the source view, and
 * clears them again. The constructor looks up each id as a required view, and the quoted field
 * name goes into the lookup error. unbind nulls the same six fields. A second unbind throws
 * IllegalStateException because the first one cleared target.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class ScoreEditActivity_ViewBinding implements Unbinder {
  public ScoreEditActivity target;

  public ScoreEditActivity_ViewBinding(ScoreEditActivity target, View source) {
    this.target = target;

    target.mViewPhoto = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'mViewPhoto'", PhotoEditorView.class);
    target.mLlTool = Utils.findRequiredView(source, R.id.ll_tool, "field 'mLlTool'");
    target.mIvPen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'mIvPen'", ImageView.class);
    target.mIvWord = Utils.findRequiredViewAsType(source, R.id.iv_word, "field 'mIvWord'", ImageView.class);
    target.mIvEraser = Utils.findRequiredViewAsType(source, R.id.iv_eraser, "field 'mIvEraser'", ImageView.class);
    target.mIvCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'mIvCrop'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScoreEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPhoto = null;
    target.mLlTool = null;
    target.mIvPen = null;
    target.mIvWord = null;
    target.mIvEraser = null;
    target.mIvCrop = null;
  }
}
