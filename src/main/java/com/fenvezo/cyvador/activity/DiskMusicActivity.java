/*
 * Lists the music files of category mCate with pull-to-refresh and paged loading through
 * DiskMusicPresenter. The presenter reports back through onMusicListLoaded, onLoadComplete and
 * onMusicRemoved. Tapping play opens "/app/music_play" with the item's path, a long press asks to
 * delete the item, and download-update events refresh the row whose URL matches. initView injects
 * mCate before initData uses it as the title and as the load argument.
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
import com.fenvezo.cyvador.bean.DiskMusicBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.DialogBuilder;
import unnamed.DiskMusicAdapter;
import unnamed.DiskMusicPresenter;
import unnamed.DiskMusicView;
import unnamed.BaseItemBean;
import unnamed.LoadListener;
import unnamed.MessageEvent;
import unnamed.LoadingDialog;
import unnamed.RouterManager;

@Route(path = "/app/disk_music")
public class DiskMusicActivity extends BaseActivity<DiskMusicPresenter> implements View.OnClickListener, DiskMusicView<DiskMusicBean>, View.OnLongClickListener {
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;
    @Autowired
    public String mCate;
    public LoadingDialog progressDialog;
    /**
     * Shared with the adapter and only changed in place, so notify calls reflect its contents.
     */
    public List<DiskMusicBean> musicList;
    public DiskMusicAdapter adapter;

    @Override
    public DiskMusicPresenter createPresenter() {
        return new DiskMusicPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disk_music;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        RouterManager.getInstance().inject(this);
        progressDialog = new LoadingDialog(this);
        musicList = new ArrayList<>();
        // This activity is passed twice, as it implements both View.OnClickListener and
        // View.OnLongClickListener.
        adapter = new DiskMusicAdapter(this, musicList, this, this);
    }

    @Override
    public void showLoading(String message) {
        showDialogWithMessage(progressDialog, message);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(mCate);
        setLeftButton(R.mipmap.ic_back_black, this);
        mViewEmpty.setOnClickListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, the per-row notifyItemChanged calls from progress events redraw
        // without change animations.
        mRvList.setItemAnimator(null);
        // Refresh asks the presenter with 0 and load-more with 1; onMusicListLoaded clears the
        // list only for 0.
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadMusic(0, mCate);
            }

            @Override
            public void onLoadMore() {
                presenter.loadMusic(1, mCate);
            }
        });
        mRvList.setAdapter(adapter);
        mRvList.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        dismissDialogSafely(progressDialog);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    /**
     * Shows the load-failed view only when nothing is listed, so a failed later page leaves loaded
     * rows visible.
     */
    @Override
    public void showEmptyState() {
        if (!musicList.isEmpty()) return;
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.empty_load_failed, getString(R.string.common_load_failed));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.iv_play:
                // The tag must be a DiskMusicBean; any other tag type throws ClassCastException,
                // and a null tag fails at getPath.
                BaseItemBean item = (DiskMusicBean) v.getTag();
                RouterManager.getInstance().build("/app/music_play")
                        .withString("mPath", item.getPath())
                        .withTransition(R.anim.anim_activity_enter_right, R.anim.anim_activity_exit_left)
                        .navigation(this);
                break;
            case R.id.view_empty:
                // Tapping the empty view hides it and re-enters the refreshing state.
                mViewEmpty.setVisibility(View.GONE);
                mRvList.setRefreshing(true);
                break;
        }
    }

    /**
     * Unlike showEmptyState, this shows the empty-disk icon and text for a load that succeeded
     * with no items.
     */
    public void showEmpty() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.empty_disk_score, getString(R.string.butler_empty_disk_int_music));
    }

    @Override
    public void onMusicListLoaded(int refresh, List<DiskMusicBean> musicList_new) {
        // For example, a refresh returning 100 items replaces the list and keeps load-more on. A
        // following load-more returning 37 appends them for 137 in total and turns load-more off.
        if (refresh == 0) {
            musicList.clear();
        }
        // a full page of 100 means more may follow
        mRvList.setHasMore(musicList_new.size() == 100);
        musicList.addAll(musicList_new);
        adapter.notifyDataSetChanged();
        // The empty view is shown here but never hidden when items arrive; the empty-view tap
        // hides it.
        if (musicList.isEmpty()) {
            showEmpty();
        }
    }

    @Override
    public void onLoadComplete() {
        mRvList.stopRefreshing();
    }

    @Override
    public void onMusicRemoved(String name) {
        // Only the first item with that name is removed. The loop breaks right after the removal,
        // so index i is never reused on the shifted list.
        for (int i = 0; i < musicList.size(); i++) {
            DiskMusicBean item = musicList.get(i);
            if (name.equals(item.getName())) {
                musicList.remove(item);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Confirming hands the item to presenter.deleteMusic, whose result comes back through
        // onMusicRemoved. Returning true consumes the long press.
        final DiskMusicBean item = (DiskMusicBean) v.getTag();
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.common_alert);
        builder.setMessage(getString(R.string.mine_download_cancel_alert, item.getName()));
        builder.setPositiveButton(R.string.common_confirm, (dialog1, which) -> presenter.deleteMusic(item));
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.show();
        return true;
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Only download-update events are handled. The first item with the same URL takes the
        // event's status and progress, and only that row is redrawn.
        if ("KEY_EVENT_ACTION_DOWNLOAD_UPDATE".equals(event.getAction())) {
            BaseItemBean track = (BaseItemBean) event.getData();
            for (int i = 0; i < musicList.size(); i++) {
                BaseItemBean item = musicList.get(i);
                if (track.getUrl().equals(item.getUrl())) {
                    item.setStatus(track.getStatus());
                    item.setProgress(track.getProgress());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
