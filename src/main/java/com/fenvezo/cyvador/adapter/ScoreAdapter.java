/*
 * Lists scores in a RecyclerView as white rounded cards showing the name, category, artist, price
 * and a buy badge. Tapping a row opens that score's detail page through the router.
 * onCreateViewHolder inflates a row whose holder binds and sizes its views once. onBindViewHolder
 * fills the row from the bean at that position on every bind. The list is held by reference, and
 * getItemCount treats a null list as empty.
 */
package com.fenvezo.cyvador.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ScoreBean;

import java.util.List;

import unnamed.LayoutUtils;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ViewHolder> {

    public Activity activity;

    public List<ScoreBean> scoreList;

    public ScoreAdapter(Activity activity, List<ScoreBean> scoreList) {
        this.activity = activity;
        this.scoreList = scoreList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(activity)
                .inflate(R.layout.item_score, parent, false);
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScoreBean bean = getScoreBean(position);
        // A null entry is skipped: nothing on the row is set and no click listener is attached.
        if (null == bean) return;
        // The card background is rebuilt on every bind, with its corner radius taken from
        // LayoutUtils.dp(14) and a white fill.
        ShapeBuilder.Builder shape = ShapeBuilder.create();
        shape.setCornerRadius(LayoutUtils.dp(14));
        shape.setSolidColor(Color.WHITE);
        holder.mClScore.setBackground(shape.build());
        holder.mTvName.setText(bean.getName());
        holder.mTvCate.setText(activity.getString(R.string.str_score_cate, bean.getCateName()));
        // An artist that StringUtil.isEmpty rejects is replaced by the unknown text before it goes
        // into the author resource.
        String author = StringUtil.isEmpty(bean.getArtist())
                ? activity.getString(R.string.str_unknown)
                : bean.getArtist();
        holder.mTvAuthor.setText(activity.getString(R.string.str_score_author, author));
        double price = bean.getAmount();
        // This is an exact comparison, so only a price of exactly zero shows the free text. Any
        // other price goes through String.valueOf, so 5.0 reaches the price resource as "5.0".
        holder.mTvPrice.setText(0 == price
                ? activity.getString(R.string.str_free)
                : activity.getString(R.string.str_price, String.valueOf(price)));
        // Both branches set visibility, so a recycled row never keeps the badge from an earlier
        // bean. A download count of 0 or less hides the badge and frees its space.
        if (bean.getDownCnt() > 0) holder.mIvBuy.setVisibility(View.VISIBLE);
        else holder.mIvBuy.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Sends the bean's rid as the "mScoreId" extra to the "/app/score_detail" route. The
            // two animations are used as the transition, and navigation starts from the activity.
            RouterManager.getInstance().build("/app/score_detail")
                    .withString("mScoreId", bean.getRid())
                    .withTransition(R.anim.slide_in_top, R.anim.stay)
                    .navigation(activity);
        });
    }


    /**
     * Throws outside the list bounds. It can return null when the list holds a null, which
     * onBindViewHolder checks for.
     */
    public final ScoreBean getScoreBean(int position) {
        return scoreList.get(position);
    }

    @Override
    public int getItemCount() {
        return null != scoreList ? scoreList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_score)
        public ConstraintLayout mClScore;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_author)
        public TextView mTvAuthor;
        @BindView(R.id.iv_download)
        public ImageView mIvDownload;
        @BindView(R.id.tv_download)
        public TextView mTvDownload;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_cate)
        public TextView mTvCate;
        @BindView(R.id.iv_buy)
        public ImageView mIvBuy;

        /**
         * ButterKnife.bind must come first so the fields exist. Sizes, margins and padding are
         * then set once and kept through recycling.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvBuy, 80, 80);
            LayoutUtils.setSize(mIvDownload, 48, 48);
            LayoutUtils.setMargin(mIvDownload, 0, 30, 30, 0);
            LayoutUtils.setMargin(mTvDownload, 0, 0, 30, 0);
            LayoutUtils.setMargin(mTvName, 30, 0, 0, 0);
            LayoutUtils.setMargin(mTvAuthor, 0, 10, 0, 0);
            LayoutUtils.setMargin(mClScore, 30, 0, 30, 0);
            LayoutUtils.setMargin(mIvBuy, 0, 0, 30, 0);
            LayoutUtils.setPadding(mTvPrice, 0, 10, 0, 20);
        }
    }
}
