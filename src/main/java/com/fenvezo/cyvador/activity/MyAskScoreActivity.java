/*
 * Shows two pages of the user's score requests, one per state, switched by a segment tab bar above
 * a ViewPager. Each page is a fragment from the /app/score_seek_fragment route with mIsMine set
 * and its mState taken from my_tab_titles. The tab bar and the pager keep each other's index in
 * step through two listeners.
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
import unnamed.BasePresenter;
import unnamed.EmptyPageChangeListener;
import unnamed.LayoutUtils;
import unnamed.RouterManager;
import unnamed.TabPagerAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;

@Route(path = "/app/my_ask_score_list")
public class MyAskScoreActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tl_video)
    public SegmentTabLayout mTlVideo;
    @BindView(R.id.vp_score_seek)
    public ViewPager mVpScoreSeek;

    @Override
    public int getLayoutId() {
        return 2131492895;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen creates no presenter; its content comes only from the two fragments.
        return null;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.my_ask_score));
        setLeftButton(R.mipmap.btn_back, this);
        LayoutUtils.setSize(this.mTlVideo, 0, 80);
        LayoutUtils.setMargins(this.mTlVideo, 100, 50, 100, 50);
        LayoutUtils.setPadding(this.mVpScoreSeek, 30, 0, 30, 0);
        this.mTlVideo.setTabWidth(LayoutUtils.scale(100));
        // my_tab_titles must hold at least two entries, since indexes 0 and 1 are read. It also
        // supplies the pager titles, while the tab bar shows tab_titles.
        String[] stringArray = getResources().getStringArray(R.array.my_tab_titles);
        List<Fragment> fragments = new ArrayList<>();
        // The navigation() result is cast to Fragment, so the route must resolve to a fragment.
        fragments.add((Fragment) RouterManager.getInstance().build("/app/score_seek_fragment").withBoolean("mIsMine", true).withString("mState", stringArray[0]).navigation());
        fragments.add((Fragment) RouterManager.getInstance().build("/app/score_seek_fragment").withBoolean("mIsMine", true).withString("mState", stringArray[1]).navigation());
        this.mVpScoreSeek.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), stringArray, fragments));
        this.mTlVideo.setTabData(getResources().getStringArray(R.array.tab_titles));
        // Tab index i maps straight to page i, and the page listener maps back, so each side
        // follows the other whether the user taps or swipes.
        this.mTlVideo.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {
            }

            @Override
            public void onTabSelect(int i) {
                MyAskScoreActivity.this.mVpScoreSeek.setCurrentItem(i);
            }
        });
        this.mVpScoreSeek.addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                MyAskScoreActivity.this.mTlVideo.setCurrentTab(i);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button in the title bar is handled.
        if (view.getId() != R.id.ll_title_left) {
            return;
        }
        finish();
    }
}
