/*
 * Binds one dealer price offer as a row with name, sale price, seller, icon and phone number, plus
 * two actions. Tapping the phone number opens a confirmation dialog whose positive button places
 * the call through AppInfoUtil, but only when the SIM state check passes; otherwise a toast is
 * shown. Tapping the query button opens StaticPageActivity on the offer's query URL. Both actions
 * use the Context passed to the constructor, not the holder's own getContext().
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ReducePrice;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OfferViewHolder extends BaseViewHolder<ReducePrice.DataEntity.ListEntity> {

    private ImageView iconImage;
    private TextView priceView, nameView, addressView, phoneView, queryButton;
    /**
     * This context is used for the dialog, the toast, the call and the activity launch. The image
     * placeholder still comes from getContext().
     */
    private Context context;
    public OfferViewHolder(ViewGroup parent, final Context context) {
        super(parent, R.layout.offer_item);
        this.context = context;
        iconImage = (ImageView) findView(R.id.iv_tubiao);
        priceView = (TextView) findView(R.id.tv_saleprice);
        nameView = (TextView) findView(R.id.tv_pk_name);
        addressView = (TextView) findView(R.id.tv_dizhi);
        phoneView = (TextView) findView(R.id.tv_phone);
        queryButton = (TextView) findView(R.id.ib_queryUrl);
    }

    @Override
    public void setData(final ReducePrice.DataEntity.ListEntity data) {
        nameView.setText(data.getTitle());
        priceView.setText(data.getSaleprice());
        addressView.setText(data.getSellerName());
        // The placeholder is set before loading picurl, so a recycled row does not keep the
        // previous offer's icon.
        iconImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(data.getPicurl(), iconImage);
        phoneView.setText(data.getPhone());
        phoneView.setOnClickListener(new View.OnClickListener() {
            // The dialog is held on the listener so the button handlers, created before the dialog
            // exists, can dismiss it. It is assigned by builder.create() before show(), so a
            // button tap can only arrive after the assignment.
            private CustomDialog dialog;

            @Override
            public void onClick(View v) {
                // 5 means the SIM card is ready
                if (AppInfoUtil.getSimState(context) == 5) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    // The message is the phone number itself, so the user sees which number will
                    // be called before confirming.
                    builder.setMessage(data.getPhone());
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            AppInfoUtil.callPhone(context, data.getPhone());
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Each tap builds a new dialog and replaces the stored reference.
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
                // The title is always the zixun string resource. Only the URL comes from the
                // offer.
                Intent intent = new Intent(context, StaticPageActivity.class);
                intent.putExtra("url", data.getQueryUrl());
                intent.putExtra("title",context.getString(R.string.zixun));
                context.startActivity(intent);
            }
        });
    }
}
