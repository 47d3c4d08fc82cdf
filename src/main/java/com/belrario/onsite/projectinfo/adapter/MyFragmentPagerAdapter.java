/*
 * Serves a fixed list of fragments to a ViewPager, with tab titles matched to pages by index.
 */
package com.belrario.onsite.projectinfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager适配器：页面与标题一一对应
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone, so extra titles are ignored.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives an empty string. With two titles, position 2 gets "", and a null
        // array gives "" for every page.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
