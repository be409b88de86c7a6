/*
 * Shows one card per score directory, with its name and a formatted item count. Each bind tags
 * both the card and its icon with the directory object. It sets the shared click listener on both
 * views and the long-click listener on the card, so the listeners can find the directory from the
 * view tag. Card styling is applied again on every bind: a white rounded background, side margins
 * and padding.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.bean.ScoreDirBean;

import java.util.List;

public class ScoreDirAdapter extends RecyclerView.Adapter<ScoreDirAdapter.ScoreDirViewHolder> {

    public Activity        activity;
    public List<ScoreDirBean> scoreDirs;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public ScoreDirAdapter(Activity activity, List<ScoreDirBean> scoreDirs, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.activity = activity;
        this.scoreDirs = scoreDirs;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * Has no bounds check, so the position must be inside the list.
     */
    public final ScoreDirBean getItem(int position) {
        return scoreDirs.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreDirViewHolder holder, int position) {
        ScoreDirBean bean = getItem(position);
        holder.nameView.setText(bean.getScoreDir().getName());
        // The count is turned into a string and placed into the format resource.
        holder.countView.setText(activity.getString(R.string.format_shoot_score_cate, String.valueOf(bean.getCount())));
        // Both views carry the same tag, so a click on the card or on the icon resolves to the
        // same directory.
        holder.itemView.setTag(bean.getScoreDir());
        holder.thumbView.setTag(bean.getScoreDir());
        //设置背景
        ShapeBuilder.Builder builder = ShapeBuilder.newBuilder();
        builder.setColor(Color.WHITE);
        builder.setRadius(LayoutUtils.dp(10));
        holder.itemView.setBackground(builder.build());
        //设置左右Margin
        LayoutUtils.setMargins(holder.itemView, LayoutUtils.dp(10), 0, LayoutUtils.dp(10), 0);

        //设置内边距
        LayoutUtils.setPadding(holder.itemView,
                LayoutUtils.dp(30),
                LayoutUtils.dp(30),
                LayoutUtils.dp(30),
                LayoutUtils.dp(30));
        holder.itemView.setOnClickListener(clickListener);
        holder.thumbView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(longClickListener);
    }

    @NonNull
    @Override
    public ScoreDirViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the layout params from the item layout
        // apply and the recycler attaches the view itself.
        View view = LayoutInflater
                .from(activity)
                .inflate(R.layout.item_main_score_folder, parent, false);
        return new ScoreDirViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items.
        return scoreDirs != null ? scoreDirs.size() : 0;
    }

    /**
     * 目录的ViewHolder
     */
    public static class ScoreDirViewHolder extends RecyclerView.ViewHolder {

        public TextView  nameView;
        public TextView  countView;
        public ImageView thumbView;

        public ScoreDirViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_name);
            this.countView = view.findViewById(R.id.tv_count);
            this.thumbView = view.findViewById(R.id.iv_icon);
            // Thumbnail size and the count margin are set once per holder when it is created,
            // unlike the card styling, which is redone on every bind.
            LayoutUtils.setSize(thumbView, 72, 60);
            LayoutUtils.setMargins(countView, 0, LayoutUtils.dp(10), 0, 0);
        }
    }
}
