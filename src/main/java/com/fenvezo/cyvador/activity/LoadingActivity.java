/*
 * A splash-style screen whose round progress bar counts down and then asks
 * SplashPermissionPresenter to open the next page. The presenter may call startCountdown before
 * the views are bound, so the jumped flag keeps that request and initData starts the bar once it
 * exists.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.widget.RoundProgressBar;

import unnamed.DiskScoreView;
import unnamed.LayoutUtils;
import unnamed.SplashPermissionPresenter;

public class LoadingActivity extends BaseActivity<SplashPermissionPresenter> implements View.OnClickListener, DiskScoreView {

    public boolean jumped;

    @BindView(R.id.iv_loading)
    public ImageView mIvLoading;

    @BindView(R.id.rpb_jump)
    public RoundProgressBar mRpbJump;

    @Override
    public SplashPermissionPresenter createPresenter() {
        return new SplashPermissionPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        LayoutUtils.setSize(mIvLoading, 900, 100);
        LayoutUtils.setSize(mRpbJump, 120, 120);
        LayoutUtils.setMargin(mIvLoading, 0, 600, 0, 0);
        // The countdown may have been requested before the views were ready
        if (jumped) {
            mRpbJump.startCounting();
        }
        // openNextPage goes through runOnUiThread, so it runs on the UI thread whichever thread
        // reports the end.
        mRpbJump.setOnEndListener(() -> runOnUiThread(() -> presenter.openNextPage()));
    }

    public void onSkipClicked() {
        // Skipping only completes the progress bar; it does not call the presenter itself.
        mRpbJump.completeProgress();
    }

    @Override
    public void onBackPressed() {
        // Nothing should happen here.
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rpb_jump) {
            onSkipClicked();
        }
    }

    @Override
    public void startCountdown() {
        jumped = true;
        // mRpbJump stays null until initView binds it, so an early call only sets the flag.
        if (mRpbJump != null) {
            mRpbJump.startCounting();
        }
    }

    @Override
    public void onDestroy() {
        // Same null case: the subscription is disposed before super.onDestroy, and this step is
        // skipped if the views were never bound.
        if (mRpbJump != null) {
            mRpbJump.disposeSubscription();
        }
        super.onDestroy();
    }
}
