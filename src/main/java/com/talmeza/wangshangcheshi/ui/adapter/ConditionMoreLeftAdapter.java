/*
 * Left-hand category list of the more-filters panel. The group whose status is true gets a white
 * background and the indicator icon; every other group gets a grey background with no icon.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Conditions;

import java.util.List;

public class ConditionMoreLeftAdapter extends CommonRecyclerAdapter<Conditions.DataBean.MoreBean> {


    public ConditionMoreLeftAdapter(Context context, int layoutId, List<Conditions.DataBean.MoreBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Conditions.DataBean.MoreBean item, int position) {
        helper.setText(R.id.tv_type, item.getItem());
        if (item.isStatus()) {
            helper.setVisible(R.id.iv_ic, true);
            helper.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setVisible(R.id.iv_ic, false);
            helper.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.color_EFEFF4));
        }
    }


    /**
     * Clears every status flag, then sets the one at position, so at most one group is marked.
     * position must be a valid index for getItem. notifyDataSetChanged then rebinds all rows.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < mData.size(); i++) {
            Conditions.DataBean.MoreBean more = mData.get(i);
            more.setStatus(false);
        }
        getItem(position).setStatus(true);
        notifyDataSetChanged();
    }
}
