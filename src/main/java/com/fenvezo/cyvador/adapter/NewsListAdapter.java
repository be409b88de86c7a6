/*
 * Shows news items in a RecyclerView, one row each with a thumbnail, title, subtitle, comment and
 * like counts, and a formatted creation time. Tapping a row opens that item's detail screen.
 * onCreateViewHolder inflates a row whose holder wires its views through ButterKnife and sizes
 * them once. onBindViewHolder then fills the row from the bean at that position. The list passed
 * to the constructor is held by reference and read on every bind, so changes to it appear only
 * after the adapter is notified.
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
import com.fenvezo.cyvador.activity.NewsDetailActivity;
import com.fenvezo.cyvador.bean.NewsListBean;

import java.util.List;

import unnamed.DateUtil;
import unnamed.ImageLoader;
import unnamed.LayoutUtils;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {

    /**
     * Serves as the inflation context and is also passed to the image loader and the detail
     * screen.
     */
    public Activity activity;
    public List<NewsListBean> newsList;

    public NewsListAdapter(Activity activity, List<NewsListBean> newsList) {
        this.activity = activity;
        this.newsList = newsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View contactView = LayoutInflater.from(activity)
                .inflate(R.layout.item_news, parent, false);
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsListBean bean = getNewsBean(position);
        ImageLoader.load(activity, bean.gethImage(), holder.mIvThumb, 0);
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvDesc.setText(bean.getSecTitle());
        // The counts go through String.valueOf because setText with an int would be read as a
        // string resource id.
        holder.mTvComment.setText(String.valueOf(bean.getCommentNum()));
        holder.mTvLike.setText(String.valueOf(bean.getLikeNum()));
        holder.mTvTime.setText(DateUtil.format(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // Each bind attaches a new listener that captures this row's bean, replacing any listener
        // from an earlier bind of a recycled holder.
        holder.itemView.setOnClickListener(v -> {
            NewsDetailActivity.start(activity, bean.getRid());
        });
    }

    /**
     * Throws for a position outside the list. RecyclerView asks only for positions below
     * getItemCount.
     */
    public final NewsListBean getNewsBean(int position) {
        return newsList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder, which has no null check, is never
        // reached.
        return null != newsList ? newsList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_thumb)
        public View mCvThumb;
        @BindView(R.id.iv_thumb)
        public ImageView mIvThumb;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.ll_bottom)
        public View mLlBottom;
        @BindView(R.id.iv_comment)
        public ImageView mIvComment;
        @BindView(R.id.tv_comment)
        public TextView mTvComment;
        @BindView(R.id.iv_like)
        public ImageView mIvLike;
        @BindView(R.id.tv_like)
        public TextView mTvLike;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.iv_arrow)
        public ImageView mIvArrow;

        /**
         * ButterKnife.bind must run first, or every field is still null. Sizes and margins are set
         * once when the row is created, not on each bind, so they stay the same through recycling.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvThumb, 145, 200);
            LayoutUtils.setSize(mIvComment, 40, 40);
            LayoutUtils.setSize(mIvLike, 40, 40);
            LayoutUtils.setSize(mIvArrow, 82, 82);
            LayoutUtils.setMargin(mTvTitle, 0, 0, 30, 0);
            LayoutUtils.setMargin(mIvLike, 30, 0, 10, 0);
            LayoutUtils.setMargin(mIvComment, 0, 0, 10, 0);
            LayoutUtils.setMargin(mTvDesc, 0, 10, 30, 0);
            LayoutUtils.setMargin(mLlBottom, 0, 5, 30, 0);
            LayoutUtils.setMargin(mCvThumb, 30, 30, 30, 30);
            LayoutUtils.setMargin(mIvArrow, 40, 0, 40, 0);
        }
    }
}
