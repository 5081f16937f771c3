/*
 * Fills each row of a plain list adapter with one ContentsBean, putting its key and value into two
 * text views through the helper's chained setters. No per-row state is kept, so the rows only
 * mirror the list given to the constructor.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.BrandSpecifics1;

import java.util.List;

public class CarCostBreakdownAdapter extends CommonAdapter<BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean.EnegryDetailInfoBean.ContentsBean> {
    public CarCostBreakdownAdapter(FragmentActivity mContext, int resID, List<BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean.EnegryDetailInfoBean.ContentsBean> list) {
        super(mContext, resID, list);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean.EnegryDetailInfoBean.ContentsBean item, int position) {
        helper.setText(R.id.tv_key,item.getKey())
                .setText(R.id.tv_value,item.getValue());
    }
}
