/*
 * Pager adapter that serves pages straight from the given fragment list and titles from an
 * optional parallel list.
 */
package cn.droidlover.xdroidmvp.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with optional page titles. The current page gets
 * setUserVisibleHint(true), which starts an XFragment's lazy load.
 */
public class XFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are held by reference, so later changes to them show up in getItem and getCount.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;

    public XFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    @SuppressWarnings("deprecation")
    public XFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // This behavior keeps the setUserVisibleHint calls on page changes, which XFragment's
        // lazyLoad reacts to.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or short title list gives null instead of throwing; with three fragments and two
        // titles, page 2 has no title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
