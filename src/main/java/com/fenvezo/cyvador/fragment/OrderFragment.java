/*
 * Shows a paged list of orders with pull-to-refresh, load-more and an empty-state view.
 * onCreateView injects mPlus and creates the list and adapter, binds the views, and then puts the
 * list into refreshing state. The LoadListener asks the presenter for code 0 to refresh or code 1
 * for the next page, passing mPlus each time, and results come back through onDataLoaded and
 * onRefreshComplete. orderList is shared by the fragment and OrderAdapter, so it is changed in
 * place and the adapter is notified after each change.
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
import com.fenvezo.cyvador.adapter.OrderAdapter;
import com.fenvezo.cyvador.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import androidx.core.content.ContextCompat;
import unnamed.ListDataView;
import unnamed.LoadListener;
import unnamed.OrderPresenter;
import unnamed.RouterManager;

@Route(path = "/app/order_fragment")
public class OrderFragment extends BaseTitleFragment<OrderPresenter> implements ListDataView<OrderBean>, View.OnClickListener {
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;//列表
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;//刷新
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;
    @Autowired
    public int mPlus;

    public List<OrderBean> orderList;
    public OrderAdapter orderAdapter;

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(requireContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);

        // initData must run first, because it injects mPlus and creates the orderAdapter that
        // initView attaches to the list.
        initData();
        initView(view);

        return view;
    }

    public final void initData() {
        // Sets mPlus from the fragment arguments through the router's injector for this class,
        // before any load request can read it.
        RouterManager.getInstance().inject(this);
        orderList = new ArrayList<>();
        // The adapter holds this same orderList instance, so later edits to the list only need a
        // notify call.
        orderAdapter = new OrderAdapter(requireActivity(), orderList);
    }

    public final void initView(View view) {
        ButterKnife.bind(this, view);
        mViewEmpty.setOnClickListener(this);
        mRvList.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackground));
        mRvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                // Request code 0 marks a refresh, which onDataLoaded answers by clearing the old
                // rows first.
                mPresenter.loadOrders(0, mPlus);
            }

            @Override
            public void onLoadMore() {
                // Request code 1 appends the next page to the rows already shown.
                mPresenter.loadOrders(1, mPlus);
            }
        });
        mRvList.setAdapter(orderAdapter);
        mRvList.setRefreshing(true);
    }

    @Override
    public void onDataLoaded(int reqCode, List<OrderBean> dataArr) {
        // A refresh replaces the list and any other code appends to it. Example: a refresh
        // returning 20 orders, then a load-more returning 7, leaves 27 rows and turns further
        // loading off.
        if (reqCode == 0) {
            orderList.clear();
        }

        // a full page of 20 means more data may follow
        mRvList.setHasMore(dataArr.size() == 20);
        orderList.addAll(dataArr);
        orderAdapter.notifyDataSetChanged();
        // The empty view is shown only when nothing is loaded at all, not when a later page comes
        // back empty.
        if (orderList.isEmpty()) {
            showEmpty();
        }
    }

    @Override
    public void onRefreshComplete() {
        mRvList.stopRefreshing();
    }

    public void showEmpty() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.order_empty_ic, getString(R.string.os_common_tips_empty));
    }

    @Override
    public void showEmptyState() {
        // Rows already on screen are kept; this empty state appears only over an empty list.
        if (!orderList.isEmpty()) {
            return;
        }

        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.common_msg_empty_ic, getString(R.string.common_msg_no_msg));
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty view hides it and puts the list back into refreshing state so the user
        // can retry.
        if (v.getId() == R.id.view_empty) {
            mViewEmpty.setVisibility(View.GONE);
            mRvList.setRefreshing(true);
        }
    }
}
