/*
 * Shows owners' reported purchase prices as a recycler list, one CarOwnersPriceHolder per entry.
 * The holder looks up its thirteen views once, when it is created. setData then copies the entry's
 * strings into those views, strikes through the guide price, and loads the avatar through Glide.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarOwnersPriceBean;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

public class CarOwnersPriceAdapter extends RecyclerArrayAdapter<CarOwnersPriceBean.DataData.DataData1>  {
    public CarOwnersPriceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarOwnersPriceHolder(parent);
    }

    /**
     * Holds the views of one price card; creation and binding are split so the view lookups are
     * not repeated on each bind.
     */
    public class CarOwnersPriceHolder extends BaseViewHolder<CarOwnersPriceBean.DataData.DataData1> {

        private TextView modelNameText;
        private CircleImg avatarImage;
        private TextView userNameText;
        private TextView publishDateText;
        private TextView buyCityText;
        private TextView buyTimeText;
        private TextView priceText;
        private TextView msrpText;
        private TextView allPriceText;
        private TextView paymentMethodText;
        private TextView taxPurchaseText;
        private TextView insurancePriceText;
        private TextView detailsPriceText;

        /**
         * Views are looked up once per holder and reused across every later bind.
         */
        public CarOwnersPriceHolder(ViewGroup parent) {
            super(parent, R.layout.layout_car_owners_price_item);
            modelNameText = findView(R.id.tv_model_name);
            avatarImage = findView(R.id.iv_head);
            userNameText = findView(R.id.tv_user_name);
            publishDateText = findView(R.id.tv_publish_date);
            buyCityText = findView(R.id.tv_buy_city);
            buyTimeText = findView(R.id.tv_buy_time);
            priceText = findView(R.id.tv_price);
            msrpText = findView(R.id.tv_msrp);
            allPriceText = findView(R.id.tv_all_price);
            paymentMethodText = findView(R.id.tv_payment_method);
            taxPurchaseText = findView(R.id.tv_tax_purchase);
            insurancePriceText = findView(R.id.tv_insurance_price);
            detailsPriceText = findView(R.id.tv_details_price);
        }

        @Override
        public void setData(CarOwnersPriceBean.DataData.DataData1 dataData1) {
            modelNameText.setText(dataData1.getModelName());
            userNameText.setText(dataData1.getUser());
            publishDateText.setText(dataData1.getPublishtime());
            buyTimeText.setText(dataData1.getBuytime());
            buyCityText.setText(dataData1.getBuyplace());
            priceText.setText(dataData1.getNakedprice());
            msrpText.setText("指导价："+dataData1.getMsrp());
            // ORs the strike-through flag into the existing paint flags rather than replacing
            // them. Other flags stay set, and repeating the call on a rebind changes nothing.
            msrpText.setPaintFlags(msrpText.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
            allPriceText.setText(dataData1.getFullprice());
            paymentMethodText.setText(dataData1.getPricetype());
            taxPurchaseText.setText(dataData1.getPurchaseTax());
            insurancePriceText.setText(dataData1.getInsurance());
            detailsPriceText.setText(dataData1.getOtherprice());
            // The avatar URL goes through GlideUtils into the circular image view.
            GlideUtils.loadImage(dataData1.getAvatar(),avatarImage);
        }
    }
}
