/*
 * Shows each CarHedgeRatioBean as one row of three text views, year, value and price, copied
 * straight from the bean with no formatting, so units or rounding must already be in the bean.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarHedgeRatioBean;

import java.util.List;

public class CarHedgeRatioAdapter extends CommonAdapter<CarHedgeRatioBean> {
    public CarHedgeRatioAdapter(Context mContext, int resID, List<CarHedgeRatioBean> list) {
        super(mContext, resID, list);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CarHedgeRatioBean item, int position) {
        helper.setText(R.id.tv_year,item.getYear());
        helper.setText(R.id.tv_value,item.getValue());
        helper.setText(R.id.tv_price,item.getPrice());
    }
}
