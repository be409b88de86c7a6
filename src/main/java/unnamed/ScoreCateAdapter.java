/*
 * Shows each ScoreCateBean's name on a tile and, on a tap, navigates to "/app/score_lib_list",
 * passing the bean itself under "mScoreCateBean" so the list screen receives the whole category
 * rather than just an id. Each listener captures the bean bound at that moment, so a recycled tile
 * always opens the category it currently shows.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.List;

/**
 * The sub-categories of a score library tab as tiles; a tap opens the category's score list.
 */
public class ScoreCateAdapter extends RecyclerView.Adapter<ScoreCateAdapter.ViewHolder> {

    public Activity activity;
    public List<ScoreCateBean> categories;

    public ScoreCateAdapter(Activity activity, List<ScoreCateBean> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_score_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScoreCateBean cate = categories.get(position);
        holder.tvName.setText(cate.getName());
        holder.itemView.setOnClickListener(v -> RouterManager.getInstance().build("/app/score_lib_list")
                .withObject("mScoreCateBean", cate)
                .navigation(activity));
    }

    @Override
    public int getItemCount() {
        // categories must not be null here, since its size is read directly.
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            LayoutUtils.setSize(tvName, 0, 120);
        }
    }
}
