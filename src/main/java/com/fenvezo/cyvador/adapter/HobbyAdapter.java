/*
 * Shows HobbyBean entries as rounded name chips in a RecyclerView, styled by whether the item's
 * getIsMy value is 1. Every bind gives the chip its position as tag and attaches the caller's
 * shared click listener, so that listener can read which position was tapped from the view it
 * receives. It then builds a fresh rounded outline whose stroke and text color depend on getIsMy.
 */
package com.fenvezo.cyvador.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.HobbyBean;

import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils;
import unnamed.ShapeBuilder;

public class HobbyAdapter extends RecyclerView.Adapter<HobbyAdapter.ViewHolder> {

    public Activity activity;
    public List<HobbyBean> hobbies;
    public View.OnClickListener clickListener;

    public HobbyAdapter(Activity activity, List<HobbyBean> hobbies, View.OnClickListener clickListener) {
        this.activity = activity;
        this.hobbies = hobbies;
        this.clickListener = clickListener;
    }

    public final HobbyBean getItem(int position) {
        return hobbies.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached; RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(2131492981, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HobbyBean item = getItem(position);

        // The Integer position stored here is what the shared listener can read from the clicked
        // view; it reflects the position at this bind.
        holder.mTvName.setTag(position);
        holder.mTvName.setOnClickListener(clickListener);
        holder.mTvName.setText(item.getName());
        holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.black_60));
        // Only the value 1 selects the highlighted style; 0 or any other value falls to the grey
        // outline.
        if (1 == item.getIsMy()) {
            // Both branches build the same white fill, large corner radius and stroke width of 1,
            // and differ only in stroke and text color. Each branch sets both background and text
            // color, because a recycled chip would otherwise keep the previous item's look.
            ShapeBuilder.Builder builder = ShapeBuilder.builder();
            builder.setSolidColor(0xffffffff);
            builder.setCornerRadius(LayoutUtils.dp(360));
            builder.setStrokeWidth(1);
            builder.setStrokeColor(ContextCompat.getColor(activity, R.color.color_E8413A));
            holder.mTvName.setBackground(builder.build());
            holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.color_E8413A));
        } else {
            ShapeBuilder.Builder builder = ShapeBuilder.builder();
            builder.setSolidColor(0xffffffff);
            builder.setCornerRadius(LayoutUtils.dp(360));
            builder.setStrokeWidth(1);
            builder.setStrokeColor(ContextCompat.getColor(activity, R.color.white_gray));
            holder.mTvName.setBackground(builder.build());
            holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.color_666666));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero chips.
        return hobbies != null ? hobbies.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        public TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the height is fixed, at 92, with the width passed as 0; side padding of 40
            // keeps the text away from the outline.
            LayoutUtils.setSize(mTvName, 0, 92);
            LayoutUtils.setPadding(mTvName, 40, 0, 40, 0);
        }
    }

}
