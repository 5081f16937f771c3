/*
 * Pages the model groups of an enquiry in a ViewPager through FragmentStatePagerAdapter, which
 * creates pages with getItem and may drop and rebuild off-screen fragments. The list is held by
 * reference and must not be null, since getCount reads its size.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.bean.EnquiryCarModel1;
import com.talmeza.wangshangcheshi.ui.fragment.EnquiryCarModelFragment;

import java.util.List;

/**
 * Builds one EnquiryCarModelFragment page per DataBean; the page's data travels in its arguments
 * bundle under "modelInfo".
 */
public class EnquiryCarModelPagerAdapter extends FragmentStatePagerAdapter {
    private List<EnquiryCarModel1.DataBean> models;

    public EnquiryCarModelPagerAdapter(FragmentManager fm, List<EnquiryCarModel1.DataBean> models) {
        super(fm);
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Fragment getItem(int pos) {
        Bundle bundle = new Bundle();
        // The page's DataBean is stored in the arguments so the fragment can be rebuilt from saved
        // state.
        bundle.putParcelable("modelInfo", models.get(pos));
        return EnquiryCarModelFragment.newInstance(bundle);
    }
}
