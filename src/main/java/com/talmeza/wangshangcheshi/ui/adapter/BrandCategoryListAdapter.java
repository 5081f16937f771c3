/*
 * Binds the car series rows for a brand: series name, the msrp text as given, an image loaded by
 * URL, and a 3D marker whose visibility follows the item's show_3d flag.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.BrandPresentationBean;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class BrandCategoryListAdapter extends CommonRecyclerAdapter<BrandPresentationBean.DataBean.ListBean.SerieslistBean> {


    public BrandCategoryListAdapter(Context context, int layoutId, List<BrandPresentationBean.DataBean.ListBean.SerieslistBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, BrandPresentationBean.DataBean.ListBean.SerieslistBean item, int position) {
        // The image loader is set on each bind ahead of setImageUrl so the series image uses it;
        // msrp is shown as delivered, with no formatting here.
        helper.setText(R.id.tv_name, item.getSeriesName())
                .setText(R.id.tv_msrp,item.getMsrp())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_img, item.getImgurl())
                .setVisible(R.id.iv_ar, item.isShow_3d());
    }
}
