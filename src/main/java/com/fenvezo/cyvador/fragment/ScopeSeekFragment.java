/*
 * Shows a pull-to-refresh, auto-loading list of score entries for the mState and mIsMine route
 * values, fetched through the presenter. onCreateView binds the views and creates the shared
 * scores list and its adapter, then wires refresh and load-more to presenter calls with request
 * types 0 and 1. Each batch arrives in onDataLoaded, which rebuilds or extends scores. The empty
 * view covers both no data and failure, and tapping it hides it and sets the list refreshing
 * again.
 */
package com.fenvezo.cyvador.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.AskScoreListAdapter;
import com.fenvezo.cyvador.bean.AskScoreBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AskScorePresenter;
import unnamed.BaseTitleFragment;
import unnamed.ListDataView;
import unnamed.LoadListener;
import unnamed.RouterManager;

@Route(path = "/app/score_seek_fragment")
public class ScopeSeekFragment extends BaseTitleFragment<AskScorePresenter> implements View.OnClickListener
  , ListDataView<AskScoreBean> {
  @Autowired
  public String mState;
  @Autowired
  public boolean mIsMine;
  @BindView(R.id.rv_list) public AutoLoadRecyclerView mRvList;
  @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.view_empty) public EmptyView mViewEmpty;

  public List<AskScoreBean> scores;
  public AskScoreListAdapter adapter;

  public void showEmptyView() {
    mViewEmpty.setVisibility(View.VISIBLE);
    mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
  }

  @Override public void onLoadFailed() {
    // A failed load-more leaves the rows already shown in place; the error view appears only when
    // nothing is listed.
    if (!scores.isEmpty()) return;
    mViewEmpty.setVisibility(View.VISIBLE);
    mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
  }

  @Override public void onLoadFinished() {
    mRvList.stopRefreshing();
  }

  @Override public void onDataLoaded(int requestType, List<AskScoreBean> result) {
    //0为刷新，清空旧数据
    if (requestType == 0) scores.clear();
    // Only a batch of exactly 20 keeps load-more enabled; 12 rows turns it off, and so would 21.
    mRvList.setHasMore(result.size() == 20);
    scores.addAll(result);
    adapter.notifyDataSetChanged();
    // Checked after adding, so an empty refresh shows the no-data view, while an empty load-more
    // after earlier rows does not.
    if (scores.isEmpty()) showEmptyView();
  }

  @Override public AskScorePresenter createPresenter() {
    return new AskScorePresenter(requireActivity(), this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(2131493123, container, false);
    // initViews must come first because it creates scores and adapter, which setupRecyclerView
    // then attaches.
    initViews(view);
    setupRecyclerView();
    mRvList.setRefreshing(true);
    return view;
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.view_empty:
        //开始加载数据
        mViewEmpty.setVisibility(View.GONE);
        mRvList.setRefreshing(true);
        break;
      default:break;
    }
  }

  public final void initViews(View view) {
    ButterKnife.bind(this, view);
    RouterManager.getInstance().inject(this);
    scores = new ArrayList<>();
    adapter = new AskScoreListAdapter(requireActivity(), scores);
  }

  public final void setupRecyclerView() {
    mViewEmpty.setOnClickListener(this);
    mRvList.setLayoutManager(new LinearLayoutManager(requireActivity()));
    mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
      @Override public void onRefresh() {
        // 0 marks a refresh and 1 a load-more, the codes onDataLoaded uses to decide whether to
        // clear scores first.
        mPresenter.loadScores(0, mIsMine, mState);
      }

      @Override public void onLoadMore() {
        mPresenter.loadScores(1, mIsMine, mState);
      }
    });
    mRvList.setAdapter(adapter);
  }
}
