/*
 * Fills rows of recommended car series, each showing the name, MSRP and an image loaded through
 * UniversalImageLoad. A row tap opens CarSpecificsActivity. The enquiry button records an event
 * through CollectionActionUtils and then opens EnquiryActivity1 with the same channel tag. The row
 * tap casts mContext to NewDetaActivity, so this adapter only works when created with that
 * activity as its context.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsAboutInfo;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;

import java.util.List;

public class NewsCarsRecommendAdapter extends CommonAdapter<NewsAboutInfo.DataBean.ContinueviewBean> {
    public NewsCarsRecommendAdapter(Context context, int layoutResId, List<NewsAboutInfo.DataBean.ContinueviewBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final NewsAboutInfo.DataBean.ContinueviewBean item, int position) {
        // All views and both listeners are set on every update, so reused rows never keep an older
        // item's data or click target.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.msrp, item.getMsrp())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_img, item.getImgurl())
                .setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CarSpecificsActivity.class);
                        intent.putExtra("name", item.getName());
                        // The id is put as a String extra here, while the enquiry path puts it as
                        // an Integer under a different key.
                        intent.putExtra("id", item.getId() + "");
                        mContext.startActivity(intent);
                        ((NewDetaActivity) mContext).overridePendingTransition(R.anim.open_in,
                                R.anim.open_out);
                    }
                })
                .setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same channel string is used for the event and the intent extra, so
                        // the recorded event and the enquiry screen carry the same tag.
                        CollectionActionUtils.postHomeEvent(mContext, "w_wzy_tuijian_inquiry", item.getId());
                        Intent intent = new Intent(mContext, EnquiryActivity1.class);
                        intent.putExtra("channel", "w_wzy_tuijian_inquiry");
                        // Integer.valueOf wraps the id as an Integer extra; if the id is a String
                        // that is not a number, this throws before the screen opens.
                        intent.putExtra("bseries_id", Integer.valueOf(item.getId()));
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
    }
}
