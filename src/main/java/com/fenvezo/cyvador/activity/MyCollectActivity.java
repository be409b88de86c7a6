/*
 * Shows the user's saved items as two swipeable pages, one for scores and one for videos, under a
 * segmented tab bar. initView binds the two views. initData then builds the title bar, sizes the
 * tab bar, fetches both page fragments through router paths, and hands them with the tab titles to
 * a TabPagerAdapter. Two listeners keep the tab bar and the pager in step in both directions.
 * finish also drops the screen from ActivityStack, and no presenter is created.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.Presenter;
import unnamed.EmptyPageChangeListener;
import unnamed.LayoutUtils;
import unnamed.RouterManager;
import unnamed.TabPagerAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 我的收藏
 */
@Route(path = "/app/my_collect")
public class MyCollectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in initView and null until then, so initData must run after
     * initView.
     */
    @BindView(R.id.mTlSearch)
    public SegmentTabLayout mTlSearch;
    @BindView(R.id.mVpSearch)
    public ViewPager mVpSearch;

    @Override
    public int getLayoutId() {
        return 2131492912;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.my_collect));
        setLeftButton(R.mipmap.btn_back, this);
        LayoutUtils.setSize(mTlSearch, 0, 80);
        LayoutUtils.setMargins(mTlSearch, 100, 50, 100, 50);
        mTlSearch.setTabWidth(LayoutUtils.scale(100));
        // Fragment order must match the order of tabs_score_video titles, because tab position and
        // page index are the same number: tab 0 is the score page and tab 1 the video page.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add((Fragment) RouterManager.getInstance()
                .build("/app/collect_score_fragment")
                .navigation());
        fragments.add((Fragment) RouterManager.getInstance()
                .build("/app/collect_video_fragment")
                .navigation());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), getResources()
                .getStringArray(R.array.tabs_score_video), fragments);
        mVpSearch.setAdapter(adapter);
        // The same string array feeds both the adapter and the tab bar, so titles and tab count
        // stay equal.
        mTlSearch.setTabData(getResources().getStringArray(R.array.tabs_score_video));
        // A tab tap moves the pager, and the pager listener below sends swipes back to the tab
        // bar; reselecting the current tab does nothing.
        mTlSearch.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVpSearch.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mVpSearch.addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTlSearch.setCurrentTab(position);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the activity stack no longer holds this closed screen.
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
        // Null, because nothing in this screen calls a presenter.
        return null;
    }

}
