/*
 * Searches local score directories by keyword and opens a chosen directory's files in a preview
 * screen. search clears the list and asks the presenter for files. showScoreFiles then starts a
 * directory load under each file with the same keyword, and showDirs appends each batch and
 * switches between the list and the empty view. Clicking a directory asks the presenter for its
 * files, which arrive in openScorePreview to be sorted and routed to the preview screen.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.LocalScoreDirBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.Checks;
import androidx.core.content.ContextCompat;
import unnamed.FileUtils;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.LocalScoreDirPresenter;
import unnamed.LocalScoreDirAdapter;
import unnamed.LocalScoreView;
import unnamed.LoadingDialog;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

/**
 * 搜索本地曲谱
 */
@Route(path = "/app/search")
public class SearchLocalActivity extends BaseActivity<LocalScoreDirPresenter> implements View.OnClickListener, LocalScoreView {

    @BindView(R.id.mEdtLocalSearch)
    public EditText mEdtSearch;
    @BindView(R.id.mRvLocalScore)
    public RecyclerView mRvScore;
    @BindView(R.id.mViewEmpty)
    public EmptyView mViewEmpty;

    /**
     * Collects directories across showDirs calls, and only search clears it.
     */
    public List<LocalScoreDirBean> dirList;
    public LocalScoreDirAdapter dirAdapter;
    public LoadingDialog loadingDialog;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        dirList = new ArrayList<>();
        dirAdapter = new LocalScoreDirAdapter(this, dirList, this);
    }

    @Override
    public void showMessage(String message) {
        showDialogWithMessage(loadingDialog, message);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setLeftButton(R.mipmap.kit_title_bar_back_ic, this);
        setRightButton(R.mipmap.ic_search, this);
        mRvScore.setLayoutManager(new GridLayoutManager(this, 1));
        mRvScore.setAdapter(dirAdapter);
        int padding = LayoutUtils.dp(40);
        Checks.setPadding(mRvScore, padding, padding, padding, padding);
        LayoutUtils.setSize(mEdtSearch, 0, 80);
        LayoutUtils.setMargin(mEdtSearch, 20, 0, 20, 0);
        mEdtSearch.setBackground(ShapeBuilder.builder().cornerRadius(LayoutUtils.dp(10)).setSolidColor(ContextCompat.getColor(this, R.color.color_F5F5F5)).build());
        // The keyboard's search action runs the same search as the title bar's right button and
        // consumes the event. Other editor actions fall through.
        mEdtSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    public void dismissLoading() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_local;
    }

    /**
     * 切换空视图
     */
    public void updateEmptyState(boolean empty) {
        // Shows either the list or the empty view, never both, and sets this activity as the empty
        // view's click listener.
        if (empty) {
            mRvScore.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.VISIBLE);
            mViewEmpty.setEmptyInfo(R.mipmap.ic_no_scores, getString(R.string.score_no_local_score));
            mViewEmpty.setOnClickListener(this);
        } else {
            mRvScore.setVisibility(View.VISIBLE);
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void showScoreFiles(File[] files, String keyword) {
        // A null or empty result shows the empty state.
        if (files == null || 0 == files.length) {
            updateEmptyState(true);
            return;
        }
        // Each file starts its own directory load, using the same keyword.
        for (File file : files) presenter.loadScoreDirs(file, keyword);
    }

    @Override
    public LocalScoreDirPresenter createPresenter() {
        return new LocalScoreDirPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_score_dir:
                // 打开目录
                File file = (File) v.getTag();
                presenter.loadScoreFileList(file);
                break;
            case R.id.ll_title_right:
                search();
                break;
        }
    }

    /**
     * 执行搜索
     */
    public final void search() {
        KeyboardUtils.hideSoftInput(this);
        String keyword = mEdtSearch.getText().toString().trim();
        // Empty input leaves the current results in place. Otherwise the list is cleared before
        // loading, so a new search does not append to old results.
        if (StringUtil.isEmpty(keyword)) return;
        dirList.clear();
        dirAdapter.notifyDataSetChanged();
        presenter.loadScoreFiles(keyword);
    }

    /**
     * 显示目录
     */
    @Override
    public void showDirs(List<LocalScoreDirBean> dirs) {
        // Appends rather than replaces, because showScoreFiles can start several loads for one
        // search. The empty state is checked again after each batch.
        dirList.addAll(dirs);
        dirAdapter.notifyDataSetChanged();
        updateEmptyState(dirList.isEmpty());
    }

    /**
     * 打开存在的谱子
     */
    @Override
    public void openScorePreview(ArrayList<File> scores) {
        // The list is sorted in place before being passed, as a serializable value, under
        // mScoreList.
        FileUtils.sortFiles(scores);
        RouterManager.getInstance().build("/app/score_preview").withSerializable("mScoreList", scores).navigation();
    }
}
