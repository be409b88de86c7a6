/*
 * Base activity that hosts one WebView handed to it by a subclass. setWebView applies settings, a
 * WebViewClient and download handling, then the viewport, and only then calls the subclass's
 * setupContent, so content loads into a configured view. Links whose scheme does not start with
 * http are sent out as ACTION_VIEW intents instead of loading. Pause, resume and destroy are
 * forwarded to the WebView.
 */
package com.fenvezo.cyvador.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvador.resource.base.BaseActivity;

import java.lang.reflect.Method;

import unnamed.Presenter;
import unnamed.LogUtil;

/**
 * H5基类
 */
public abstract class BaseWebActivity<T extends Presenter> extends BaseActivity<T> {

    public WebView webView;

    /**
     * Static bridge that the anonymous WebViewClient uses to call handleUrl on the outer activity.
     */
    public static boolean canLoadUrl(BaseWebActivity webActivity, String url) {
        return webActivity.handleUrl(url);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
        configureWebView();
        configureViewport();
        setupContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before destroy, and the field is nulled so that
        // later null checks skip it.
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

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        if (webView == null) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // Pages are always fetched from the network, with neither the HTTP cache nor the app
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        // Downloads are not handled in the WebView; the URL goes to any app that can view it, and
        // a failure such as no matching app is only logged.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtil.log("WebView", error.toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView stop loading any page whose certificate check
                // fails.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (BaseWebActivity.canLoadUrl(BaseWebActivity.this, url)) {
                    view.loadUrl(url);
                }
                // Below Android O, true marks the URL as handled here; from O on, false lets the
                // WebView go on loading it itself.
                return (Build.VERSION.SDK_INT < Build.VERSION_CODES.O);
            }
        });
        try {
            // Looked up by reflection, so a missing method is caught and logged; compatibility
            // mode lets an https page load some http content.
            Method setMixedContentMode = WebSettings.class.getMethod("setMixedContentMode", int.class);
            setMixedContentMode.invoke(webView.getSettings(), WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            LogUtil.log("WebView", "Successfully set MIXED_CONTENT_COMPATIBILITY_MODE");
        } catch (Exception e) {
            LogUtil.log("WebView", "Error calling setMixedContentMode: " + e.getMessage());
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public final boolean handleUrl(String url) {
        boolean canLoad = true;
        Uri uri = Uri.parse(url);
        if (!uri.getScheme().startsWith("http")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            canLoad = false;
        }
        return canLoad;
    }

    public final void configureViewport() {
        if (webView == null) {
            return;
        }

        // Scale 1 with overview mode and a wide viewport makes the page open zoomed out to fit the
        // screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }

    public abstract void setupContent();

}
