/*
 * Shows a three-column grid of topics for the routed contentType, loaded page by page.
 * onCreateView binds the views, injects the routed argument and builds the adapter over the shared
 * items list, then wires the refresh and load-more callbacks to the presenter. The presenter
 * reports back through onListLoaded, onEmpty and stopRefreshing, which update items, the empty
 * view and the refresh state. Tapping the empty view retries, and tapping a topic item opens its
 * detail route.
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
import com.fenvezo.cyvador.adapter.TopicAdapter;
import com.fenvezo.cyvador.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadListener;
import unnamed.RouterManager;
import unnamed.LayoutUtils;
import unnamed.BaseTitleFragment;
import unnamed.TopicPresenter;
import unnamed.ListDataView;

@Route(path = "/app/topic_fragment")
public class TopicFragment extends BaseTitleFragment<TopicPresenter> implements ListDataView<TopicBean>, View.OnClickListener {
    /**
     * Filled from the "mType" argument by RouterManager.inject in initViews, so it must not be
     * read before initViews runs.
     */
    @Autowired	public int	contentType;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list) public AutoLoadRecyclerView		   mRvList;
    @BindView(R.id.view_empty)			public EmptyView mViewEmpty;
    public				TopicAdapter					   adapter;
    /**
     * The same list object is handed to the adapter in initViews, and onListLoaded changes it in
     * place before notifying the adapter.
     */
    public				List<TopicBean>					   items;


    public void showEmptyView() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
    }

    @Override public void onListLoaded(int pageNum, List<TopicBean> newItems) {
        // Page 0 is a refresh, so old items are dropped and the new page replaces them; any other
        // page is appended.
        if (pageNum == 0) {
            items.clear();
        }
        // a full page of 20 means more items may follow
        mRvList.setHasMore(newItems.size() == 20);
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
        // Checked after appending, so an empty load-more page leaves the existing items on screen.
        if (items.isEmpty()) {
            showEmptyView();
        }
    }

    @Override public TopicPresenter createPresenter() {
        return new TopicPresenter(requireActivity(), this);
    }

    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        RouterManager.getInstance().inject(this);
        items = new ArrayList<>();
        // The fragment itself is passed in; onClick handles rl_topic_item views whose tag holds a
        // TopicBean.
        adapter = new TopicAdapter(requireActivity(), items, this);
    }

    public final void setupRecyclerView() {
        mViewEmpty.setOnClickListener(this);
        mRvList.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        LayoutUtils.setPadding(mRvList, 15, 0, 15, 0);
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override public void onRefresh() {
                // A refresh asks for page 0 and a load-more for page 1; onListLoaded clears items
                // only for page 0.
                presenter.loadData(0, contentType);
            }

            @Override public void onLoadMore() {
                presenter.loadData(1, contentType);
            }
        });
        mRvList.setAdapter(adapter);
        // Set last, once the listener and adapter are attached.
        mRvList.setRefreshing(true);
    }

    @Override public void stopRefreshing() {
        mRvList.stopRefreshing();
    }

    @Override public void onEmpty() {
        // Existing items stay visible, and the error view replaces only an empty list.
        if (!items.isEmpty()) {
            return;
        }
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.view_empty) {
            mViewEmpty.setVisibility(View.GONE);
            // Hides the empty view and sets refreshing again, which is the same call that ends
            // setupRecyclerView.
            mRvList.setRefreshing(true);
        } else if (v.getId() == R.id.rl_topic_item) {
            // The tag must be a TopicBean, or this cast throws ClassCastException; its rid is sent
            // as "mAlbumId".
            TopicBean bean = (TopicBean) v.getTag();
            RouterManager.getInstance().build("/app/topic/detail").withInt("mAlbumId", bean.getRid()).withTransition(R.anim.right_enter, R.anim.left_exit)
                    .navigation(requireActivity());
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(2131493123, container, false);
        // initViews must come first, because setupRecyclerView uses the bound views and the
        // adapter that initViews creates.
        initViews(root);
        setupRecyclerView();
        return root;
    }
}
