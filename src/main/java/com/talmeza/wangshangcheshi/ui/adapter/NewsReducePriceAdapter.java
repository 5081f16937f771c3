/*
 * Lists the price-drop offers of a car series, one dealer per row: dealer name, sale price,
 * struck-through MSRP, address and phone. Rows are recycled through a view holder bound by Butter
 * Knife, and every listener is attached again on each bind so it always refers to the current
 * row's bean. Tapping the phone checks the SIM state, then asks for confirmation in a CustomDialog
 * before calling. The query button opens the bean's query URL in StaticPageActivity. Only the row
 * at position 1 shows a link to CarsPriceActivity, which gets the series id and name passed to the
 * constructor.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsAboutCarSeries;
import com.talmeza.wangshangcheshi.ui.activity.CarsPriceActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;

import java.util.List;

public class NewsReducePriceAdapter extends MyBaseAdapter<NewsAboutCarSeries.JiangjiaBean.ListBean> {

    private Context context;
    /**
     * All click handlers share this one field, and each click overwrites it with a fresh Intent.
     */
    private Intent intent;
    private String name;
    /**
     * The series id arrives as an int and is kept as its String form, so CarsPriceActivity
     * receives a String "id" extra.
     */
    private String id;

    public NewsReducePriceAdapter(Context context, List<NewsAboutCarSeries.JiangjiaBean.ListBean> list, int id, String name) {
        // The list is handed to MyBaseAdapter, and getView reads rows back through its inherited
        // list field.
        super(list);
        this.context = context;
        this.name = name;
        this.id = String.valueOf(id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MViewHolder holder;
        // A new row is inflated only when there is no view to recycle. Its holder is stored in the
        // view tag so a reused row skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.news_reduce_price_item, null);
            holder = new MViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MViewHolder) convertView.getTag();
        }
        NewsAboutCarSeries.JiangjiaBean.ListBean bean = list.get(position);
        holder.tv_name.setText(bean.getSellerName());
        holder.tv_saleprice.setText(bean.getSaleprice());
        holder.tv_msrp.setText(bean.getMsrp());
        // The list price is drawn struck through, next to the sale price. This runs on every bind,
        // so recycled rows keep the effect.
        holder.tv_msrp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_address.setText(bean.getAddr());
        holder.tv_phone.setText(bean.getPhone());
        // A new listener replaces the old one on each bind. Otherwise a recycled row would dial
        // the phone of the bean it showed before.
        holder.tv_phone.setOnClickListener(new View.OnClickListener() {
            // The dialog is kept on the listener so both button handlers can dismiss it. It is
            // assigned below before show(), so it is set by the time either button can be pressed.
            private CustomDialog dialog;
            @Override
            public void onClick(View v) {
                int i = AppInfoUtil.getSimState(context);
                // A call is offered only when the SIM reports SIM_STATE_READY. Any other state,
                // such as absent or locked, shows a short toast asking the user to check the SIM.
                if (i == TelephonyManager.SIM_STATE_READY) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage(bean.getPhone());
                    builder.setPositiveButton(R.string.confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface,
                                                    int which) {
                                    // The call is placed only after the user confirms the number
                                    // shown as the dialog message.
                                    AppInfoUtil.callPhone(context, bean.getPhone());
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    dialog = builder.create();
                    dialog.show();
                } else {
                    MyToast.showShortToast(context, "请检查SIM卡");
                }
            }
        });
        holder.bt_query.setOnClickListener((v)->{
            intent = new Intent(context, StaticPageActivity.class);
            intent.putExtra("url", bean.getQueryUrl());
            intent.putExtra("title", context.getString(R.string.zixun));
            context.startActivity(intent);
        });
        // Only the second row, position 1, carries the "check" link. Every other row hides it with
        // GONE, which also resets a recycled view that was last bound at position 1.
        if (position == 1) {
            holder.tv_check.setVisibility(View.VISIBLE);
            holder.tv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(context, CarsPriceActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    // The transition call after this casts the context to NewDetaActivity, so this
                    // link works only when the adapter lives in that screen.
                    context.startActivity(intent);
                    ((NewDetaActivity) context).overridePendingTransition(
                            R.anim.open_in, R.anim.open_out);
                }
            });
        } else {
            holder.tv_check.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class MViewHolder {
        @BindView(R.id.tv_saleprice)
        TextView tv_saleprice;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_msrp)
        TextView tv_msrp;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.bt_query)
        Button bt_query;
        @BindView(R.id.tv_check)
        TextView tv_check;

        public MViewHolder(View view) {
            // Butter Knife fills the @BindView fields through the generated MViewHolder binding
            // class, which finds each id in the inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
