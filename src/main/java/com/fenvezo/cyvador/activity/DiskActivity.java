/*
 * Three-tab disk screen whose segment tab bar and view pager are kept in step both ways. The pages
 * come from the router as the score category fragment with mIsPdf 0, the same fragment with mIsPdf
 * 1, and the music category fragment. The titles from R.array.disk_tab_array feed both the pager
 * adapter and the tab bar. A guide dialog shows automatically until a preference records it has
 * been shown, and the right title button shows it again.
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
import unnamed.DialogBuilder;
import unnamed.BasePresenter;
import unnamed.EmptyPageChangeListener;
import unnamed.LayoutUtils;
import unnamed.PrefsUtil;
import unnamed.RouterManager;
import unnamed.TabPagerAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;

@Route(path = "/app/disk")
public class DiskActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tl_search)
    public SegmentTabLayout mTlSearch;
    @BindView(R.id.vp_search)
    public ViewPager mVpSearch;

    @Override
    public BasePresenter createPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disk;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.app_cyvador_disk));
        setLeftButton(R.mipmap.ic_back, this);
        setRightButton(R.mipmap.ic_play_guide, this);
        LayoutUtils.setSize(mTlSearch, 810, 80);
        LayoutUtils.setMargin(mTlSearch, 0, 30, 0, 30);
        List<Fragment> fragmentList = new ArrayList<>();
        // Fragment order must match the order of R.array.disk_tab_array, since tab and page
        // positions are used interchangeably; mIsPdf is what tells the first two pages apart.
        fragmentList.add(((Fragment) RouterManager.getInstance().build("/app/disk_score_cate_fragment").withInt("mIsPdf", 0).navigation()));
        fragmentList.add(((Fragment) RouterManager.getInstance().build("/app/disk_score_cate_fragment").withInt("mIsPdf", 1).navigation()));
        fragmentList.add((Fragment) RouterManager.getInstance().build("/app/disk_music_cate_fragment").navigation());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.disk_tab_array), fragmentList);
        mVpSearch.setAdapter(adapter);
        mTlSearch.setTabData(getResources().getStringArray(R.array.disk_tab_array));
        // Tab taps move the pager.
        mTlSearch.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVpSearch.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Pager swipes move the highlighted tab, completing the two-way sync.
        mVpSearch.addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTlSearch.setCurrentTab(position);
            }
        });
        // The guide shows only while the stored SHOW_DISK_GUIDE flag reads false.
        showGuideDialog(!PrefsUtil.getBoolean("KEY_CONFIG_FILE", "SHOW_DISK_GUIDE"));
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    /**
     * Returns at once on false. Otherwise it shows the alert and then stores true under
     * SHOW_DISK_GUIDE, so after the first display initData no longer shows it automatically. A
     * call from the title button writes the same flag again.
     */
    public final void showGuideDialog(boolean showGuide) {
        if (!showGuide) return;
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.common_alert);
        builder.setMessage(R.string.media_import_guide_tip);
        // No listener is attached to the acknowledge button.
        builder.setPositiveButton(R.string.common_know, null);
        builder.show();
        PrefsUtil.put("KEY_CONFIG_FILE", "SHOW_DISK_GUIDE", true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                showGuideDialog(true);
                break;
        }
    }
}
