/*
 * Shows the score categories under mParentId in a four-column grid, loaded through the presenter
 * and refreshed by pulling down. onCreateView runs initData, which injects the route value and
 * creates the categories list and its adapter. It then runs initViews, which binds the views,
 * attaches that adapter and starts the first refresh. Each result replaces categories in
 * onDataLoaded, the list is never paged, and the empty view covers both no data and failure.
 */
package com.fenvezo.cyvador.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import unnamed.Checks;
import unnamed.ListDataView;
import unnamed.LoadListener;
import unnamed.RouterManager;
import unnamed.ScoreCateAdapter;
import unnamed.ScoreCatePresenter;

@Route(path = "/app/score_cate_fragment")
public class ScoreCateFragment extends BaseTitleFragment<ScoreCatePresenter> implements ListDataView<ScoreCateBean>
  , View.OnClickListener {
  @Autowired public int mParentId;
  @BindView(R.id.rv_list) public AutoLoadRecyclerView mRvList;
  @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.view_empty) public EmptyView mViewEmpty;

  public ScoreCateAdapter adapter;
  public List<ScoreCateBean> categories;

  public void showEmptyView() {
    mViewEmpty.setVisibility(View.VISIBLE);
    mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
  }

  /**
   * The error view only replaces an empty list; rows from an earlier successful load stay visible.
   */
  @Override public void onLoadFailed() {
    if (!categories.isEmpty()) return;
    mViewEmpty.setVisibility(View.VISIBLE);
    mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
  }

  @Override public void onLoadFinished() {
    mRvList.stopRefreshing();
  }

  @Override public void onDataLoaded(int requestType, List<ScoreCateBean> result) {
    //0为刷新，清空旧数据
    if (requestType == 0) categories.clear();
    // Always false, since categories arrive as a single batch and the load-more handler below does
    // nothing.
    mRvList.setHasMore(false);
    categories.addAll(result);
    adapter.notifyDataSetChanged();
    // Checked after adding, so a refresh that returns zero rows switches to the no-data view.
    if (categories.isEmpty()) showEmptyView();
  }

  @Override public ScoreCatePresenter createPresenter() {
    return new ScoreCatePresenter(requireActivity(), this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(2131493123, container, false);
    // initData must run before initViews, which attaches the adapter that initData creates.
    initData();
    initViews(view);
    return view;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.view_empty:
        //消除空白页，并开始加载数据
        mViewEmpty.setVisibility(View.GONE);
        mRvList.setRefreshing(true);
        break;
      default:break;
    }
  }

  public final void initData() {
    RouterManager.getInstance().inject(this);
    categories = new ArrayList<>();
    adapter = new ScoreCateAdapter(requireActivity(), categories);
  }

  public final void initViews(View view) {
    ButterKnife.bind(this, view);
    mViewEmpty.setOnClickListener(this);
    // Four cells per row; for example, 10 categories fill two full rows and two cells of a third.
    mRvList.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
    mRvList.setAdapter(adapter);
    Checks.setPadding(mRvList, 20, 20, 20, 20);
    mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
      @Override public void onRefresh() {
        // Only type 0 is requested here, the code onDataLoaded treats as a refresh that clears old
        // rows.
        mPresenter.loadCategories(0, mParentId);
      }

      @Override public void onLoadMore() {}
    });
    //首次进入，开启刷新
    mRvList.setRefreshing(true);
  }
}
