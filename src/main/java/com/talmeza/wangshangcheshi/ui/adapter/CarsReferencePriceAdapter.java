/*
 * Builds the reference-price rows of a RecyclerView. Each row shows a model's total price plus its
 * dealer, required-fee, insurance and plate cost parts, and wires four buttons. Enquiry records a
 * collection event and opens EnquiryActivity. The two detail icons post a NakedPriceEvent on the
 * default EventBus, carrying a title and the item's fee breakdown for a subscriber to show. The
 * detail link opens CalculatorActivity with the item id. Price texts are drawn with a smaller last
 * character.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarReferencePriceBean;
import com.talmeza.wangshangcheshi.ui.activity.CalculatorActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.NakedPriceEvent;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CarsReferencePriceAdapter extends CommonRecyclerAdapter<CarReferencePriceBean.DataBean.ListBean> {

    private Intent intent;
    /**
     * This span string is reused by every bind. It is overwritten before each setText, so no value
     * carries over between rows.
     */
    private SpannableString spannableText;

    public CarsReferencePriceAdapter(Context context, int layoutResId, List<CarReferencePriceBean.DataBean.ListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CarReferencePriceBean.DataBean.ListBean item, int position) {
        helper
                .setText(R.id.tv_name, item.getName())
                .setOnClickListener(R.id.tv_query, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CollectionActionUtils.postHomeEvent(mContext, "w_lcj_cankao_inquiry", item.getId());
                        Intent intent = new Intent(mContext, EnquiryActivity.class);
                        intent.putExtra("channel", "w_lcj_cankao_inquiry");
                        // The item id must parse as an int here, while the calculator link below
                        // passes it as returned.
                        intent.putExtra("product_id",Integer.valueOf(item.getId()));
                        mContext.startActivity(intent);
                    }
                })
                .setOnClickListener(R.id.iv_must, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts the required-fee breakdown with its title; this adapter does not
                        // display the breakdown itself.
                        EventBus.getDefault().post(new NakedPriceEvent("必要费用明细",item.getBiyao_price()));
                    }
                })
                .setOnClickListener(R.id.iv_insurance, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new NakedPriceEvent("商业保险明细",item.getBaoxian_price()));
                    }
                })
                .setOnClickListener(R.id.tv_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CalculatorActivity.class);
                        intent.putExtra("id",item.getId());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
        // A total is shown only when both the msrp and the total text are non-empty. This check
        // also keeps the span start below from being -1.
        if (item.getMsrp().equals("") || item.getAll().equals("")) {
            helper.setText(R.id.tv_price, "暂无报价");
        } else {
            spannableText= new SpannableString(item.getAll());
            // The span covers only the final character: for a 6-character text it runs from 5 to
            // 6, drawing that character at 12dp while the rest keeps the view's size.
            spannableText.setSpan(new AbsoluteSizeSpan(12, true), spannableText.length()-1, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price,spannableText);
        }
        // Each cost part falls back to -- when empty, and otherwise gets the same last-character
        // shrink at 11dp.
        if (item.getSeller_price().equals("")){
            helper.setText(R.id.tv_dealer_price, "--");
        }else {
            spannableText= new SpannableString(item.getSeller_price());
            spannableText.setSpan(new AbsoluteSizeSpan(11, true), spannableText.length()-1, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_dealer_price,spannableText);
        }
        if (item.getBiyao_price_all().equals("")){
            helper.setText(R.id.tv_must_price, "--");
        }else {
            spannableText= new SpannableString(item.getBiyao_price_all());
            spannableText.setSpan(new AbsoluteSizeSpan(11, true), spannableText.length()-1, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_must_price,spannableText);
        }
        if (item.getBaoxian_price_all().equals("")){
            helper.setText(R.id.tv_insurance_price, "--");
        }else {
            spannableText= new SpannableString(item.getBaoxian_price_all());
            spannableText.setSpan(new AbsoluteSizeSpan(11, true), spannableText.length()-1, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_insurance_price,spannableText);
        }
        if (item.getChepai_price_all().equals("")){
            helper.setText(R.id.tv_plate_number_price, "--");
        }else {
            spannableText= new SpannableString(item.getChepai_price_all());
            spannableText.setSpan(new AbsoluteSizeSpan(11, true), spannableText.length()-1, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_plate_number_price,spannableText);
        }
    }

}
