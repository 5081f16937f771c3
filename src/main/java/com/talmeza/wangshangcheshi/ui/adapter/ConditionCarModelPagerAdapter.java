/*
 * Pages through ConditionCarModel data groups, one ConditionCarModelFragment per group.
 * FragmentStatePagerAdapter saves and drops the state of pages that scroll out of range. The page
 * count tracks the models list given to the constructor, which is kept by reference.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.bean.ConditionCarModel;
import com.talmeza.wangshangcheshi.ui.fragment.ConditionCarModelFragment;

import java.util.List;

public class ConditionCarModelPagerAdapter extends FragmentStatePagerAdapter {
    private List<ConditionCarModel.DataBean> models;

    public ConditionCarModelPagerAdapter(FragmentManager fm, List<ConditionCarModel.DataBean> models) {
        super(fm);
        this.models = models;
    }

    @Override
    public int getCount() {
        // models must be non-null. Its size is read on each call, so the list's current size sets
        // the number of pages.
        return models.size();
    }

    @Override
    public Fragment getItem(int pos) {
        Bundle bundle = new Bundle();
        // Each page receives its data group as a Parcelable under the "modelInfo" key, wrapped in
        // a new Bundle per page.
        bundle.putParcelable("modelInfo", models.get(pos));
        return ConditionCarModelFragment.newInstance(bundle);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
