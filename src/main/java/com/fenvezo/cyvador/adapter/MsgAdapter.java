/*
 * Shows a list of MsgBean messages in a RecyclerView, one item_msg row each, and opens a screen
 * chosen by the message type when a row is tapped. onCreateViewHolder inflates the row. The
 * ViewHolder constructor then sizes it and gives the content block its rounded background, once
 * per row. onBindViewHolder fills the texts, image and click listener for whichever message the
 * row shows now. The list is held by reference, so a caller that changes it must notify the
 * adapter itself.
 */
package com.fenvezo.cyvador.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.activity.NewsDetailActivity;
import com.fenvezo.cyvador.activity.WebActivity;
import com.fenvezo.cyvador.bean.MsgBean;

import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.ImageLoader;
import unnamed.LayoutUtils;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {

    public Activity activity;
    public List<MsgBean> items;

    public MsgAdapter(Activity activity, List<MsgBean> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Throws if pos is out of range or items is null. RecyclerView asks only for positions below
     * getItemCount, which is 0 for a null list.
     */
    public final MsgBean getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public void onBindViewHolder(MsgAdapter.ViewHolder holder, int position) {
        MsgBean item = getItem(position);
        ImageLoader.load(activity, item.getPicture(), holder.mIvThumb, 0);
        holder.mTvDate.setText(item.getCreateTime());
        holder.mTvTitle.setText(item.getTitle());
        holder.mTvDesc.setText(item.getSummary());
        // An empty picture hides both the thumbnail and the divider beside it. Both states are set
        // explicitly because a recycled row may still carry the visibility left by the message it
        // showed before.
        if (StringUtil.isEmpty(item.getPicture())) {
            holder.mIvThumb.setVisibility(View.GONE);
            holder.mViewLine1.setVisibility(View.GONE);
        } else {
            holder.mIvThumb.setVisibility(View.VISIBLE);
            holder.mViewLine1.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind so that it captures this item rather than the one
        // a recycled row showed earlier.
        holder.itemView.setOnClickListener(v -> {
            // Type 1 opens the "/app/score_detail" route with the data passed as mScoreId. Type 9
            // opens NewsDetailActivity with the data. Type 6 opens WebActivity with an empty first
            // string and the data. Any other type makes the tap do nothing.
            switch (item.getType()) {
                case 1:
                    RouterManager.getInstance().build("/app/score_detail")
                            .withString("mScoreId", item.getData())
                            .withTransition(R.anim.scale_in, R.anim.scale_out)
                            .navigation(activity);
                    break;
                case 9:
                    NewsDetailActivity.start(activity, item.getData());
                    break;
                case 6:
                    WebActivity.start(activity, "", item.getData());
                    break;
            }

        });
    }

    @Override
    public MsgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_msg, parent, false);
        return new MsgAdapter.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created and getItem is never called on null.
        return items != null ? items.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        public TextView mTvDate;
        @BindView(R.id.ll_content)
        public View mLlContent;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.view_line2)
        public View mViewLine2;
        @BindView(R.id.iv_thumb)
        public ImageView mIvThumb;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.view_line1)
        public View mViewLine1;
        @BindView(R.id.iv_arrow)
        public View mIvArrow;

        /**
         * Runs once per created row, so the fixed sizes, margins, padding and the white rounded
         * background of mLlContent are not rebuilt on each bind.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mTvDate, 0, 120);
            LayoutUtils.setSize(mTvTitle, 0, 110);
            LayoutUtils.setSize(mViewLine1, 0, 1);
            LayoutUtils.setSize(mIvThumb, 200, 200);
            LayoutUtils.setSize(mViewLine2, 0, 1);
            LayoutUtils.setSize(mIvArrow, 60, 60);

            LayoutUtils.setMargin(mLlContent, 30, 0, 30, 0);
            LayoutUtils.setMargin(mIvThumb, 0, 30, 30, 30);
            LayoutUtils.setMargin(mTvDesc, 0, 30, 30, 30);
            LayoutUtils.setMargin(mIvArrow, 0, 20, 0, 20);

            LayoutUtils.setPadding(mLlContent, 30, 0, 30, 0);

            ShapeBuilder.Builder builder = ShapeBuilder.create();
            builder.setSolidColor(Color.WHITE);
            builder.setGradientEnd(ContextCompat.getColor(view.getContext(), R.color.RED));
            builder.setGradientStart(ContextCompat.getColor(view.getContext(), R.color.RED));
            builder.setStrokeWidth(LayoutUtils.dp(1));
            builder.setCornerRadius(LayoutUtils.dp(15));
            mLlContent.setBackground(builder.build());
        }
    }

}
