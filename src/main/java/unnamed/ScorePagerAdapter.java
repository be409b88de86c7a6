/*
 * Supplies a ViewPager with one page per URL in urls, all built from the same item layout.
 * instantiateItem inflates a fresh view, loads its image, adds it to the container and returns the
 * view itself as the page's key. That is why isViewFromObject is an identity test and destroyItem
 * can remove the key as a view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvezo.cyvador.R;

import java.util.List;

/**
 * One page per online score image (by URL); a tap on a page goes to the screen's listener.
 */
public class ScorePagerAdapter extends PagerAdapter {

    public Activity activity;
    public List<String> urls;
    public View.OnClickListener clickListener;

    public ScorePagerAdapter(Activity activity, List<String> urls, View.OnClickListener clickListener) {
        this.activity = activity;
        this.urls = urls;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list shows no pages instead of throwing.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = View.inflate(activity, R.layout.item_score_online, null);
        ImageLoader.load(activity, urls.get(position), (ImageView) page.findViewById(R.id.iv_score), 0);
        // Every page shares one listener, so it cannot tell which position was tapped.
        page.setOnClickListener(clickListener);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
