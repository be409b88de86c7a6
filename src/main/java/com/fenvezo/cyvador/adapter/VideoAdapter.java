/*
 * Shows VideoBean items as cards, each with a cover image, name, author, type, play, lesson and
 * comment counts, and a price label. The counts and the price are formatted through string
 * resources. Tapping a card asks RouterManager to open the "/app/video_detail" route with the bean
 * attached under "mVideoBean". The ViewHolder constructor sizes and spaces the views once per
 * created row, while onBindViewHolder refills the content each time a row is reused.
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
import com.fenvezo.cyvador.bean.VideoBean;

import java.util.List;

import unnamed.RouterManager;
import unnamed.LayoutUtils;
import unnamed.ImageLoader;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    public Activity activity;
    public List<VideoBean> videos;

    public VideoAdapter(Activity activity, List<VideoBean> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    /**
     * Throws on an out-of-range index. Only positions below getItemCount reach it, and that count
     * is 0 when videos is null.
     */
    public final VideoBean getItem(int i) {
        return videos.get(i);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoBean video = getItem(position);
        ImageLoader.load(activity, video.getCoverImg(), holder.mIvThumb, 0);
        holder.mTvName.setText(video.getName());
        holder.mTvTeacher.setText(video.getAuthor());
        holder.mTvType.setText(video.getType());

        // ptnVal is read once here and chooses the price text below.
        int ptnVal = video.getPtnVal();

        // Counts are converted with String.valueOf before formatting; for example, a play count of
        // 120 is passed as "120" into the play_count format.
        holder.mTvPlayCount.setText(activity.getString(R.string.play_count, String.valueOf(video.getPlayCount())));
        holder.mTvPartCount.setText(activity.getString(R.string.part_count, String.valueOf(video.getTotalLesson())));
        holder.mTvCommentCount.setText(activity.getString(R.string.play_count, String.valueOf(video.getCommentNum())));

        // A ptnVal of 0 shows the free label; any other value, such as 30, is passed as "30" into
        // price_format.
        holder.mTvPrice.setText(ptnVal == 0 ? activity.getString(R.string.free) : activity.getString(R.string.price_format, String.valueOf(ptnVal)));
        // A new listener capturing this position's bean is set on each bind, so a recycled row
        // opens the video it currently shows.
        holder.itemView.setOnClickListener(view -> RouterManager.getInstance().build("/app/video_detail")
        .withObject("mVideoBean",video)
        .withTransition(R.anim.right_enter, R.anim.left_exit)
        .navigation(activity));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false keeps the root's XML layout
        // params and leaves attaching to RecyclerView.
        View inflate = LayoutInflater.from(activity).inflate(2131493001, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItem never runs on null.
        if (videos != null) {
            return videos.size();
        } else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_thumb)
        public View mCvThumb;
        @BindView(R.id.iv_thumb)
        public ImageView mIvThumb;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.ll_teacher)
        public View mLlTeacher;
        @BindView(R.id.tv_teacher)
        public TextView mTvTeacher;
        @BindView(R.id.tv_type)
        public TextView mTvType;
        @BindView(R.id.iv_play)
        public ImageView mIvPlay;
        @BindView(R.id.iv_part_count)
        public ImageView mIvPartCount;
        @BindView(R.id.iv_comment_count)
        public ImageView mIvCommentCount;
        @BindView(R.id.tv_play_count)
        public TextView mTvPlayCount;
        @BindView(R.id.tv_part_count)
        public TextView mTvPartCount;
        @BindView(R.id.tv_comment_count)
        public TextView mTvCommentCount;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the fields first, so the size calls (thumbnail 250x250, three
            // icons 45x45) and the margin calls that follow all receive non-null views.
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvThumb, 250, 250);
            LayoutUtils.setSize(mIvPlay, 45, 45);
            LayoutUtils.setSize(mIvPartCount, 45, 45);
            LayoutUtils.setSize(mIvCommentCount, 45, 45);

            LayoutUtils.setMargins(mCvThumb, 30, 30, 30, 30);
            LayoutUtils.setMargins(mTvPrice, 30, 0, 30, 0);
            LayoutUtils.setMargins(mTvName, 0, 0, 0, 20);
            LayoutUtils.setMargins(mLlTeacher, 0, 5, 0, 5);
            LayoutUtils.setMargins(mIvPlay, 0, 0, 10, 0);
            LayoutUtils.setMargins(mIvPartCount, 40, 0, 10, 0);
            LayoutUtils.setMargins(mIvCommentCount, 40, 0, 10, 0);
            LayoutUtils.setMargins(mTvTeacher, 0, 10, 0, 10);
        }
    }
}
