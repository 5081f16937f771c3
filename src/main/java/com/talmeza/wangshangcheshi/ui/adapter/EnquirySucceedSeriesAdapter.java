/*
 * Binds car series into a recycler list with a price, name, image and an enquiry button. Each bind
 * restores the button's layout text, kept in a view tag, and re-enables the button. A tap shows a
 * toast, marks the button enquired and disabled, and posts an EnquiryEvent1 built from the series
 * id and an empty string on the default EventBus.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryRecommend;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.eventbus.EnquiryEvent1;
import com.talmeza.wangshangcheshi.utils.MyToast;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EnquirySucceedSeriesAdapter extends CommonRecyclerAdapter<EnquiryRecommend.DataBean.ListBean> {

    public EnquirySucceedSeriesAdapter(Context c, int layoutResId, List<EnquiryRecommend.DataBean.ListBean> data) {
        super(c, layoutResId, data);
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final EnquiryRecommend.DataBean.ListBean item, int position) {

        TextView enquiry = (TextView) helper.getView().findViewById(R.id.tv_enquiry);
        // laidOut holds the button text taken from the inflated layout the first time this view is
        // bound; restoring it undoes any enquired label a tap left on a recycled view.
        Object laidOut = enquiry.getTag(R.id.tv_enquiry);
        if (laidOut == null) {
            laidOut = enquiry.getText();
            enquiry.setTag(R.id.tv_enquiry, laidOut);
        }
        enquiry.setText((CharSequence) laidOut);
        enquiry.setEnabled(true);

        helper.setText(R.id.tv_price, item.getPriceString())
                .setText(R.id.tv_name, item.getName())
                .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.iv_img, item.getImgurl())
                .setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyToast.showShortToast(mContext,"询价成功");
                        helper.setText(R.id.tv_enquiry, "已询价");
                        helper.getView().findViewById(R.id.tv_enquiry).setEnabled(false);

                        EnquiryEvent1 enquiryEvent = new EnquiryEvent1(item.getId(),"");
                        EventBus.getDefault().post(enquiryEvent);

                    }
                });

    }

}
