/*
 * Binds recommended car models into a list, each with an image, a name and an enquiry button. On
 * each bind the button goes back to its layout text and is enabled, then it is disabled with the
 * enquired label if the model's id is in enquiredIds. A tap shows a toast, switches the button to
 * the enquired label and disables it, then posts an EnquiryEvent1 with the model id on the default
 * EventBus.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryRecommend;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.eventbus.EnquiryEvent1;
import com.talmeza.wangshangcheshi.utils.MyToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EnquiryRecommendAdapter extends CommonAdapter<EnquiryRecommend.DataBean.ListBean> {

    /**
     * The caller's list is kept by reference, so ids the caller adds later take effect on the next
     * bind; this adapter never writes to it, not even on a tap.
     */
    private ArrayList<Integer> enquiredIds;
    public EnquiryRecommendAdapter(Context context, int layoutId, List<EnquiryRecommend.DataBean.ListBean> datas, ArrayList<Integer> enquiredIds) {
        super(context, layoutId, datas);
        this.enquiredIds = enquiredIds;
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final EnquiryRecommend.DataBean.ListBean item, int position) {


        TextView tvEnquiry = (TextView) helper.getView().findViewById(R.id.tv_enquiry);
        // On the first bind of a row view, the layout's original button text is stored under the
        // tv_enquiry tag key. Later binds restore that text and re-enable the button, so a
        // recycled row marked enquired for one model does not carry the mark over to another.
        if (tvEnquiry.getTag(R.id.tv_enquiry) == null) {
            tvEnquiry.setTag(R.id.tv_enquiry, tvEnquiry.getText());
        }
        tvEnquiry.setText((CharSequence) tvEnquiry.getTag(R.id.tv_enquiry));
        tvEnquiry.setEnabled(true);

        // 已询价的车型禁用询价按钮
        for (int i = 0; i < enquiredIds.size(); i++) {
            // There is no break, so the whole list is scanned; a duplicate id only applies the
            // same label and disabled state again.
            if (enquiredIds.get(i) == item.getId()) {
                helper.setText(R.id.tv_enquiry, "已询价");
                helper.getView().findViewById(R.id.tv_enquiry).setEnabled(false);
            }
        }



       helper.setText(R.id.tv_name, item.getName() )
                .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.iv_img, item.getImgurl())
                .setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyToast.showShortToast(mContext,"询价成功");
                        helper.setText(R.id.tv_enquiry, "已询价");
                        helper.getView().findViewById(R.id.tv_enquiry).setEnabled(false);

                        EnquiryEvent1 enquiryEvent = new EnquiryEvent1(item.getId());
                        EventBus.getDefault().post(enquiryEvent);
                    }
                });
    }

}
