/*
 * Fills one enquiry dealer row: a tag on the first data position only, name, address, price and
 * difference in 万 units, a shop type label, and call and enquiry buttons. An enquiry tap shows a
 * toast, sets the button to its done text and disables it. It then posts EnquiryEvent1 with 0 and
 * the seller id on the default EventBus. Rows are recycled, so setData restores the button's
 * layout label, read once in the constructor, and re-enables it on every bind.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryDealer;
import com.talmeza.wangshangcheshi.ui.eventbus.EnquiryEvent1;
import com.talmeza.wangshangcheshi.ui.view.DrawableCenterTextView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;

import de.greenrobot.event.EventBus;

public class EnSuDealerHolder extends BaseViewHolder<EnquiryDealer.DataBean> {
    private DrawableCenterTextView tvCallPhone;
    private Button btnEnquiry;
    /**
     * Read once from the layout so later binds can undo the "已询价" text set by a tap.
     */
    private CharSequence enquiryLabel;
    private TextView tvBrandShop, tvName, tvPrice, tvAddress, tvDiff, tvTag;

    public EnSuDealerHolder(ViewGroup parent) {
        super(parent, R.layout.layout_enquiry_dealer_item1);
        tvBrandShop = findView(R.id.tv_brand_shop);
        tvName = findView(R.id.tv_name);
        tvPrice = findView(R.id.tv_price);
        tvAddress = findView(R.id.tv_address);
        tvDiff = findView(R.id.tv_diff);
        tvCallPhone = findView(R.id.tv_call_phone);
        btnEnquiry = findView(R.id.tv_enquiry);
        enquiryLabel = btnEnquiry.getText();
        tvTag = findView(R.id.tag);
    }

    @Override
    public void setData(EnquiryDealer.DataBean bean) {
        // Only the item at data position 0 shows the tag; the GONE branch clears it from recycled
        // rows.
        if (getDataPosition() == 0) {
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        tvName.setText(bean.getName());
        tvAddress.setText(bean.getAddress());

        // A price of 0 clears the text.
        if (bean.getPrice() != 0) {
            tvPrice.setText(bean.getPrice() + "万");
        } else {
            tvPrice.setText("");
        }


        // "1" and "2" set a label; any other value leaves whatever text the view already had.
        // getBrandshop() must not be null.
        if (bean.getBrandshop().equals("1")) {
            tvBrandShop.setText("4S店");
        } else if (bean.getBrandshop().equals("2")) {
            tvBrandShop.setText("综合");
        }


        // A non-zero diff keeps its sign in the text, for example -0.3 shows "-0.3万".
        if (bean.getDiff() != 0) {
            tvDiff.setText(bean.getDiff() + "万");
        } else {
            tvDiff.setText("");
        }

        // The sign chooses the icon: above zero gets go_up, below zero gets drop, and zero clears
        // both icon and text. For example, diff 0.5 shows "0.5万" with go_up.
        if (bean.getDiff() > 0) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.go_up);
            tvDiff.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // The padding from base4dp separates the arrow icon from the number.
            tvDiff.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.base4dp));
        } else if (bean.getDiff() < 0) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.drop);
            tvDiff.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvDiff.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.base4dp));
        } else {
            // Clearing the icon stops a recycled row from keeping an arrow from its earlier item.
            tvDiff.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the bound dealer's number directly, with no confirm step or SIM check.
                AppInfoUtil.callPhone(getContext(), bean.getTelephone());
            }
        });

        // Label and enabled state are reset before the listener is set, so a row reused after a
        // tap is usable again.
        btnEnquiry.setText(enquiryLabel);
        btnEnquiry.setEnabled(true);

        btnEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.showShortToast(getContext(), "询价成功");
                btnEnquiry.setText("已询价");
                btnEnquiry.setEnabled(false);


                // Posted after the button changes, so subscribers run with the row already shown
                // as enquired.
                EventBus.getDefault().post(new EnquiryEvent1(0, bean.getSellerid()));
            }
        });

    }
}
