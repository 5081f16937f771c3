/*
 * Pager adapter that builds one CommunityContentFragment per tab and hands it that tab's URL in
 * its arguments. The titles array sets both the page count and the tab labels, so urls needs at
 * least as many entries.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.ui.fragment.mainModule.CommunityContentFragment;

public class CommunityAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private String[] urls;

    public CommunityAdapter(FragmentManager fm, String[] titles, String[] urls) {
        super(fm);
        this.titles = titles;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks for one, and FragmentStatePagerAdapter
        // restores the saved state of pages it rebuilds.
        Bundle args = new Bundle();
        args.putString("url", urls[position]);
        return CommunityContentFragment.newInstance(args);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
