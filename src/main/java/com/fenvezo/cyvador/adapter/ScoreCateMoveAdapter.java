/*
 * Shows file categories as a single-choice list of rounded name chips: the chosen chip is filled
 * and the others are outlined. A tap rewrites the check flag of every bean in the shared list and
 * refreshes the whole adapter. The following binds then redraw each chip from those flags. Because
 * the beans are changed in place, the caller can read the choice back from the list it passed in.
 */
package com.fenvezo.cyvador.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.FileCateBean;

import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils;
import unnamed.ShapeBuilder;

public class ScoreCateMoveAdapter extends RecyclerView.Adapter<ScoreCateMoveAdapter.ViewHolder> {

    public Activity activity;

    public List<FileCateBean> cateList;

    public ScoreCateMoveAdapter(Activity activity, List<FileCateBean> cateList) {
        this.activity = activity;
        this.cateList = cateList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_move_cate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FileCateBean bean = getFileCateBean(position);
        holder.itemView.setTag(position);
        // single selection: only the tapped item stays checked
        holder.itemView.setOnClickListener(v -> {
            // The lambda uses the position captured at this bind. With three items and a tap on
            // index 1, the flags become 0, 1, 0.
            for (int i = 0; i < getItemCount(); i++) {
                cateList.get(i).setCheck(position == i ? 1 : 0);
                notifyDataSetChanged();
            }
        });
        // The name comes from the bean's file, so getFile must not return null.
        holder.mTvName.setText(bean.getFile().getName());
        holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.color_4c4c4c));
        // Only a check of 1 gives a chip filled with the stroke color and light text. Any other
        // value gives a white fill with the same outline and grey text. Both branches set the
        // background and the text color, so a recycled row keeps nothing from its earlier state.
        if (1 == bean.getCheck()) {
            ShapeBuilder.Builder shape = ShapeBuilder.create();
            shape.setCornerRadius(LayoutUtils.dp(10));
            shape.setStrokeWidth(LayoutUtils.dp(1));
            shape.setStrokeColor(ContextCompat.getColor(activity, R.color.color_ff9b76));
            shape.setSolidColor(ContextCompat.getColor(activity, R.color.color_ff9b76));
            holder.mTvName.setBackground(shape.build());
            holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.color_fff8f8));
        } else {
            ShapeBuilder.Builder shape = ShapeBuilder.create();
            shape.setCornerRadius(LayoutUtils.dp(10));
            shape.setStrokeWidth(LayoutUtils.dp(1));
            shape.setStrokeColor(ContextCompat.getColor(activity, R.color.color_ff9b76));
            shape.setSolidColor(Color.WHITE);
            holder.mTvName.setBackground(shape.build());
            holder.mTvName.setTextColor(ContextCompat.getColor(activity, R.color.color_616161));
        }
    }

    public final FileCateBean getFileCateBean(int position) {
        return cateList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so neither the click loop nor getFileCateBean runs on it.
        return null != cateList ? cateList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.view_line)
        public View mViewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setMargin(mTvName, 10, 10, 10, 10);
            LayoutUtils.setPadding(mTvName, 10, 15, 10, 15);
            // The divider is hidden once per created row. Binding never shows it, so it stays
            // hidden through recycling.
            mViewLine.setVisibility(View.GONE);
        }
    }
}
