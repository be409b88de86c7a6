/*
 * Lists video categories in a two-column grid, with pull-to-refresh, an empty or error view, and a
 * title button that opens the local-video screen. initView creates cateList and an adapter that
 * shares it. initData wires the refresh listener, whose onRefresh asks the presenter for
 * categories, then starts refreshing. Results return through onDataLoaded, which replaces the
 * whole list, and onLoadFinished stops the spinner. showEmptyView handles load errors.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.VideoCateAdapter;
import com.fenvezo.cyvador.bean.VideoCateBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadListener;
import unnamed.Checks;
import unnamed.RouterManager;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;
import unnamed.ListDataView;
import unnamed.VideoCatePresenter;

@Route(path = "/app/video_cate")
public class VideoCateActivity extends BaseActivity<VideoCatePresenter> implements View.OnClickListener, ListDataView<VideoCateBean> {

    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    /**
     * The adapter reads this same list, so it is changed in place with clear and addAll and never
     * reassigned.
     */
    public List<VideoCateBean> cateList;
    public VideoCateAdapter adapter;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        cateList = new ArrayList<>();
        adapter = new VideoCateAdapter(this, cateList);

    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.video_type));
        setLeftButton(R.mipmap.btn_back, this);
        setRightButton(R.mipmap.ic_local_video, this);
        mViewEmpty.setOnClickListener(this);
        // onRefresh is the only place loadVideoCates is called; the first load and the retry in
        // onClick both start by turning refreshing on.
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadVideoCates();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mRvList.setAdapter(adapter);
        mRvList.setLayoutManager(new GridLayoutManager(this, 2));
        // The same padding on all four sides: 60 dp converted to pixels for the device.
        int padding = LayoutUtils.dpToPx(60);
        Checks.setPadding(mRvList, padding, padding, padding, padding);
        mRvList.setRefreshing(true);

    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public int getLayoutId() {
        return 2131492899;
    }

    @Override
    public VideoCatePresenter createPresenter() {
        return new VideoCatePresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            // The right title button opens the local-video list.
            case R.id.ll_title_right:
                RouterManager.getInstance()
                        .build("/app/video_local")
                        .withTransition(R.anim.right_enter, R.anim.left_exit)
                        .navigation(this);
                break;
            case R.id.view_empty:
                mViewEmpty.setVisibility(View.GONE);
                // Retrying means hiding the empty view and turning refreshing on, which leads to
                // onRefresh and a fresh load.
                mRvList.setRefreshing(true);
                break;
        }
    }

    public void showEmptyState() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
    }

    @Override
    public void showEmptyView() {
        // The error view appears only when nothing is listed; after a failed refresh, the grid
        // already shown stays.
        if (!cateList.isEmpty()) {
            return;
        }
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
    }

    @Override
    public void onLoadFinished() {
        mRvList.stopRefreshing();
    }

    @Override
    public void onDataLoaded(int onLoadWay, List<VideoCateBean> result) {
        // Each result replaces the list, whatever onLoadWay is. setHasMore(false) turns off
        // load-more because categories come in one response. An empty result switches to the
        // no-data state.
        mViewEmpty.setVisibility(View.GONE);
        cateList.clear();
        cateList.addAll(result);
        mRvList.setHasMore(false);
        adapter.notifyDataSetChanged();
        if (cateList.isEmpty()) {
            showEmptyState();
        }
    }
}
