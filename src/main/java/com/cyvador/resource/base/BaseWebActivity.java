/*
 * Adds WebView lifecycle handling to BaseActivity. A subclass assigns webView, and pause, resume
 * and destroy are then forwarded to it.
 */
package com.cyvador.resource.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import unnamed.Presenter;

public abstract class BaseWebActivity<T extends Presenter> extends BaseActivity<T> {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Detaches, destroys and clears the WebView before super.onDestroy. The unchecked parent
        // cast requires that the view still be attached here.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
