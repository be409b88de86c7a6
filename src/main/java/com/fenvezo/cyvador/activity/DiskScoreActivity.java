/*
 * Lists the scores in one category from a disk store as pages of 100 entries, and lets the user
 * download, re-download or delete them. The activity creates DiskScorePresenter and is its view:
 * the refresh and load-more callbacks ask it for data, and onDataLoaded, onDeleted and onScorePics
 * take its results back into the shared diskScoreList. A tap goes through handleItemClick to
 * loadScorePics and then downloadPics. Download progress comes back through onEventMainThread.
 * type chooses the storage: 0 keeps page images under the "score" cache dir, and 1 keeps a single
 * PDF under "pdf". Download flags are worked out again from the files on disk after each load and
 * each finished download.
 */
package com.fenvezo.cyvador.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.DiskScoreBean;
import com.fenvezo.cyvador.bean.DiskScorePicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.LoadListener;
import unnamed.Checks;
import unnamed.EventBusUtils;
import unnamed.DialogBuilder;
import unnamed.DiskScoreAdapter;
import unnamed.DiskScorePresenter;
import unnamed.DiskScoreListView;
import unnamed.MessageEvent;
import unnamed.CacheDirs;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;
import unnamed.FileNameUtils;
import unnamed.FileUtils;
import unnamed.BaseItemBean;
import unnamed.LoadingDialog;

