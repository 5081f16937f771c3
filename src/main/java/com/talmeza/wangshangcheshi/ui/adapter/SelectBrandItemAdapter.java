/*
 * Fills one brand row with its origin, optional classification, price, live status, up to three
 * energy tags, up to three custom tags, a logo, and a divider. The mode field decides which
 * sections appear. Mode 1 drops the classification and custom tags and removes the margin from the
 * first energy icon. Mode 2 drops the energy tags. Tapping the energy tag strip opens
 * BrandSpecificsActivity in new-energy view for that brand.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.BrandSpecificsActivity;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import java.util.List;

public class SelectBrandItemAdapter extends CommonAdapter<SelectHead.DataBean.SignListBeanX.SignListBean> {

    /**
     * This field is reused as scratch space for the first energy icon's margins in mode 1.
     */
    private LinearLayout.LayoutParams layoutParams;
    private Intent intent;
    /**
     * The display mode, which is set once in the constructor.
     */
    private int mode;

    public SelectBrandItemAdapter(Context context, int layoutId, List<SelectHead.DataBean.SignListBeanX.SignListBean> dataBeanXES,int mode) {
        super(context, layoutId, dataBeanXES);
        this.mode=mode;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final SelectHead.DataBean.SignListBeanX.SignListBean signListBean, final int position) {
        helper.setText(R.id.tv_brand_nationality, signListBean.getArea_category());
        // Outside mode 1 the classification text is set. In mode 1 it is left untouched.
        if(mode!=1){
            helper.setText(R.id.tv_brand_doc, signListBean.getClassify());
        }
        // An empty price-cut text hides the whole price row. Otherwise the row is shown with that
        // text.
        if (signListBean.getJiangjia().equals("")){
            helper.setVisible(R.id.ll_price,false);
        }else {
            helper.setVisible(R.id.ll_price,true);
            helper.setText(R.id.tv_price, signListBean.getJiangjia());
        }

        // Only the first live entry's tips appear, and an empty list hides the live row.
        if(signListBean.getLive_info().size()>0){

            helper.setVisible(R.id.ll_live, true);
            helper.setText(R.id.tv_live_state, signListBean.getLive_info().get(0).getTips());
        }else helper.setVisible(R.id.ll_live, false);

        // The strip is shown only when tags exist and the mode is not 2.
        if(signListBean.getTags_new().size()>0&&mode!=2){
            helper.setVisible(R.id.ll_enegry,true);
            LinearLayout linearLayout = helper.getView(R.id.ll_enegry);
            // The container is cleared first because a recycled row still holds the previous
            // brand's tag views.
            linearLayout.removeAllViews();
            for (int i = 0; i < signListBean.getTags_new().size(); i++) {
                // Tags past the third are skipped. For example, five tags add child views for
                // indices 0, 1 and 2 only.
                if (i < 3) {
                    //添加布局
                    View view = View.inflate(mContext, R.layout.layout_child_brand_energy_type, null);

                    TextView tv_power_type = (TextView) view.findViewById(R.id.tv_power_type);
                    ImageView iv_energy = (ImageView) view.findViewById(R.id.iv_energy);

                    // Only the first icon in mode 1 has its margins set to zero.
                    if (i == 0&&mode==1) {
                        layoutParams = (LinearLayout.LayoutParams) iv_energy.getLayoutParams();
                        layoutParams.setMargins(0,0,0,0);
                    }
                    tv_power_type.setText(signListBean.getTags_new().get(i).getValue());
                    GlideUtils.loadImage(signListBean.getTags_new().get(i).getPic(), iv_energy);

                    linearLayout.addView(view);
                }
            }
            // The listener captures this row's brand, so tapping opens that brand's page with
            // new_energy set to true.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that come too quickly after a previous one are dropped, which prevents
                    // opening duplicate pages.
                    if (ButtonUtil.isRepeatClick()){
                        return;
                    }

                    intent = new Intent(mContext, BrandSpecificsActivity.class);
                    intent.putExtra("name",signListBean.getSignname());
                    intent.putExtra("id",""+signListBean.getSignid());
                    intent.putExtra("new_energy",true);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                }
            });
        }else {
            helper.setVisible(R.id.ll_enegry,false);
        }

        //自定义tag的样式
        if (signListBean.getCustom_tag().size()>0&&mode!=1) {
            helper.setVisible(R.id.ll_drive,true);
            LinearLayout linearLayout = helper.getView(R.id.ll_drive);
            linearLayout.removeAllViews();
            for (int i = 0; i < signListBean.getCustom_tag().size(); i++) {
                if (i < 3) {
                    //添加布局
                    View view = View.inflate(mContext, R.layout.layout_child_brand_recommend_type, null);
                    TextView tv_power_type = (TextView) view.findViewById(R.id.tv_power_type);
                    tv_power_type.setText(signListBean.getCustom_tag().get(i).getValue());
                    linearLayout.addView(view);
                }
            }
        } else {
            helper.setVisible(R.id.ll_drive,false);
        }

        // The logo is loaded through a new UniversalImageLoad on each bind.
        helper.setText(R.id.select_brand_name, signListBean.getSignname())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.select_brand_img, signListBean.getImgurl());

        // The divider is hidden on the last row and shown on every other row, so it has to be set
        // both ways when rows are recycled.
        if (position == mData.size() - 1){

            helper.setVisible(R.id.v_divider,false);
        }else {
            helper.setVisible(R.id.v_divider,true);
        }
    }

}
