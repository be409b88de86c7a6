/*
 * Shows each DiskMusicCateBean as a folder row with its name. A tap builds a route to
 * /app/disk_music and passes the category name as the mCate string extra; a long press goes to the
 * listener given by the caller, which finds the category in the row's tag.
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

import com.fenvezo.cyvador.bean.DiskMusicCateBean;

import java.util.List;

/**
 * The cloud disk's music categories as folders. A tap opens the category's music; a long press
 * goes to the screen's listener with the category as the row's tag.
 */
public class DiskMusicCateAdapter extends RecyclerView.Adapter<DiskMusicCateAdapter.CateViewHolder> {

    public Activity activity;
    public List<DiskMusicCateBean> cateList;
    public View.OnLongClickListener longClickListener;

    public DiskMusicCateAdapter(Activity activity, List<DiskMusicCateBean> cateList, View.OnLongClickListener longClickListener) {
        this.activity = activity;
        this.cateList = cateList;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public CateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CateViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_disk_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CateViewHolder holder, int position) {
        DiskMusicCateBean cate = cateList.get(position);
        holder.nameView.setText(cate.getName());
        // Set on every bind because rows are recycled; the long-click listener reads this tag to
        // know which category was pressed.
        holder.itemView.setTag(cate);
        // The lambda captures this row's cate, so a recycled row gets a fresh listener naming its
        // current category each time it is bound.
        holder.itemView.setOnClickListener(v -> RouterManager.getInstance().build("/app/disk_music")
                .withString("mCate", cate.getName())
                .navigation(activity));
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
