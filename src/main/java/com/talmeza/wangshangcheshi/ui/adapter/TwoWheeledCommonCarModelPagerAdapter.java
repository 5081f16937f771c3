/*
 * Supplies one TwoWheeledCommonCarModelFragment page per model list entry. Each page's model info
 * list is handed over in a Bundle under "modelInfo". FragmentStatePagerAdapter may destroy and
 * recreate pages, so getItem builds a fresh bundle each time and the fragment gets its data only
 * from it.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.bean.TwoWheeledCommonCarModel;
import com.talmeza.wangshangcheshi.ui.fragment.TwoWheeledCommonCarModelFragment;

import java.util.List;

public class TwoWheeledCommonCarModelPagerAdapter extends FragmentStatePagerAdapter {
    private List<TwoWheeledCommonCarModel.DataData.ModelListData> models;

    public TwoWheeledCommonCarModelPagerAdapter(FragmentManager fm, List<TwoWheeledCommonCarModel.DataData.ModelListData> models) {
        super(fm);
        this.models = models;
    }

    @Override
    public int getCount() {
        // The page count follows the size of the list stored by the constructor, which is kept by
        // reference rather than copied.
        return models.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The page at index n always receives the model info of entry n.
        bundle.putParcelableArrayList("modelInfo", models.get(position).getModelInfo());
        return TwoWheeledCommonCarModelFragment.newInstance(bundle);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
