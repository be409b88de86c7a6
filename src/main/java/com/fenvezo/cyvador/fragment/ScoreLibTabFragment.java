/*
 * Shows the score library as tabs over a ViewPager. onCreateView binds the views and the title bar
 * and asks the presenter for categories. onCatesLoaded builds a pager adapter from them and links
 * the tab strip to the pager, showing the empty view when there are none; showError shows the same
 * view with a network message. Tapping the empty view hides it and loads again, and the title's
 * right button opens search.
 */
package com.fenvezo.cyvador.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.activity.SearchActivity;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.List;

import unnamed.ScoreLibPresenter;
import unnamed.LayoutUtils;
import unnamed.BaseTitleFragment;
import unnamed.ScoreCatePagerAdapter;
import unnamed.ScoreLibView;

@Route(path = "/app/score_lib_tab_fragment")
public class ScoreLibTabFragment extends BaseTitleFragment<ScoreLibPresenter> implements ScoreLibView, View.OnClickListener {
    @BindView(R.id.tl_score_lib)
    public SlidingTabLayout mTlVideo;
    @BindView(R.id.vp_score_lib)
    public ViewPager mVpVideo;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.score_lib_tab_fragment, container, false);
        // initHook has an empty body, so this call has no effect.
        initHook();
        initViews(rootView);
        presenter.loadCates();
        return rootView;
    }

    public final void initHook() {
    }

    public final void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // The title views must be bound before setTitleText and setRightButton use them.
        super.bindTitleViews(rootView);
        setTitleText(getString(R.string.view_score));
        setRightButton(R.mipmap.icon_search, this);
        mViewEmpty.setOnClickListener(this);
        LayoutUtils.setSize(mTlVideo, 0, 120);
        LayoutUtils.setPadding(mTlVideo, 30, 0, 30, 0);
        mTlVideo.setBackgroundColor(Color.WHITE);
        // Tab width is set in dp, converted from a scaled 250 px.
        mTlVideo.setTabWidth(LayoutUtils.pxToDp(LayoutUtils.scale(250)));
        // Keeps up to four pages on each side of the current one alive offscreen.
        mVpVideo.setOffscreenPageLimit(4);
    }

    @Override
    public ScoreLibPresenter createPresenter() {
        return new ScoreLibPresenter(getActivity(), this);
    }

    @Override
    public void onCatesLoaded(List<ScoreCateBean> cateList) {
        // Each load builds a new adapter on the child fragment manager, since the pages are nested
        // fragments. A retry replaces the previous adapter.
        ScoreCatePagerAdapter videoLibPagerAdapter = new ScoreCatePagerAdapter(getChildFragmentManager(), cateList);
        mVpVideo.setAdapter(videoLibPagerAdapter);
        mTlVideo.setViewPager(mVpVideo);
        //空布局
        if (cateList.isEmpty()) {
            showEmpty();
        }
    }

    public void showEmpty() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.empty, getString(R.string.no_data));
    }

    @Override
    public void showError() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.net_error, getString(R.string.network_error));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_right:
                SearchActivity.launch(getActivity());
                break;
            case R.id.view_empty:
                // The empty view is hidden before the retry, and a new empty or failed result
                // makes it visible again.
                mViewEmpty.setVisibility(View.GONE);
                presenter.loadCates();
                break;
        }
    }
}
