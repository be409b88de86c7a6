/*
 * Shows the video tags of one category as swipeable pages under a sliding tab strip, with an empty
 * view for no data or errors. The category comes in by router injection in initView; initData
 * needs it for the title, and showVideoTags passes it to the pager adapter. onCreate starts
 * loadTags, and the presenter answers with showVideoTags, showEmptyState or showEmptyView. Tapping
 * the empty view hides it and loads again.
 */
package com.fenvezo.cyvador.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.VideoCateBean;
import com.fenvezo.cyvador.bean.VideoTagBean;

import java.util.List;

import unnamed.VideoPresenter;
import unnamed.VideoTagPagerAdapter;
import unnamed.RouterManager;
import unnamed.VideoView;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;
import unnamed.LoadingDialog;

@Route(path = "/app/video")
public class VideoActivity extends BaseActivity<VideoPresenter> implements View.OnClickListener, VideoView {

    @BindView(R.id.tl_video)
    public SlidingTabLayout mTlVideo;
    @BindView(R.id.vp_video)
    public ViewPager mVpVideo;
    @BindView(R.id.v_empty)
    public EmptyView mViewEmpty;

    /**
     * Set by RouterManager.inject from the intent; initData reads its name, so injection must run
     * before initData.
     */
    @Autowired
    public VideoCateBean mVideoCateBean;

    public LoadingDialog loadingDialog;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Injection happens here, ahead of initData, because the title and pager adapter depend on
        // mVideoCateBean.
        RouterManager.getInstance().inject(this);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void showMessage(String message) {
        showDialogWithMessage(loadingDialog, message);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(mVideoCateBean.getName());
        setLeftButton(R.mipmap.btn_back, this);
        mViewEmpty.setOnClickListener(this);
        LayoutUtils.setSize(mTlVideo, 0, 120);
        LayoutUtils.setMargins(mTlVideo, 30, 0, 30, 0);
    }

    @Override
    public void dismissProgress() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public int getLayoutId() {
        return 2131492927;
    }


    @Override
    public VideoPresenter createPresenter() {
        return new VideoPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.v_empty:
                // The empty view is hidden before the retry; if the new load is empty or fails,
                // the presenter's callback shows it again.
                mViewEmpty.setVisibility(View.GONE);
                presenter.loadTags();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.loadTags();
    }

    @Override
    public void showVideoTags(List<VideoTagBean> tags) {
        // Each call builds a new adapter from the given tags and re-attaches the tab strip to the
        // pager, so the tabs match the new pages.
        mViewEmpty.setVisibility(View.GONE);
        VideoTagPagerAdapter adapter = new VideoTagPagerAdapter(getSupportFragmentManager(), tags, mVideoCateBean);
        mVpVideo.setAdapter(adapter);
        mTlVideo.setViewPager(mVpVideo);
    }

    @Override
    public void showEmptyState() {
        // Empty data uses ic_empty_data with no_data, while showEmptyView uses ic_error with the
        // default text, so the two cases look different.
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
    }

    @Override
    public void showEmptyView() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
    }
}
