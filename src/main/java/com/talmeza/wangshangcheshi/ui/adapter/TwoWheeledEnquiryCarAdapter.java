/*
 * Lists recommended vehicles, each with name, price and an image loaded through GlideUtils. A
 * checkbox image on each row mirrors the item's is_select flag.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TwoWheeledEnquiry1;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import java.util.List;

public class TwoWheeledEnquiryCarAdapter extends CommonRecyclerAdapter<TwoWheeledEnquiry1.DataData.RecommendData.RecommendCarData> {

    public TwoWheeledEnquiryCarAdapter(Context context, int layoutResId, List<TwoWheeledEnquiry1.DataData.RecommendData.RecommendCarData> lists) {
        super(context, layoutResId, lists);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TwoWheeledEnquiry1.DataData.RecommendData.RecommendCarData item, int position) {
        // The price string is shown as given, with no formatting.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_msrp, item.getPrice());
        GlideUtils.loadImage(item.getImgurl(), (ImageView) helper.getView(R.id.iv_img));
        // This adapter only reads the flag, so a changed is_select appears on the next bind. Both
        // branches set the image, because a recycled row would otherwise keep a stale checkbox.
        if (item.isIs_select()) {
            // Context.getDrawable(int) requires API level 21 or higher.
            helper.setImageDrawable(R.id.iv_checked, mContext.getDrawable(R.drawable.check_select1));
        } else {
            helper.setImageDrawable(R.id.iv_checked, mContext.getDrawable(R.drawable.check_normal1));
        }
    }
}
