/*
 * Lists the comments of one news item, named by the mNewsId route argument, with pull-to-refresh
 * and load-more paging. initView binds the views, injects mNewsId and creates the adapter over the
 * shared comments list. initData wires refresh to load type 0 and load-more to type 1 through
 * NewsCommentPresenter. The presenter answers through ListDataView: showList replaces or appends,
 * onLoadFinished stops the spinner, and onEmpty shows an error-style empty view only when nothing
 * is listed.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.NewsCommentAdapter;
import com.fenvezo.cyvador.bean.NewsCommentBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.ListDataView;
import unnamed.LoadListener;
import unnamed.NewsCommentPresenter;
import unnamed.RouterManager;

@Route(path = "/app/news_comment")
public class NewsCommentActivity extends BaseActivity<NewsCommentPresenter> implements View
		.OnClickListener, ListDataView<NewsCommentBean> {
	@BindView(R.id.rv_list)
	public AutoLoadRecyclerView mRvList;
	@BindView(R.id.swipe_refresh_layout)
	public SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.view_empty)
	public EmptyView mViewEmpty;
	/**
	 * Owned here and shared with the adapter; change it only in place, then notify the adapter.
	 */
	public List<NewsCommentBean> comments;
	public NewsCommentAdapter adapter;

	@Autowired
	public String mNewsId;
	@Override
	public int getLayoutId() {
		return 2131492899;
	}

	@Override
	public void initView() {
		ButterKnife.bind(this);
		// Must run before any load, since both load calls pass mNewsId.
		RouterManager.getInstance().inject(this);
		comments = new ArrayList<>();
		adapter = new NewsCommentAdapter(this, comments);
	}

	@Override
	public void initData() {
		super.initTitleBar();
		setMidTitle(getString(R.string.comment_list));
		setLeftButton(R.mipmap.btn_back, this);
		mViewEmpty.setOnClickListener(this);
		mRvList.setLayoutManager(new LinearLayoutManager(this));
		mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
			@Override
			public void onRefresh() {
				presenter.loadComments(0, mNewsId);
			}

			@Override
			public void onLoadMore() {
				presenter.loadComments(1, mNewsId);
			}
		});
		mRvList.setAdapter(adapter);
		mRvList.setRefreshing(true);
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
		} else if (v.getId() == R.id.view_empty) {
			// Hides the empty view before refreshing, so a successful reload shows the list.
			mViewEmpty.setVisibility(View.GONE);
			mRvList.setRefreshing(true);
		}
	}

	@Override
	public void showList(int type, List<NewsCommentBean> list) {
		// Type 0 (refresh) replaces the list; any other type appends.
		if (type == 0) {
			comments.clear();
		}
		// A full page of 20 means more may follow: 20 items keep load-more on, and 7 items turn it
		// off. list must not be null.
		mRvList.setHasMore(list.size() == 20);
		comments.addAll(list);
		adapter.notifyDataSetChanged();
		// Checked after appending, so an empty load-more page keeps what is already shown.
		if (comments.isEmpty()) {
			showEmptyView();
		}
	}

	public void showEmptyView() {
		mViewEmpty.setVisibility(View.VISIBLE);
		mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
	}

	@Override
	public void onLoadFinished() {
		mRvList.stopRefreshing();
	}

	@Override
	public void onEmpty() {
		// If comments are already listed, they stay visible and no empty view covers them.
		if (!comments.isEmpty()) {
			return;
		}
		mViewEmpty.setVisibility(View.VISIBLE);
		mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
	}

	@Override
	public NewsCommentPresenter createPresenter() {
		return new NewsCommentPresenter(this, this);
	}

}
