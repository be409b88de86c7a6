/*
 * Displays GoodsBean products in a RecyclerView as cards with an image, product name and price.
 * Binding loads the image through ImageLoader, formats the price into the goods_price string, and
 * sets a tap handler that opens WebActivity with the product name as title and the item's product
 * URL. View sizes and margins are fixed when the holder is created, so every card has the same
 * geometry.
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
import com.fenvezo.cyvador.bean.GoodsBean;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.LayoutUtils;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

    public Activity activity;
    public List<GoodsBean> goods;

    public GoodsAdapter(Activity activity, List<GoodsBean> goods) {
        this.activity = activity;
        this.goods = goods;
    }

    public final GoodsBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView does that.
        View itemView = LayoutInflater.from(activity).inflate(2131492978, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsBean item = getItem(position);

        ImageLoader.load(activity, item.getGoodsImage(), holder.mIvThumb, 0);
        holder.mTvName.setText(item.getProdName());
        // The price is turned into a string first, so a price of 19.9 fills the format's argument
        // with "19.9".
        holder.mTvPrice.setText(activity.getString(R.string.goods_price, String.valueOf(item.getPrice())));
        // Re-set on every bind so a recycled card opens the item it now shows.
        holder.itemView.setOnClickListener(v -> WebActivity.start(activity, item.getProdName(), item.getTaobaoUrl()));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return goods != null ? goods.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumb)
        public ImageView mIvThumb;
        @BindView(R.id.iv_money)
        public ImageView mIvMoney;
        @BindView(R.id.tvName)
        public TextView mTvName;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The thumbnail is made a 480 by 480 square and the money icon 40 by 40; the icon's
            // side margins place it between the left edge and the price text.
            LayoutUtils.setSize(mIvThumb, 480, 480);
            LayoutUtils.setSize(mIvMoney, 40, 40);
            LayoutUtils.setMargin(mTvName, 30, 30, 30, 0);
            LayoutUtils.setMargin(mIvMoney, 30, 0, 20, 0);
            LayoutUtils.setMargin(mTvPrice, 0, 0, 30, 30);
        }
    }

}
