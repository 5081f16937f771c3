/*
 * Pairs a list of page titles with a list of ready-made fragments for a ViewPager. The page count
 * comes from titles, so fragments must hold at least as many entries, in the same order.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFrPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;
    private List<Fragment> fragments;

    public MyFrPagerAdapter(FragmentManager fm,ArrayList<String> titles,List<Fragment> fragments) {
        super(fm);
            this.titles = titles;
            this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this when a position has no fragment yet and keeps that
        // fragment in the FragmentManager afterwards.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
