/*
 * Displays a list of VideoCommentBean entries, each with an avatar loaded through ImageLoader, a
 * nickname, the comment text and the creation time. This adapter sets no click handling. The
 * avatar size and the margins are set once, when each row's ViewHolder is created.
 */
package com.fenvezo.cyvador.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.VideoCommentBean;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.LayoutUtils;

public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.ViewHolder> {
    public Activity activity;
    public List<VideoCommentBean> comments;

    public VideoCommentAdapter(Activity activity, List<VideoCommentBean> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    /**
     * Throws on an out-of-range index; only positions below getItemCount are passed.
     */
    public final VideoCommentBean getItem(int i) {
        return comments.get(i);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoCommentBean item = getItem(position);
        ImageLoader.load(activity,item.getHeadUrl(),holder.mIvHead,0,true);
        holder.mTvNickname.setText(item.getNickname());
        holder.mTvComment.setText(item.getComment());
        // The creation time is shown exactly as the bean returns it; this adapter does no
        // formatting.
        holder.mTvTime.setText(item.getCreateTime());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false keeps the root's XML layout
        // params.
        View inflate = LayoutInflater.from(activity).inflate(2131492988, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItem never runs on null.
        if (comments != null) {
            return comments.size();
        } else {
            return 0;
        }
    }

   public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        public ImageView mIvHead;
        @BindView(R.id.tv_nickname)
        public TextView mTvNickname;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.tv_comment)
        public TextView mTvComment;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife must fill the fields before sizing. The comment's left margin of 150
            // equals the avatar's left margin, width and right margin combined (30 + 90 + 30).
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvHead,90,90);

            LayoutUtils.setMargins(mIvHead,30,30,30,30);

            LayoutUtils.setMargins(mTvComment,150,0,30,30);
        }
    }
}
