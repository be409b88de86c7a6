/*
 * Opens a page in a WebView, taking its title and address from the "title" and "url" intent
 * extras. It uses no presenter and no bound views, so createPresenter returns null and initView is
 * empty. The back button finishes the screen and drops it from ActivityStack.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.webkit.WebView;

import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;

import unnamed.ActivityStack;
import unnamed.BasePresenter;

public class LocalWebActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_web;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getIntent().getStringExtra("title"));
        setLeftButton(R.drawable.icon_back_left, this);
        WebView webView = findViewById(R.id.web_view);
        String filePath = getIntent().getStringExtra("url");
        webView.loadUrl(filePath);

    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_title_left) {
            finish();
        }
    }
}
