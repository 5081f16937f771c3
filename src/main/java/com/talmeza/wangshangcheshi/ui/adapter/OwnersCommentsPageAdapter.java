/*
 * Gives a ViewPager one OwnersCommentsFragment per title, with tab labels taken from the same
 * array, so the order of titles fixes both each tab's label and its index.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.ui.fragment.OwnersCommentsFragment;

/**
 * One comment list per tab title; the tab index is the list's sort "type".
 */
public class OwnersCommentsPageAdapter extends FragmentStatePagerAdapter {
    private String[] titles;

    public OwnersCommentsPageAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Position 0 gives type 0, position 1 type 1 and so on; reordering titles changes which
        // sort each tab requests.
        bundle.putInt("type", position);
        return OwnersCommentsFragment.newInstance(bundle);
    }
}
