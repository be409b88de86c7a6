/*
 * Shows NewsCommentBean comments as rows with an avatar, nickname, time and comment text. The
 * ViewHolder fixes the avatar's size and the margins once per row. onBindViewHolder loads the
 * avatar through ImageLoader and sets the three texts on each bind. Rows set no click handling.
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
import com.fenvezo.cyvador.bean.NewsCommentBean;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.LayoutUtils;

public class NewsCommentAdapter extends RecyclerView.Adapter<NewsCommentAdapter.ViewHolder> {

    public Activity activity;
    public List<NewsCommentBean> items;

    public NewsCommentAdapter(Activity activity, List<NewsCommentBean> items) {
        this.activity = activity;
        this.items = items;
    }

    public final NewsCommentBean getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public void onBindViewHolder(NewsCommentAdapter.ViewHolder holder, int position) {
        NewsCommentBean item = getItem(position);
        // Every field is set on each bind, so a recycled row never keeps the previous comment's
        // avatar or text.
        ImageLoader.load(activity, item.getHeadUrl(), holder.mIvHead, 0, true);
        holder.mTvNickname.setText(item.getNickname());
        holder.mTvComment.setText(item.getComment());
        holder.mTvTime.setText(item.getCreateTime());
    }


    @Override
    public NewsCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_news_comment, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItem is never reached with null items.
        return items != null ? items.size() : 0;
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mIvHead, 90, 90);

            LayoutUtils.setMargin(mIvHead, 30, 30, 30, 30);
            // The left margin of 150 equals the avatar's left margin plus its width plus its right
            // margin, 30 + 90 + 30 = 150. With these figures the comment starts where the avatar
            // column ends, so changing the avatar size means changing this number too.
            LayoutUtils.setMargin(mTvComment, 150, 0, 30, 30);
        }
    }

}
