/*
 * Shows ScoreCateBean categories in a four-column grid loaded in one piece by a
 * DiskScoreCatePresenter, with mIsPdf taken from the fragment arguments and passed to the adapter,
 * the load and each delete. onCreateView binds the views, injects mIsPdf, builds the list, dialog
 * and adapter, then wires pull-to-refresh and starts a load. onCateListLoaded replaces the rows,
 * and onLoadComplete then swaps between the list and the empty view. A long press confirms and
 * asks the presenter to delete a category, and onCateDeleted removes the matching row.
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
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadListener;
import unnamed.DiskScoreCateView;
import unnamed.DiskScoreCatePresenter;
import unnamed.RouterManager;
import unnamed.DiskScoreCateAdapter;
import unnamed.BaseTitleFragment;
import unnamed.LoadingDialog;
import unnamed.DialogBuilder;

/**
 | 描    述: 谱子分类列表
 */
@Route(path = "/app/disk_score_cate_fragment")
public class DiskScoreCateFragment extends BaseTitleFragment<DiskScoreCatePresenter> implements DiskScoreCateView, View.OnClickListener, View.OnLongClickListener {
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    /**
     * Filled by injection from the argument named mIsPdf.
     */
    @Autowired
    public int mIsPdf;

    public List<ScoreCateBean> scoreCateList;
    public DiskScoreCateAdapter scoreCateAdapter;
    public LoadingDialog loadingDialog;

    @Override
    public DiskScoreCatePresenter createPresenter() {
        return new DiskScoreCatePresenter(requireActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(2131493123, container, false);

        initData(root);
        initView();

        return root;
    }

    public final void initData(View view) {
        ButterKnife.bind(this, view);
        // Must precede the adapter creation below, which reads mIsPdf, so any injected value is in
        // place first.
        RouterManager.getInstance().inject(this);

        scoreCateList = new ArrayList<>();
        loadingDialog = new LoadingDialog(requireActivity());

        scoreCateAdapter = new DiskScoreCateAdapter(requireActivity(), scoreCateList, this, mIsPdf);
    }

    public final void initView() {
        mRvList.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                // The same mIsPdf value given to the adapter also selects what the presenter
                // loads.
                presenter.loadCateList(mIsPdf);
            }

            @Override
            public void onLoadMore() {
            }
        });

        mRvList.setAdapter(scoreCateAdapter);
        mRvList.setRefreshing(true);
    }

    @Override
    public void onCateListLoaded(List<ScoreCateBean> cateList) {
        // Each result replaces the whole list, since there are no pages to append.
        this.scoreCateList.clear();
        // the whole list arrives in one load, so there are no further pages
        mRvList.setHasMore(false);
        this.scoreCateList.addAll(cateList);
        scoreCateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete() {
        mRvList.stopRefreshing();
        // Example: a load that returns 0 categories hides the swipe layout and shows the no-data
        // view, while 3 categories show the grid again.
        setEmptyState(scoreCateList.isEmpty());
    }

    @Override
    public void showProgress(String msg) {
        showDialogWithMessage(loadingDialog, msg);
    }

    @Override
    public void hideProgress() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void onCateDeleted(String dirName) {
        for (int i = 0; i < this.scoreCateList.size(); i++) {
            ScoreCateBean cate = this.scoreCateList.get(i);
            if (!dirName.equals(cate.getName())) continue;

            this.scoreCateList.remove(cate);
            scoreCateAdapter.notifyItemRemoved(i);
            break;
        }
    }

    /**
     * Swaps which of the refresh layout and the empty view is visible; the empty view only gets
     * its click listener when it is shown.
     */
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.VISIBLE);
            mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
            mViewEmpty.setOnClickListener(this);

        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_empty:
                // The empty view stays up while loading; onLoadComplete restores the grid when
                // categories arrive.
                mRvList.setRefreshing(true);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(requireActivity());
        builder.setTitle(R.string.tips);
        builder.setMessage(getString(R.string.delete_cate_confirm));
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            ScoreCateBean cate = (ScoreCateBean) v.getTag();
            // mIsPdf is passed along with the pressed category taken from the view's tag.
            presenter.deleteCate(cate, mIsPdf);
        });

        builder.setNegativeButton(R.string.text_cancel, null);
        builder.show();

        return true;
    }
}
