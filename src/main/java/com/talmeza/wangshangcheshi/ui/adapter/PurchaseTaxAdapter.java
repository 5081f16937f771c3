/*
 * Recycler adapter for purchase tax entries, with an inner holder that binds one entry to a row. A
 * row shows the product name, price, and old and new reduction amounts, with the old amount struck
 * through. It also has two actions: an enquiry screen and a calculator screen, each started with
 * the entry's id. The click listeners are set again on every bind, so each tap acts on the entry
 * currently shown.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PurchaseTaxItem;
import com.talmeza.wangshangcheshi.ui.activity.CalculatorActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class PurchaseTaxAdapter extends RecyclerArrayAdapter<PurchaseTaxItem.DataDTO> {

    public PurchaseTaxAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PurchaseTaxHolder(parent);
    }

    /**
     * Inner, non-static holder: all six text views are looked up once in the constructor and
     * reused for every later setData.
     */
    public class PurchaseTaxHolder extends BaseViewHolder<PurchaseTaxItem.DataDTO> {
        private TextView nameText;
        private TextView msrpText;
        private TextView oldPriceText;
        private TextView nowPriceText;
        private TextView calculatorText;
        private TextView queryText;
        /**
         * Reused by the enquiry click only; the calculator click builds its own local Intent.
         */
        private Intent intent;

        public PurchaseTaxHolder(ViewGroup parent) {
            super(parent, R.layout.layout_purchase_tax_item);
            nameText = (TextView) findView(R.id.tv_name);
            msrpText = (TextView) findView(R.id.tv_msrp);
            oldPriceText = (TextView) findView(R.id.tv_old);
            nowPriceText = (TextView) findView(R.id.tv_now);
            calculatorText = (TextView) findView(R.id.tv_calculator);
            queryText = (TextView) findView(R.id.tv_query);
        }

        @Override
        public void setData(final PurchaseTaxItem.DataDTO data) {
            nameText.setText(data.getPrdname());
            msrpText.setText(data.getPrice());
            // Both amounts are shown with a "元" suffix appended to the raw values.
            oldPriceText.setText(data.getOld_reduce_money() + "元");
            nowPriceText.setText(data.getReduce_money() + "元");
            // setFlags replaces all paint flags with just strike-through and anti-alias. It runs
            // on every bind, so the strike stays on recycled rows.
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            queryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent = new Intent(getContext(), EnquiryActivity.class);
                    // The enquiry screen gets product_id as an Integer from Integer.valueOf. The
                    // calculator click below passes the id unchanged as "id".
                    intent.putExtra("product_id", Integer.valueOf(data.getId()));
                    getContext().startActivity(intent);
                }
            });
            calculatorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), CalculatorActivity.class);
                    intent.putExtra("id", data.getId());
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });
        }
    }
}
