/*
 * List adapter that shows each province's text and hides the divider under the last row.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Province;

import java.util.List;

public class ProvinceItemAdapter extends CommonAdapter<Province.DataEntity> {
    public ProvinceItemAdapter(Context context, int layoutId, List<Province.DataEntity> data) {
        super(context, layoutId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Province.DataEntity item, int position) {
        helper.setText(R.id.prv_name, item.getTxt());
        // Only the final position hides dv; every other row shows it again, so recycled views
        // don't keep a hidden divider. For example, with 3 items only position 2 hides it.
        if (position == (mData.size() - 1)) {
            helper.setVisible(R.id.dv, false);
        } else {
            helper.setVisible(R.id.dv, true);
        }
    }
}
