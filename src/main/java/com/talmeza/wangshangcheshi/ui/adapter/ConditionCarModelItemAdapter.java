/*
 * Fills one list row per model variant with its name, money amount and price label. It hides the
 * divider under the last row so the list ends without a trailing line.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ConditionCarModel;

import java.util.List;

public class ConditionCarModelItemAdapter extends CommonAdapter<ConditionCarModel.DataBean.ListBean.ListsBean> {
    public ConditionCarModelItemAdapter(Context context, int layoutId, List<ConditionCarModel.DataBean.ListBean.ListsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ConditionCarModel.DataBean.ListBean.ListsBean item, int position) {

        // The name colour is set again on every bind, so every recycled row shows the same colour.
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_050B25));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, item.getMoney());
        // mData.size()-1 is the last index. With 3 items, only position 2 hides v_divider, and the
        // else branch shows it again on views reused from that last row.
        if (position == mData.size()-1){
            helper.setVisible(R.id.v_divider, false);
        } else {
            helper.setVisible(R.id.v_divider, true);
        }
        // The label is price_title followed by a full-width colon, so a title T shows as "T："
        // before the price.
        helper.setText(R.id.tv, item.getPrice_title() + "：");
    }
}
