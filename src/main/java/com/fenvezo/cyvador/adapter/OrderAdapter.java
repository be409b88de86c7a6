/*
 * Lists orders in a RecyclerView. Each row shows a title chosen from the order type, a note when
 * the order is unpaid, the creation time and a signed amount. The ViewHolder binds its views
 * through ButterKnife and sets margins once. onBindViewHolder then fills the row from the bean at
 * each position. The list is held by reference and read on every bind. Rows get no click handling.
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
import com.fenvezo.cyvador.bean.OrderBean;

import java.util.List;

import unnamed.LayoutUtils;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    public Activity activity;

    public List<OrderBean> orderList;

    public OrderAdapter(Activity activity, List<OrderBean> orderList) {
        this.activity = activity;
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(activity)
                .inflate(R.layout.item_order, parent, false);
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderBean bean = getOrderBean(position);
        // Types 1 to 4 each pick a fixed title string; any other type has none, so a recycled row
        // does not keep its title.
        switch (bean.getType()) {
            case 1:
                holder.mTvTitle.setText(R.string.str_buy_member);
                break;
            case 2:
                holder.mTvTitle.setText(R.string.str_buy_score);
                break;
            case 3:
                holder.mTvTitle.setText(R.string.str_buy_goods);
                break;
            case 4:
                holder.mTvTitle.setText(R.string.str_lucky_draw);
                break;
            default:
                holder.mTvTitle.setText("");
        }
        // An isPay of 0 shows the need-pay text. Any other value sets an empty string, so a
        // recycled row drops its old note.
        holder.mTvIsPay.setText(0 == bean.getIsPay() ? activity.getString(R.string.str_need_pay) : "");
        // The creation time is shown exactly as the bean returns it, with no formatting here.
        holder.mTvTime.setText(bean.getCreateTime());
        String amount = String.valueOf(bean.getAmount());
        // Only a plus of 2 gives a minus sign; every other value, 0 included, gives a plus sign.
        // If the amount prints as 10, plus 2 shows "-10" and plus 1 shows "+10".
        String price = 2 == bean.getPlus() ? "-" + amount : "+" + amount;
        holder.mTvAmount.setText(price);
    }

    public final OrderBean getOrderBean(int position) {
        return orderList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getOrderBean is never called on it.
        return null != orderList ? orderList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_amount)
        public TextView mTvAmount;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_is_pay)
        public TextView mTvIsPay;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.view_line)
        public View mViewLine;

        /**
         * Margins are set once per created row, after ButterKnife has filled the fields they use.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setMargin(mTvAmount, 0, 0, 30, 0);
            LayoutUtils.setMargin(mTvIsPay, 0, 0, 30, 0);
            LayoutUtils.setMargin(mTvTitle, 30, 30, 30, 0);
            LayoutUtils.setMargin(mTvTime, 0, 30, 0, 30);
            LayoutUtils.setMargin(mViewLine, 0, 30, 0, 0);
        }
    }
}
