/*
 * Binds a list of selectable options, each shown as its key text on a rounded background. The
 * background drawable is chosen by the item's state flag. Either the selected or the unselected
 * drawable is set on every bind, so a recycled row never keeps a stale highlight.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CalculatorBean;

import java.util.List;

public class CalculatorScaleDeadlineAdapter extends CommonRecyclerAdapter<CalculatorBean.DataData.SfScaleData> {
    public CalculatorScaleDeadlineAdapter(Context mContext, int resId, List<CalculatorBean.DataData.SfScaleData> mList) {
        super(mContext, resId, mList);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CalculatorBean.DataData.SfScaleData item, int position) {
        helper.setText(R.id.tv_name,item.getKey());
        // A true state gives the first background and false gives the second; no other case
        // exists.
        if (item.isState())
        {
            helper.setBackground(R.id.tv_name,mContext.getResources().getDrawable(R.drawable.background_ffe5e6_radius_14));
        }else {
            helper.setBackground(R.id.tv_name,mContext.getResources().getDrawable(R.drawable.background_efeff4_radius_14_1));
        }
    }
}
