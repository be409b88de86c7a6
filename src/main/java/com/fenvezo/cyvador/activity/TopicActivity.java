/*
 * Topic screen with two tabs: a segment tab bar on top and a ViewPager of two topic fragments
 * below. initData builds both fragments through the router and hands them to TabPagerAdapter. It
 * then wires the tab bar and the pager to each other, so a tab tap moves the pager and a swipe
 * moves the highlighted tab. The back button finishes the activity, which also removes it from
 * ActivityStack.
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
import com.fenvezo.cyvador.R2;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabPagerAdapter;
import unnamed.Presenter;
import unnamed.RouterManager;
import unnamed.LayoutUtils;
import unnamed.EmptyPageChangeListener;
import unnamed.ActivityStack;
import com.flyco.tablayout.listener.OnTabSelectListener;

@Route(path = "/app/topic")
public class TopicActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.stl_topic)
    public SegmentTabLayout mStlTopic;
    @BindView(R2.id.vp_topic)
    public ViewPager mVpTopic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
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
        setMidTitle(getString(R.string.banner_topic));
        setLeftButton(R.mipmap.title_back, this);
        LayoutUtils.setSize(mStlTopic, 0, 90);
        LayoutUtils.setMargins(mStlTopic, 32, 32, 32, 0);

        // Order matters. Index 0 is the fragment with mType 2 and index 1 the one with mType 1,
        // and tab position i maps straight to pager item i.
        List<Fragment> mFragments = new ArrayList<>();
        // The navigation() result is cast to Fragment, so this route must resolve to a Fragment or
        // the cast throws ClassCastException.
        mFragments.add((Fragment) RouterManager.getInstance().build("/app/topic_fragment").withInt("mType", 2).navigation());
        mFragments.add((Fragment) RouterManager.getInstance().build("/app/topic_fragment").withInt("mType", 1).navigation());

        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.topic_type), mFragments);
        mVpTopic.setAdapter(mAdapter);
        mStlTopic.setIndicatorCornerRadius(3f);
        // Tab labels come from topic_tab and the adapter's titles from topic_type. Tabs map to
        // pages by index, so topic_tab must list its labels in the same order as the fragments.
        mStlTopic.setTabData(getResources().getStringArray(R.array.topic_tab));

        mStlTopic.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVpTopic.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mVpTopic.addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This is the reverse direction of the sync: a swipe to page i highlights tab i.
                mStlTopic.setCurrentTab(position);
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
        switch (view.getId()) {
            case R.id.ll_title_left: {
                finish();
                break;
            }
            default:
                break;
        }
    }

}
