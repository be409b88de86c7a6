/*
 * Shows a static about page. The overridden hooks supply the layout, no presenter, view binding,
 * and then the title bar, the scaled sizes for the logo and info text, and a version line built
 * from AppUtils.getVersionName. The title bar's back control reaches onClick, which finishes the
 * activity, and finish also drops the activity from ActivityStack.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.BasePresenter;
import unnamed.LayoutUtils;

@Route(path = "/app/about")
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_about)
    public ImageView mIvAbout;
    @BindView(R.id.tv_version)
    public TextView mTvVersion;
    @BindView(R.id.tv_info)
    public TextView mTvInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, so this page declares no presenter of its own.
        return null;
    }

    @Override
    public void initView() {
        // Fills the three @BindView fields through AboutActivity_ViewBinding; they stay null until
        // this runs, so any code that touches them must come after it.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.about_us));
        // The back button reports to this activity's onClick as ll_title_left, where setLeftButton
        // puts the listener.
        setLeftButton(R.drawable.ic_back, this);

        LayoutUtils.setSize(mIvAbout, 200, 200);
        LayoutUtils.setMargins(mIvAbout, 0, 150, 0, 30);
        LayoutUtils.setPadding(mTvInfo, 30, 30, 30, 30);

        // app_version is a format string whose single argument is the version name.
        mTvVersion.setText(getString(R.string.app_version, AppUtils.getVersionName()));
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the framework finish, so ActivityStack stops tracking the page on any path
        // that calls finish, the back control included.
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_title_left) {
            finish();
        }
    }

}
