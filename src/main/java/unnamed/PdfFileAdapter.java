/*
 * Shows each file of the list as a row with its name and formatted size. The row's click and long
 * press and the cloud button get listeners the caller passes in. Each of those views carries its
 * File as its tag, so one shared listener can find the file from the View it receives. The adapter
 * keeps the caller's list and reads it on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

/**
 * The PDFs of a category. The row (open, long press for its menu) and its cloud button carry the
 * file as their tag.
 */
public class PdfFileAdapter extends RecyclerView.Adapter<PdfFileAdapter.PdfViewHolder> {

    public Context context;
    public List<File> files;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public PdfFileAdapter(Context context, List<File> files, View.OnClickListener clickListener,
                          View.OnLongClickListener longClickListener) {
        this.context = context;
        this.files = files;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PdfViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pdf_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PdfViewHolder holder, int position) {
        // Position indexes straight into files; with a null list the count is 0, so this is never
        // reached.
        File file = files.get(position);
        holder.nameView.setText(file.getName());
        holder.sizeView.setText(FileSizeFormatter.format(file.length()));
        // Tags are set on every bind because holders are recycled, and a tag left over would point
        // the listeners at the file this holder showed before.
        holder.itemView.setTag(file);
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(longClickListener);
        holder.collectView.setTag(file);
        // The row and this button share clickListener, so the listener has to tell them apart by
        // the View it is handed.
        holder.collectView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        return files == null ? 0 : files.size();
    }

    public static class PdfViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public ImageView collectView;

        public PdfViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            collectView = itemView.findViewById(R.id.iv_collect);
            // Row padding and the cloud button's size are set once per holder through LayoutUtils,
            // not in onBind.
            LayoutUtils.setPadding(itemView, 30, 30, 30, 30);
            LayoutUtils.setSize(collectView, 80, 80);
        }
    }
}
