/*
 * Binds each DiskMusicBean to a row whose state text and play icon follow the track's numeric
 * status: 5 shows downloaded and the play icon, 3 shows the progress, any other value shows a
 * download prompt. Clicking the state text of an unfinished track calls DownloadUtil.download with
 * the track's URL and local path; the play icon and the long press go to listeners passed in, each
 * reading the track from the view's tag.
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

import com.fenvezo.cyvador.bean.DiskMusicBean;

import java.util.List;

/**
 * A cloud disk category's music with each track's download state: its download button starts
 * the download, and once it is done the play button (the screen's click listener) shows. The
 * row's long press goes to the screen's long-click listener; both carry the track as tag.
 */
public class DiskMusicAdapter extends RecyclerView.Adapter<DiskMusicAdapter.MusicViewHolder> {

    /**
     * Status codes compared against getStatus(); values other than these two are treated as not
     * downloaded.
     */
    private static final int STATUS_DOWNLOADING = 3;
    private static final int STATUS_FINISHED = 5;

    public Activity activity;
    public List<DiskMusicBean> musicList;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public DiskMusicAdapter(Activity activity, List<DiskMusicBean> musicList, View.OnClickListener clickListener,
                            View.OnLongClickListener longClickListener) {
        this.activity = activity;
        this.musicList = musicList;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_disk_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        DiskMusicBean track = musicList.get(position);
        holder.nameView.setText(track.getName());
        boolean done = track.getStatus() == STATUS_FINISHED;
        if (done) {
            holder.stateView.setText(R.string.disk_downloaded);
        } else if (track.getStatus() == STATUS_DOWNLOADING) {
            // getProgress() is turned into text and fills the format string's placeholder, so a
            // progress of 42 shows 42 inside the downloading label.
            holder.stateView.setText(activity.getString(R.string.disk_downloading, String.valueOf(track.getProgress())));
        } else {
            holder.stateView.setText(R.string.disk_download);
        }
        // Visibility is set on every bind because recycled rows keep the state of the track shown
        // before.
        holder.playView.setVisibility(done ? View.VISIBLE : View.GONE);
        holder.playView.setTag(track);
        holder.playView.setOnClickListener(clickListener);
        // Rows are recycled, so the listener is reset on every bind: a finished track gets null,
        // which stops a recycled row from starting another download of it.
        holder.stateView.setOnClickListener(done ? null : v -> DownloadUtil.download(track.getUrl(), track.getPath()));
        holder.itemView.setTag(track);
        holder.itemView.setOnLongClickListener(longClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as no rows instead of failing.
        return musicList == null ? 0 : musicList.size();
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView stateView;
        public ImageView playView;

        public MusicViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            stateView = itemView.findViewById(R.id.btn_download);
            playView = itemView.findViewById(R.id.iv_play);
            LayoutUtils.setSize(playView, 80, 80);
            LayoutUtils.setPadding(itemView, 30, 30, 30, 30);
        }
    }
}
