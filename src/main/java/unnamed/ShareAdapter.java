/*
 * Adapter for a RecyclerView of share targets, each row showing a ShareInfo's image resource and
 * name. One click listener is shared by every row. onBindViewHolder stores the row's adapter
 * position as the item view's tag so the listener can tell rows apart.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.bean.ShareInfo;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    /**
     * Kept as given, not copied. getItemCount reads its size on each call, so changes need a
     * notify call on the adapter.
     */
    public List<ShareInfo> shareItems;
    public View.OnClickListener itemClickListener;

    public ShareAdapter(List<ShareInfo> shareItems, View.OnClickListener listener) {
        this.shareItems = shareItems;
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        ShareInfo itemInfo = this.shareItems.get(position);

        ShareViewHolder.getIcon(holder).setImageResource(itemInfo.getImgId());
        ShareViewHolder.getTitle(holder).setText(itemInfo.getName());
        holder.itemView.setTag(holder.getAdapterPosition());
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflator = LayoutInflater.from(parent.getContext());
        View view = inflator.inflate(R.layout.item_share_list, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.shareItems.size();
    }

    public static class ShareViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView icon;
        public TextView title;

        public ShareViewHolder(View view) {
            super(view);
            // item_share_list must contain view_share, iv_share and tv_share, since the
            // LayoutUtils calls below use all three views.
            container = view.findViewById(R.id.view_share);
            icon = (ImageView) view.findViewById(R.id.iv_share);
            title = (TextView) view.findViewById(R.id.tv_share);
            // Size, margin and padding are set once, when the holder is created, not on each bind.
            // They are in the units that LayoutUtils works with.
            LayoutUtils.setSize(icon, 140, 140);
            LayoutUtils.setMargins(title, 0, 30, 0, 0);
            LayoutUtils.setPadding(container, 0, 50, 0, 50);
        }

        /**
         * Static accessors that return the holder's fields; onBindViewHolder reads icon and title
         * through them.
         */
        public static ImageView getIcon(ShareViewHolder holder) {
            return holder.icon;
        }

        public static TextView getTitle(ShareViewHolder holder) {
            return holder.title;
        }
    }
}
