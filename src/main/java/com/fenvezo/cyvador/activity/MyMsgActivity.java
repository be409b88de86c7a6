/*
 * Shows the user's message categories as a sliding tab bar over a pager, or an empty view when
 * there are none. onCreate asks MsgCatePresenter for the categories, and the presenter calls back
 * through MsgCateView. showMsgCates builds the pager from the list and ties the tabs to it, and
 * showEmptyState swaps between the tabs and the empty view. showMessage and dismissLoading drive
 * one shared LoadingDialog. Tapping the empty view asks for the categories again.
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
import com.fenvezo.cyvador.bean.MsgCateBean;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.LayoutUtils;
import unnamed.MsgCatePagerAdapter;
import unnamed.MsgCatePresenter;
import unnamed.MsgCateView;
import unnamed.LoadingDialog;

/**
 * 我的消息
 */
@Route(path = "/app/my_msg")
public class MyMsgActivity extends BaseActivity<MsgCatePresenter> implements View.OnClickListener,
		MsgCateView {
	@BindView(R.id.mTlVideo)
	public SlidingTabLayout mTlVideo;
	@BindView(R.id.mVpVideo)
	public ViewPager mVpVideo;
	@BindView(R.id.mViewEmpty)
	public EmptyView mViewEmpty;
	/**
	 * Made once in initView and reused for every loading message and dismissal.
	 */
	public LoadingDialog loadingDialog;

	@Override
	public int getLayoutId() {
		return 2131492914;
	}

	@Override
	public void initView() {
		ButterKnife.bind(this);
		loadingDialog = new LoadingDialog(this);
	}

	@Override
	public void showMessage(String message) {
		showDialogWithMessage(loadingDialog, message);
	}

	@Override
	public void initData() {
		super.initTitleBar();
		setMidTitle(getString(R.string.my_msg));
		setLeftButton(R.mipmap.btn_back, this);
		LayoutUtils.setSize(mTlVideo, 0, 120);
		LayoutUtils.setPadding(mTlVideo, 30, 0, 30, 0);
		// Keeps up to three pages on each side of the current one alive, so moving between nearby
		// categories does not rebuild them.
		mVpVideo.setOffscreenPageLimit(3);
	}

	@Override
	public void dismissLoading() {
		dismissDialogSafely(loadingDialog);
	}

	@Override
	public void showEmptyState(boolean empty) {
		if (empty) {
			mTlVideo.setVisibility(View.GONE);
			mVpVideo.setVisibility(View.GONE);
			mViewEmpty.setVisibility(View.VISIBLE);
			mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
			// The empty view is clickable only in the empty state; onClick then reloads.
			mViewEmpty.setOnClickListener(this);
		} else {
			mTlVideo.setVisibility(View.VISIBLE);
			mVpVideo.setVisibility(View.VISIBLE);
			mViewEmpty.setVisibility(View.GONE);
		}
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
			case R.id.mViewEmpty:
				presenter.loadMsgCates();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the only automatic load; later reloads come from the empty-view click.
		presenter.loadMsgCates();
	}

	@Override
	public MsgCatePresenter createPresenter() {
		return new MsgCatePresenter(this, this);
	}

	@Override
	public void showMsgCates(List<MsgCateBean> list) {
		MsgCatePagerAdapter adapter = new MsgCatePagerAdapter(getSupportFragmentManager(), list);
		mVpVideo.setAdapter(adapter);
		// The tab bar takes its tabs from the pager's adapter, so the adapter is set first.
		mTlVideo.setViewPager(mVpVideo);
	}
}
