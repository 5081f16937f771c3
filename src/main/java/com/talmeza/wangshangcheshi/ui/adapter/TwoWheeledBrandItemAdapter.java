/*
 * Renders brand entries, with the sign name in select_brand_name and the image URL loaded into
 * select_brand_img. A divider shows under every row except the last.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class TwoWheeledBrandItemAdapter extends CommonAdapter<SelectHead.DataBean.SignListBeanX.SignListBean> {
    private int type;

    public TwoWheeledBrandItemAdapter(Context context, int layoutResId, List<SelectHead.DataBean.SignListBeanX.SignListBean> datas, int type) {
        super(context, layoutResId, datas);
        this.type = type;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectHead.DataBean.SignListBeanX.SignListBean signListBean, int position) {
        // UniversalImageLoad is set before setImageUrl so the helper has a loader for the URL.
        helper.setText(R.id.select_brand_name, signListBean.getSignname())
                .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.select_brand_img, signListBean.getImgurl());
        // Both branches set visibility, so a recycled row regains its divider; with 4 brands only
        // position 3 hides it.
        if (position == mData.size() - 1) {
            helper.setVisible(R.id.v_divider, false);
        } else {
            helper.setVisible(R.id.v_divider, true);
        }

    }
}
