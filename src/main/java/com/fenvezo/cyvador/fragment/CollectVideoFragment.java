/*
 * Shows VideoBean items in a vertical list with pull-to-refresh and load-more, filled by a
 * CollectVideoPresenter that reports back through the ListDataView callbacks. onCreateView creates
 * videoList and its adapter, binds the views, connects the refresh callbacks to the presenter and
 * starts a refresh. Results are cleared into or appended to videoList, and the empty view shows a
 * no-data or an error message when there is nothing to list.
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
import com.fenvezo.cyvador.adapter.VideoAdapter;
import com.fenvezo.cyvador.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadListener;
import unnamed.CollectVideoPresenter;
import unnamed.BaseTitleFragment;
import unnamed.ListDataView;

@Route(path = "/app/collect_video_fragment")
public class CollectVideoFragment extends BaseTitleFragment<CollectVideoPresenter> implements ListDataView<VideoBean>, View.OnClickListener {
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    /**
     * Backing list given to videoAdapter; it is only cleared and appended, never reassigned after
     * initAdapter.
     */
    public List<VideoBean> videoList;
    public VideoAdapter videoAdapter;

    @Override
    public CollectVideoPresenter createPresenter() {
        return new CollectVideoPresenter(requireActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(2131493123, container, false);

        // Order matters: initViews hands videoAdapter to the list view, so the adapter must
        // already exist.
        initAdapter();
        initViews(root);

        return root;
    }

    public final void initAdapter() {
        videoList = new ArrayList<>();
        videoAdapter = new VideoAdapter(requireActivity(), videoList);
    }

    public final void initViews(View root) {
        // Assigns the three @BindView fields, which every later line here dereferences.
        ButterKnife.bind(this, root);

        mViewEmpty.setOnClickListener(this);

        mRvList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                // 0 is the refresh page, the only value that makes onListLoaded clear earlier
                // rows.
                presenter.loadList(0);
            }

            @Override
            public void onLoadMore() {
                presenter.loadList(1);
            }
        });

        mRvList.setAdapter(videoAdapter);
        mRvList.setRefreshing(true);
    }

    @Override
    public void onListLoaded(int pageIndex, List<VideoBean> videoList) {
        // The this. prefix is needed because the parameter videoList hides the field of the same
        // name; without it, clear would empty the incoming page instead.
        if (pageIndex == 0) this.videoList.clear();

        // a full page of 20 means more pages may follow
        mRvList.setHasMore(videoList.size() == 20);

        this.videoList.addAll(videoList);
        videoAdapter.notifyDataSetChanged();

        // Example: a refresh returning 0 items leaves the field empty and shows the no-data view,
        // while an empty load-more page after 20 rows changes nothing visible.
        if (this.videoList.isEmpty()) showEmpty();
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
        // With rows already on screen a failure is ignored, so the error view appears only when
        // the list is empty.
        if (!videoList.isEmpty()) return;

        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_empty:
                // Dismisses the message and starts a new refresh.
                mViewEmpty.setVisibility(View.GONE);
                mRvList.setRefreshing(true);
                break;

            default:
                break;
        }
    }
}
