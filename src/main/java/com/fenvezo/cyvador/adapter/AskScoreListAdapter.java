/*
 * Lists AskScoreBean entries in a RecyclerView, one row per score request showing its title,
 * category, remarks, creation time and state. Each bind copies the item's fields into the row's
 * TextViews and installs a click handler that opens the score detail route through RouterManager,
 * passing the item's score id. Rows whose score id is empty do nothing when tapped. Row spacing is
 * set once when the holder is created.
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
import com.fenvezo.cyvador.bean.AskScoreBean;

import java.util.List;

import unnamed.DateUtil;
import unnamed.LayoutUtils;
import unnamed.RouterManager;
import unnamed.StringUtil;

public class AskScoreListAdapter extends RecyclerView.Adapter<AskScoreListAdapter.ViewHolder> {

    public Activity activity;
    public List<AskScoreBean> scores;

    public AskScoreListAdapter(Activity activity, List<AskScoreBean> scores) {
        this.activity = activity;
        this.scores = scores;
    }

    public final AskScoreBean getItem(int position) {
        return scores.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(activity).inflate(2131492972, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AskScoreBean item = getItem(position);
        // The title is wrapped in the score_ask_title format string rather than shown raw.
        holder.mTvName.setText(activity.getString(R.string.score_ask_title, item.getTitle()));
        holder.mTvCate.setText(item.getCateName());
        holder.mTvDesc.setText(item.getRemakes());
        // The creation time is shown to the minute, as year-month-day followed by hour:minute.
        holder.mTvDate.setText(DateUtil.format(item.getCreDate(), "yyyy-MM-dd HH:mm"));
        holder.mTvState.setText(item.getState());
        // The lambda captures this item and replaces the previous listener on every bind, so a
        // recycled row always opens the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            // Without an id there is no detail to open, so the tap is ignored.
            if (StringUtil.isEmpty(item.getScoreId())) return;
            // The id is passed under the key "mScoreId" with the given enter and exit transitions,
            // and navigation starts from this activity.
            RouterManager.getInstance().build("/app/score_detail")
                    .withString("mScoreId", item.getScoreId())
                    .withTransition(2130772003, 2130771999)
                    .navigation(activity);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return scores != null ? scores.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewRoot)
        public View mViewRoot;
        @BindView(R.id.llTop)
        public View mLlTop;
        @BindView(R.id.tvName)
        public TextView mTvName;
        @BindView(R.id.tvCate)
        public TextView mTvCate;
        @BindView(R.id.tvDesc)
        public TextView mTvDesc;
        @BindView(R.id.tvDate)
        public TextView mTvDate;
        @BindView(R.id.tvState)
        public TextView mTvState;
        @BindView(R.id.llBottom)
        public View mLlBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The top block gets space above it and the bottom block space below it, so
            // neighbouring rows are separated by both margins.
            LayoutUtils.setMargin(mLlTop, 0, 20, 0, 10);
            LayoutUtils.setMargin(mLlBottom, 0, 10, 0, 20);
            LayoutUtils.setPadding(mViewRoot, 30, 0, 30, 0);
        }
    }

}
