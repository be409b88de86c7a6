/*
 * Shows a paged list of ScoreBean search results that SearchScorePresenter loads with the type
 * "YP". onCreateView runs initAdapter, which injects keyword and creates the list and adapter,
 * then initViews, which binds the views, sets up the recycler, connects refresh and load-more to
 * the presenter and enters the refreshing state. The presenter reports back through onDataLoaded,
 * onDataEmpty and onLoadComplete. A KEY_ACTION_SEARCH event replaces the keyword and refreshes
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
import com.fenvezo.cyvador.adapter.ScoreAdapter;
import com.fenvezo.cyvador.bean.ScoreBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import unnamed.Checks;
import androidx.core.content.ContextCompat;
import unnamed.ListDataView;
import unnamed.LoadListener;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.RouterManager;
import unnamed.SearchScorePresenter;

@Route(path = "/user/search_score_fragment")
public class SearchScoreFragment extends BaseTitleFragment<SearchScorePresenter> implements ListDataView<ScoreBean>, View.OnClickListener {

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

    public ScoreAdapter adapter;
    /**
     * Passed to the adapter when it is created; after that it is only cleared and appended to,
     * never reassigned.
     */
    public List<ScoreBean> scoreList;

    @Override
    public SearchScorePresenter createPresenter() {
        return new SearchScorePresenter(getActivity(), this);
    }

    public final void initAdapter() {
        // Injection must come before the first load, because loadData reads keyword.
        RouterManager.getInstance().inject(this);

        scoreList = new ArrayList<>();
        adapter = new ScoreAdapter(getActivity(), scoreList);
    }

    public final void initViews(View view) {
        ButterKnife.bind(this, view);

        mViewEmpty.setOnClickListener(this);

        // Adds 16 dp of padding at the top and bottom of the list.
        Checks.setPadding(mRvList, 0, LayoutUtils.dp(16), 0, LayoutUtils.dp(16));
        mRvList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.global_bg));
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                // Load type 0 means refresh and 1 means load more; onDataLoaded clears the list
                // only for 0.
                presenter.loadData(0, keyword, "YP");
            }

            @Override
            public void onLoadMore() {
                presenter.loadData(1, keyword, "YP");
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
        // Shows the default empty view only when nothing is listed; rows already on screen stay
        // visible.
        if (!scoreList.isEmpty()) {
            return;
        }
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.drawable.empty_default, getString(R.string.load_no_data));
    }

    /**
     * Search-specific empty image and text, shown when a load finishes with the list still empty.
     */
    public void showEmptyView() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.drawable.empty_search, getString(R.string.load_no_score));
    }

    @Override
    public void onDataLoaded(int loadType, List<ScoreBean> data) {
        if (loadType == 0) {
            scoreList.clear();
        }
        // The page size is taken as 20, so more pages are expected only on a full page: 20 rows
        // gives true and 13 gives false.
        mRvList.setHasMore(data.size() == 20);
        scoreList.addAll(data);
        adapter.notifyDataSetChanged();
        // For example, a refresh that returns no rows clears the list and shows the search empty
        // view.
        if (scoreList.isEmpty()) {
            showEmptyView();
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Only the empty view is registered with this listener; tapping it hides the view and reloads.
     */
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
        // The view returned by super is not used; initAdapter must run before initViews because
        // initViews attaches the adapter.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_score, container, false);
        initAdapter();
        initViews(view);
        return view;
    }
}
