/*
 * Keeps two parallel lists that Addfragmets fills in step, so page i and tab title i always come
 * from the same call. The pager then reads them back through getItem, getCount and getPageTitle.
 */
package com.solvira.surahyasin.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The main screen's tabs: each fragment with the title that names its tab. */
public class PageAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public PageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * getCount follows the list size. Pages added after the pager has first read the count need
     * notifyDataSetChanged before the pager sees them.
     */
    public void Addfragmets(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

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
        return titles.get(position);
    }
}
