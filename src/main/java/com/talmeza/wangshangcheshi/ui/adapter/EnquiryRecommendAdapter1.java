/*
 * Binds recommended models with a name, price and image, a 3D marker shown when show_3d is true,
 * and a price-cut label that is hidden when its text is empty. The enquiry button shows a toast,
 * marks itself enquired and disabled, and posts an EnquiryEvent1 with the id parsed to an int.
 * Tapping the row opens CarSpecificsActivity with the model's name and string id as extras, using
 * the open_in and open_out animations.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryRecommend1;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.EnquiryEvent1;
import com.talmeza.wangshangcheshi.utils.MyToast;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EnquiryRecommendAdapter1 extends CommonAdapter<EnquiryRecommend1.DataBean> {

    public EnquiryRecommendAdapter1(Context context, int layoutId, List<EnquiryRecommend1.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final EnquiryRecommend1.DataBean item, int position) {

        helper.setText(R.id.tv_name, item.getName())
                .setVisible(R.id.iv_3d,item.isShow_3d())
                .setText(R.id.tv_price, item.getPriceString())
                .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.iv_img, item.getImgurl())
                .setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyToast.showShortToast(mContext,"询价成功");

                        helper.setText(R.id.tv_enquiry, "已询价");
                        helper.getView().findViewById(R.id.tv_enquiry).setEnabled(false);

                        // The id is a string here: Integer.parseInt turns "123" into 123 and
                        // throws NumberFormatException for any id that is not numeric.
                        EnquiryEvent1 enquiryEvent = new EnquiryEvent1(Integer.parseInt(item.getId()));
                        EventBus.getDefault().post(enquiryEvent);


                    }
                }).setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarSpecificsActivity.class);
                intent.putExtra("name",item.getName());
                intent.putExtra("id",item.getId());
                // The context must be an Activity. It starts CarSpecificsActivity, and through the
                // cast below it then sets the transition, which has to come right after
                // startActivity to apply to that launch.
                mContext.startActivity(intent);

                ((Activity)mContext).overridePendingTransition(R.anim.open_in,R.anim.open_out);

            }
        });
        // Because equals is called on the returned text, getJiangjia() must not be null. An empty
        // string hides the label; any other text shows it.
        if (item.getJiangjia().equals("")){
            helper.setVisible(R.id.tv_jiangjia,false);
        }else {
            helper.setVisible(R.id.tv_jiangjia,true)
                    .setText(R.id.tv_jiangjia,item.getJiangjia());
        }

    }

}
