/*
 * Backs a ViewPager with a fixed list of fragments, returning them by index and taking page titles
 * from a parallel list of strings.
 */
package com.jalvidor.common.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的碎片适配器，页标题与碎片一一对应。
 */
public class BaseFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragments;
    private final List<String> titles;

    public BaseFragmentAdapter(FragmentManager fm, List<T> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        // Titles are read by the same index, so the titles list must have at least as many entries
        // as the fragments list.
        return titles.get(position);
    }
}
