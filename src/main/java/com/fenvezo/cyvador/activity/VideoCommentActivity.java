/*
 * Shows the comments of one video in a paged list, with pull-to-refresh and load-more. mVideoId is
 * injected from the intent in initView and sent with every loadComments call. A refresh requests
 * with way 0 and load-more with way 1, both asking for pages of 20. onDataLoaded clears the list
 * only for way 0 and appends otherwise, then keeps load-more on only when a full page came back.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.VideoCommentAdapter;
import com.fenvezo.cyvador.bean.VideoCommentBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadListener;
import unnamed.RouterManager;
import unnamed.ActivityStack;
import unnamed.ListDataView;
import unnamed.VideoCommentPresenter;

@Route(path = "/app/video_comment")
public class VideoCommentActivity extends BaseActivity<VideoCommentPresenter> implements View.OnClickListener, ListDataView<VideoCommentBean> {

    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    /**
     * Both load paths send this id, so it is injected in initView before initData starts the first
     * refresh.
     */
    @Autowired
    public String mVideoId;

    public List<VideoCommentBean> commentList;
    public VideoCommentAdapter adapter;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        RouterManager.getInstance().inject(this);
        commentList = new ArrayList<>();
        adapter = new VideoCommentAdapter(this, commentList);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.video_comment));
        setLeftButton(R.mipmap.btn_back, this);
        mViewEmpty.setOnClickListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));

        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                // The first argument is the load way, 0 for refresh and 1 for load-more, which
                // onDataLoaded gets back; 20 is the page size that onDataLoaded also checks.
                presenter.loadComments(0, mVideoId, 20);
            }

            @Override
            public void onLoadMore() {
                presenter.loadComments(1, mVideoId, 20);
            }
        });
        mRvList.setAdapter(adapter);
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
    public VideoCommentPresenter createPresenter() {
        return new VideoCommentPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_title_left) {
            finish();
        } else if (v.getId() == R.id.view_empty) {
            // Retrying hides the empty view and turns refreshing on, which makes a way-0 load that
            // replaces the list.
            mViewEmpty.setVisibility(View.GONE);
            mRvList.setRefreshing(true);
        }
    }

    public void showEmptyState() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
    }

    @Override
    public void showEmptyView() {
        // The error view is shown only when no comments are listed, so a failed load-more keeps
        // the comments already shown.
        if (!commentList.isEmpty()) {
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
    public void onDataLoaded(int onLoadWay, List<VideoCommentBean> result) {
        // Only a refresh (way 0) drops the old comments; a load-more appends to them.
        if (onLoadWay == 0) {
            commentList.clear();
        }
        // A full page means more may follow. For example, 20 results keep load-more on and 7 turn
        // it off. A refresh that returns 0 empties the list and shows the no-data state.
        mRvList.setHasMore(result.size() == 20);
        commentList.addAll(result);
        adapter.notifyDataSetChanged();
        if (commentList.isEmpty()) {
            showEmptyState();
        }
    }
}
