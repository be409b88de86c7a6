/*
 * Shows a paged list of VideoBean search results that SearchVideoPresenter loads with the type
 * "SP". onCreateView runs initAdapter, which injects keyword and creates the list and adapter,
 * then initViews, which binds the views, connects refresh and load-more to the presenter and
 * enters the refreshing state. The presenter reports back through onDataLoaded, onDataEmpty and
 * onLoadComplete, which edit videoList in place and notify the adapter. A KEY_ACTION_SEARCH event
 * replaces the keyword and refreshes again.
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
import com.fenvezo.cyvador.adapter.VideoAdapter;
import com.fenvezo.cyvador.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import unnamed.ListDataView;
import unnamed.LoadListener;
import unnamed.MessageEvent;
import unnamed.RouterManager;
import unnamed.SearchVideoPresenter;

@Route(path = "/user/search_video_fragment")
public class SearchVideoFragment extends BaseTitleFragment<SearchVideoPresenter> implements ListDataView<VideoBean>, View.OnClickListener {

    /**
     * The name must match the "mKeyword" key that the injector reads from the arguments.
     */
    @Autowired(name = "mKeyword")
    public String keyword;

    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    public VideoAdapter adapter;
    /**
     * Passed to the adapter when it is created; after that it is only cleared and appended to,
     * never reassigned.
     */
    public List<VideoBean> videoList;

    @Override
    public SearchVideoPresenter createPresenter() {
        return new SearchVideoPresenter(getActivity(), this);
    }

    public final void initAdapter() {
        // Injection must come before the first load, because loadData reads keyword.
        RouterManager.getInstance().inject(this);

        videoList = new ArrayList<>();
        adapter = new VideoAdapter(getActivity(), videoList);
    }

    public final void initViews(View view) {
        ButterKnife.bind(this, view);

        mViewEmpty.setOnClickListener(this);

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                // Load type 0 means refresh and 1 means load more; onDataLoaded clears the list
                // only for 0.
                presenter.loadData(0, keyword, "SP");
            }

            @Override
            public void onLoadMore() {
                presenter.loadData(1, keyword, "SP");
            }
        });
        mRvList.setAdapter(adapter);
        // Starts in the refreshing state; a search event and a tap on the empty view make the same
        // call to reload.
        mRvList.setRefreshing(true);
    }

    @Override
    public void onLoadComplete() {
        mRvList.stopRefreshing();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        if ("KEY_ACTION_SEARCH".equals(event.getAction())) {
            // The event data is cast to String and becomes the keyword for the next load.
            keyword = (String) event.getData();
            mRvList.setRefreshing(true);
        }
    }

    @Override
    public void onDataEmpty() {
        // Shows the default empty view only when nothing is listed, so earlier rows stay visible.
        if (!videoList.isEmpty()) {
            return;
        }
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.drawable.empty_default, getString(R.string.load_no_data));
    }

    public void showEmptyView() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.drawable.empty_search, getString(R.string.load_no_score));
    }

    @Override
    public void onDataLoaded(int loadType, List<VideoBean> data) {
        if (loadType == 0) {
            videoList.clear();
        }
        // More pages are expected only when exactly 20 rows arrive; 7 rows, for example, ends
        // paging.
        mRvList.setHasMore(data.size() == 20);
        videoList.addAll(data);
        adapter.notifyDataSetChanged();
        // An empty list after any load shows the search empty view; otherwise the empty view is
        // hidden.
        if (videoList.isEmpty()) {
            showEmptyView();
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_empty:
                mViewEmpty.setVisibility(View.GONE);
                mRvList.setRefreshing(true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initAdapter must run before initViews because initViews attaches the adapter.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_score, container, false);
        initAdapter();
        initViews(view);
        return view;
    }
}
