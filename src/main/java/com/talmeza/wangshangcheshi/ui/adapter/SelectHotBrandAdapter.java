/*
 * Binds hot brand entries into a CommonAdapter list, showing each sign name and its icon. The name
 * is set and the icon URL is loaded first. Then an empty imgurl replaces the icon with the dian
 * drawable, while a non-empty one loads the same URL a second time.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class SelectHotBrandAdapter extends CommonAdapter<SelectHead.DataBean.HotSignsBean> {


    public SelectHotBrandAdapter(Context context, int layoutId, List<SelectHead.DataBean.HotSignsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectHead.DataBean.HotSignsBean item, int position) {
        helper.setText(R.id.hot_brand_name,item.getSignname())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.hot_brand_iocn, item.getImgurl());
        // Context.getDrawable is available on API 21 and above.
        if (item.getImgurl().equals("")){
            helper.setImageDrawable(R.id.hot_brand_iocn,mContext.getDrawable(R.drawable.dian));
        }else{
            helper.setImageLoad(new UniversalImageLoad())
                    .setImageUrl(R.id.hot_brand_iocn, item.getImgurl());
        }
    }
}
