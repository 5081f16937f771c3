package com.talmeza.wangshangcheshi.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmeza.wangshangcheshi.bean.BrandSpecifics1;
import com.talmeza.wangshangcheshi.ui.fragment.BrandSpecificsFragmentPage;

import java.util.ArrayList;
import java.util.List;

/**
 * One BrandSpecificsFragmentPage per ListBeanXX; the page count follows listBeans.size().
 */
public class BrandSpecificsPageAdapter extends FragmentStatePagerAdapter {
    private List<BrandSpecifics1.DataBean.ListsBean.ListBeanXX> listBeans;

    public BrandSpecificsPageAdapter(FragmentManager fm, List<BrandSpecifics1.DataBean.ListsBean.ListBeanXX> listBeans) {
        super(fm);
        this.listBeans = listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The raw cast requires getList() to return an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("listBeans", (ArrayList) listBeans.get(position).getList());
        return BrandSpecificsFragmentPage.newInstance(bundle);
    }
}
