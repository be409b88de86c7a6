package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvezo.cyvador.bean.GoodsCateBean;

import java.util.List;

/**
 * MallActivity's pages: one goods list per category, titled by its name. Each page is the
 * /app/goods_fragment route, given its category under "mGoodsCateBean".
 */
public class MallPagerAdapter extends BaseFragmentPagerAdapter {
    public List<GoodsCateBean> cates;

    public MallPagerAdapter(FragmentManager fm, List<GoodsCateBean> cates) {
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
    public Fragment createFragment(int position) {
        return (Fragment) RouterManager.getInstance()
                .build("/app/goods_fragment")
                .withObject("mGoodsCateBean", cates.get(position))
                .navigation();
    }
}
