/*
 * Binds each insurance option row in a calculator list. The row shows the item's key as its name
 * and its price through the shared number format. A checked or unchecked image is picked from the
 * item's state flag, and the value text appears only when the value is non-empty.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CalculatorBean;

import java.text.NumberFormat;
import java.util.List;

public class CalculatorInsureAdapter extends CommonRecyclerAdapter<CalculatorBean.DataData.InsureBusinessData.BusinessAllData> {
    /**
     * Created once per adapter and reused for every row. It formats in the default locale, so with
     * comma grouping a price of 1234.5 shows as "1,234.5".
     */
    private final NumberFormat numberFormat;
    public CalculatorInsureAdapter(Context mContext, int resId, List<CalculatorBean.DataData.InsureBusinessData.BusinessAllData> mList) {
        super(mContext, resId, mList);
        numberFormat = NumberFormat.getNumberInstance();
    }
    @Override
    public void onUpdate(BaseAdapterHelper helper, CalculatorBean.DataData.InsureBusinessData.BusinessAllData item, int position) {
        helper.setText(R.id.tv_name,item.getKey());
        helper.setText(R.id.tv_price,numberFormat.format(item.getPrice()));

        if (item.isState())
        {
            helper.setImageDrawable(R.id.iv_checked,mContext.getResources().getDrawable(R.drawable.check_select1));
        }else {
            helper.setImageDrawable(R.id.iv_checked,mContext.getResources().getDrawable(R.drawable.check_normal1));
        }
        // Both branches set visibility because a recycled row view keeps its earlier visibility.
        // An empty value hides the text view, and any other value shows it and writes the text.
        if (item.getValue().equals(""))
        {
            helper.setVisible(R.id.tv_value,false);
        }else {
            helper.setVisible(R.id.tv_value,true);
            helper.setText(R.id.tv_value,item.getValue());
        }
    }
}
