/*
 * Shows the user's orders split across three tabs of a segmented bar over a pager. It reuses
 * MyCollectActivity's layout value and tab wiring. It builds three pages from the same order
 * fragment route, each given a different mPlus value, and takes their titles from my_order_tabs.
 * Tab taps move the pager, and swipes move the tab highlight back. finish also removes the screen
 * from ActivityStack, and no presenter is made.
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
 * 我的订单
 */
@Route(path = "/app/my_order")
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mTlSearch)
    public SegmentTabLayout mTlSearch;
    @BindView(R.id.mVpSearch)
    public ViewPager mVpSearch;

    @Override
    public int getLayoutId() {
        // Same value as MyCollectActivity.getLayoutId, so both screens inflate one layout holding
        // mTlSearch and mVpSearch.
        return 2131492912;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.my_order));
        setLeftButton(R.mipmap.btn_back, this);
        LayoutUtils.setSize(mTlSearch, 0, 80);
        LayoutUtils.setMargins(mTlSearch, 0, 50, 0, 50);
        // Unlike MyCollectActivity, the scaled 300 is passed through pxToDp before setTabWidth.
        mTlSearch.setTabWidth(LayoutUtils.pxToDp(LayoutUtils.scale(300)));
        List<Fragment> fragments = new ArrayList<>();
        // Page index equals mPlus: pages 0, 1 and 2 get mPlus 0, 1 and 2, and they must line up by
        // position with the titles in my_order_tabs.
        fragments.add((Fragment) RouterManager.getInstance()
                .build("/app/order_fragment")
                .withInt("mPlus", 0)
                .navigation());
        fragments.add((Fragment) RouterManager.getInstance()
                .build("/app/order_fragment")
                .withInt("mPlus", 1)
                .navigation());
        fragments.add((Fragment) RouterManager.getInstance()
                .build("/app/order_fragment")
                .withInt("mPlus", 2)
                .navigation());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), getResources()
                .getStringArray(R.array.my_order_tabs), fragments);
        mVpSearch.setAdapter(adapter);
        // A limit of 3 with three pages keeps every order page alive once it is created, so
        // switching tabs never rebuilds one.
        mVpSearch.setOffscreenPageLimit(3);
        mTlSearch.setTabData(getResources().getStringArray(R.array.my_order_tabs));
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
