/*
 * Lists local video directories and lets the user open or delete them. onCreate asks the presenter
 * for the directories, which arrive in onDirsLoaded and are appended to dirs, the list the adapter
 * shows. Tapping a directory row asks the presenter for its files. Those come back through
 * onFilesLoaded and are handed to the presenter one by one, and openDirectory starts
 * VideoLocalItemActivity with a category name and a file list. A long press asks for confirmation,
 * then deletes the directory on disk and removes it from the list.
 */
package com.fenvezo.cyvador.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.VideoLocalDirBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.DialogBuilder;
import unnamed.FileNameUtils;
import unnamed.VideoLocalDirAdapter;
import unnamed.VideoLocalPresenter;
import unnamed.VideoLocalView;

@Route(path = "/app/video_local")
public class VideoLocalActivity extends BaseActivity<VideoLocalPresenter>
        implements View.OnClickListener, VideoLocalView, View.OnLongClickListener {

    @BindView(R.id.rv_list)
    public RecyclerView mRvVideo;

    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;

    /**
     * The backing list shared with adapter. Changes to it show up only after a notify call on
     * adapter.
     */
    public List<VideoLocalDirBean> dirs;
    public VideoLocalDirAdapter adapter;

    @Override
    public void onFilesLoaded(List<File> files) {
        // Hides the empty view, then passes each loaded file back to the presenter.
        mViewEmpty.setVisibility(View.GONE);
        for (File file : files) {
            presenter.addFile(file);
        }
    }

    @Override
    public void openDirectory(String cateName, List<File> files) {
        VideoLocalItemActivity.launch(this, cateName, files);
    }

    @Override
    public VideoLocalPresenter createPresenter() {
        return new VideoLocalPresenter(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;

            case R.id.ll_video_local_dir:
                // Each directory row carries its File in the view tag.
                presenter.loadFiles((File) view.getTag());
                break;

            case R.id.view_empty:
                // Tapping the empty view hides it and reloads the directories.
                mViewEmpty.setVisibility(View.GONE);
                presenter.loadDirs();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.ll_video_local_dir:
                final File dir = (File) v.getTag();

                DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
                builder.setTitle(R.string.dialog_title);
                builder.setMessage(getString(R.string.dialog_msg_del_video_cate, dir.getName()));
                builder.setPositiveButton(R.string.positive_button, (dialog, which) -> {
                    deleteLocalDir(dir);
                    dialog.dismiss();
                });
                builder.setNegativeButton(R.string.negative_button, (dialog, which) -> dialog.dismiss());
                builder.show();
                break;
        }
        // Returning true consumes the long press, also for ids not handled above, so no click
        // follows it.
        return true;
    }

    public final void deleteLocalDir(final File file) {
        // Deletes the directory on disk first, then removes only the first bean whose getScoreDir
        // equals the file. If none matches, the list stays unchanged.
        FileNameUtils.delete(file, true);
        for (int index = 0; index < dirs.size(); index++) {
            if (dirs.get(index).getScoreDir().equals(file)) {
                dirs.remove(index);
                adapter.notifyItemRemoved(index);
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.loadDirs();
    }

    @Override
    public void onDirsLoaded(List<VideoLocalDirBean> beans) {
        // Appends to what dirs already holds; nothing is cleared first.
        dirs.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_local;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // dirs is created before the adapter, so both refer to the same list object.
        dirs = new ArrayList<>();
        adapter = new VideoLocalDirAdapter(this, dirs, this, this);
    }

    @Override
    public void initData() {
        initTitleBar();
        setMidTitle(getString(R.string.title_activity_local_video));
        setLeftButton(R.mipmap.ic_back, this);

        mViewEmpty.setOnClickListener(this);
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        mRvVideo.setAdapter(adapter);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }
}
