/*
 * Shows help-center entries in a pull-to-refresh list that loads pages through HelpCenterPresenter
 * and gets them back through the ListDataView callbacks. initView must run before initData,
 * because initData attaches the adapter built there. Pages arrive in onDataLoaded, which fills
 * helpList, the same list the adapter reads, and onLoadComplete stops the spinner. The empty view
 * also acts as a retry button: tapping it hides it and turns refreshing back on.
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
import com.fenvezo.cyvador.adapter.HelpCenterAdapter;
import com.fenvezo.cyvador.bean.HelpCenterBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Checks;
import androidx.core.content.ContextCompat;
import unnamed.HelpCenterPresenter;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;
import unnamed.ListDataView;
import unnamed.LoadListener;

@Route(path = "/app/help_center")
public class HelpCenterActivity extends BaseActivity<HelpCenterPresenter> implements View.OnClickListener, ListDataView<HelpCenterBean> {

    public List<HelpCenterBean> helpList;
    public HelpCenterAdapter adapter;

    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    @Override
    public HelpCenterPresenter createPresenter() {
        return new HelpCenterPresenter(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        helpList = new ArrayList<>();
        // The adapter holds this same list instance, so later loads change it in place and then
        // notify it; assigning a new list would leave the adapter on the old one.
        adapter = new HelpCenterAdapter(this, helpList);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.help_center));
        setLeftButton(R.drawable.icon_back_left, this);
        mViewEmpty.setOnClickListener(this);
        mRvList.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_light));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Pull-down asks for page index 0, which onDataLoaded treats as a reload; scrolling to the
        // end asks for index 1, whose rows are appended.
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadPage(0);
            }

            @Override
            public void onLoadMore() {
                presenter.loadPage(1);
            }
        });
        mRvList.setAdapter(adapter);
        // Two dp of padding on every side of the list, converted to pixels for this screen.
        int dp2 = LayoutUtils.dpToPx(2);
        Checks.setPadding(mRvList,dp2,dp2,dp2,dp2);
        // No direct load call is made here; the screen starts by putting the list into its
        // refreshing state.
        mRvList.setRefreshing(true);

    }

    @Override
    public void onDataLoaded(int pageIndex, List<HelpCenterBean> data) {
        // Only index 0 clears the list, so a refresh replaces the rows and any other index
        // appends: 20 items on page 0, then 5 more, gives 25 rows and turns load-more off.
        if (pageIndex == 0) {
            helpList.clear();
        }
        // A full page of 20 items means more may follow
        mRvList.setHasMore(data.size() == 20);
        helpList.addAll(data);
        adapter.notifyDataSetChanged();
        // This check comes after the append, so an empty later page keeps the rows already shown,
        // and only a list with no rows at all brings up the empty view.
        if (helpList.isEmpty()) {
            showEmptyView();
        }
    }

    /**
     * Empty state for when onDataLoaded leaves the list empty, with the no-help message;
     * showEmptyIfNeeded uses a different icon and the default message.
     */
    public void showEmptyView() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.drawable.icon_empty, getString(R.string.no_help_info));
    }

    @Override
    public void onLoadComplete() {
        mRvList.stopRefreshing();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_title_left) {
            finish();
        } else if (viewId == R.id.view_empty) {
            // The empty view is hidden before the refresh starts so the list is visible while new
            // data arrives.
            mViewEmpty.setVisibility(View.GONE);
            mRvList.setRefreshing(true);
        }

    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    /**
     * Part of ListDataView: it does nothing while any row is shown, and otherwise shows the
     * default empty message with the problem icon.
     */
    @Override
    public void showEmptyIfNeeded() {
        if (!helpList.isEmpty()) {
            return;
        }
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.drawable.icon_problem, getString(R.string.empty_default));
    }
}
