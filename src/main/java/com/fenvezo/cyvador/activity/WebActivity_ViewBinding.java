/*
 * Binds the progress bar and WebView of a WebActivity and nulls them on unbind.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class WebActivity_ViewBinding implements Unbinder {

  public WebActivity target;

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Throws at bind time if pb_web or wb_layout is missing or has another type.
    target.mPbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'mPbWeb'",
        ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_layout, "field 'mWebView'",
        WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbWeb = null;
    target.mWebView = null;
  }
}
