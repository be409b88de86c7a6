/*
 * Shows score categories as chips. A nameless entry is drawn as an "add" chip, and a named one is
 * filled when checked and outlined otherwise. Taps are not handled here. Every row gets the single
 * listener passed to the constructor and carries its bean as the view tag, so that listener can
 * tell which category was tapped. A selection change or list edit has to be made by the caller in
 * the shared list, followed by a notify call, before it is redrawn.
 */
package com.fenvezo.cyvador.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

public class ScoreLocalCateAdapter extends RecyclerView.Adapter<ScoreLocalCateAdapter.ViewHolder> {

    public Activity activity;

    public List<ScoreCateBean> cateList;

    /**
     * One listener is shared by all rows. It tells rows apart only through the tag set in
     * onBindViewHolder.
     */
    public View.OnClickListener onItemClickListener;

    public ScoreLocalCateAdapter(Activity activity, List<ScoreCateBean> cateList,
                                 View.OnClickListener onItemClickListener) {
        this.activity = activity;
        this.cateList = cateList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_score_local_cate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScoreCateBean bean = getScoreCateBean(position);
        // The tag is the bean itself, not its position, so the listener reads the tapped category
        // straight from the view.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(onItemClickListener);
        // an item without a name is shown as the "add" entry
        if (StringUtil.isEmpty(bean.getName())) {
            // The add chip has grey text and the add string in place of a name. It gets an outline
            // with no fill.
            holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.color_c2c2c2));
            holder.mTvName.setText(R.string.str_add);
            ShapeBuilder.Builder shapeBuilder = ShapeBuilder.create();
            shapeBuilder.setCornerRadius(LayoutUtils.dp(5));
            // The stroke width of 1 is passed as is, while the corner radius goes through
            // LayoutUtils.dp.
            shapeBuilder.setStrokeWidth(1);
            shapeBuilder.setStrokeColor(ContextCompat.getColor(activity, R.color.color_c4c4c4));
            holder.mTvName.setBackground(shapeBuilder.build());
        } else {
            holder.mTvName.setText(bean.getName());
            holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.color_4c4c4c));
            // A check of 1 fills the chip with its stroke color and uses light text. Any other
            // value keeps only the outline with grey text. Each branch sets both the background
            // and the text color, so a recycled row carries nothing over from an earlier bean.
            if (1 == bean.getCheck()) {
                ShapeBuilder.Builder shape = ShapeBuilder.create();
                shape.setCornerRadius(LayoutUtils.dp(5));
                shape.setStrokeWidth(1);
                shape.setStrokeColor(ContextCompat.getColor(activity, R.color.color_ff9b76));
                shape.setSolidColor(ContextCompat.getColor(activity, R.color.color_ff9b76));
                holder.mTvName.setBackground(shape.build());
                holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.color_fff8f8));
            } else {
                ShapeBuilder.Builder shapeBuilder = ShapeBuilder.create();
                shapeBuilder.setCornerRadius(LayoutUtils.dp(5));
                shapeBuilder.setStrokeWidth(1);
                shapeBuilder.setStrokeColor(ContextCompat.getColor(activity, R.color.color_ff9b76));
                holder.mTvName.setBackground(shapeBuilder.build());
                holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.color_616161));
            }
        }
    }

    /**
     * Throws outside the list bounds; RecyclerView requests only positions below getItemCount.
     */
    public final ScoreCateBean getScoreCateBean(int position) {
        return cateList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads from it.
        return null != cateList ? cateList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Size and padding are set once when the row is created and are kept through
            // recycling.
            LayoutUtils.setSize(mTvName, 0, 80);
            LayoutUtils.setPadding(mTvName, 30, 0, 30, 0);
        }
    }
}
