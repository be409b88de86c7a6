/*
 * Shows goods categories as tabs over a swipeable pager, or an empty view that reloads when
 * tapped. onCreate asks MallPresenter to load data, and the presenter answers through the MallView
 * methods. showMessage and dismissMessage drive the loading dialog. setEmptyState switches between
 * the tab and pager pair and the empty view. showCates builds a MallPagerAdapter from the category
 * list and links the tab strip to the pager. The back button and the empty view share the onClick
 * handler.
 */
package com.fenvezo.cyvador.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.GoodsCateBean;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.LayoutUtils;
import unnamed.MallPagerAdapter;
import unnamed.MallPresenter;
import unnamed.MallView;
import unnamed.LoadingDialog;

@Route(path = "/app/mall")
public class MallActivity extends BaseActivity<MallPresenter> implements View.OnClickListener,MallView {

    @BindView(R.id.tl_mall)public SlidingTabLayout mTlMall;
    @BindView(R.id.vp_mall)public ViewPager mVpMall;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    public LoadingDialog dialog;

    @Override
    public MallPresenter createPresenter() {
        return new MallPresenter(this,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is first used here, after super.onCreate has returned; its results arrive
        // back through showMessage, setEmptyState and showCates.
        presenter.loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // showMessage and dismissMessage both pass this dialog to the base class helpers, so it
        // has to exist before the presenter first reports.
        dialog = new LoadingDialog(this);

        LayoutUtils.setSize(mTlMall,0,120);
        LayoutUtils.setPadding(mTlMall,30,0,30,0);

    }

    @Override
    public void showMessage(String msg) {
        showDialogWithMessage(dialog,msg);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.mall));
        setLeftButton(R.drawable.icon_back,this);
    }

    @Override
    public void dismissMessage() {
        dismissDialogSafely(dialog);
    }

    @Override
    public void setEmptyState(boolean empty) {
        // In the empty state the empty view acts as a retry button: its click reaches the
        // view_empty case in onClick, which calls loadData again.
        if(empty){
            mTlMall.setVisibility(View.GONE);
            mVpMall.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.VISIBLE);
            mViewEmpty.setEmptyInfo(R.drawable.icon_empty_clothes,getString(R.string.not_data_click));
            mViewEmpty.setOnClickListener(this);
        }else{
            // Leaving the empty state does not remove the click listener set above, but the view
            // is hidden, so it cannot be tapped.
            mTlMall.setVisibility(View.VISIBLE);
            mVpMall.setVisibility(View.VISIBLE);
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCates(List<GoodsCateBean> cates) {
        // A new adapter is built on every call, so a reload replaces the pages instead of adding
        // to them.
        MallPagerAdapter pagerAdapter = new MallPagerAdapter(getSupportFragmentManager(),cates);
        mVpMall.setAdapter(pagerAdapter);
        // The tab strip reads its tabs from the pager's adapter, so setAdapter must come before
        // setViewPager.
        mTlMall.setViewPager(mVpMall);
    }

    @Override
    public void finish() {
        super.finish();
        // Removing the activity from ActivityStack here keeps the stack from holding a screen that
        // has already closed.
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View view) {
        // ll_title_left is matched for the left title button set in initData, and view_empty for
        // the retry view set in setEmptyState.
        switch (view.getId()){
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.view_empty:
                presenter.loadData();
                break;
        }
    }
}
