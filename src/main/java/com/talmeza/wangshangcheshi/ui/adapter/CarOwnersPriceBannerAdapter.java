/*
 * Builds and fills one banner page per owner price entry, with the same fields and formatting as
 * the recycler price list but a different page layout. The banner library calls createView, which
 * inflates a page and keeps its thirteen views in this object's fields. It then calls onBind,
 * which writes an entry's strings into those fields. onBind always fills the views from this
 * instance's latest createView call.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ms.banner.holder.BannerViewHolder;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarOwnersPriceBean;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

public class CarOwnersPriceBannerAdapter implements BannerViewHolder<CarOwnersPriceBean.DataData.DataData1> {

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


    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the root view receives no layout params from a parent during
        // inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_model_car_owners_price_item,null);
        modelNameText = view.findViewById(R.id.tv_model_name);
        avatarImage = view.findViewById(R.id.iv_head);
        userNameText = view.findViewById(R.id.tv_user_name);
        publishDateText = view.findViewById(R.id.tv_publish_date);
        buyCityText = view.findViewById(R.id.tv_buy_city);
        buyTimeText = view.findViewById(R.id.tv_buy_time);
        priceText = view.findViewById(R.id.tv_price);
        msrpText = view.findViewById(R.id.tv_msrp);
        allPriceText = view.findViewById(R.id.tv_all_price);
        paymentMethodText = view.findViewById(R.id.tv_payment_method);
        taxPurchaseText = view.findViewById(R.id.tv_tax_purchase);
        insurancePriceText = view.findViewById(R.id.tv_insurance_price);
        detailsPriceText = view.findViewById(R.id.tv_details_price);

        return view;
    }

    /**
     * Only the entry is read; every field is rewritten, so a page reused for another entry shows
     * nothing stale.
     */
    @Override
    public void onBind(Context context, int position, CarOwnersPriceBean.DataData.DataData1 dataData1) {
        modelNameText.setText(dataData1.getModelName());
        userNameText.setText(dataData1.getUser());
        publishDateText.setText(dataData1.getPublishtime());
        buyTimeText.setText(dataData1.getBuytime());
        buyCityText.setText(dataData1.getBuyplace());
        priceText.setText(dataData1.getNakedprice());
        // The guide price gets the "指导价：" prefix before the strike-through is applied.
        msrpText.setText("指导价："+dataData1.getMsrp());
        // ORs in the strike-through flag while keeping the other paint flags; applying it again on
        // a later bind has no further effect.
        msrpText.setPaintFlags(msrpText.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        allPriceText.setText(dataData1.getFullprice());
        paymentMethodText.setText(dataData1.getPricetype());
        taxPurchaseText.setText(dataData1.getPurchaseTax());
        insurancePriceText.setText(dataData1.getInsurance());
        detailsPriceText.setText(dataData1.getOtherprice());
        GlideUtils.loadImage(dataData1.getAvatar(),avatarImage);

    }
}
