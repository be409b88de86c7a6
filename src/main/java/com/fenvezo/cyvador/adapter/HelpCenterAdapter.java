/*
 * Lists HelpCenterBean entries as tappable rows that show a title and an arrow. Binding sets the
 * title and a click handler that opens the entry's URL in WebActivity; the arrow is only sized and
 * spaced, never changed per item.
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
import com.fenvezo.cyvador.activity.WebActivity;
import com.fenvezo.cyvador.bean.HelpCenterBean;

import java.util.List;

import unnamed.LayoutUtils;

public class HelpCenterAdapter extends RecyclerView.Adapter<HelpCenterAdapter.ViewHolder> {

    public Activity activity;
    public List<HelpCenterBean> helpItems;

    public HelpCenterAdapter(Activity activity, List<HelpCenterBean> helpItems) {
        this.activity = activity;
        this.helpItems = helpItems;
    }

    public final HelpCenterBean getItem(int position) {
        return helpItems.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here; RecyclerView handles that.
        View itemView = LayoutInflater.from(activity).inflate(2131492980, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HelpCenterBean item = getItem(position);
        holder.mTvName.setText(item.getTitle());

        // An empty title is passed to WebActivity, so the row's title is not carried over. A fresh
        // listener on every bind keeps recycled rows pointing at their current entry.
        holder.itemView.setOnClickListener(v -> WebActivity.start(activity, "", item.getUrl()));
    }

    @Override
    public int getItemCount() {
        // No list means no rows.
        return helpItems != null ? helpItems.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        public TextView mTvName;
        @BindView(R.id.ivArrow)
        public ImageView mIvArrow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The arrow is fixed at 50 by 50 with 40 on both sides, while the title has 40 on its
            // left, top and bottom but none on its right, so the arrow's margin alone separates
            // the two.
            LayoutUtils.setSize(mIvArrow, 50, 50);
            LayoutUtils.setMargin(mTvName, 40, 40, 0, 40);
            LayoutUtils.setMargin(mIvArrow, 40, 0, 40, 0);
        }
    }

}
