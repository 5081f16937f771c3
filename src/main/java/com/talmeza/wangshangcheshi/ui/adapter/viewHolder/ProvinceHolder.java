/*
 * Shows one province entry in a list row as plain text.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ProvivceBean;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;

public class ProvinceHolder extends BaseViewHolder<ProvivceBean> {
    private TextView provinceName;


    public ProvinceHolder(ViewGroup parent) {
        super(parent, R.layout.province_item);
        provinceName = findView(R.id.prv_name);
    }

    @Override
    public void setData(ProvivceBean item) {
        // The label takes the bean's city field; nothing else from the bean is shown.
        provinceName.setText(item.getCity());
    }
}
