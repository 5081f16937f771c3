/*
 * Fills a list of key/value rows from CommonAdapter items. Each item's title goes into tv_key and
 * its value into tv_value, inside the layout resource the caller passes in.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarReferencePriceBean;

import java.util.List;

public class NakedPriceDialogAdapter extends CommonAdapter<CarReferencePriceBean.DataBean.ListBean.BiyaoPriceBean> {

    public NakedPriceDialogAdapter(Context context, int layoutResId,
                                   List<CarReferencePriceBean.DataBean.ListBean.BiyaoPriceBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CarReferencePriceBean.DataBean.ListBean.BiyaoPriceBean item, int position) {
        // The helper returns itself, so both texts are set on the same recycled row in a single
        // chain.
        helper.setText(R.id.tv_key, item.getTitle())
                .setText(R.id.tv_value,item.getValue());
    }

}
