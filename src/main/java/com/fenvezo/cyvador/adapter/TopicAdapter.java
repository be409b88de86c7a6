/*
 * Lists TopicBean items, showing each topic's title, info text, view count and picture, with the
 * picture loaded through ImageLoader. The bean is stored as the row's tag, which lets the single
 * listener passed in find out which topic was tapped. Rows are inflated against the RecyclerView
 * parent, and their views are sized and spaced once in the ViewHolder constructor.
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
import com.fenvezo.cyvador.bean.TopicBean;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.LayoutUtils;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {
    public Activity activity;
    public List<TopicBean> beans;
    public View.OnClickListener clickListener;

    public TopicAdapter(Activity activity, List<TopicBean> beans, View.OnClickListener clickListener) {
        this.activity = activity;
        this.beans = beans;
        this.clickListener = clickListener;
    }

    /**
     * Throws if i is out of range. RecyclerView only passes positions below getItemCount, which is
     * 0 when beans is null.
     */
    public final TopicBean getItem(int i) {
        return beans.get(i);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TopicBean topicBean = getItem(position);
        // The tag is reset on every bind; otherwise a recycled row would hand the listener the
        // previous topic's bean.
        holder.itemView.setTag(topicBean);
        holder.itemView.setOnClickListener(clickListener);
        holder.mTvTopic.setText(topicBean.getTitle());
        holder.mTvInfo.setText(topicBean.getInfo());
        // String.valueOf is needed because passing the int straight to setText would select the
        // resource-id overload and look up a string resource.
        holder.mTvCount.setText(String.valueOf(topicBean.getViewCount()));
        ImageLoader.load(activity, topicBean.getPicUrl(), holder.mIvTopic, 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false keeps the root's layout params
        // from the XML and leaves attaching the row to RecyclerView.
        View inflate = LayoutInflater.from(activity).inflate(2131493000, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list means no rows, so getItem is never reached on null.
        if (beans != null) {
            return beans.size();
        } else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topic)
        public ImageView mIvTopic;
        @BindView(R.id.iv_count)
        public ImageView mIvCount;
        @BindView(R.id.tv_count)
        public TextView mTvCount;
        @BindView(R.id.tv_topic)
        public TextView mTvTopic;
        @BindView(R.id.tv_info)
        public TextView mTvInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife must fill the fields before the size and margin calls that follow, since
            // they need non-null views.
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvTopic, 320, 320);
            LayoutUtils.setSize(mIvCount, 32, 32);

            LayoutUtils.setMargins(mIvTopic, 0, 30, 0, 0);
            LayoutUtils.setMargins(mIvCount, 30, 30, 0, 0);
            LayoutUtils.setMargins(mTvTopic, 0, 10, 0, 0);
            LayoutUtils.setMargins(mTvCount, 10, 0, 30, 0);

        }
    }
}
