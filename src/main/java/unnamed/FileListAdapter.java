/*
 * RecyclerView adapter that shows one row per File in the list it holds by reference: name,
 * formatted size and parent folder name. Each bound row carries its File as the view tag and
 * shares the two listeners given at construction, so a listener can recover the file with
 * view.getTag().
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

import java.io.File;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    public Activity activity;
    public List<File> files;
    public View.OnLongClickListener longClickListener;
    public View.OnClickListener clickListener;

    public FileListAdapter(Activity activity, List<File> files, View.OnLongClickListener longClickListener, View.OnClickListener clickListener) {
        this.activity = activity;
        this.files = files;
        this.longClickListener = longClickListener;
        this.clickListener = clickListener;
    }

    public final File getFile(int index) {
        return files.get(index);
    }


    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        File file = getFile(position);
        holder.nameText.setText(file.getName());
        holder.sizeText.setText(FileSizeFormatter.format(file.length()));
        // Shows the parent folder's name in brackets, e.g. [Download] for /sdcard/Download/a.txt;
        // each file needs a parent, as getParentFile returns null for a bare name.
        holder.parentText.setText("[" + file.getParentFile().getName() + "]");
        holder.itemView.setTag(file);
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(longClickListener);
    }


    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds item views itself.
        View view = inflater.inflate(R.layout.item_file_list, parent, false);
        FileViewHolder holder = new FileViewHolder(view);
        return holder;
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        if (null != files) {
            return files.size();
        } else {
            return 0;
        }
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView nameText;
        public TextView sizeText;
        public TextView parentText;

        /**
         * Views are looked up once per holder and given fixed sizes and margins through
         * LayoutUtils, so binding only sets text, tag and listeners.
         */
        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumb);
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_size);
            parentText = itemView.findViewById(R.id.tv_parent_name);

            LayoutUtils.setSize(thumbnail, 120, 120);
            LayoutUtils.setMargins(nameText, 30, 0, 30, 0);
            LayoutUtils.setMargins(thumbnail, 30, 30, 30, 30);
            LayoutUtils.setMargins(parentText, 30, 0, 0, 0);
        }
    }
}
