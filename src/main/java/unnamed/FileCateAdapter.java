/*
 * Binds the screen's FileCateBean list to rows that show each folder's name. The list and both
 * listeners are stored as given, not copied, so the screen changes the list and notifies the
 * adapter itself. Every row shares the same two listeners; the position stored as the row's tag is
 * how they find the touched bean in cateList.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.bean.FileCateBean;

import java.util.List;

/**
 * Local folders (score, pdf or mp3 categories) as a list, the checked one (check 1) highlighted.
 * A row carries its position as its tag for the screen's click and long-click listeners.
 */
public class FileCateAdapter extends RecyclerView.Adapter<FileCateAdapter.CateViewHolder> {

    public Context context;
    public List<FileCateBean> cateList;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public FileCateAdapter(Context context, List<FileCateBean> cateList, View.OnClickListener clickListener,
                           View.OnLongClickListener longClickListener) {
        this.context = context;
        this.cateList = cateList;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public CateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CateViewHolder holder, int position) {
        FileCateBean bean = cateList.get(position);
        // Only a check of exactly 1 counts as checked: red text on white; any other value gives
        // grey text on a light grey row.
        boolean checked = 1 == bean.getCheck();
        // File.getName gives the last part of the path only, so a folder "/x/Piano" shows as
        // "Piano".
        holder.nameView.setText(bean.getFile().getName());
        holder.nameView.setTextColor(ContextCompat.getColor(context, checked ? R.color.red_color : R.color.color_616161));
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, checked ? R.color.white : R.color.color_f2f2f2));
        // The tag is set again on every bind, so a row reused for another position carries the new
        // position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(longClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return cateList == null ? 0 : cateList.size();
    }

    public static class CateViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public CateViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            // Padding is set once when the holder is made, not on every bind.
            LayoutUtils.setPadding(itemView, 30, 40, 30, 40);
        }
    }
}
