/*
 * Pages used-car result lists in a ViewPager, one page per title. Each page is a
 * SelectCarUsedResultFragment built from a bundle holding the URL at the same index. The titles
 * list sets both the page count and the tab labels, so urls needs at least as many entries.
 * FragmentStatePagerAdapter calls getItem only when a page has to be created.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.ui.fragment.selectCar.SelectCarUsedResultFragment;

import java.util.ArrayList;

public class SelectUsedFrPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> titles;
    private ArrayList<String> urls;
    public SelectUsedFrPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<String> urls) {
        super(fm);
        this.titles = titles;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The "url" key is what the fragment receives through newInstance.
        bundle.putString("url", urls.get(position));
        return SelectCarUsedResultFragment.newInstance(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container , int position) {
        // Delegates unchanged to FragmentStatePagerAdapter, which may restore the page's saved
        // state.
        return super.instantiateItem(container, position);
    }
}
