/*
 * Shows one page per image resource id in the list, inflating item_guide for each position and
 * removing it again when the pager drops it. The inflated root view is both added to the container
 * and returned as the page's key, and isViewFromObject matches the two by identity. Only the last
 * position shows the enter button. Its click records the guide version, opens MainActivity and
 * finishes the guide activity.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenvezo.cyvador.activity.MainActivity;

import java.util.List;

/**
 * One guide picture a page. The last page's button leaves the guide for the main screen and
 * saves this version as guided, so the guide shows again only after an update.
 */
public class GuidePagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final List<Integer> imageResIds;

    public GuidePagerAdapter(Activity activity, List<Integer> imageResIds) {
        this.activity = activity;
        this.imageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        return imageResIds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.item_guide, container, false);
        ((ImageView) page.findViewById(R.id.iv_guide)).setImageResource(imageResIds.get(position));
        View enter = page.findViewById(R.id.btn_enter);
        // With three images only position 2 shows the button; a list of one image shows it on its
        // only page.
        enter.setVisibility(position == imageResIds.size() - 1 ? View.VISIBLE : View.GONE);
        enter.setOnClickListener(v -> {
            SessionUtils.saveGuidingVersion();
            MainActivity.launch(activity);
            // Finishing takes the guide off the back stack, so Back from the main screen does not
            // return to it.
            activity.finish();
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
