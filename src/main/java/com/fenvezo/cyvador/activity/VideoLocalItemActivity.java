/*
 * Shows the video files of one local category and lets the user delete a file after a long-press
 * confirmation. launch passes the files in as a serializable list extra, together with a title.
 * The activity runs without a presenter. When a play-finished event arrives, it offers to start
 * the next file in VideoPlayActivity, wrapping to the first file after the last.
 */
package com.fenvezo.cyvador.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.VideoLocalItemAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.Presenter;
import unnamed.DialogBuilder;
import unnamed.FileNameUtils;
import unnamed.MessageEvent;
import com.bumptech.glide.util.Preconditions;

public class VideoLocalItemActivity extends BaseActivity
        implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.rv_list)
    public RecyclerView mRvVideoItem;

    /**
     * Taken from the intent extra in initView. The adapter shares this list, so a removal here
     * must be followed by a notify call.
     */
    public ArrayList<File> files;
    public VideoLocalItemAdapter adapter;

    public static void launch(Activity ctx, String title, List<File> files) {
        // Nothing starts for a null or empty list.
        if (files == null || files.isEmpty()) return;

        Intent intent = new Intent(ctx, VideoLocalItemActivity.class);
        // The list is cast to ArrayList so it can go into the intent as Serializable. A List of
        // any other class fails this cast.
        intent.putExtra("KEY_VIDEO_CATE_LIST", (ArrayList) files);
        intent.putExtra("KEY_TITLE", title);
        ctx.startActivity(intent);
        // The calling activity is added to ActivityStack after the start.
        ActivityStack.add(ctx);
    }

    @Override
    public int getLayoutId() {
        // Reuses the local directory layout, whose rv_list is bound to mRvVideoItem.
        return R.layout.activity_video_local;
    }

    @Override
    public Presenter createPresenter() {
        // No presenter is created for this screen, so presenter must not be used here.
        return null;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        Serializable srl = getIntent().getSerializableExtra("KEY_VIDEO_CATE_LIST");
        // Throws if the screen was opened without the file list extra.
        Preconditions.checkNotNull(srl);

        files = (ArrayList<File>) srl;
        adapter = new VideoLocalItemAdapter(this, files, this);
    }

    @Override
    public void initData() {
        initTitleBar();
        setMidTitle(getIntent().getStringExtra("KEY_TITLE"));
        setLeftButton(R.mipmap.ic_back, this);
        mRvVideoItem.setLayoutManager(new LinearLayoutManager(this));
        mRvVideoItem.setAdapter(adapter);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    /**
     * 长按：确认后删除所点击的文件，并刷新列表
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.ll_video_local_item:
                final File file = (File) view.getTag();

                DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
                builder.setTitle(R.string.dialog_title);
                builder.setMessage(getString(R.string.dialog_msg_del_video_file, file.getName()));
                builder.setPositiveButton(R.string.positive_button, (dialog, which) -> {
                    deleteLocalFile(file);
                    dialog.dismiss();
                });
                builder.setNegativeButton(R.string.negative_button, (dialog, which) -> dialog.dismiss());
                builder.show();
                break;
        }
        return true;
    }

    public final void deleteLocalFile(final File file) {
        FileNameUtils.delete(file, true);
        for (int index = 0; index < files.size(); index++) {
            // Matches by absolute path and removes only the first match, after the file was
            // already deleted on disk.
            if (files.get(index).getAbsolutePath().equals(file.getAbsolutePath())) {
                files.remove(index);
                adapter.notifyItemRemoved(index);
                return;
            }
        }
    }

    @Override
    public void onEventMainThread(MessageEvent msg) {
        if ("KEY_EVENT_ACTION_PLAY_LOCAL_FINISH".equals(msg.getAction())) {
            //提示用户 是否播放下一集
            DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
            builder.setTitle(R.string.dialog_title);
            builder.setMessage(R.string.dialog_msg_play_next);
            builder.setPositiveButton(R.string.positive_button, (dialog, which) -> {
                // The event data holds the finished file's index, and the next index wraps by list
                // size. For example, index 2 with 3 files gives 3, which plays files.get(0).
                int index = (int) msg.getData() + 1;
                VideoPlayActivity.start(this, files.get(index % files.size()), index);
                dialog.dismiss();
            });
            builder.setNegativeButton(R.string.negative_button, (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }
}
