/*
 * Shows each time-signature string as a centered text row of fixed height. Every row shares the
 * one click listener, which tells rows apart by the position stored in the row's tag.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The time signatures to pick from; a tapped item carries its position as the view's tag.
 */
public class MeterAdapter extends RecyclerView.Adapter<MeterAdapter.ViewHolder> {

    public final Activity activity;
    public final List<String> meters;
    public final View.OnClickListener listener;

    public MeterAdapter(Activity activity, List<String> meters, View.OnClickListener listener) {
        this.activity = activity;
        this.meters = meters;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView item = new TextView(activity);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.scale(120)));
        item.setGravity(Gravity.CENTER);
        item.setTextSize(18);
        // The listener is set once when a row is created, not on each bind, because a reused row
        // keeps it. Only the tag changes when a row is bound.
        item.setOnClickListener(listener);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tag is reset on every bind, so after recycling it holds the row's current position.
        // For example, a row bound to the third meter carries 2.
        holder.itemView.setTag(position);
        ((TextView) holder.itemView).setText(meters.get(position));
    }

    @Override
    public int getItemCount() {
        return meters.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
