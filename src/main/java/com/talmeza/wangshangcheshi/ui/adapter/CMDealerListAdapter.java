package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.DealerList;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;

import java.util.List;

/**
 * Dealer rows built with a view holder. enabled sets the enquiry button state for every row alike.
 */
public class CMDealerListAdapter extends MyBaseAdapter<DealerList.DataEntity> {
    Context context;
    private String productId;
    private boolean enabled;

    public CMDealerListAdapter(Context context, List list, String productId, boolean enabled) {
        super(list);
        this.context = context;
        this.productId = productId;
        this.enabled = enabled;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ConditionHolder conditionHolder = null;
        // Views are looked up once per inflated row and reused through the tag on later binds.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.car_model_dealers_item, null);
            conditionHolder = new ConditionHolder();
            conditionHolder.name = convertView.findViewById(R.id.tv_name);
            conditionHolder.phone = convertView.findViewById(R.id.tv_phone);
            conditionHolder.minPrice = convertView.findViewById(R.id.tv_minprice);
            conditionHolder.queryUrl = convertView.findViewById(R.id.ib_queryUrl);
            conditionHolder.address = convertView.findViewById(R.id.tv_address);
            convertView.setTag(conditionHolder);
        } else {
            conditionHolder = (ConditionHolder) convertView.getTag();
        }
        conditionHolder.name.setText(list.get(position).getName());
        conditionHolder.minPrice.setText(list.get(position).getMinprice());
        conditionHolder.address.setText(list.get(position).getAddress());
        if (!enabled) {
            conditionHolder.queryUrl.setClickable(false);
            conditionHolder.queryUrl.setEnabled(false);
            conditionHolder.queryUrl.setTextColor(context.getResources().getColor(R.color.color_8E8E93));
            conditionHolder.queryUrl.setBackground(context.getResources().getDrawable(R.drawable.background_efeff4));
        } else {
            conditionHolder.queryUrl.setClickable(true);
            conditionHolder.queryUrl.setTextColor(context.getResources().getColor(R.color.color_0075f2));
            conditionHolder.queryUrl.setBackground(context.getResources().getDrawable(R.drawable.background_ebf5ff));
        }
        final ConditionHolder finalConditionHolder = conditionHolder;
        // Listeners are set again on every bind, so a recycled row captures its current position.
        finalConditionHolder.queryUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EnquiryActivity.class);
                // The seller id and productId must be decimal integer strings, or Integer.valueOf
                // throws NumberFormatException. The extras are stored as Integer, not String.
                intent.putExtra("seller_id", Integer.valueOf(list.get(position).getId()));
                intent.putExtra("product_id", Integer.valueOf(productId));
                context.startActivity(intent);
            }
        });
        finalConditionHolder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A call starts only when the SIM is ready and CALL_PHONE is granted. ACTION_CALL
                // places the call directly, without the dialer's confirmation step.
                if (AppInfoUtil.getSimState(context) == TelephonyManager.SIM_STATE_READY) {
                    XXPermissions.with(context)
                            .permission("android.permission.CALL_PHONE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Intent callIntent = new Intent();
                                    callIntent.setAction(Intent.ACTION_CALL);
                                    callIntent.setData(Uri.parse("tel:" + list.get(position).getTelephone()));
                                    context.startActivity(callIntent);
                                }
                            });
                } else {
                    MyToast.showShortToast(context, "请检查SIM卡");
                }
            }
        });
        return convertView;
    }

    static class ConditionHolder {
        public TextView name;
        public TextView phone;
        public TextView minPrice;
        public TextView queryUrl;
        public TextView address;
    }
}
