/*
 * Binds each KeysBean's value into the tv_key text of a plain list row, one row per entry in the
 * given list.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkRankInfoBean;

import java.util.List;

public class CarMarkRankKeyAdapter extends CommonAdapter<CarMarkRankInfoBean.DataBean.KeysBean> {

    public CarMarkRankKeyAdapter(Context context, int layoutResId, List<CarMarkRankInfoBean.DataBean.KeysBean>  data) {
        super(context, layoutResId, data);
    }

    /**
     * Called by CommonAdapter for each row; only the text is set, so rows differ from each other
     * only in that label.
     */
    @Override
    public void onUpdate(BaseAdapterHelper helper, CarMarkRankInfoBean.DataBean.KeysBean item, int position) {
        helper.setText(R.id.tv_key,item.getValue());
    }
}
