/*
 * Question list screen with two tabbed pages and entry points to the user's own questions and to
 * the ask form. initData builds two score_seek_fragment pages from the first two entries of
 * my_tab_titles, puts them in a ViewPager, and keeps the segment tab bar and the pager in step
 * through a listener on each. The right title and the ask button both call
 * SessionUtils.loginIfNeeded first and navigate only when it returns false. No presenter is used.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.Presenter;
import unnamed.EmptyPageChangeListener;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.RouterManager;
import unnamed.SessionUtils;
import unnamed.TabPagerAdapter;

/**
 * 提问
 */

@Route(path = "/app/ask_score_list")
public class AskScoreListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tl_video)
    public SegmentTabLayout mTlVideo;
    @BindView(R.id.vp_score_seek)
    public ViewPager mVpScoreSeek;
    @BindView(R.id.iv_ask_score)
    public ImageView mIvAskScore;

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.title_ask_score));
        setLeftButton(R.mipmap.ic_goback, this);
        setRightTitle(getString(R.string.my_score), this);
        mIvAskScore.setVisibility(View.VISIBLE);

        LayoutUtils.setSize(mIvAskScore, 130, 130);
        LayoutUtils.setSize(mTlVideo, 0, 80);
        LayoutUtils.setMargin(mTlVideo, 100, 50, 100, 50);
        LayoutUtils.setMargin(mIvAskScore, 0, 0, 30, 100);
        LayoutUtils.setPadding(mVpScoreSeek, 30, 0, 30, 0);
        mTlVideo.setTabWidth(LayoutUtils.dp(100));
        // The array must hold at least two entries. titles[0] and titles[1] become each page's
        // mState and the pager's titles.
        String[] titles = getResources().getStringArray(R.array.my_tab_titles);
        List<Fragment> fragments = new ArrayList<>();
        // Both pages use the same fragment route with mIsMine false and differ only in mState.
        fragments.add((Fragment) RouterManager.getInstance().build("/app/score_seek_fragment")
                .withBoolean("mIsMine", false)
                .withString("mState", titles[0]).navigation());
        fragments.add((Fragment) RouterManager.getInstance().build("/app/score_seek_fragment")
                .withBoolean("mIsMine", false)
                .withString("mState", titles[1]).navigation());
        mVpScoreSeek.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // Tab labels come from tab_titles, a different array from the pager's titles. Tab position
        // maps directly to page position, so the two arrays need the same order and length.
        mTlVideo.setTabData(getResources().getStringArray(R.array.tab_titles));
        // Selecting a tab moves the pager to the same position; reselecting does nothing.
        mTlVideo.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVpScoreSeek.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping the pager moves the tab highlight, so the two stay in step whichever one the
        // user touches.
        mVpScoreSeek.addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTlVideo.setCurrentTab(position);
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
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // Both protected actions pass the same login-init event to loginIfNeeded;
                // my_ask_score_list opens only when the call returns false.
                if (!SessionUtils.loginIfNeeded(this, new MessageEvent("KEY_ACTION_LOGIN_INIT", null))) {
                    RouterManager.getInstance().build("/app/my_ask_score_list")
                            .navigation();
                }
                break;
            case R.id.iv_ask_score:
                if (!SessionUtils.loginIfNeeded(this, new MessageEvent("KEY_ACTION_LOGIN_INIT", null))) {
                    RouterManager.getInstance().build("/app/ask_score")
                            .navigation();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_score_list;
    }

    /**
     * Null presenter: this screen only hosts fragments and routes clicks.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }
}
