/*
 * Shows ScoreBean items in a vertical list with pull-to-refresh and load-more, filled by a
 * CollectScorePresenter that answers through the ListDataView callbacks. onCreateView builds the
 * list and adapter first, then binds the views, wires the refresh callbacks and starts a refresh.
 * Each result is either cleared into or appended to scoreList, and the empty view shows a no-data
 * message or an error message depending on how loading ended.
 */
package com.fenvezo.cyvador.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.ScoreAdapter;
import com.fenvezo.cyvador.bean.ScoreBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadListener;
import unnamed.CollectScorePresenter;
import unnamed.Checks;
import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils;
import unnamed.BaseTitleFragment;
import unnamed.ListDataView;

@Route(path = "/app/collect_score_fragment")
public class CollectScoreFragment extends BaseTitleFragment<CollectScorePresenter> implements ListDataView<ScoreBean>, View.OnClickListener{
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    /**
     * Backing list handed to scoreAdapter; it is filled and cleared in place rather than replaced,
     * so the reference given to the adapter stays the one being changed.
     */
    public List<ScoreBean> scoreList;
    public ScoreAdapter scoreAdapter;

    @Override
    public CollectScorePresenter createPresenter() {
        return new CollectScorePresenter(requireActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(2131493123, container, false);

        // initAdapter must run before initViews, because initViews passes scoreAdapter to
        // setAdapter and would pass null otherwise.
        initAdapter();
        initViews(root);

        return root;
    }

    public final void initAdapter() {
        scoreList = new ArrayList<>();
        scoreAdapter = new ScoreAdapter(requireActivity(), scoreList);
    }

    public final void initViews(View root) {
        // Binding must come first: mRvList, mSwipeRefreshLayout and mViewEmpty stay null until it
        // assigns them.
        ButterKnife.bind(this, root);

        mViewEmpty.setOnClickListener(this);

        mRvList.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_f2f2f2));
        mRvList.setLayoutManager(new LinearLayoutManager(requireActivity()));

        Checks.setPadding(mRvList, 0, LayoutUtils.dpToPx(16), 0, LayoutUtils.dpToPx(16));

        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                // Page argument 0 marks a refresh, which onListLoaded uses to clear the list
                // before adding the result.
                presenter.loadList(0);
            }

            @Override
            public void onLoadMore() {
                presenter.loadList(1);
            }
        });

        mRvList.setAdapter(scoreAdapter);
        mRvList.setRefreshing(true);
    }

    @Override
    public void onListLoaded(int pageIndex, List<ScoreBean> musicList) {
        // Example: a refresh returning 20 items leaves 20 rows with more expected; a following
        // load-more page of 5 is appended, giving 25 rows and stopping further loading.
        if (pageIndex == 0) scoreList.clear();

        // a full page of 20 means more pages may follow
        mRvList.setHasMore(musicList.size() == 20);

        scoreList.addAll(musicList);
        scoreAdapter.notifyDataSetChanged();

        if (scoreList.isEmpty()) showEmpty();
    }

    @Override
    public void onLoadComplete() {
        mRvList.stopRefreshing();
    }

    public void showEmpty() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
    }

    @Override
    public void onLoadFailed() {
        // A failure keeps rows already shown; the error image and text appear only when nothing
        // has loaded, such as on a failed first refresh.
        if (!scoreList.isEmpty()) return;

        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_empty:
                // Hides the empty or error view and restarts loading with the same call initViews
                // ends with.
                mViewEmpty.setVisibility(View.GONE);
                mRvList.setRefreshing(true);
                break;

            default:
                break;
        }
    }
}
