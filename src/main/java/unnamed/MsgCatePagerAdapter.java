package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvezo.cyvador.bean.MsgCateBean;

import java.util.List;

/**
 * One page per message category, titled by its name; each page is the message list of that
 * category (the category goes to the fragment as mMsgCateBean).
 */
public class MsgCatePagerAdapter extends BaseFragmentPagerAdapter {
    public List<MsgCateBean> cates;

    public MsgCatePagerAdapter(FragmentManager fm, List<MsgCateBean> cates) {
        super(fm);
        this.cates = cates;
    }

    @Override
    public int getCount() {
        return cates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cates.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) RouterManager.getInstance().build("/user/my_msg_fragment")
                .withObject("mMsgCateBean", cates.get(position)).navigation();
    }
}
