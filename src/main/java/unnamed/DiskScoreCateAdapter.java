/*
 * Lists ScoreCateBean entries as folder rows. A tap starts DiskScoreActivity with the category
 * name and the isPdf flag stored at construction, so every folder in one adapter opens a list of
 * the same score type; a long press goes to the listener given by the caller, which gets the
 * category from the row's tag.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.activity.DiskScoreActivity;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.List;

/**
 * The cloud disk's score categories as folders. A tap opens the category's scores; a long press
 * goes to the screen's listener with the category as the row's tag.
 */
public class DiskScoreCateAdapter extends RecyclerView.Adapter<DiskScoreCateAdapter.CateViewHolder> {

    public Activity activity;
    public List<ScoreCateBean> cateList;
    public View.OnLongClickListener longClickListener;
    /** 0 image scores, 1 PDFs: the type the opened list shows. */
    public int isPdf;

    public DiskScoreCateAdapter(Activity activity, List<ScoreCateBean> cateList, View.OnLongClickListener longClickListener, int isPdf) {
        this.activity = activity;
        this.cateList = cateList;
        this.longClickListener = longClickListener;
        this.isPdf = isPdf;
    }

    @NonNull
    @Override
    public CateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CateViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_disk_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CateViewHolder holder, int position) {
        ScoreCateBean cate = cateList.get(position);
        holder.nameView.setText(cate.getName());
        // Reset on each bind since rows are recycled; the long-click listener depends on it naming
        // this row's category.
        holder.itemView.setTag(cate);
        // The lambda captures this row's cate but reads the isPdf field when tapped, so a change
        // to that public field affects later taps without a rebind.
        holder.itemView.setOnClickListener(v -> DiskScoreActivity.start(activity, cate.getName(), isPdf));
        holder.itemView.setOnLongClickListener(longClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return cateList == null ? 0 : cateList.size();
    }

    public static class CateViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;

        public CateViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            LayoutUtils.setSize(iconView, 140, 120);
            LayoutUtils.setPadding(itemView, 10, 30, 10, 30);
        }
    }
}
