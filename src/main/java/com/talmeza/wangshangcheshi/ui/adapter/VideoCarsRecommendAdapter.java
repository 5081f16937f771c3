/*
 * Fills a list of recommended car series with name, price and image, and turns two taps into
 * navigation. A tap on the row opens CarSpecificsActivity with the series name and id. A tap on
 * enquiry first reports a w_wzy_tuijian_inquiry event through CollectionActionUtils, then opens
 * EnquiryActivity1 with that same channel string and the id passed through Integer.valueOf.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.VideoRelatedSeries;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;

import java.util.List;

public class VideoCarsRecommendAdapter extends CommonAdapter<VideoRelatedSeries.DataData.ContinueviewData> {

    public VideoCarsRecommendAdapter(Context context, int layoutId, List<VideoRelatedSeries.DataData.ContinueviewData> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final VideoRelatedSeries.DataData.ContinueviewData item, int position) {
        helper.setText(R.id.tv_title, item.getName())
        .setText(R.id.msrp, item.getMsrp())
        .setImageLoad(new UniversalImageLoad())
        .setImageUrl(R.id.iv_img, item.getImgurl()).setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CarSpecificsActivity.class);
                intent.putExtra("name", item.getName());
                // The id goes as a String under the key id, while the enquiry tap below sends it
                // as an Integer under bseries_id.
                intent.putExtra("id", item.getId() + "");

                // mContext must be an Activity, because the next line casts it to apply the open
                // animation.
                mContext.startActivity(intent);

                ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }).setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is recorded before the enquiry screen starts, with the same channel
                // string that goes into the intent.
                CollectionActionUtils.postHomeEvent(mContext, "w_wzy_tuijian_inquiry", item.getId());
                //询问底价
                Intent intent = new Intent(mContext, EnquiryActivity1.class);
                intent.putExtra("channel", "w_wzy_tuijian_inquiry");
                intent.putExtra("bseries_id", Integer.valueOf(item.getId()));
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }
}