public class DiskScoreActivity extends BaseActivity<DiskScorePresenter>
    implements DiskScoreListView, View.OnClickListener, View.OnLongClickListener {
  @BindView(R.id.rv_list) public AutoLoadRecyclerView mRvList;
  @BindView(R.id.swipe_refresh) public SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.view_empty) public EmptyView mViewEmpty;
  public DiskScoreAdapter adapter;
  public LoadingDialog loadingDialog;
  public List<DiskScoreBean> diskScoreList;
  public String category;
  public int type;

  /**
   * Does nothing for a null or empty category, since the category is both the title and the query
   * key.
   */
  public static void start(Activity activity, String category, int type) {
    if (StringUtil.isEmpty(category)) return;
    Intent intent = new Intent(activity, DiskScoreActivity.class);
    intent.putExtra("KEY_CATE", category);
    intent.putExtra("KEY_TYPE", type);
    activity.startActivity(intent);
    // Paired with ActivityStack.remove in finish().
    ActivityStack.add(activity);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_disk_score;
  }

  @Override public void initView() {
    ButterKnife.bind(this);
    // Read before the adapter is built, because the adapter takes the type too.
    type = getIntent().getIntExtra("KEY_TYPE", 0);
    loadingDialog = new LoadingDialog(this);
    category = getIntent().getStringExtra("KEY_CATE");
    diskScoreList = new ArrayList<>();
    // The adapter gets the activity as both its click and long-click listener, so item taps come
    // back to onClick and onLongClick.
    adapter = new DiskScoreAdapter(this, diskScoreList, this, this, type);
  }

  @Override public DiskScorePresenter createPresenter() {
    return new DiskScorePresenter(this, this);
  }

  @Override public void onError(String message) {
    showDialogWithMessage(loadingDialog, message);
  }

  @Override public void initData() {
    super.initTitleBar();
    setMidTitle(category);
    setLeftButton(R.drawable.selector_title_back, this);
    setRightButton(R.drawable.selector_right_download, this);
    // A grid with a span of 1 lays the entries out as a single column.
    mRvList.setLayoutManager(new GridLayoutManager(this, 1));
    int d = LayoutUtils.scale(40);
    Checks.setPadding(mRvList, d, d, d, d);
    // The request code tells onDataLoaded what to do: 0 refreshes and replaces the list, and 1
    // loads more and appends.
    mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
      @Override public void onRefresh() {
        presenter.loadDiskScores(0, category, type);
      }

      @Override public void onLoadMore() {
        presenter.loadDiskScores(1, category, type);
      }
    });
    mRvList.setAdapter(adapter);
    // Starts in the refreshing state. A click on the empty view makes the same call to retry.
    mRvList.setRefreshing(true);
  }

  @Override public void dismissLoading() {
    dismissDialogSafely(loadingDialog);
  }

  /**
   * Removes only the first entry whose name matches. The loop breaks at once so that i is still
   * the removed index when the adapter is told. An unknown name changes nothing.
   */
  @Override public void onDeleted(String name) {
    for (int i = 0; i < diskScoreList.size(); i++) {
      DiskScoreBean scoreBean = diskScoreList.get(i);
      if (name.equals(scoreBean.getName())) {
        diskScoreList.remove(scoreBean);
        adapter.notifyItemRemoved(i);
        break;
      }
    }
  }

  @Override public void onRefreshDone() {
    mRvList.stopRefreshing();
    // Runs once the refresh stops, so an empty result shows the empty view in place of the list.
    updateEmptyState(diskScoreList.isEmpty());
  }

  public void updateEmptyState(boolean empty) {
    if (empty) {
      mSwipeRefreshLayout.setVisibility(View.GONE);
      mViewEmpty.setVisibility(View.VISIBLE);
      mViewEmpty.setEmptyInfo(R.drawable.ic_empty_list_tab, getString(R.string.empty_message));
      // Routes a tap on the empty view to the R.id.view_empty case of onClick, which starts a new
      // refresh.
      mViewEmpty.setOnClickListener(this);
    } else {
      mSwipeRefreshLayout.setVisibility(View.VISIBLE);
      mViewEmpty.setVisibility(View.GONE);
    }
  }

  @Override public void finish() {
    super.finish();
    ActivityStack.remove(this);
  }

  @Override public void onDataLoaded(int requestCode, List<DiskScoreBean> dataList) {
    // request code 0 is a refresh, which replaces the list
    if (requestCode == 0) {
      diskScoreList.clear();
    }
    // A full page means there may be more. For example, 100 entries keep load-more on, while 37
    // mark the last page. A page of 0 turns it off.
    mRvList.setHasMore(dataList.size() == 100);
    diskScoreList.addAll(dataList);
    // Works out the download flags for every entry, not just the new ones, and redraws the whole
    // adapter.
    updateDownloadStatus();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_title_left:
        finish();
        break;
      case R.id.ll_title_right:
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.tips);
        builder.setMessage(R.string.download_all_confirm_message);
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
          downloadAll();
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
        break;
      case R.id.view_empty:
        mRvList.setRefreshing(true);
        break;
      case R.id.btn_download:
      case R.id.container_item:
        // Both the item and its download button hold their DiskScoreBean in the view tag, so they
        // behave the same.
        DiskScoreBean scoreBean = (DiskScoreBean) v.getTag();
        handleItemClick(scoreBean);
        break;
    }
  }

  public final void downloadAll() {
    // Items already on disk (page images or PDF, by type) are skipped. The rest take the same path
    // as a single tap.
    for (DiskScoreBean scoreBean : diskScoreList) {
      if (type == 0 ? isScoreDownloaded(scoreBean) : isPdfDownloaded(scoreBean)) {
        continue;
      }
      // Entries not yet on disk take the else branch in handleItemClick, so no confirm dialog
      // shows for each one.
      handleItemClick(scoreBean);
    }
  }

  /**
   * Files already on disk first need a confirm dialog. On confirm the old page folder or PDF is
   * deleted and then fetched again. Otherwise the fetch starts at once. Either way preview is
   * false, so onScorePics takes its download path.
   */
  public final void handleItemClick(DiskScoreBean scoreBean) {
    if (type == 0) {
      if (isScoreDownloaded(scoreBean)) {
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.tips);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.re_download_score_message, scoreBean.getName()));
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
          // The path is <cate>/<name> under the "score" dir, the same folder that
          // isScoreDownloaded counts.
          File scoreDir = CacheDirs.getDir(this, "score");
          String filePath = scoreBean.getCate().concat(File.separator).concat(scoreBean.getName());
          FileNameUtils.delete(new File(scoreDir, filePath), false);
          presenter.loadScorePics(scoreBean, false, type);
        });
        builder.show();
      } else {
        presenter.loadScorePics(scoreBean, false, type);
      }
    } else {
      if (isPdfDownloaded(scoreBean)) {
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.tips);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.re_download_score_message, scoreBean.getName()));
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
          File scoreDir = CacheDirs.getDir(this, "pdf");
          // The PDF is <cate>/<name>.pdf, the file isPdfDownloaded checks.
          String filePath = scoreBean.getCate().concat(File.separator).concat(scoreBean.getName() + ".pdf");
          FileNameUtils.delete(new File(scoreDir, filePath), true);
          presenter.loadScorePics(scoreBean, false, type);
        });
        builder.show();
      } else {
        presenter.loadScorePics(scoreBean, false, type);
      }
    }
  }

  /**
   * Opens the online viewer only for a preview of the image type, passing each page's URL. In
   * every other case it downloads, unless the presenter finds the pictures already saved.
   */
  @Override public void onScorePics(List<DiskScorePicBean> pics, boolean preview) {
    if (preview && type == 0) {
      ArrayList<String> coverList = new ArrayList<>();
      for (DiskScorePicBean scorePicBean : pics) {
        coverList.add(scorePicBean.getUrl());
      }
      ScoreOnlineActivity.start(this, coverList);
    } else {
      if (presenter.checkPicsDownloaded(pics, type)) {
        showToast(getString(R.string.pics_had_downloaded));
      } else presenter.downloadPics(pics, type);
    }
  }

  @Override public void onEventMainThread(MessageEvent event) {
    String eventKey = event.getKey();
    if ("KEY_EVENT_ACTION_DOWNLOAD_UPDATE".equals(eventKey)) {
      BaseItemBean task = (BaseItemBean) event.getData();
      // status 5: download finished, status 4: download stopped
      if (5 == task.getStatus()) {
        // Tells other screens that a score finished downloading, then sets the flags here again
        // from disk.
        EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_DOWNLOAD_SCORE_SUCCESS", null));
        dismissLoading();
        showToast(getString(R.string.download_successfully));
        updateDownloadStatus();
      } else if (4 == task.getStatus()) {
        dismissLoading();
      }
    }
  }

  /**
   * Returns true so the long press is used up and does not also fire a click.
   */
  @Override public boolean onLongClick(View v) {
    DiskScoreBean scoreBean = (DiskScoreBean) v.getTag();
    DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
    builder.setTitle(R.string.tips);
    builder.setMessage(getString(R.string.delete_score, scoreBean.getName()));
    builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
      presenter.deleteScore(scoreBean, type);
    });
    builder.setNegativeButton(R.string.cancel, null);
    builder.show();
    return true;
  }

  /**
   * Type 1 checks for the PDF, and any other type checks the page images.
   */
  public final void updateDownloadStatus() {
    for (DiskScoreBean scoreBean : diskScoreList) {
      if (1 == type) {
        scoreBean.setDownload(isPdfDownloaded(scoreBean) ? 1 : 0);
      } else {
        scoreBean.setDownload(isScoreDownloaded(scoreBean) ? 1 : 0);
      }
    }
    // Redraws everything, because any number of flags may have changed.
    adapter.notifyDataSetChanged();
  }

  /**
   * Counts the plain image files in score/<cate>/<name>. A score counts as downloaded only when
   * that count equals getScoreNum exactly. For example, 11 images for a 12-page score gives false,
   * and so do 13. A missing folder also gives false.
   */
  public final boolean isScoreDownloaded(DiskScoreBean scoreBean) {
    if (scoreBean == null) return false;
    File cacheDir = CacheDirs.getDir(this, "score");
    String filePath = scoreBean.getCate().concat(File.separator).concat(scoreBean.getName());
    File scoreDir = new File(cacheDir, filePath);
    if (!scoreDir.exists()) return false;
    File[] pics = scoreDir.listFiles(pathname -> {
      boolean accept = false;
      if (!pathname.isDirectory() && FileUtils.isImage(pathname.getName())) {
        accept = true;
      }
      return accept;
    });
    return scoreBean.getScoreNum() == pics.length;
  }

  /**
   * Looks only at whether pdf/<cate>/<name>.pdf exists. The file's size and content are not
   * checked.
   */
  public final boolean isPdfDownloaded(DiskScoreBean scoreBean) {
    if (scoreBean == null) return false;
    File cacheDir = CacheDirs.getDir(this, "pdf");
    String filePath = scoreBean.getCate().concat(File.separator).concat(scoreBean.getName() + ".pdf");
    File pdfFile = new File(cacheDir, filePath);
    if (!pdfFile.exists()) return false;
    return pdfFile.exists();
  }
}
