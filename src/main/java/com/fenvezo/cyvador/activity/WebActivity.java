package com.fenvezo.cyvador.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.app.BaseWebActivity;

import unnamed.ActivityStack;
import unnamed.BasePresenter;
import unnamed.ActivityLauncher;
import unnamed.ShareDialog;
import unnamed.ShareHelper;
import unnamed.StringUtil;

public class WebActivity extends BaseWebActivity implements View.OnClickListener {

  @BindView(R.id.wb_layout)
  public WebView mWebView;
  @BindView(R.id.pb_web)
  public ProgressBar mPbWeb;

  public String url;
  public String title;

  public static void start(Context context, String title, String url) {
    // An empty url launches nothing.
    if (StringUtil.isEmpty(url)) {
      return;
    }
    Uri.Builder builder = Uri.parse("fenvezo://web").buildUpon();
    // appendQueryParameter encodes both values, so a url with its own & or ? survives the round
    // trip to getQueryParameter.
    builder.appendQueryParameter("url", url)
        .appendQueryParameter("title", title);
    Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
    ActivityLauncher.launch(context, intent);
    ActivityStack.add(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_web;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);

    Uri data = getIntent().getData();
    // Without intent data there is no page, so the activity closes.
    if (data == null) {
      finish();
      return;
    }
    url = data.getQueryParameter("url");
    title = data.getQueryParameter("title");
  }

  @Override
  public void initData() {
    initTitleBar();
    setMidTitle(title);
    setLeftButton(R.mipmap.ic_back, this);
    setRightButton(R.mipmap.ic_share, this);

    super.setWebView(mWebView);
  }

  @Override
  public void finish() {
    super.finish();
    ActivityStack.remove(this);
  }

  @Override
  @SuppressLint({"SetJavaScriptEnabled"})
  public void setupContent() {
    mWebView.setWebChromeClient(new ProgressTitleClient());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    loadUrl(url);
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void onBackPressed() {
    goBackOrFinish();
  }

  /**
   * Back first walks the WebView's history: after following two links, two presses go back and a
   * third closes.
   */
  public final void goBackOrFinish() {
    if (mWebView != null && mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      finish();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_title_left:
        finish();
        break;
      case R.id.ll_title_right:
        // The dialog reports the chosen channel, which is passed to shareTo.
        new ShareDialog(this) {
          @Override
          public void onSelect(int funcType) {
            shareTo(funcType);
          }
        }.show();
        break;
      default:
        break;
    }
  }

  public final void shareTo(int which) {
    // Only channels 0 and 1 share the page title and url; other choices do nothing.
    switch (which) {
      case 0:
        ShareHelper.share(this, 0,
            "", title, title, url);
        break;
      case 1:
        ShareHelper.share(this, 1,
            "", title, title, url);
        break;
      default:
        break;
    }
  }

  public class ProgressTitleClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // Updates stop once the activity is finishing or the bar is unbound.
      if (mPbWeb != null && !isFinishing()) {
        mPbWeb.setProgress(newProgress);
        // The bar hides at 100 and shows for anything lower, such as 40.
        if (100 == newProgress) {
          mPbWeb.setVisibility(View.GONE);
        } else {
          mPbWeb.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
      }
    }

    @Override
    public void onReceivedTitle(WebView view, String newTitle) {
      // The page title is used only when none was passed in; once it is stored, title is no longer
      // empty, so later titles are ignored.
      if (StringUtil.isEmpty(title)) {
        title = newTitle;
        setMidTitle(newTitle);
      }
    }
  }
}
