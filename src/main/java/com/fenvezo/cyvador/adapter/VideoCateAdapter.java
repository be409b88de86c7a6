/*
 * Lists VideoCateBean categories, showing each one's name, total-videos count text and a cover
 * image loaded through ImageLoader. Tapping a row asks RouterManager to open the "/app/video"
 * route with the category attached under "mVideoCateBean". The cover size and the count margins
 * are set once per created row in the ViewHolder constructor.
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
import com.fenvezo.cyvador.bean.VideoCateBean;

import java.util.List;

import unnamed.RouterManager;
import unnamed.LayoutUtils;
import unnamed.ImageLoader;

public class VideoCateAdapter extends RecyclerView.Adapter<VideoCateAdapter.ViewHolder> {
    public Activity activity;
    public List<VideoCateBean> categories;

    public VideoCateAdapter(Activity activity, List<VideoCateBean> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    /**
     * Throws on an out-of-range index; RecyclerView only passes positions below getItemCount.
     */
    public final VideoCateBean getItem(int i) {
        return categories.get(i);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoCateBean item = getItem(position);
        holder.mTvName.setText(item.getName());
        // The count is passed as text; for example, a count of 12 becomes "12" inside the
        // total_videos format.
        holder.mTvVideoNum.setText(activity.getString(R.string.total_videos,String.valueOf(item.getCount())));
        ImageLoader.load(activity,item.getImageUrl(),holder.mIvCover,0);
        // The listener is replaced on each bind so that it carries the category now shown by the
        // recycled row.
        holder.itemView.setOnClickListener(view -> {
            RouterManager.getInstance().build("/app/video")
                    .withObject("mVideoCateBean", item)
                    .withTransition(R.anim.right_enter, R.anim.left_exit)
                    .navigation(activity);
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(2131493002, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so getItem is never called on null.
        if (categories != null) {
            return categories.size();
        } else {
            return 0;
        }

    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.iv_cover)
        public ImageView mIvCover;
        @BindView(R.id.tv_video_num)
        public TextView mTvVideoNum;

        public ViewHolder(View itemView) {
            super(itemView);
            // The bind runs before sizing the cover to 450x270, since LayoutUtils needs the filled
            // fields.
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvCover,450,270);
            LayoutUtils.setMargins(mTvVideoNum,20,0,20,0);
        }
    }
}
