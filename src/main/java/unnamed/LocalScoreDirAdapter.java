/*
 * Shows LocalScoreDirBean entries in a RecyclerView, each row with a name, an optional count and
 * an edit icon. The row and its icon share one click listener and carry the entry's score
 * directory as their tag. A long press opens a confirmation dialog; confirming deletes the
 * directory through FileNameUtils, removes the entry from the shared list and refreshes every row.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.bean.LocalScoreDirBean;

import java.util.List;

public class LocalScoreDirAdapter extends RecyclerView.Adapter<LocalScoreDirAdapter.ViewHolder> {
    public Activity activity;
    /**
     * Held by reference, so deletions here also change the caller's list.
     */
    public List<LocalScoreDirBean> scoreDirs;
    public View.OnClickListener clickListener;

    public LocalScoreDirAdapter(Activity activity, List<LocalScoreDirBean> scoreDirs, View.OnClickListener clickListener) {
        this.activity = activity;
        this.scoreDirs = scoreDirs;
        this.clickListener = clickListener;
    }

    public final LocalScoreDirBean getItem(int position) {
        return scoreDirs.get(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LocalScoreDirBean scoreDir = getItem(position);

        String name;

        // Only isPdf exactly 0 shows the raw name; any other value goes through getBaseName.
        if(scoreDir.getIsPdf() == 0) {
            name = scoreDir.getScoreDir().getName();
        } else {
            name = FileNameUtils.getBaseName(scoreDir.getScoreDir().getName());
        }
        holder.tvName.setText(name);

        int count = scoreDir.getCount();
        // Visibility is set in both branches because recycled holders keep their previous state.
        if(count == 0) {
            holder.tvCount.setVisibility(View.GONE);
        } else {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(activity.getString(R.string.photo_amount, String.valueOf(count)));
        }

        // Click event

        holder.itemView.setTag(scoreDir.getScoreDir());
        // Both views get the same listener and tag, so the listener can only tell them apart by
        // the view it receives.
        holder.itemView.setOnClickListener(clickListener);

        holder.ivEdit.setTag(scoreDir.getScoreDir());
        holder.ivEdit.setOnClickListener(clickListener);

        holder.itemView.setOnLongClickListener(view -> {
            DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(activity);
            builder.setTitle(R.string.you_are_deleting);
            builder.setMessage(activity.getString(R.string.files_deleted, scoreDir.getScoreDir().getName()));
            builder.setPositiveButton(R.string.determined, (dialog, which) -> {
                if(scoreDir.getIsPdf() == 0) {
                    FileNameUtils.delete(scoreDir.getScoreDir(), true);
                } else {
                    FileNameUtils.delete(scoreDir.getScoreDir(), true);
                }
                // Read when the dialog is confirmed, so it reflects the row's position at that
                // moment, not at bind time.
                scoreDirs.remove(holder.getAdapterPosition());
                LocalScoreDirAdapter.this.notifyDataSetChanged();
                dialog.dismiss();
            });
            builder.setNegativeButton(R.string.deny, (dialog, which) -> dialog.dismiss());
            builder.show();
            // True consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed, the inflater does not apply the item root's layout parameters.
        View view = View.inflate(activity, R.layout.item_local_score_dir, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return scoreDirs != null ? scoreDirs.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvCount;
        public ImageView ivEdit;
        public TextView tvExtra;

        /**
         * Size and margins are set once per holder, not on each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCount = (TextView) itemView.findViewById(R.id.tv_tag);
            ivEdit = (ImageView) itemView.findViewById(R.id.iv_edit);
            tvExtra = (TextView) itemView.findViewById(R.id.tv_extra);

            LayoutUtils.setSize(ivEdit, 50, 50);
            LayoutUtils.setMargins(tvName, 30, 30, 30, 30);
            LayoutUtils.setMargins(ivEdit, 0, 0, 30, 0);
            LayoutUtils.setMargins(tvCount, 0, 0, 0, 30);
            LayoutUtils.setMargins(tvExtra, 0, 0, 30, 0);
        }
    }
}
