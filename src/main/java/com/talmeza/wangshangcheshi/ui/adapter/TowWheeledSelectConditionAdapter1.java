/*
 * Shows select tag texts in one of two modes. Mode 1 skips the first five tags and shows the rest,
 * and any other mode shows every tag.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;

import java.util.List;

public class TowWheeledSelectConditionAdapter1 extends CommonAdapter<SelectHead.DataBean.SelectTagsBean> {
    private int mode;

    public TowWheeledSelectConditionAdapter1(Context context, int layoutResId, List<SelectHead.DataBean.SelectTagsBean> datas, int mode) {
        super(context, layoutResId, datas);
        this.mode = mode;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectHead.DataBean.SelectTagsBean selectTagsBean, int position) {
        if (mode == 1) {
            // Offset by 5 to match getCount; with 8 tags in mode 1, positions 0 to 2 read tags 5
            // to 7.
            helper.setText(R.id.tv_txt, mData.get(position + 5).getTxt());
        } else {
            helper.setText(R.id.tv_txt, mData.get(position).getTxt());
        }
    }

    @Override
    public int getCount() {
        if (mode == 1) {
            // Five fewer rows than tags; with 8 tags this returns 3.
            return super.getCount() - 5;
        } else {
            return super.getCount();
        }
    }
}
