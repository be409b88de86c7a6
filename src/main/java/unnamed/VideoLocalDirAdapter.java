/*
 * A RecyclerView adapter over the list the screen hands in, kept by reference rather than copied.
 * Each bind reads the row's bean and fills the two text views found once per holder. It attaches
 * the same two listener objects to every row, so a listener can tell rows apart only through the
 * view's tag.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.VideoLocalDirBean;

import java.util.List;

/**
 * The downloaded course folders: name and number of videos. Each row carries its folder as its
 * tag for the screen's click (open) and long-click (delete) listeners.
 */
public class VideoLocalDirAdapter extends RecyclerView.Adapter<VideoLocalDirAdapter.ViewHolder> {
    public Activity activity;
    public List<VideoLocalDirBean> dirs;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public VideoLocalDirAdapter(Activity activity, List<VideoLocalDirBean> dirs, View.OnClickListener clickListener,
                                View.OnLongClickListener longClickListener) {
        this.activity = activity;
        this.dirs = dirs;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but false for attach gives the row the parent's layout params,
        // and leaves attaching to the RecyclerView itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_local_dir, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoLocalDirBean bean = dirs.get(position);
        holder.mTvName.setText(bean.getScoreDir().getName());
        // The count goes into the total_videos format as text; a count of 5 is passed as "5".
        holder.mTvCount.setText(activity.getString(R.string.total_videos, String.valueOf(bean.getCount())));
        // The tag is the folder File, not the bean, so a listener reading getTag gets a File.
        holder.itemView.setTag(bean.getScoreDir());
        holder.itemView.setOnClickListener(clickListener);
        // Listeners are set again on every bind because holders are reused across positions.
        holder.itemView.setOnLongClickListener(longClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called and dirs.get is never
        // reached.
        return dirs == null ? 0 : dirs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvName;
        public TextView mTvCount;

        public ViewHolder(View view) {
            super(view);
            mTvName = view.findViewById(R.id.tv_name);
            mTvCount = view.findViewById(R.id.tv_video_num);
        }
    }
}
