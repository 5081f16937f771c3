/*
 * Binds one dealer price-cut offer: model title, sale price, struck-through MSRP, cut amount,
 * dealer city and name, and phone. Tapping the phone opens a confirm dialog that dials the number,
 * but only when the SIM reports ready; otherwise it shows a toast. Tapping the query button
 * records an inquiry event and opens the enquiry form with series, product and seller ids. The
 * context and series id are given at construction and used by every row.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ReducePrice;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;

public class ReducePriceViewHolder extends BaseViewHolder<ReducePrice.DataEntity.ListEntity> {
    private TextView salePrice;
    private TextView pkName;
    private TextView autoType;
    private TextView phone;
    private TextView queryButton;
    private TextView address;
    private TextView amount;
    /**
     * Used for dialogs, toasts, calls and the enquiry screen in place of getContext().
     */
    private Context context;
    private String seriesId;

    public ReducePriceViewHolder(ViewGroup parent, Context context, String seriesId) {
        super(parent, R.layout.reduce_price_item);
        this.context = context;
        this.seriesId = seriesId;
        salePrice = findView(R.id.tv_saleprice);
        pkName = findView(R.id.tv_pk_name);
        autoType = findView(R.id.tv_auto_type);
        amount = findView(R.id.tv_amount);
        address = findView(R.id.tv_dizhi);
        phone = findView(R.id.tv_phone);
        queryButton = findView(R.id.ib_queryUrl);
    }

    @Override
    public void setData(final ReducePrice.DataEntity.ListEntity entity) {
        pkName.setText(entity.getTitle());
        salePrice.setText(entity.getSaleprice());
        autoType.setText(entity.getMsrp());
        amount.setText("降" + entity.getAmount());
        // The strike-through flag marks the MSRP as the price before the cut.
        autoType.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // City and seller name are joined with no separator between them.
        address.setText(entity.getCityNameC() + entity.getSellerName());
        phone.setText(entity.getPhone());
        phone.setOnClickListener(new View.OnClickListener() {
            // Kept as a field of the listener so the button callbacks, which are built before the
            // dialog exists, can dismiss it.
            private CustomDialog dialog;

            @Override
            public void onClick(View v) {
                // Any SIM state other than ready, such as absent or locked, skips the dialog and
                // shows the toast instead.
                if (AppInfoUtil.getSimState(context) == TelephonyManager.SIM_STATE_READY) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage(entity.getPhone());
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Dials the same number the dialog displays, then closes the dialog.
                            AppInfoUtil.callPhone(context, entity.getPhone());
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Assigned before show, so the field is set by the time either button can be
                    // pressed.
                    dialog = builder.create();
                    dialog.show();
                } else {
                    MyToast.showShortToast(context, "请检查SIM卡");
                }
            }
        });
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is keyed by product id, while the enquiry below also carries the
                // series and seller ids.
                CollectionActionUtils.postHomeEvent(context, "w_cx_jiangjia_inquiry", entity.getPrdid());
                Intent intent = new Intent(context, EnquiryActivity.class);
                intent.putExtra("channel", "w_cx_jiangjia_inquiry");
                // Each Integer.valueOf throws NumberFormatException when its string is not a
                // decimal integer, and then no screen opens.
                intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                intent.putExtra("product_id", Integer.valueOf(entity.getPrdid()));
                intent.putExtra("seller_id", Integer.valueOf(entity.getSellerid()));
                context.startActivity(intent);
            }
        });
    }
}
