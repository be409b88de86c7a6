/*
 * Pages one fragment per video tag, each titled by the tag's label. Each fragment is built through
 * the router at /app/video_fragment with the tag's code and the shared category's rid as
 * arguments, so pages differ only by tag. The tags list is held by reference, not copied.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.fenvezo.cyvador.bean.VideoCateBean;
import com.fenvezo.cyvador.bean.VideoTagBean;

import java.util.List;
import androidx.fragment.app.FragmentManager;

public class VideoTagPagerAdapter extends BaseFragmentPagerAdapter {
    public List<VideoTagBean> tags;
    public VideoCateBean cate;

    public VideoTagPagerAdapter(FragmentManager fm, List<VideoTagBean> tags, VideoCateBean cate) {
        super(fm);
        this.tags = tags;
        this.cate = cate;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).getLabel();
    }

    @Override
    public Fragment createFragment(int position) {
        VideoTagBean tag = tags.get(position);
        return (Fragment) RouterManager.getInstance().build("/app/video_fragment")
            .withString("mCode", tag.getCode())
            .withString("mRId", cate.getRid())
            .navigation();
    }
}
