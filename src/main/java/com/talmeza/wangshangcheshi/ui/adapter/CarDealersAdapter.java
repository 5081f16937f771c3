/*
 * Builds two dealer-list fragment pages that share the same id, series, province, city, model flag
 * and channel. They differ only in the "sort" argument: page 0 gets "0" and page 1 gets "1". The
 * values are captured once in the constructor, so other filters need a new adapter.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.ui.fragment.FragmentCarsDealers;

public class CarDealersAdapter extends FragmentStatePagerAdapter {
    private String id;
    private String seriesId;
    private String provinceId;
    private String cityId;
    private boolean isModel;
    private String channel;
    public CarDealersAdapter(FragmentManager fm,String id,String seriesId,String provid,String cityid,boolean isModel,String channel) {
        super(fm);
        this.id = id;
        this.seriesId = seriesId;
        this.provinceId = provid;
        this.cityId = cityid;
        this.isModel = isModel;
        this.channel = channel;
    }

    @Override
    public FragmentCarsDealers getItem(int position) {
        // Each bundle key is the name under which the fragment receives that value, so keys and
        // the fragment's lookups must match exactly.
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("seriesId",seriesId);
        bundle.putString("provid",provinceId);
        bundle.putString("cityid",cityId);
        bundle.putBoolean("isModel",isModel);
        bundle.putString("channel",channel);
        // Any position other than 0 maps to "1". With getCount fixed at 2, that is position 1
        // only.
        if (position==0)
        {
            bundle.putString("sort","0");
        }else {
            bundle.putString("sort","1");
        }
        return FragmentCarsDealers.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
