/*
 * Shows a battery warning image that closes the screen when tapped. initView binds the image and
 * its container, and initData sizes both to the same 352 by 250 in LayoutUtils units. No presenter
 * is created.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;

import unnamed.ActivityStack;
import unnamed.Presenter;
import unnamed.LayoutUtils;

/**
 * 电池电量不足提示
 */
@Route(path = "/app/battery_warning")
public class BatteryWarningActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_battery_warning)
    public ImageView mIvBatteryWarning;
    @BindView(R.id.ll_content)
    public View mLlContent;

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        LayoutUtils.setSize(mLlContent, 352, 250);
        LayoutUtils.setSize(mIvBatteryWarning, 352, 250);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View v) {
        // Only the warning image closes the screen, and finish also drops it from ActivityStack.
        if (v.getId() == R.id.iv_battery_warning) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_warning;
    }

    /**
     * Null presenter: the screen loads no data.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }
}
