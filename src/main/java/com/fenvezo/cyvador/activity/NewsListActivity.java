/*
 * Shows a paged list of news items with pull-to-refresh, load-more and an empty or error
 * placeholder. initView creates the shared newsList and its adapter, and initData wires the list
 * to the refresh layout. The list's load callbacks ask the presenter for a page, and the results
 * come back through onListLoaded, onLoadFinished and showNoDataView. Tapping the placeholder hides
 * it and sets the list refreshing again.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.NewsListAdapter;
import com.fenvezo.cyvador.bean.NewsListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.ListDataView;
import unnamed.LoadListener;
import unnamed.NewsListPresenter;

@Route(path = "/app/news_list")
public class NewsListActivity extends BaseActivity<NewsListPresenter> implements View.OnClickListener,
        ListDataView<NewsListBean> {

    @BindView(R.id.rv_list) public AutoLoadRecyclerView mRvList;
    @BindView(R.id.view_empty) public EmptyView mViewEmpty;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;

    public NewsListAdapter adapter;
    /**
     * The adapter holds this same list object, and onListLoaded mutates it in place.
     */
    public List<NewsListBean> newsList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        newsList = new ArrayList<>();
        adapter = new NewsListAdapter(this, newsList);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.s_news));
        setLeftButton(R.mipmap.icon_back, this);
        mViewEmpty.setOnClickListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Refresh asks the presenter for load state 0 and load-more for state 1. onListLoaded
        // receives the matching state back.
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                NewsListActivity.this.presenter.loadList(0);
            }

            @Override
            public void onLoadMore() {
                NewsListActivity.this.presenter.loadList(1);
            }
        });
        mRvList.setAdapter(adapter);
        // Puts the list into its refreshing state when the screen opens. The empty-view retry
        // makes the same call.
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
            // Retrying hides the placeholder first, so a failed retry can show it again through
            // showNoDataView.
            mViewEmpty.setVisibility(View.GONE);
            mRvList.setRefreshing(true);
        }
    }

    @Override
    public NewsListPresenter createPresenter() {
        return new NewsListPresenter(this, this);
    }

    @Override
    public void onListLoaded(int loadState, List<NewsListBean> data) {
        // State 0 replaces the list and any other state appends. For example, a refresh returning
        // 20 items leaves 20 with more allowed. A following load-more returning 7 leaves 27 with
        // no more pages.
        if (loadState == 0) {
            newsList.clear();
        }

        // a full page of 20 items means more may follow
        mRvList.setHasMore(data.size() == 20);
        newsList.addAll(data);
        adapter.notifyDataSetChanged();
        // Checked after appending, so the empty placeholder appears only when the whole list is
        // empty.
        if (newsList.isEmpty()) {
            this.showEmptyView();
        }
    }

    public void showEmptyView() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.icon_empty, getString(R.string.news_empty_desc));
    }

    @Override
    public void onLoadFinished() {
        // Called separately from the data callbacks to end the refresh indicator whatever the
        // outcome.
        mRvList.stopRefreshing();
    }

    @Override
    public void showNoDataView() {
        // The error placeholder with the network icon and retry text is shown only when there is
        // nothing to display. If items are already listed, they stay visible.
        if (!newsList.isEmpty()) {
            return;
        }
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.icon_no_network, getString(R.string.news_load_error_retry));
    }
}
