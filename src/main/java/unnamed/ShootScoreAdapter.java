/*
 * Shows each ShootScoreBean as a fixed-size thumbnail, with the add icon for a bean whose score
 * file is null. Every thumbnail carries its bean as a keyed tag and shares the one click listener,
 * so the listener tells taps apart through that tag. The list is held by reference in a public
 * field, which SwipeCallback reorders in place.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ShootScoreBean;

import java.util.List;

/**
 * The pages of a score being shot, as thumbnails; the last bean has no file and shows the add
 * button. A tap goes to the screen's listener with the bean under the key R.id.mIvShootScore.
 */
public class ShootScoreAdapter extends RecyclerView.Adapter<ShootScoreAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Not copied: changes other code makes to this list show up here once the adapter is notified.
     */
    public List<ShootScoreBean> scoreList;
    public View.OnClickListener clickListener;

    public ShootScoreAdapter(Activity activity, List<ShootScoreBean> scoreList, View.OnClickListener clickListener) {
        this.activity = activity;
        this.scoreList = scoreList;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_shoot_score, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShootScoreBean bean = scoreList.get(position);
        if (bean.getScoreFile() == null) {
            holder.mIvShootScore.setImageResource(R.mipmap.ic_add);
        } else {
            ImageLoader.load(activity, bean.getScoreFile(), holder.mIvShootScore, 0);
        }
        // The tag is set again on every bind, because a recycled holder would otherwise keep the
        // bean of the row it showed before.
        holder.mIvShootScore.setTag(R.id.mIvShootScore, bean);
        holder.mIvShootScore.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return scoreList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvShootScore;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvShootScore = itemView.findViewById(R.id.mIvShootScore);
            LayoutUtils.setSize(mIvShootScore, 220, 300);
        }
    }
}
