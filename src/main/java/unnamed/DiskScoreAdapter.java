/*
 * Binds each DiskScoreBean to a row with its name, a page count shown only for type 0, and a
 * download label chosen from getDownload(). The row and the download label get the same click
 * listener and the same score as tag, so the listener receives the score either way and can tell
 * the two apart only by the view passed to it; long presses on the row go to the second listener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.bean.DiskScoreBean;

import java.util.List;

/**
 * A cloud disk category's scores with their download state. The row and its download button go
 * to the screen's click listener, the row's long press to its long-click listener; both carry
 * the score as their tag.
 */
public class DiskScoreAdapter extends RecyclerView.Adapter<DiskScoreAdapter.ScoreViewHolder> {

    public Activity activity;
    public List<DiskScoreBean> scores;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    /** 0 page images (the page count is shown), 1 a PDF. */
    public int type;

    public DiskScoreAdapter(Activity activity, List<DiskScoreBean> scores, View.OnClickListener clickListener,
                            View.OnLongClickListener longClickListener, int type) {
        this.activity = activity;
        this.scores = scores;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.type = type;
    }

    @NonNull
    @Override
    public ScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScoreViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_disk_score, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreViewHolder holder, int position) {
        DiskScoreBean score = scores.get(position);
        holder.nameView.setText(score.getName());
        // Visibility is set on every bind since recycled rows keep the previous state.
        holder.countView.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // getScoreNum() is turned into text and fills the format string's placeholder, e.g. a
        // count of 12 shows 12 in the label.
        holder.countView.setText(activity.getString(R.string.format_shoot_score_cate, String.valueOf(score.getScoreNum())));
        // Only a value of 1 counts as downloaded; 0 or any other value shows the download prompt.
        holder.downloadView.setText(1 == score.getDownload() ? R.string.disk_downloaded : R.string.disk_download);
        holder.itemView.setTag(score);
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(longClickListener);
        // Tags are reset on every bind because rows are recycled; a stale tag would send the
        // listener another row's score.
        holder.downloadView.setTag(score);
        holder.downloadView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as no rows.
        return scores == null ? 0 : scores.size();
    }

    public static class ScoreViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView countView;
        public TextView downloadView;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.tv_count);
            downloadView = itemView.findViewById(R.id.btn_download);
            LayoutUtils.setPadding(itemView, 30, 30, 30, 30);
        }
    }
}
