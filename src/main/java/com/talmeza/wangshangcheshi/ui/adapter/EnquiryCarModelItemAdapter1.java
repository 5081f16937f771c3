package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryCarModel1;

import java.util.List;

/**
 * Rows for the models of one group: a name and its guide price.
 */
public class EnquiryCarModelItemAdapter1 extends CommonAdapter<EnquiryCarModel1.DataBean.ListBean.ListsBean> {
    public EnquiryCarModelItemAdapter1(Context context, int layoutId, List<EnquiryCarModel1.DataBean.ListBean.ListsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, EnquiryCarModel1.DataBean.ListBean.ListsBean item, int position) {
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_050B25));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, item.getMsrp());
        // The last row hides its divider so the list does not end with a trailing rule.
        helper.setVisible(R.id.v_divider, position != mData.size() - 1);
    }
}
