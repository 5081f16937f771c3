/*
 * Shows the txt of each select tag in tv_txt. getCount is fixed at five whatever the list size, so
 * the list is expected to hold at least five tags.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;

import java.util.List;

public class TowWheeledSelectConditionAdapter extends CommonAdapter<SelectHead.DataBean.SelectTagsBean> {
    public TowWheeledSelectConditionAdapter(Context context, int layoutResId, List<SelectHead.DataBean.SelectTagsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectHead.DataBean.SelectTagsBean selectTagsBean, int position) {
        helper.setText(R.id.tv_txt, selectTagsBean.getTxt());
    }

    @Override
    public int getCount() {
        // Fixed at 5, so only positions 0 to 4 are ever bound.
        return 5;
    }


}
