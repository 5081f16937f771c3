/*
 * Binds each shopping-cart entry to a row with its title, list price, image loaded from a URL and
 * an optional savings badge. The adapter has two modes, switched by setNormalMode. In normal mode
 * the enquiry and add-to-garage buttons open other screens. In the other mode both buttons are
 * made unclickable, and a check mark follows the entry's isChecked flag. One flag is shared by all
 * rows, so a caller that toggles it must have the rows rebound to show the change.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ShoppingCartListBean;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.ShoppingEnquiryActivity;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;

import java.util.List;

public class ShoppingCatrListAdapter extends CommonRecyclerAdapter<ShoppingCartListBean.DataBean.ListBean> {
    private Intent intent;
    /**
     * True means browse mode with working buttons; false means selection mode with the check mark
     * showing. The adapter starts in browse mode.
     */
    private boolean normalMode = true;

    public ShoppingCatrListAdapter(Context context, int layoutId, List<ShoppingCartListBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ShoppingCartListBean.DataBean.ListBean bean, int position) {
        helper.setText(R.id.tv_name, bean.getTitle())
                .setText(R.id.tv_price,bean.getMsrp())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_img, bean.getImage());
        // An empty reduction hides the badge; otherwise a reduction of "3000" makes the badge read
        // 立省3000元.
        if (!bean.getPrice_reduction().equals("")) {
            helper.setVisible(R.id.tv_discounts_price, true)
                    .setText(R.id.tv_discounts_price, "立省" + bean.getPrice_reduction() + "元");
        } else {
            helper.setVisible(R.id.tv_discounts_price, false);
        }
        // normalMode is read only inside onUpdate(...). Rows already shown keep their old mode until
        // onUpdate(...) runs for them again after setNormalMode.
        if (normalMode) {
            helper.setVisible(R.id.iv_checked,false);
            helper.getView(R.id.tv_enquiry).setClickable(true);
            helper.getView(R.id.tv_add_carport).setClickable(true);
            helper.setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking event uses the same channel key that is passed to the enquiry
                    // screen, together with the series id, and it is posted before the screen
                    // starts.
                    CollectionActionUtils.postHomeEvent(mContext, "w_gwc_jiagou_inquiry", bean.getBseries_id());
                    intent = new Intent(mContext, ShoppingEnquiryActivity.class);
                    intent.putExtra("channel", "w_gwc_jiagou_inquiry");
                    intent.putExtra("bseries_id", bean.getBseries_id());
                    mContext.startActivity(intent);
                }
            });
            helper.setOnClickListener(R.id.tv_add_carport, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(mContext, CommunityDetailsActivity.class);
                    intent.putExtra("url", bean.getTo_umember_cars());
                    mContext.startActivity(intent);
                }
            });
        }else {
            // Listeners attached during an earlier normal-mode bind stay on the reused views;
            // turning clickable off is what keeps them from firing in this mode.
            helper.setVisible(R.id.iv_checked,true);
            helper.getView(R.id.tv_enquiry).setClickable(false);
            helper.getView(R.id.tv_add_carport).setClickable(false);
            // The icon follows the bean's own isChecked flag, so the shown state changes only when
            // the bean changes and the row is rebound.
            if (bean.isChecked()){
                helper.setImageDrawable(R.id.iv_checked,mContext.getDrawable(R.drawable.check_select1));
            }else {
                helper.setImageDrawable(R.id.iv_checked,mContext.getDrawable(R.drawable.check_normal1));
            }
        }
    }

    public void setNormalMode(boolean normalMode) {
        this.normalMode = normalMode;
    }
}
