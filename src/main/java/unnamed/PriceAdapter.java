/*
 * Draws each PriceBean as a rounded tile whose fill and text colors swap when check is 1, and
 * turns a tap into a rewrite of check on every bean in the shared list, leaving only the tapped
 * one at 1, followed by a full redraw. The choice lives in the beans themselves, so the caller can
 * read the picked amount from the same list it passed in.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.PriceBean;

import java.util.List;

/**
 * The wallet's recharge amounts; tapping one makes it the only one checked (check = 1).
 */
public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.ViewHolder> {

    public Activity activity;
    public List<PriceBean> prices;

    public PriceAdapter(Activity activity, List<PriceBean> prices) {
        this.activity = activity;
        this.prices = prices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_price, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PriceBean item = prices.get(position);
        // Any value but 1, including 0, draws as unchecked.
        boolean checked = 1 == item.getCheck();
        holder.tvPrice.setText(activity.getString(R.string.first_param_yuan, String.valueOf(item.getPrice())));
        holder.tvPrice.setTextColor(checked ? ContextCompat.getColor(activity, R.color.colorWhite)
                : ContextCompat.getColor(activity, R.color.colorTheme));
        // Rebuilt on each bind: checked tiles get a theme-colored fill under white text, unchecked
        // ones a white fill under theme-colored text, both with the same 1px theme stroke and 6dp
        // corners.
        holder.tvPrice.setBackground(ShapeBuilder.builder()
                .setCornerRadius(LayoutUtils.dp(6))
                .setStrokeWidth(1)
                .setStrokeColor(ContextCompat.getColor(activity, R.color.colorTheme))
                .setSolidColor(checked ? ContextCompat.getColor(activity, R.color.colorTheme)
                        : ContextCompat.getColor(activity, R.color.colorWhite))
                .build());
        holder.itemView.setOnClickListener(v -> {
            // Compares by identity against the bean captured at bind time, so two equal amounts
            // are never both checked.
            for (PriceBean price : prices) {
                price.setCheck(price == item ? 1 : 0);
            }
            // Every item is redrawn because the previously checked tile can be anywhere in the
            // list.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles.
        return prices != null ? prices.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
