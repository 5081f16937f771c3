/*
 * List adapter for cities that puts each city's name in prv_name and makes its dv view visible,
 * using the layout id passed to the constructor.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.City;

import java.util.List;

public class CommonCityAdapter extends CommonAdapter<City.DataEntity> {

    public CommonCityAdapter(Context context, int layoutId, List<City.DataEntity> data) {
        super(context, layoutId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, City.DataEntity item, int position) {
        helper.setText(R.id.prv_name,item.getCityNameC()).setVisible(R.id.dv,true);
    }
}
