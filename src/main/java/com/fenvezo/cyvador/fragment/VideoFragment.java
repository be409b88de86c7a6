/*
 * Shows a vertical list of videos for the routed resourceId and code, loaded page by page.
 * onCreateView binds the views, injects both arguments and builds the adapter over items, then
 * wires refresh and load-more to the presenter. The presenter answers through onListLoaded,
 * onEmpty and stopRefreshing. Tapping the empty view hides it and sets refreshing again.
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

import unnamed.LoadListener;
import unnamed.RouterManager;
import unnamed.BaseTitleFragment;
import unnamed.ListDataView;
import unnamed.VideoPresenter;

@Route(path = "/app/video_fragment")
public class VideoFragment extends BaseTitleFragment<VideoPresenter> implements ListDataView<VideoBean>, View.OnClickListener {
    @Autowired	public String code;
    /**
     * Both fields are set by inject in initViews, before any load callback can read them.
     */
    @Autowired	public String resourceId;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list) public AutoLoadRecyclerView		   mRvList;
    @BindView(R.id.view_empty)			public EmptyView mViewEmpty;
    public				VideoAdapter					   adapter;
    public				List<VideoBean>					   items;


    public void showEmptyView() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
    }

    @Override public void onListLoaded(int pageNum, List<VideoBean> newItems) {
        // Page 0 clears the old items, so a refresh replaces the list; other pages are appended.
        if (pageNum == 0) {
            items.clear();
        }
        // a full page of 20 means more items may follow
        mRvList.setHasMore(newItems.size() == 20);
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
        // Checked after appending. For example, an empty first page shows the no-data view, while
        // an empty later page keeps the items already shown.
        if (items.isEmpty()) {
            showEmptyView();
        }
    }

    @Override public VideoPresenter createPresenter() {
        return new VideoPresenter(requireActivity(), this);
    }

    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        RouterManager.getInstance().inject(this);
        items = new ArrayList<>();
        adapter = new VideoAdapter(requireActivity(), items);
    }

    public final void setupRecyclerView() {
        mViewEmpty.setOnClickListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override public void onRefresh() {
                // A refresh requests page 0 and a load-more requests page 1, matching the
                // clear-on-page-0 rule in onListLoaded.
                presenter.loadData(0, resourceId, code);
            }

            @Override public void onLoadMore() {
                presenter.loadData(1, resourceId, code);
            }
        });
        mRvList.setAdapter(adapter);
        // Set last, once the listener and adapter are in place.
        mRvList.setRefreshing(true);
    }

    @Override public void stopRefreshing() {
        mRvList.stopRefreshing();
    }

    @Override public void onEmpty() {
        // With items already listed, the error view stays hidden and the existing results remain
        // visible.
        if (!items.isEmpty()) {
            return;
        }
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.view_empty) {
            mViewEmpty.setVisibility(View.GONE);
            // Hides the empty view and calls setRefreshing(true) again, the same call that
            // setupRecyclerView ends with.
            mRvList.setRefreshing(true);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(2131493123, container, false);
        // initViews must run first, because setupRecyclerView needs the bound views, the adapter
        // and the injected arguments.
        initViews(root);
        setupRecyclerView();
        return root;
    }
}
