/*
 * Shows a list of video item beans, each row with a title, a progress button driven by the item's
 * download status and a marker for played items. onBindViewHolder sets all three views from the
 * bean at the position. The action button uses the caller's listener, while a tap on the row posts
 * an event carrying the bean. markPlayedById changes a bean in the shared list and refreshes every
 * row.
 */
package com.fenvezo.cyvador.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.VideoDetailBean;
import com.fenvezo.cyvador.widget.ProgressButton;

import java.util.ArrayList;

import unnamed.EventBusUtils;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.StringUtil;

/**
 * 视频列表Adapter
 */
public class VideoItemAdapter extends RecyclerView.Adapter<VideoItemAdapter.ViewHolder> {

    public Activity activity;
    public ArrayList<VideoDetailBean.VideoItemBean> items;
    /**
     * One listener is shared by every row's action button; the bean set as the button's tag is the
     * only per-row data attached to it.
     */
    public View.OnClickListener actionClickListener;
    /**
     * Only the value 1 shows the action button; any other value hides it, though its state, text
     * and progress are still set below.
     */
    public int actionMode;

    public VideoItemAdapter(Activity activity, ArrayList<VideoDetailBean.VideoItemBean> items, int actionMode, View.OnClickListener actionClickListener) {
        this.activity = activity;
        this.items = items;
        this.actionMode = actionMode;
        this.actionClickListener = actionClickListener;
    }

    public final VideoDetailBean.VideoItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public VideoItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout params but is left for
        // RecyclerView to add itself.
        View itemView = LayoutInflater.from(activity).inflate(2131493004, parent, false);
        return new VideoItemAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoItemAdapter.ViewHolder holder, int position) {
        VideoDetailBean.VideoItemBean bean = getItem(position);
        holder.mTvName.setText(bean.getTitle());
        if (1 == actionMode) {
            holder.mBtnAction.setVisibility(View.VISIBLE);
        } else {
            holder.mBtnAction.setVisibility(View.GONE);
        }
        holder.mBtnAction.setTag(bean);
        holder.mBtnAction.setOnClickListener(actionClickListener);
        // The lambda captures the bean bound now, so a tap sends the item shown at bind time.
        holder.itemView.setOnClickListener(v -> {
            EventBusUtils.post(new MessageEvent("KEY_ACTION_PLAT_VIDEO", bean));
        });
        // 按下载状态设置按钮的状态、文字和进度
        switch (bean.getStatus()) {
            case 2:
                holder.mBtnAction.setState(0);
                holder.mBtnAction.setCurrentText(R.string.download);
                holder.mBtnAction.setProgress(0.0F);
                break;
            case 3:
                holder.mBtnAction.setState(1);
                holder.mBtnAction.setCurrentText(R.string.downloading);
                holder.mBtnAction.setProgress(bean.getProgress());
                break;
            case 4:
                holder.mBtnAction.setState(2);
                holder.mBtnAction.setCurrentText(R.string.download_paused);
                holder.mBtnAction.setProgress(bean.getProgress());
                holder.mBtnAction.setState(2);
                holder.mBtnAction.setCurrentText(R.string.download_paused);
                holder.mBtnAction.setProgress(bean.getProgress());
                break;
            case 5:
                holder.mBtnAction.setState(0);
                holder.mBtnAction.setCurrentText(R.string.video_play);
                holder.mBtnAction.setProgress(bean.getProgress());
                break;
            default:
                holder.mBtnAction.setState(2);
                holder.mBtnAction.setCurrentText(R.string.download_paused);
                holder.mBtnAction.setProgress(bean.getProgress());
                break;
        }
        // Only played == 1 shows the marker; holders are reused, so the else branch must hide it
        // again for unplayed rows.
        if (1 == bean.getPlayed()) {
            holder.mIvHasStudy.setVisibility(View.VISIBLE);
        } else {
            holder.mIvHasStudy.setVisibility(View.GONE);
        }
    }

    /**
     * 更新播放标识
     */
    public void markPlayedById(String id) {
        // Null or empty ids return with no refresh; otherwise only the first bean with a matching
        // id is marked, and the list refreshes even when none matches.
        if (StringUtil.isEmpty(id)) {
            return;
        }
        for (VideoDetailBean.VideoItemBean bean : items) {
            if (id.equals(bean.getItemId())) {
                bean.setPlayed(1);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list counts as zero rows.
        if (null != items) {
            count = items.size();
        }
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        public TextView mTvName;
        @BindView(R.id.learned)
        public ImageView mIvHasStudy;
        @BindView(R.id.action)
        public ProgressButton mBtnAction;

        public ViewHolder(View view) {
            super(view);
            // Binding must come first: the fields stay null until ButterKnife.bind fills them, and
            // the LayoutUtils calls below use them.
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mTvName, 0, 140);
            LayoutUtils.setSize(mBtnAction, 150, 56);
            LayoutUtils.setSize(mIvHasStudy, 140, 140);
            LayoutUtils.setMargin(mTvName, 30, 0, 30, 0);
            LayoutUtils.setMargin(mIvHasStudy, 30, 0, 30, 0);
            LayoutUtils.setMargin(mBtnAction, 30, 0, 30, 0);
        }
    }

}
