package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CalculatorBean;

import java.util.List;

/**
 * Options in the insurance bottom dialog, compared against the type of the BusinessAllData passed
 * in.
 */
public class CalculatorBottomDialogAdapter extends CommonAdapter<CalculatorBean.DataData.InsureBusinessData.BusinessAllData.ChildData> {
    private CalculatorBean.DataData.InsureBusinessData.BusinessAllData businessAllData;

    public CalculatorBottomDialogAdapter(Context context, int layoutId, List<CalculatorBean.DataData.InsureBusinessData.BusinessAllData.ChildData> datas, CalculatorBean.DataData.InsureBusinessData.BusinessAllData businessAllData) {
        super(context, layoutId, datas);
        this.businessAllData = businessAllData;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CalculatorBean.DataData.InsureBusinessData.BusinessAllData.ChildData bean, int position) {
        helper.setText(R.id.tv_name, bean.getKey());
        // The child whose value matches businessAllData's type gets background_efeff4, and every
        // other child gets background_white. Both branches set a background, so a recycled row
        // does not keep the highlight.
        if (bean.getValue() != businessAllData.getType()) {
            helper.setBackground(R.id.tv_name, mContext.getResources().getDrawable(R.drawable.background_white));
        } else {
            helper.setBackground(R.id.tv_name, mContext.getResources().getDrawable(R.drawable.background_efeff4));
        }
    }
}
