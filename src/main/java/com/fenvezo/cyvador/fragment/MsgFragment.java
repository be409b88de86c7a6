/*
 * Lists the messages of one category. Its MsgCateBean arrives through the router's argument
 * injection and supplies the rid for every request. Pull-to-refresh asks MsgPresenter for page 0
 * and scrolling to the end asks for page 1. onDataLoaded replaces or appends into msgList, the
 * list the adapter was built over, and shows the empty view when the list ends up empty. Tapping
 * the empty view hides it and starts refreshing again.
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
import com.fenvezo.cyvador.adapter.MsgAdapter;
import com.fenvezo.cyvador.bean.MsgBean;
import com.fenvezo.cyvador.bean.MsgCateBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import androidx.core.content.ContextCompat;
import com.fenvezo.cyvador.R;
import unnamed.ListDataView;
import unnamed.LoadListener;
import unnamed.MsgPresenter;
import unnamed.RouterManager;

@Route(path = "/user/my_msg_fragment")
public class MsgFragment extends BaseTitleFragment<MsgPresenter> implements ListDataView<MsgBean>, View.OnClickListener {

    /**
     * Null until the inject call in initData runs. Both load callbacks call getRid on it, so it
     * must be set before the list can load.
     */
    @Autowired
    public MsgCateBean mMsgCateBean;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    public MsgAdapter msgAdapter;
    public List<MsgBean> msgList;

    @Override
    public MsgPresenter createPresenter() {
        return new MsgPresenter(requireActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(2131493123, container, false);
        // initData must run before initViews, because it binds the views and creates msgAdapter,
        // which initViews then sets on the list.
        initData(rootView);
        initViews();
        // Puts the list into its refreshing state as the screen opens; onClick makes the same call
        // to retry.
        mRvList.setRefreshing(true);
        return rootView;
    }

    public final void initData(View rootView) {
        ButterKnife.bind(this, rootView);
        RouterManager.getInstance().inject(this);
        msgList = new ArrayList<>();
        msgAdapter = new MsgAdapter(requireActivity(), msgList);
    }

    @Override
    public void showEmptyList() {
        // Returns early while messages are on screen, so those items stay visible; only an empty
        // list gets the error icon and default text.
        if (!msgList.isEmpty()) {
            return;
        }
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
    }

    /**
     * Called from onDataLoaded for a result that leaves the list empty, and uses the no-data icon
     * rather than the error icon.
     */
    public void showEmptyView() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
    }

    public final void initViews() {
        mViewEmpty.setOnClickListener(MsgFragment.this);
        mRvList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRvList.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_f2f2f2));
        // The first argument is 0 for a refresh and 1 for a load-more; onDataLoaded treats page 0
        // as a reset.
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadMessages(0, mMsgCateBean.getRid());
            }

            @Override
            public void onLoadMore() {
                presenter.loadMessages(1, mMsgCateBean.getRid());
            }
        });
        mRvList.setAdapter(msgAdapter);
    }

    @Override
    public void finishLoading() {
        mRvList.stopRefreshing();
    }

    @Override
    public void onDataLoaded(int page, List<MsgBean> data) {
        // Example: a refresh that returns 20 items clears the list, sets hasMore to true and
        // leaves 20 items. A following load-more that returns 7 appends them for 27 items and sets
        // hasMore to false. A refresh that returns 0 items leaves the list empty and ends in
        // showEmptyView.
        if (page == 0) msgList.clear();
        // a full page means more data may follow
        mRvList.setHasMore(data.size() == 20);
        msgList.addAll(data);
        msgAdapter.notifyDataSetChanged();
        if (msgList.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the empty view registers this listener, so this check guards against other views
        // being added later.
        if (view.getId() == R.id.view_empty) {
            mViewEmpty.setVisibility(View.GONE);
            mRvList.setRefreshing(true);
        }
    }
}
