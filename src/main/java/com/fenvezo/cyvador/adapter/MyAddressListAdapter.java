/*
 * Shows AddressBean entries as cards, each with a name, phone, full address, a default badge and
 * edit and delete buttons. The edit button, the delete button and the whole card all report to one
 * caller-supplied listener, and each is tagged with the bean. The listener therefore has to tell
 * them apart by the clicked view. Sizes, margins and paddings are set once in the ViewHolder,
 * while texts, tags, listeners and backgrounds are set on every bind.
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
import com.fenvezo.cyvador.bean.AddressBean;

import java.util.List;

import unnamed.BorderUtil;
import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils;
import unnamed.ShapeBuilder;

public class MyAddressListAdapter extends RecyclerView.Adapter<MyAddressListAdapter.ViewHolder> {

    public Activity activity;
    public List<AddressBean> items;
    public View.OnClickListener clickListener;

    public MyAddressListAdapter(Activity activity, List<AddressBean> items, View.OnClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
    }

    public final AddressBean getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public void onBindViewHolder(MyAddressListAdapter.ViewHolder holder, int position) {
        AddressBean item = getItem(position);
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so neighbouring views
        // do not shift between default and non-default rows. Both branches are set because rows
        // are recycled.
        if (item.getIsDefault()) {
            holder.mTvDefault.setVisibility(View.VISIBLE);
        } else {
            holder.mTvDefault.setVisibility(View.INVISIBLE);
        }
        // Both texts come from format resources. The address passes province, city, district and
        // address in that order, which must match the placeholders in address_args.
        holder.mTvName.setText(activity.getString(R.string.name_args, item.getName()));
        holder.mTvPhone.setText(item.getMobile());
        holder.mTvAddress.setText(activity.getString(R.string.address_args, item.getProvince(), item.getCity(), item.getDistrict(), item.getAddress()));

        // Edit, delete and the card itself share the same tag and listener. A tap on edit or
        // delete goes to that view's own listener, not to the card's.
        holder.mLlEdit.setTag(item);
        holder.mLlEdit.setOnClickListener(clickListener);

        holder.mLlDelete.setTag(item);
        holder.mLlDelete.setOnClickListener(clickListener);

        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(clickListener);

        // The card gets a white fill, a 2dp stroke, 10dp corners and a gradient running from G50
        // to CYAN. All sizes pass through LayoutUtils.dp.
        ShapeBuilder.Builder itemBuilder = ShapeBuilder.create();
        itemBuilder.setSolidColor(Color.WHITE);
        itemBuilder.setStrokeWidth(LayoutUtils.dp(2));
        itemBuilder.setCornerRadius(LayoutUtils.dp(10));
        itemBuilder.setGradientStart(ContextCompat.getColor(activity, R.color.G50));
        itemBuilder.setGradientEnd(ContextCompat.getColor(activity, R.color.CYAN));
        holder.itemView.setBackground(itemBuilder.build());

        // The default badge gets a red fill with a 360dp corner radius.
        ShapeBuilder.Builder defaultBuilder = ShapeBuilder.create();
        defaultBuilder.setSolidColor(Color.RED);
        defaultBuilder.setCornerRadius(LayoutUtils.dp(360));
        holder.mTvDefault.setBackground(defaultBuilder.build());

        // The divider gets a dashed drawable in G50 from BorderUtil.createDashed, with every size
        // argument passed through LayoutUtils.dp.
        holder.mViewLine.setBackground(BorderUtil.createDashed(LayoutUtils.dp(2), ContextCompat.getColor(activity, R.color.G50),
                LayoutUtils.dp(8), LayoutUtils.dp(12), LayoutUtils.dp(2)));

    }


    @Override
    public MyAddressListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_my_address_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        public View mLlContent;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.view_line)
        public View mViewLine;
        @BindView(R.id.tv_phone)
        public TextView mTvPhone;
        @BindView(R.id.tv_address)
        public TextView mTvAddress;
        @BindView(R.id.tv_default)
        public TextView mTvDefault;
        @BindView(R.id.ll_edit)
        public View mLlEdit;
        @BindView(R.id.iv_edit)
        public ImageView mIvEdit;
        @BindView(R.id.ll_delete)
        public View mLlDelete;
        @BindView(R.id.iv_delete)
        public ImageView mIvDelete;

        /**
         * Runs once per created row. It sets the icon sizes, a divider of height 6, the card
         * margins and the padding inside the content block and around the default badge.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mIvEdit, 55, 55);
            LayoutUtils.setSize(mIvDelete, 55, 55);
            LayoutUtils.setSize(mViewLine, 0, 6);

            LayoutUtils.setMargin(mLlContent, 30, 0, 30, 0);
            LayoutUtils.setMargin(mTvPhone, 40, 0, 0, 0);
            LayoutUtils.setMargin(mTvAddress, 0, 20, 0, 0);
            LayoutUtils.setMargin(mViewLine, 0, 30, 0, 30);
            LayoutUtils.setMargin(mLlEdit, 0, 0, 40, 0);

            LayoutUtils.setPadding(mLlContent, 50, 50, 50, 50);
            LayoutUtils.setPadding(mTvDefault, 20, 5, 20, 5);
        }
    }

}
