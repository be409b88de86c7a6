/*
 * Tests the in-app web screens. openLink calls WebActivity.start from a bare host, takes the
 * implicit intent it sends, checks the fenvezo scheme, resolves it through the package manager and
 * starts the match with AppDriver. The tests then call the WebView's chrome and view clients and
 * download listener through Robolectric's shadow, as the WebView would, to check the progress bar,
 * title, history, downloads, link handling and certificate errors. LocalWebActivity is started
 * directly with title and url extras.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Web pages: WebActivity through its fenvezo://web link, and LocalWebActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    /**
     * The link is an implicit intent; the system finds the screen by the manifest's filter.
     */
    private static WebActivity openLink(String title, String url) {
        // start needs a launching activity; a set-up bare AppCompatActivity serves, and the intent
        // it sends is captured rather than run.
        WebActivity.start(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), title, url);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("fenvezo", link.getData().getScheme());
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        // resolveActivity matches the link against the manifest's filters; naming the found class
        // makes the intent explicit for AppDriver.start.
        link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return (WebActivity) AppDriver.start(link);
    }

    @Test
    public void linkShowsThePageUnderItsTitleAndBackGoesThroughHistory() {
        // StubServer.start returns the base URL, so the page paths are appended to it.
        String guide = StubServer.start() + "h5/user_guide";
        WebActivity web = openLink("使用指南", guide);
        assertEquals(guide, shadowOf(web.mWebView).getLastLoadedUrl());
        assertTrue(AppDriver.visibleTexts(web).contains("使用指南"));
        // Reporting 100 percent hides the progress bar.
        shadowOf(web.mWebView).getWebChromeClient().onProgressChanged(web.mWebView, 100);
        assertEquals(View.GONE, web.mPbWeb.getVisibility());

        // The WebView keeps the pages the user went through (the host's part).
        web.mWebView.loadUrl(StubServer.start() + "h5/agreement");
        // Two entries give one step of history: the first back press goes back and the screen
        // stays, the second finds no history and finishes it.
        shadowOf(web.mWebView).pushEntryToHistory(guide);
        shadowOf(web.mWebView).pushEntryToHistory(StubServer.start() + "h5/agreement");
        assertTrue(web.mWebView.canGoBack());
        web.onBackPressed();
        assertFalse(web.mWebView.canGoBack());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageWithoutTitleTakesThePagesTitleAndIsShared() {
        // An empty title makes the screen show the title the page reports.
        WebActivity web = openLink("", StubServer.start() + "h5/agreement");
        shadowOf(web.mWebView).getWebChromeClient().onReceivedTitle(web.mWebView, "用户协议");
        assertEquals("用户协议", web.midText.getText().toString());

        // The right header button opens a share dialog; its first target fails with a toast saying
        // WeChat must be installed.
        web.rightLayout.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        RecyclerView targets = share.findViewById(R.id.rv_share);
        AppDriver.waitUntil("share targets", () -> targets.findViewHolderForAdapterPosition(0) != null);
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.waitUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("分享失败，请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * What the page's links lead to: a download and a link of another scheme go to another app,
     * an http link stays in the page.
     */
    @Test
    public void downloadsAndOtherSchemesGoToOtherApps() {
        String guide = StubServer.start() + "h5/user_guide";
        WebActivity web = openLink("使用指南", guide);
        // A download is not fetched in the page; it goes out as ACTION_VIEW on the file's URL.
        shadowOf(web.mWebView).getDownloadListener().onDownloadStart(guide + ".pdf", "", "", "application/pdf", 10);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(guide + ".pdf", download.getDataString());

        WebViewClient client = shadowOf(web.mWebView).getWebViewClient();
        // A tel: link becomes an ACTION_VIEW intent, and the WebView stays on the guide page.
        client.shouldOverrideUrlLoading(web.mWebView, "tel:4001234567");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
        assertEquals(guide, shadowOf(web.mWebView).getLastLoadedUrl());

        // An http link is loaded in the same WebView and starts no other screen.
        client.shouldOverrideUrlLoading(web.mWebView, StubServer.start() + "h5/agreement");
        assertEquals(StubServer.start() + "h5/agreement", shadowOf(web.mWebView).getLastLoadedUrl());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void certificateErrorCancelsTheLoad() {
        WebActivity web = openLink("使用指南", StubServer.start() + "h5/user_guide");
        // Index 0 records proceed and index 1 records cancel; the handler is only asked to cancel.
        boolean[] answer = new boolean[2];
        shadowOf(web.mWebView).getWebViewClient().onReceivedSslError(web.mWebView, new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = true;
            }

            @Override
            public void cancel() {
                answer[1] = true;
            }
        }, null);
        assertFalse(answer[0]);
        assertTrue(answer[1]);
    }

    @Test
    public void emptyLinkOpensNothing() {
        // An empty URL sends no intent at all.
        WebActivity.start(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "空", "");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void localPageShowsTheGivenUrlUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalWebActivity.class)
                .putExtra("title", "本地乐谱说明").putExtra("url", "file:///android_asset/readme.html");
        LocalWebActivity local = (LocalWebActivity) AppDriver.start(intent);
        assertEquals("file:///android_asset/readme.html",
                shadowOf((android.webkit.WebView) local.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(AppDriver.visibleTexts(local).contains("本地乐谱说明"));
        // The left header button finishes the local page.
        local.leftLayout.performClick();
        assertTrue(local.isFinishing());
    }
}
