/*
 * Renders month tabs, where the row's status flag picks one of two background drawables.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewVehicle;

import java.util.List;

public class NewVehicleTabAdapter extends CommonRecyclerAdapter<NewVehicle.DataBean> {

    public NewVehicleTabAdapter(Context context, int layoutId, List<NewVehicle.DataBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, NewVehicle.DataBean dataBean, int position) {
        helper.setText(R.id.tv_item, dataBean.getMonth());
        // true gives the 0096ff background and false gives 303f59. Both branches set it, so a
        // recycled tab always shows the current flag.
        if (dataBean.isStatus()) {
            helper.setBackground(R.id.tv_item, mContext.getResources().getDrawable(R.drawable.background_0096ff_4));

        }else{
            helper.setBackground(R.id.tv_item, mContext.getResources().getDrawable(R.drawable.background_303f59_4));

        }
    }
}
