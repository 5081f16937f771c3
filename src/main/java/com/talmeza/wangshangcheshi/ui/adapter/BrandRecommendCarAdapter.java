/*
 * Fills a list-style adapter, not a RecyclerView one, with recommended cars: name, msrp text, an
 * image loaded through GlideUtils, and a 3D marker shown from the item's show_3d flag.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.BrandSpecifics1;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import java.util.List;

public class BrandRecommendCarAdapter extends CommonAdapter<BrandSpecifics1.DataBean.HostBean> {


    public BrandRecommendCarAdapter(Context context, int layoutId, List<BrandSpecifics1.DataBean.HostBean> newsLists) {
        super(context, layoutId, newsLists);
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, BrandSpecifics1.DataBean.HostBean item, int position) {
        helper.setText(R.id.tv_name, item.getName())
            .setText(R.id.tv_msrp, item.getMsrp());
        // The image view is fetched directly because it is loaded with GlideUtils rather than
        // through the helper's own image setter.
        ImageView iv_img = helper.getView(R.id.iv_img);
        GlideUtils.loadImage(item.getImgurl(),iv_img);
        helper.setVisible(R.id.img_ar, item.isShow_3d());
    }
}
