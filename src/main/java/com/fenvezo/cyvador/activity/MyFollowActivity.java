/*
 * Shows a followed-items screen with no list. After the title bar and back button are set, it
 * always displays the empty view with the no-data image and text. The back button finishes the
 * screen and removes it from ActivityStack, and no presenter is made.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;

import unnamed.ActivityStack;
import unnamed.Presenter;

/**
 * 我的关注
 */
public class MyFollowActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mViewEmpty)
    public EmptyView mViewEmpty;

    @Override
    public int getLayoutId() {
        return 2131492913;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.my_follow));
        setLeftButton(R.mipmap.btn_back, this);
        // Nothing loads data here, so the empty state is shown at once.
        mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_title_left) {
            finish();
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

}
