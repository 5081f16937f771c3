/*
 * Builds one pager page per SeriesData. getItem packs that series' list into a Bundle under
 * "listBeans" and hands it to TwoWheeledBrandSpecificsFragmentPage.newInstance.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.bean.TwoWheeledBrandSpecifics;
import com.talmeza.wangshangcheshi.ui.fragment.TwoWheeledBrandSpecificsFragmentPage;
import com.talmeza.wangshangcheshi.utils.LogUtils;

import java.util.List;

public class TwoWheeledBrandSpecificsPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so the page count follows this list's current size.
     */
    private List<TwoWheeledBrandSpecifics.DataData.SeriesData> seriesList;


    public TwoWheeledBrandSpecificsPageAdapter(FragmentManager fm, List<TwoWheeledBrandSpecifics.DataData.SeriesData> seriesList) {
        super(fm);
        this.seriesList = seriesList;
    }


    @Override
    public int getCount() {
        return seriesList.size();
    }


    @Override
    public Fragment getItem(int position) {
        // A fresh Bundle is built on every call, because the state pager can destroy a page and
        // call getItem again to recreate it.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("listBeans", seriesList.get(position).getList());
        LogUtils.error(seriesList.get(position).getList().toString());
        return TwoWheeledBrandSpecificsFragmentPage.newInstance(bundle);
    }

}
