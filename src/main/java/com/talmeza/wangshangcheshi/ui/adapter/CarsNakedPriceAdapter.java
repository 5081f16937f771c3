/*
 * Shows naked-price rows in a RecyclerView: model name, guide price, local and nationwide lowest
 * prices, and an enquiry button for each row. Tapping enquiry records a collection event and opens
 * EnquiryActivity for that item, and both are tagged with the same channel string.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarNakedPriceBean;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;

import java.util.List;

public class CarsNakedPriceAdapter extends CommonRecyclerAdapter<CarNakedPriceBean.DataBean.ListBean> {

    private Intent intent;

    public CarsNakedPriceAdapter(Context context, int layoutResId, List<CarNakedPriceBean.DataBean.ListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CarNakedPriceBean.DataBean.ListBean item, int position) {
        helper
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, "指导价：" + item.getMsrp())
                .setOnClickListener(R.id.tv_query, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CollectionActionUtils.postHomeEvent(mContext, "w_lcj_bendi_inquiry", item.getId());
                        Intent intent = new Intent(mContext, EnquiryActivity.class);
                        intent.putExtra("channel", "w_lcj_bendi_inquiry");
                        // The id is parsed to an int for the extra, so it must be a decimal number
                        // or Integer.valueOf throws NumberFormatException.
                        intent.putExtra("product_id",Integer.valueOf(item.getId()));
                        mContext.startActivity(intent);
                    }
                });
        // An empty lowest price shows a placeholder and hides the companion view tv_local_price1.
        // equals is called on the value, so it must not be null.
        if (item.getThis_lowest_price().equals("")) {
            helper.setText(R.id.tv_local_price, "暂无报价");
            helper.setVisible(R.id.tv_local_price1, false);
        }else {
            helper.setText(R.id.tv_local_price, item.getThis_lowest_price());
            helper.setVisible(R.id.tv_local_price1, true);
        }
        // The nationwide price follows the same rule: empty text means no quote, and the companion
        // view is hidden.
        if (item.getAll_lowest_price().equals("")){
            helper.setText(R.id.tv_nationwide_price, "暂无报价");
            helper.setVisible(R.id.tv_nationwide_price1, false);
        }else {
            helper.setText(R.id.tv_nationwide_price,item.getAll_lowest_price() );
            helper.setVisible(R.id.tv_nationwide_price1, true);
        }
    }

}
