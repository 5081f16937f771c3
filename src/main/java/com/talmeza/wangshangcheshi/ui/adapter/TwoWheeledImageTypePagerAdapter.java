/*
 * Supplies one TwoWheeledImageDepotFragment per photo category, passing the category's
 * pic_class_id under "picId". Each category name serves as the page title.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.bean.TwoWheeledPotoDepot;
import com.talmeza.wangshangcheshi.ui.fragment.cars.TwoWheeledImageDepotFragment;

import java.util.ArrayList;

public class TwoWheeledImageTypePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<TwoWheeledPotoDepot.DataData.CateData> cates;

    public TwoWheeledImageTypePagerAdapter(FragmentManager fm, ArrayList<TwoWheeledPotoDepot.DataData.CateData> cates) {
        super(fm);
        this.cates = cates;
    }

    @Override
    public int getCount() {
        // The page count follows the category list stored by the constructor, which is kept by
        // reference.
        return cates.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Each fragment receives only the category id through its bundle, so it can be recreated
        // from state alone.
        bundle.putString("picId", cates.get(position).getPic_class_id());
        return TwoWheeledImageDepotFragment.newInstance(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is read at the same index as getItem, so each tab label matches its page.
        return cates.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
