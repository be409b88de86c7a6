/*
 * Pager adapter with one page per ScoreCateBean: the count and titles come from cates, and each
 * page is a fragment routed from /app/score_cate_fragment with the category's rid passed as
 * mParentId.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.List;
import androidx.fragment.app.FragmentManager;

public class ScoreCatePagerAdapter extends BaseFragmentPagerAdapter {
	public List<ScoreCateBean> cates;

	public ScoreCatePagerAdapter(FragmentManager fm, List<ScoreCateBean> cates) {
		super(fm);
		this.cates = cates;
	}

	@Override
	public int getCount() {
		return this.cates.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return this.cates.get(position).getName();
	}

	@Override
	public Fragment getItem(int position) {
		ScoreCateBean cate = this.cates.get(position);
		return (Fragment) RouterManager.getInstance().build("/app/score_cate_fragment").withInt("mParentId", cate.getRid()).navigation();
	}
}
