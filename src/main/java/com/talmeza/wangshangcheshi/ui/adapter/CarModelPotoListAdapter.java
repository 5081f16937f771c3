/*
 * Lists model entries with title, guide price, price and gear line. The entry whose id matches the
 * model_id saved in shared preferences is highlighted in blue on a light blue background.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PotoCarModelList1;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.List;

public class CarModelPotoListAdapter extends CommonAdapter<PotoCarModelList1.DataBean.PrdlistBean.ListBeanX.ListBean> {
    public CarModelPotoListAdapter(Context context, int layoutResId, List<PotoCarModelList1.DataBean.PrdlistBean.ListBeanX.ListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, PotoCarModelList1.DataBean.PrdlistBean.ListBeanX.ListBean  item, final int position) {
        // The stored id is read on every bind, so saving a new model_id and refreshing the list
        // moves the highlight. A missing key yields 0, which matches only an item whose id is 0.
        int model_id= SharedPreferencesUitl.getInt(mContext,"model_id",0);
        // Both branches set the text color and the background, so a recycled row that was
        // highlighted is reset to the plain style.
        if(item.getId()==model_id){
            helper.setTextColor(R.id.tv_car_name,mContext.getResources().getColor(R.color.color_0096FF));
            helper.setBackground(R.id.ll_bg,mContext.getResources().getDrawable(R.drawable.background_d9efff));
        }else{
            helper.setTextColor(R.id.tv_car_name,mContext.getResources().getColor(R.color.color_333333));
            helper.setBackground(R.id.ll_bg,mContext.getResources().getDrawable(R.drawable.background_f5f5fa));
        }
        helper.setText(R.id.tv_car_name,item.getTitle())
                .setText(R.id.tv_msrp,"指导价："+item.getMsrp())
                .setText(R.id.tv_price,item.getPrice())
                .setText(R.id.tv_gearbox,item.getDangwei()+" "+item.getGearbox())
        ;

    }


}
