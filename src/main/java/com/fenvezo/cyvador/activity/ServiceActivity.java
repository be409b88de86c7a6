/*
 * Customer service screen, reachable by route, showing four bound text views under a title bar
 * with a back button. It has no presenter. initData sets the title, the back button and the
 * margins, and the back button closes the screen through finish, which also removes it from
 * ActivityStack.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;

import unnamed.Presenter;
import unnamed.ActivityStack;
import unnamed.LayoutUtils;

/**
 * 客服
 */
@Route(path = "/app/customer_service")
public class ServiceActivity
        extends BaseActivity
        implements View.OnClickListener {

    @BindView(R.id.tv1)
    public TextView mTv1;
    @BindView(R.id.tv2)
    public TextView mTv2;
    @BindView(R.id.tv3)
    public TextView mTv3;
    @BindView(R.id.tv4)
    public TextView mTv4;

    @Override
    public int getLayoutId() {
        return 2131492923;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.user_customer_service));
        setLeftButton(R.mipmap.back_gray, this);

        // mTv1 differs from the other three only in its second margin argument, 60 instead of 0.
        LayoutUtils.setMargin(mTv1, 32, 60, 32, 32);
        LayoutUtils.setMargin(mTv2, 32, 0, 32, 32);
        LayoutUtils.setMargin(mTv3, 32, 0, 32, 32);
        LayoutUtils.setMargin(mTv4, 32, 0, 32, 32);
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish, so every exit through finish, including the back button
        // case in onClick, unregisters this screen.
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left: {
                finish();
            }
            break;
        }
    }
}
