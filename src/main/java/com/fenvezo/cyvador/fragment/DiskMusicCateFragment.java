/*
 * Shows DiskMusicCateBean categories in a four-column grid that is loaded in one piece by a
 * DiskMusicCatePresenter and refreshed by pulling down. onCreateView binds the views and creates
 * the list, loading dialog and adapter, then wires the refresh callback and starts a load. A long
 * press asks for confirmation and asks the presenter to delete the pressed category; onCateDeleted
 * then removes the matching row. The presenter drives a progress dialog through showProgress and
 * hideProgress, and the empty view shows a no-data or error message when the list is empty.
 */
package com.fenvezo.cyvador.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.DiskMusicCateBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiskMusicCateView;
import unnamed.LoadListener;
import unnamed.DiskMusicCatePresenter;
import unnamed.DiskMusicCateAdapter;
import unnamed.RouterManager;
import unnamed.BaseTitleFragment;
import unnamed.LoadingDialog;
import unnamed.DialogBuilder;

/**
 | 描    述: 音乐分类列表
 */
@Route(path = "/app/disk_music_cate_fragment")
public class DiskMusicCateFragment extends BaseTitleFragment<DiskMusicCatePresenter> implements DiskMusicCateView<DiskMusicCateBean>, View.OnClickListener, View.OnLongClickListener {
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    public List<DiskMusicCateBean> cateList;
    public DiskMusicCateAdapter cateAdapter;
    /**
     * Reused for every progress message, since it is created once per onCreateView.
     */
    public LoadingDialog loadingDialog;

    @Override
    public DiskMusicCatePresenter createPresenter() {
        return new DiskMusicCatePresenter(requireActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(2131493123, container, false);

        // initData must run before initView: it binds the views and builds cateAdapter, both of
        // which initView uses.
        initData(root);
        initView();

        return root;
    }

    public final void initData(View view) {
        ButterKnife.bind(this, view);
        // Injection runs after binding, on the fragment itself.
        RouterManager.getInstance().inject(this);

        cateList = new ArrayList<>();
        // loadingDialog is set only here. showProgress and hideProgress would pass null if called
        // before onCreateView.
        loadingDialog = new LoadingDialog(requireActivity());

        // The fragment is passed as the adapter's extra argument, presumably for onLongClick,
        // which reads the pressed category from the view's tag.
        cateAdapter = new DiskMusicCateAdapter(requireActivity(), cateList, this);
    }

    public final void initView() {
        mViewEmpty.setOnClickListener(this);

        // Four categories per row.
        mRvList.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadCateList();
            }

            // Intentionally empty: the category list is not paged, so loading more has nothing to
            // fetch.
            @Override
            public void onLoadMore() {
            }
        });

        mRvList.setAdapter(cateAdapter);
        mRvList.setRefreshing(true);
    }

    @Override
    public void onListLoaded(int pageIndex, List<DiskMusicCateBean> cateList) {
        // A refresh at page 0 replaces earlier rows instead of adding to them.
        if (pageIndex == 0) this.cateList.clear();

        // the whole list arrives in one load, so there are no further pages
        mRvList.setHasMore(false);

        this.cateList.addAll(cateList);
        cateAdapter.notifyDataSetChanged();

        if (this.cateList.isEmpty()) showEmpty();
    }

    @Override
    public void onLoadComplete() {
        mRvList.stopRefreshing();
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
        // Removes only the first category whose name equals dirName, then stops; if none matches
        // the list is unchanged.
        for (int i = 0; i < this.cateList.size(); i++) {
            DiskMusicCateBean cate = this.cateList.get(i);
            if (!dirName.equals(cate.getName())) continue;

            this.cateList.remove(cate);
            // Index i is the removed row's former position, so the adapter can animate just that
            // row.
            cateAdapter.notifyItemRemoved(i);
            break;
        }

        // Deleting the last category switches to the no-data view.
        if (this.cateList.isEmpty()) showEmpty();
    }

    public void showEmpty() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
    }

    @Override
    public void onLoadFailed() {
        // An error replaces the list only when no categories are shown.
        if (!cateList.isEmpty()) return;

        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_empty:
                mViewEmpty.setVisibility(View.GONE);
                mRvList.setRefreshing(true);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Builds a confirm and cancel dialog; cancelling does nothing.
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(requireActivity());
        builder.setTitle(R.string.tips);
        builder.setMessage(getString(R.string.delete_cate_confirm));
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            // The category is read from the pressed view's tag only after confirmation.
            DiskMusicCateBean cate = (DiskMusicCateBean) v.getTag();
            presenter.deleteCate(cate);
        });
        builder.setNegativeButton(R.string.text_cancel, null);
        builder.show();

        // Returning true consumes the long press.
        return true;
    }
}
