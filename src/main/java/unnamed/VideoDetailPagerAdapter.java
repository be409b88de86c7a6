package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.VideoDetailBean;
import com.fenvezo.cyvador.fragment.VideoDetailFragment;

/**
 * The three tabs under the player of VideoDetailActivity: the course's summary, its parts and
 * its latest comments. The parts and comments pages come through their routes, with the detail
 * and the video's id as their arguments.
 */
public class VideoDetailPagerAdapter extends BaseFragmentPagerAdapter {

    private static final int[] TITLES = {R.string.video_tab_summary, R.string.video_tab_parts, R.string.video_tab_comments};

    public Context context;
    public VideoDetailBean detail;

    public VideoDetailPagerAdapter(Context context, FragmentManager fm, VideoDetailBean detail) {
        super(fm);
        this.context = context;
        this.detail = detail;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return VideoDetailFragment.newInstance(detail.getSummary());
            case 1:
                return (Fragment) RouterManager.getInstance().build("/app/video_item_fragment")
                        .withObject("mVideoDetailBean", detail)
                        .navigation();
            default:
                return (Fragment) RouterManager.getInstance().build("/app/video_comment_fragment")
                        .withString("mVideoId", detail.getRid())
                        .navigation();
        }
    }
}
