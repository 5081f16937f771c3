/*
 * Binds configuration entries into two-column rows of a CommonAdapter, putting each entry's label
 * in tv_name and its value in tv_value.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TwoWheeledCarSpecifics;

import java.util.List;

public class CarsConfigsAdapter extends CommonAdapter<TwoWheeledCarSpecifics.DataData.TopsConfigsData.InfoData> {



    public CarsConfigsAdapter(Context context, int layoutResId, List<TwoWheeledCarSpecifics.DataData.TopsConfigsData.InfoData> data) {
        super(context, layoutResId, data);
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, TwoWheeledCarSpecifics.DataData.TopsConfigsData.InfoData item, int position) {
        // Both texts are set on every bind, so recycled rows never keep a previous entry's text.
        helper
                .setText(R.id.tv_name, item.getTxt())
                .setText(R.id.tv_value,item.getValue());
    }

}
