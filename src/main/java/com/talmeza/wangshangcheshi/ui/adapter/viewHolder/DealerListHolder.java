/*
 * Fills one dealer row and wires its enquiry and phone buttons. The address line gets a distance
 * prefix when one is present. The name line, the badge and both click listeners are then set from
 * the bound bean. An enquiry tap records an event through CollectionActionUtils and opens one of
 * two enquiry screens, chosen by channel, with series, product and seller ids as Integer extras. A
 * phone tap shows a confirm dialog with the number only when the SIM is ready, and dials on
 * confirm. The context, seriesId and channel come from the constructor and are shared by every
 * bean this holder binds.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewDealerList;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;

public class DealerListHolder extends BaseViewHolder<NewDealerList.DataBean> {

    public TextView tvBrandName;// 品牌专营店名称
    public TextView tvMinPrice;// 最低报价
    public TextView tvPhone;// 拨打电话
    public TextView tvQuote;// 我要报价
    public TextView tvEnquiry;// 询价
    public TextView tvAddress;// 地址
    public ImageView ivBadge;// 角标
    public ImageView ivKm;// 千米

    /**
     * Compared with "w_jxs_inquiry" on every enquiry tap, so it must not be null.
     */
    private String channel;
    Context context;
    /**
     * Parsed with Integer.valueOf on each enquiry tap, so it must hold a decimal integer string or
     * the tap throws NumberFormatException.
     */
    private String seriesId;


    /**
     * The context is kept apart from the parent view; the "w_jxs_inquiry" path casts it to
     * Activity, so it must be one there.
     */
    public DealerListHolder(ViewGroup parent, Context context, String seriesId, String channel) {
        super(parent, R.layout.specifics_dealers_item);
        this.context = context;
        this.seriesId = seriesId;
        this.channel = channel;
        tvBrandName = findView(R.id.tv_name);
        tvMinPrice = findView(R.id.tv_minprice);
        tvPhone = findView(R.id.tv_phone);
        ivKm = findView(R.id.tv_km);
        tvEnquiry = findView(R.id.ib_queryUrl);
        tvQuote = findView(R.id.tv_baojia);
        tvAddress = findView(R.id.tv_address);
        ivBadge = findView(R.id.jian);
    }

    @Override
    public void setData(NewDealerList.DataBean bean) {
        // getKm() must not be null, and an empty string means no distance; for example km "3.2"
        // and address "X Road" give "3.2km | X Road".
        if (!bean.getKm().equals("")) {
            tvAddress.setText(bean.getKm() + "km | " + bean.getAddress());
        } else {
            tvAddress.setText(bean.getAddress());
        }

        // The listener is rebuilt on every bind and captures the current bean, so a recycled row
        // always acts on the item it now shows.
        tvEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this channel sends seriesId as the event value and applies the open
                // transition; other channels send the product id instead.
                if (channel.equals("w_jxs_inquiry")) {
                    CollectionActionUtils.postHomeEvent(context, channel, seriesId);
                    Intent intent = new Intent(context, EnquiryActivity1.class);
                    intent.putExtra("channel", channel);
                    // The ids are parsed only at tap time, so a non-numeric id fails then, not
                    // during binding.
                    intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                    intent.putExtra("product_id", Integer.valueOf(bean.getPrdid()));
                    intent.putExtra("seller_id", Integer.valueOf(bean.getSellerid()));
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else {
                    CollectionActionUtils.postHomeEvent(context, channel, bean.getPrdid());
                    Intent intent = new Intent(context, EnquiryActivity.class);
                    intent.putExtra("channel", channel);
                    intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                    intent.putExtra("product_id", Integer.valueOf(bean.getPrdid()));
                    intent.putExtra("seller_id", Integer.valueOf(bean.getSellerid()));
                    context.startActivity(intent);
                }
            }
        });

        // Both branches are needed because row views are reused; without the GONE branch a badge
        // from an earlier item would stay. Only "0" shows it.
        if (bean.getCostatus().equals("0")) {
            ivBadge.setVisibility(View.VISIBLE);
        } else {
            ivBadge.setVisibility(View.GONE);
        }

        // For example kind_str "A" and sellername "B" give "A-B".
        tvBrandName.setText(bean.getKind_str() + "-" + bean.getSellername());

        tvPhone.setOnClickListener(new View.OnClickListener() {
            // Kept on the listener so the button callbacks, which run after create(), can dismiss
            // it; each tap replaces it with a new dialog.
            private CustomDialog dialog;

            @Override
            public void onClick(View v) {
                // Any state other than SIM_STATE_READY, including absent or locked, falls to the
                // toast.
                if (AppInfoUtil.getSimState(context) == TelephonyManager.SIM_STATE_READY) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage(bean.getTelephone());// 设置提示内容
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() { // 设置确定按钮
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Dials and then dismisses; the number is read from the bean captured
                            // at bind time.
                            AppInfoUtil.callPhone(context, bean.getTelephone());
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() { // 设置取消按钮
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Must be assigned before show(), since both button callbacks dismiss through
                    // this field.
                    dialog = builder.create();

                    dialog.show();

                } else {
                    MyToast.showShortToast(context, "请检查SIM卡");
                }
            }
        });
    }
}
