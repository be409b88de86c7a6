/*
 * Pages through a list of image files. Each page inflates an item layout, loads its file into the
 * image view with ImageLoader and attaches the shared click listener, and destroyItem removes the
 * page view again. A null list counts as zero pages.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.List;
import androidx.viewpager.widget.PagerAdapter;

public class ImagePagerAdapter extends PagerAdapter {
    public List<File> files;
    public Activity activity;
    public View.OnClickListener clickListener;

    public ImagePagerAdapter(Activity activity, List<File> pathList, View.OnClickListener documentOnClickListener) {
        files = pathList;
        this.activity = activity;
        this.clickListener = documentOnClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the view is attached by hand below and returned as the page
        // key that isViewFromObject compares by identity.
        View view = View.inflate(activity, R.layout.activity_document_image_detail_item, null);
        ImageView imageView = view.findViewById(R.id.iv_score);
        File file = files.get(position);
        ImageLoader.load(activity, file, imageView, 0);
        imageView.setOnClickListener(clickListener);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is rebuilt
        // rather than kept at its old position.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
