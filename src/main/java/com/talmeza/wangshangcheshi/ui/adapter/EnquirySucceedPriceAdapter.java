/*
 * Lists the extra cost entries of an enquiry result, one row per entry, with its name in tv_name
 * and its value in tv_price.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquirySucceedPrice;

import java.util.List;

public class EnquirySucceedPriceAdapter extends CommonAdapter<EnquirySucceedPrice.DataData.OtherCostData> {

    public EnquirySucceedPriceAdapter(Context context, int layoutId, List<EnquirySucceedPrice.DataData.OtherCostData> datas) {
        super(context, layoutId, datas);

    }

    /**
     * Both texts are set on every bind, so a recycled row never shows an earlier entry's name or
     * value.
     */
    @Override
    public void onUpdate(final BaseAdapterHelper helper, final EnquirySucceedPrice.DataData.OtherCostData item, int position) {

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, item.getValue());

    }

}
