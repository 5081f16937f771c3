/*
 * Binds dealer rows for an enquiry list: each row shows the dealer's kind and seller name, its
 * address, and a checkbox image that follows the dealer's state flag. Tapping the call link opens
 * a bottom sheet on the host activity's fragment manager, where the user can dial the dealer's
 * number or cancel. The activityType given to the constructor decides which activity class the
 * adapter's context is cast to, so the context passed in must be an instance of that class. The
 * open sheet is kept in the public dialog field, and the sheet's own buttons dismiss it and clear
 * the field.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryDealer;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.YHEnquiryActivity;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;

import java.util.List;

public class EnquiryDealerAdapter extends CommonRecyclerAdapter<EnquiryDealer.DataBean> {

    /**
     * Read on each call-link tap rather than at bind time, so the cast happens only when the user
     * taps; a context of some other class then fails with ClassCastException at that moment, not
     * when the adapter is built.
     */
    private int activityType = 0; // 0：EnquiryActivity   1:EnquiryActivity1   其他:YHEnquiryActivity
    public EnquiryDealerAdapter(Context c, int layoutResId, List<EnquiryDealer.DataBean> data, int activityType) {
        super(c, layoutResId, data);
        this.activityType = activityType;
    }

    /**
     * Shared by all rows: each tap replaces it with a new sheet, and the button listeners inside
     * the sheet read this field when pressed, so they dismiss whatever sheet the field holds at
     * that moment.
     */
    public BottomDialog dialog;


    /**
     * Runs for each bound row. The title is the kind, a hyphen and the seller name; for example
     * "A" and "B" give "A-B". A new call listener is attached that captures this row's dealer, so
     * a recycled row always dials the dealer it currently shows.
     */
    @Override
    public void onUpdate(final BaseAdapterHelper helper, final EnquiryDealer.DataBean dealer, int position) {


        helper.setText(R.id.tv_name, dealer.getKind_str() + "-" + dealer.getSellername())
                .setText(R.id.tv_address, dealer.getAddress())
                .setOnClickListener(R.id.tv_call_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The three branches differ only in the activity class used to reach
                        // getSupportFragmentManager(); the layout, dim amount, outside-cancel
                        // setting and button wiring are the same in each.
                        if (activityType == 0) {
                            // The sheet is fragment based, so it is created on the support
                            // fragment manager of the host activity.
                            dialog = BottomDialog.create(((EnquiryActivity) mContext).getSupportFragmentManager());
                            // The view listener runs once the sheet's layout is inflated, so both
                            // buttons are looked up in the sheet's view v, not in the row.
                            dialog.setLayoutRes(R.layout.layout_enquiry_call_phone)
                                    .setViewListener(new BottomDialog.ViewListener() {
                                        @Override
                                        public void bindView(View v) {
                                            TextView tvTelephone = v.findViewById(R.id.tv_call);
                                            TextView tvCancel = v.findViewById(R.id.tv_cancel);

                                            // The dealer's telephone string is appended unchanged
                                            // after the fixed prefix, and it is the same string
                                            // that is dialed below.
                                            tvTelephone.setText("呼叫  " + dealer.getTelephone());

                                            tvTelephone.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // AppInfoUtil.callPhone gets the adapter's context
                                                    // and this dealer's number. The sheet is then
                                                    // dismissed and the field cleared, so the next tap
                                                    // on any row builds a new sheet.
                                                    AppInfoUtil.callPhone(mContext, dealer.getTelephone());
                                                    dialog.dismiss();
                                                    dialog = null;
                                                }
                                            });
                                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Cancel only closes the sheet and clears the field;
                                                    // no call is placed.
                                                    dialog.dismiss();
                                                    dialog = null;
                                                }
                                            });

                                        }
                                    })
                                    .setDimAmount(0.6f)
                                    .setCancelOutside(true)
                                    .show();

                        }else if (activityType == 1) {

                            // Same sheet as in the first branch, but the fragment manager comes
                            // from EnquiryActivity1.
                            dialog = BottomDialog.create(((EnquiryActivity1) mContext).getSupportFragmentManager());
                            dialog.setLayoutRes(R.layout.layout_enquiry_call_phone)
                                    .setViewListener(new BottomDialog.ViewListener() {
                                        @Override
                                        public void bindView(View v) {
                                            TextView tvTelephone = v.findViewById(R.id.tv_call);
                                            TextView tvCancel = v.findViewById(R.id.tv_cancel);

                                            tvTelephone.setText("呼叫  " + dealer.getTelephone());

                                            tvTelephone.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    AppInfoUtil.callPhone(mContext, dealer.getTelephone());
                                                    dialog.dismiss();
                                                    dialog = null;
                                                }
                                            });
                                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    dialog = null;
                                                }
                                            });

                                        }
                                    })
                                    .setDimAmount(0.6f)
                                    .setCancelOutside(true)
                                    .show();
                        }else {
                            // Any activityType other than 0 or 1, for example 2 or -1, lands here,
                            // so the context must be a YHEnquiryActivity. A tap outside the sheet
                            // closes it through setCancelOutside(true) without running either
                            // button listener, so dialog is not cleared on that path.
                            dialog = BottomDialog.create(((YHEnquiryActivity) mContext).getSupportFragmentManager());
                            dialog.setLayoutRes(R.layout.layout_enquiry_call_phone)
                                    .setViewListener(new BottomDialog.ViewListener() {
                                        @Override
                                        public void bindView(View v) {
                                            TextView tvTelephone = v.findViewById(R.id.tv_call);
                                            TextView tvCancel = v.findViewById(R.id.tv_cancel);

                                            tvTelephone.setText("呼叫  " + dealer.getTelephone());

                                            tvTelephone.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    AppInfoUtil.callPhone(mContext, dealer.getTelephone());
                                                    dialog.dismiss();
                                                    dialog = null;
                                                }
                                            });
                                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    dialog = null;
                                                }
                                            });

                                        }
                                    })
                                    .setDimAmount(0.6f)
                                    .setCancelOutside(true)
                                    .show();
                        }


                    }
                });
        // Both cases set the image explicitly, so a recycled row never keeps the previous dealer's
        // check state. Context.getDrawable(int) requires API level 21 or later.
        if (dealer.isState()){
                helper.setImageDrawable(R.id.iv_checkbox, mContext.getDrawable(R.drawable.check_select1));

        }else {
            helper.setImageDrawable(R.id.iv_checkbox, mContext.getDrawable(R.drawable.check_normal1));
        }

    }


}
