package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager of the tabbed screens. A subclass gives each page's fragment by overriding
 * getItem or createFragment.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /**
     * Only called for subclasses that do not override getItem, so they override this.
     */
    public Fragment createFragment(int position) {
        throw new UnsupportedOperationException("No fragment for page " + position);
    }
}
