/*
 * Search results screen: a search box above a two-tab strip that drives a ViewPager holding the
 * fragments at routes /user/search_score_fragment and /user/search_video_fragment, each given the
 * keyword. start posts the keyword on the event bus and then launches this screen with the keyword
 * as an intent extra. initView reads the extra back before initData builds the fragments. The tab
 * strip and the pager mirror each other's selection through two listeners. The title-bar search
 * button posts a new keyword on the event bus instead of rebuilding the pages.
 */
package com.fenvezo.cyvador.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Presenter;
import unnamed.EmptyPageChangeListener;
import unnamed.EventBusUtils;
import unnamed.ActivityStack;
import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;
import unnamed.TabPagerAdapter;

/**
 * 搜索结果
 */
public class SearchResultActivity extends com.cyvador.resource.base.BaseActivity implements View.OnClickListener {

    @BindView(R.id.edtSearch)
    public EditText mEdtSearch;
    @BindView(R.id.tlSearch)
    public SegmentTabLayout mTlSearch;
    @BindView(R.id.vpSearch)
    public ViewPager mVpSearch;

    /**
     * Keyword from the launching intent, read in initView and handed to both fragments; null when
     * the extra is missing.
     */
    public String keyword;

    /**
     * Only subscribers registered at the moment of posting receive the event, since the new screen
     * does not exist yet. The keyword then travels under KEY_KEYWORD for initView. The calling
     * activity, not the new one, is added to ActivityStack.
     */
    public static void start(Activity activity, String keyword) {
        EventBusUtils.post(new MessageEvent("KEY_ACTION_SEARCH", keyword));

        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("KEY_KEYWORD", keyword);
        activity.startActivity(intent);
        ActivityStack.add(activity);
    }

    @Override
    public int getLayoutId() {
        return 2131492922;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // initData passes this value to the fragments, so the binding and this read must come
        // before it.
        keyword = getIntent().getStringExtra("KEY_KEYWORD");
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setLeftButton(R.mipmap.btn_back, this);
        setRightButton(R.mipmap.ic_search, this);

        LayoutUtils.setSize(mTlSearch, 0, 80);
        LayoutUtils.setSize(mEdtSearch, 0, 80);

        LayoutUtils.setMargin(mTlSearch, 100, 50, 100, 50);
        mTlSearch.setTabWidth(LayoutUtils.dp(100));

        LayoutUtils.setPadding(mEdtSearch, 20, 0, 20, 0);

        ShapeBuilder.Builder builder = ShapeBuilder.create();
        builder.setRadius(LayoutUtils.dp(10));
        builder.setSolidColor(ContextCompat.getColor(this, R.color.white_smoke));
        mEdtSearch.setBackground(builder.build());

        mEdtSearch.setText(getIntent().getStringExtra("KEY_KEYWORD"));

        // Insertion order fixes page order: index 0 is the score route and index 1 the video
        // route. This must match the order of titles in tabs_score_video, which both the adapter
        // and the tab strip use.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add((Fragment) RouterManager.getInstance()
                .build("/user/search_score_fragment")
                .withString("mKeyword", keyword)
                .navigation());
        fragments.add((Fragment) RouterManager.getInstance()
                .build("/user/search_video_fragment")
                .withString("mKeyword", keyword)
                .navigation());
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(), getResources().getStringArray(R.array.tabs_score_video), fragments);
        mVpSearch.setAdapter(pagerAdapter);
        mTlSearch.setTabData(getResources().getStringArray(R.array.tabs_score_video));
        // Tab clicks move the pager, and swipes move the tab back through the page listener below;
        // reselecting a tab does nothing.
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
        switch (v.getId()) {
            case R.id.ll_title_left: {
                finish();
            }
            break;

            case R.id.ll_title_right: {
                // The text is trimmed, so input of only spaces counts as empty and posts nothing;
                // for example, "  cats " goes out as "cats". This method changes neither the
                // keyword field nor the pages.
                String str = mEdtSearch.getText().toString().trim();
                if (StringUtil.isEmpty(str)) {
                    return;
                }

                EventBusUtils.post(new MessageEvent("KEY_ACTION_SEARCH", str));
            }
            break;
        }
    }
}
