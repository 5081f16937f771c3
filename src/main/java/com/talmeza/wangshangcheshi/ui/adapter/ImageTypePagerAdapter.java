/*
 * Supplies one ViewPager page per picture class of a PotoDepot response, with the class name as
 * the tab title. FragmentStatePagerAdapter calls getItem only when a page's fragment must be
 * built. Each new fragment gets its class id under "picId" in a fresh Bundle.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.bean.PotoDepot;
import com.talmeza.wangshangcheshi.ui.fragment.cars.ImageDepotFragment1;
import com.talmeza.wangshangcheshi.ui.fragment.cars.ImageDepotTypesFragment;

import java.util.ArrayList;

public class ImageTypePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<PotoDepot.DataEntity.ClassListEntity> classList;

    public ImageTypePagerAdapter(FragmentManager fm, ArrayList<PotoDepot.DataEntity.ClassListEntity> classList) {
        super(fm);
        this.classList = classList;
    }


    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("picId",classList.get(position).getPic_class_id());
        // Class id "0" gets ImageDepotTypesFragment, and every other id gets ImageDepotFragment1.
        // The id must be non-null, since equals is called on it.
        if (classList.get(position).getPic_class_id().equals("0")){
            return ImageDepotTypesFragment.newInstance(bundle);
        }
        return ImageDepotFragment1.newInstance(bundle);
    }

    @Override
    public int getCount() {
        // The count reads the list at call time. Changes to the list reach the pager only after
        // notifyDataSetChanged.
        return classList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return classList.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
