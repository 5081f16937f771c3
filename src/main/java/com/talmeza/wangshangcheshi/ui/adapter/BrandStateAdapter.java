package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.bean.BrandSpecifics1;
import com.talmeza.wangshangcheshi.ui.fragment.BrandSpecificsFragment;

import java.util.List;

/**
 * One BrandSpecificsFragment per ListsBean; the page count follows lists.size().
 */
public class BrandStateAdapter extends FragmentStatePagerAdapter {
    private List<BrandSpecifics1.DataBean.ListsBean> lists;
    private boolean newEnergy;

    public BrandStateAdapter(FragmentManager fm, List<BrandSpecifics1.DataBean.ListsBean> lists, boolean newEnergy) {
        super(fm);
        this.lists = lists;
        this.newEnergy = newEnergy;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("new_energy", newEnergy);
        // Only the index and the flag go into the bundle, not the list contents, so the fragment
        // must reach the same data by position.
        return BrandSpecificsFragment.newInstance(bundle);
    }
}
