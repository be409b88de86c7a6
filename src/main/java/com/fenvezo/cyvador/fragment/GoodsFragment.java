/*
 * Shows the goods of one category in a two-column grid with pull-to-refresh and load-more.
 * onCreateView creates the list and adapter, then binds views, injects the category and starts a
 * refresh. The refresh callbacks ask the presenter for action 0 (refresh) or 1 (more) with the
 * category's rid. The presenter answers through onDataLoaded, finishLoading and showEmptyState.
 * goodsList is shared with the adapter, so it is only changed in place and followed by a notify.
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
import com.fenvezo.cyvador.adapter.GoodsAdapter;
import com.fenvezo.cyvador.bean.GoodsBean;
import com.fenvezo.cyvador.bean.GoodsCateBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import unnamed.Checks;
import unnamed.GoodsPresenter;
import unnamed.ListDataView;
import unnamed.LayoutUtils;
import unnamed.LoadListener;
import unnamed.RouterManager;

@Route(path = "/app/goods_fragment")
public class GoodsFragment extends BaseTitleFragment<GoodsPresenter>
        implements View.OnClickListener, ListDataView<GoodsBean> {

    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;
    @Autowired
    public GoodsCateBean mGoodsCateBean;
    public List<GoodsBean> goodsList;
    public GoodsAdapter goodsAdapter;

    @Override
    public void onDataLoaded(int action, List<GoodsBean> list) {
        // action 0 is a refresh, which replaces the current list
        if (action == 0) {
            goodsList.clear();
        }
        // A page of exactly 20 items keeps load-more enabled. For example, 20 items leaves it on,
        // while 13 or 0 turns it off, so the next scroll to the end asks for nothing.
        mRvList.setHasMore(list.size() == 20);
        goodsList.addAll(list);
        goodsAdapter.notifyDataSetChanged();
        // The check runs after merging, so a load-more that returns nothing still leaves earlier
        // items on screen. The empty view is hidden again only in onClick.
        if (goodsList.isEmpty()) {
            showEmptyView();
        }
    }

    public void showEmptyView() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.bg_common_empty_view, getString(R.string.text_common_custom_goods_wait));
    }

    @Override
    public void finishLoading() {
        mRvList.stopRefreshing();
    }

    @Override
    public void showEmptyState() {
        // A failed load only shows the network-error view when nothing is listed. A failure during
        // load-more keeps the items already loaded visible.
        if (!goodsList.isEmpty()) {
            return;
        }
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.bg_common_network_error, getString(R.string.text_common_network_link_request_failure));
    }

    @Override
    public GoodsPresenter createPresenter() {
        return new GoodsPresenter(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fg_goods, container, false);
        // initData must run first because initView hands goodsAdapter to mRvList, and the adapter
        // wraps goodsList.
        initData();
        initView(view);
        return view;
    }

    public final void initData() {
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(getActivity(), goodsList);
    }

    public final void initView(View view) {
        ButterKnife.bind(this, view);
        // Injection fills mGoodsCateBean from the arguments. Both load callbacks below read its
        // rid, so this must happen before the refresh started at the end of this method.
        RouterManager.getInstance().inject(this);
        mViewEmpty.setOnClickListener(this);
        int paddingSize = LayoutUtils.scale(40);
        mRvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        Checks.setPadding(mRvList, paddingSize, paddingSize, paddingSize, paddingSize);
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadGoods(0, mGoodsCateBean.getRid());
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadGoods(1, mGoodsCateBean.getRid());
            }
        });
        mRvList.setAdapter(goodsAdapter);
        // Starts the first load as soon as the view is built, without waiting for a user pull.
        mRvList.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.view_empty:
                // Tapping the empty view works as a retry: it hides the view and starts a refresh,
                // which reloads from action 0.
                mViewEmpty.setVisibility(View.GONE);
                mRvList.setRefreshing(true);
                break;
        }
    }

}
