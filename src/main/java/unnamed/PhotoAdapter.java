/*
 * Binds each photo path to a grid cell and sends taps on the thumbnail according to selectAction.
 * In multi-select mode a tap toggles the path in the checked set, redraws that one cell and then
 * forwards the tapped view to clickListener. In any other mode the tap goes to pick, which copies
 * the file and opens the crop screen, or posts a MessageEvent. The checked set, keyed by path, is
 * the only source each bind reads the check mark from, so marks survive scrolling.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.PhotoBean;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The photos of an album as a grid. In multi-select mode ("KEY_ACTION_DEFAULT_SELECT_PHOTOS") a
 * tap marks or unmarks a photo and goes to the screen's listener, which keeps the picks; in the
 * single modes a tap picks the photo at once: an avatar ("KEY_ACTION_CLIP_HEAD") is cropped
 * first, from a copy so the album keeps its photo; otherwise the path is posted under the action.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    public Activity activity;
    public List<PhotoBean> photos;
    public String selectAction;
    public View.OnClickListener clickListener;
    /**
     * Paths of the marked photos; being a set, a path is marked at most once, and binding reads it
     * rather than the recycled view.
     */
    public final Set<String> checked = new HashSet<>();

    public PhotoAdapter(Activity activity, List<PhotoBean> photos, String selectAction, View.OnClickListener clickListener) {
        this.activity = activity;
        this.photos = photos;
        this.selectAction = selectAction;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = photos.get(position).getPath();
        ImageLoader.load(activity, new File(path), holder.ivThumbnail, 0);
        // The tag carries the path to clickListener, which receives this very view in multi-select
        // mode.
        holder.ivThumbnail.setTag(path);
        // Set both ways on every bind, because a recycled holder may still show the mark of
        // another photo.
        holder.ivCheck.setVisibility(checked.contains(path) ? View.VISIBLE : View.GONE);
        holder.ivThumbnail.setOnClickListener(v -> {
            if ("KEY_ACTION_DEFAULT_SELECT_PHOTOS".equals(selectAction)) {
                // remove returns false when the path was not marked, so this one call both unmarks
                // and decides whether to mark.
                if (!checked.remove(path)) {
                    checked.add(path);
                }
                // Uses the holder's current position rather than the captured one, which can be
                // stale after the list changes; only this cell's mark changed.
                notifyItemChanged(holder.getAdapterPosition());
                // Runs after the set is updated, so the listener sees the new selection.
                clickListener.onClick(v);
            } else {
                pick(path);
            }
        });
    }

    private void pick(String path) {
        if ("KEY_ACTION_CLIP_HEAD".equals(selectAction)) {
            // The copy keeps the source's file name inside the "image" directory, e.g. a picked
            // ".../IMG_1.jpg" becomes "<dir>/IMG_1.jpg".
            File copy = new File(CacheDirs.getDir(activity, "image"), new File(path).getName());
            try {
                FileSizeFormatter.copyFile(new File(path), copy);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, R.string.access_error, Toast.LENGTH_SHORT).show();
                // Returning here keeps the crop screen from opening on a copy that was not
                // written.
                return;
            }
            // The crop screen gets the copy's path, never the album file, plus the action to
            // report back under.
            RouterManager.getInstance().build("/app/crop")
                    .withString("mAction", selectAction)
                    .withString("mPath", copy.getAbsolutePath())
                    .navigation(activity);
        } else {
            // Non-crop single modes send the original path, with the action as the event's key.
            EventBusUtils.post(new MessageEvent(selectAction, path));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid.
        return photos == null ? 0 : photos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivThumbnail;
        public ImageView ivCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);
            ivCheck = itemView.findViewById(R.id.ivCheck);
            LayoutUtils.setSize(ivThumbnail, 0, 340);
        }
    }
}
