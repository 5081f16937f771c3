/*
 * Binds brand rows: the name, a count label built around the brand's series total, and an icon
 * loaded by URL.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.BrandPresentationBean;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class BrandCategoryAdapter extends CommonRecyclerAdapter<BrandPresentationBean.DataBean.ListBean> {


    public BrandCategoryAdapter(Context context, int layoutId, List<BrandPresentationBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, BrandPresentationBean.DataBean.ListBean item, int position) {
        // A fresh UniversalImageLoad is set on each bind before setImageUrl, so the icon URL is
        // loaded with it. For example, a total of 12 gives the label 共12个车系.
        helper.setText(R.id.tv_name, item.getBrandname())
                .setText(R.id.tv_nums, "共" + item.getTotalNum() + "个车系")
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_icon, item.getImg());
    }
}
