package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Enquiry1;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import java.util.List;

/**
 * Same-level cars offered with an enquiry, each with a selection mark. The adapter only draws the
 * state; the screen flips it and refreshes the item.
 */
public class EnquiryCarAdapter extends CommonRecyclerAdapter<Enquiry1.DataBean.SameCarsBean> {

    public EnquiryCarAdapter(Context context, int layoutResId, List<Enquiry1.DataBean.SameCarsBean> lists) {
        super(context, layoutResId, lists);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Enquiry1.DataBean.SameCarsBean item, int position) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_msrp, item.getMsrp());
        GlideUtils.loadImage(item.getImgurl(), (ImageView) helper.getView(R.id.iv_img));
        // Both branches set the check image because row views are recycled.
        if (item.isState()) {
            helper.setImageDrawable(R.id.iv_checked, mContext.getDrawable(R.drawable.check_select1));
        } else {
            helper.setImageDrawable(R.id.iv_checked, mContext.getDrawable(R.drawable.check_normal1));
        }
    }
}
