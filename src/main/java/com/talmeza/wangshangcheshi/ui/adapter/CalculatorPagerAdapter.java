/*
 * Supplies one calculator fragment page per title and passes each page its index in a Bundle under
 * "position". The titles array sets both the page count and the tab labels, so it needs one entry
 * per page.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.ui.fragment.FragmentCalculator;

public class CalculatorPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    public CalculatorPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        return FragmentCalculator.newInstance(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
