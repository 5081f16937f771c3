/*
 * Binds one row per car model in a series list: prices and status badges, a compare toggle,
 * buttons for inquiry, loan calculator and details, a hint popup, and an expandable panel of
 * configuration differences. The compare state comes from pkModels, which is loaded once from the
 * saved "ModelList" list when the adapter is built. The compare button edits that list in place
 * and posts a PKEvent carrying it over EventBus. Each item's diff-info bean stores whether its
 * panel is expanded, and each bind re-applies that flag, so the panel toggle only flips the flag
 * and redraws the list.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.ui.activity.CalculatorActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.PKEvent;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CarSeriesModelItemAdapter extends CommonAdapter<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX.DataBeanX> {
    /**
     * Drawn left of the compare label: unselectedIcon while the model is not in pkModels,
     * selectedIcon once it is.
     */
    private Drawable unselectedIcon, selectedIcon;
    private CarSpecificsActivity carActivity;
    /**
     * A new popup replaces this field on every hint tap, so it only ever refers to the latest one.
     */
    private PopupWindow hintPopup;
    /**
     * Shared by every row: binding reads it to set each compare label, and the compare button adds
     * to it or removes from it. It is loaded here only, and refresh does not reload it.
     */
    private List<PK.DataBean> pkModels = ListDataSave.getList("ModelList",PK.DataBean.class);

    public CarSeriesModelItemAdapter(Context context, int layoutResId, List<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX.DataBeanX> data) {
        super(context, layoutResId, data);
        unselectedIcon = context.getResources().getDrawable(R.drawable.new_pk);
        selectedIcon = context.getResources().getDrawable(R.drawable.new_pk1);
        // The cast requires the adapter's context to be a CarSpecificsActivity, which supplies
        // seriesId, seriesName and openParameters to the click handlers below.
        carActivity = (CarSpecificsActivity) mContext;
    }
    /**
     * Re-binds the visible rows, which is how a changed expand flag on a diff-info bean takes
     * effect.
     */
    public void refresh() {

        notifyDataSetChanged();
    }
    @Override
    public void onUpdate(BaseAdapterHelper helper, final CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX.DataBeanX item, int position) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_minprice, item.getPrice())
                .setText(R.id.tv_dangwei, item.getDangwei())
                .setText(R.id.tv_gearbox, item.getGearbox())
                .setText(R.id.tv_oil_info, item.getOil_info())
                .setText(R.id.tv_focus, item.getPv_focus()+"")
                .setText(R.id.tv_minprice,item.getPrice());
        // Joins the price title and MSRP with a full-width colon, e.g. title "A" and MSRP "B" give
        // "A：B".
        helper.setText(R.id.msrp,item.getPrice_title()+"："+item.getMsrp());
        // Each badge is visible only when its flag string is exactly "1"; "0", an empty string or
        // any other value hides it.
        helper.setVisible(R.id.tv_new_car, item.getIsNew().equals("1"));
        helper.setVisible(R.id.tv_hundong,item.getIsHundong().equals("1"));
        helper.setVisible(R.id.tv_xny,item.getIsXinnengyuan().equals("1"));
        helper.setVisible(R.id.tv_stop,item.getIsStopBuy().equals("1"));
        helper.setVisible(R.id.tv_pre_online,item.getIsPreOnline().equals("1"));
        // This status is numeric, and only 30 shows the label.
        helper.setVisible(R.id.tv_stop_on_sale, item.getAuto_status() == 30);
        TextView tvPk=  (TextView) helper.getView(R.id.tv_pk);
        TextView query= (TextView) helper.getView(R.id.rb_queryUrl);
        // This marks the row as compared if its id is in the list. The break keeps a match from
        // being overwritten by later entries. The row starts uncompared, so a recycled row with an
        // empty list does not keep another model's state.
        item.setSelect(false);
        tvPk.setText("对比");
        tvPk.setTextColor(mContext.getResources().getColor(R.color.color_006fe6));
        tvPk.setCompoundDrawablesWithIntrinsicBounds(unselectedIcon, null, null, null);
        for (PK.DataBean model : pkModels) {
            if (model.getId() == item.getId()) {
                item.setSelect(true);
                tvPk.setText("已对比");
                tvPk.setTextColor(mContext.getResources().getColor(R.color.color_8E8E93));
                tvPk.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null);
                break;
            } else {
                item.setSelect(false);
                tvPk.setText("对比");
                tvPk.setTextColor(mContext.getResources().getColor(R.color.color_006fe6));
                tvPk.setCompoundDrawablesWithIntrinsicBounds(unselectedIcon, null, null, null);
            }
        }
        // Stopped-sale models get a grey, disabled inquiry button, and the item's clickable flag
        // is cleared; the detail screen opened from the row receives that flag.
        if(item.getIsStopBuy().equals("1")){
            query.setClickable(false);
            query.setEnabled(false);
            item.setClickable(false);
            query.setTextColor(mContext.getResources().getColor(R.color.color_8E8E93));
            query.setBackground(mContext.getResources().getDrawable(R.drawable.background_efeff4));
        }else {
            item.setClickable(true);
            query.setTextColor(mContext.getResources().getColor(R.color.white));
            query.setBackground(mContext.getResources().getDrawable(R.drawable.background_0096ff_2));
            query.setClickable(true);
            query.setEnabled(true);
        }

        // The icon appears only when special text exists, since that text is what its popup shows.
        if (item.getSpecial_text().equals("")) {
            helper.setVisible(R.id.iv_hint, false);
        } else {
            helper.setVisible(R.id.iv_hint, true);
        }
        // Listeners are rebuilt on every bind so each one captures the item currently shown in the
        // recycled row.
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CollectionActionUtils.postHomeEvent(mContext,"w_cx_chexing_inquiry",item.getId()+"");
                Intent intent = new Intent(mContext, EnquiryActivity.class);
                intent.putExtra("channel","w_cx_chexing_inquiry");
                intent.putExtra("bseries_id", Integer.valueOf(carActivity.seriesId));
                intent.putExtra("product_id", Integer.valueOf(item.getId()));
                mContext.startActivity(intent);
            }
        });
        // The toggle goes by item.isSelect(), which the bind set from pkModels, and updates the
        // label right away without a refresh.
        tvPk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TextView textView = (TextView) view;
                if (item.isSelect()) {
                    item.setSelect(false);
                    textView.setText("对比");
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_006fe6));
                    textView.setCompoundDrawablesWithIntrinsicBounds(unselectedIcon, null, null, null);
                    // The first entry with this id is removed, and the event carries 0 as the id.
                    // The break leaves the for-each right after the removal, so the loop does not
                    // move on over the changed list. If no entry matches, no event is posted, even
                    // though the label still switches.
                    for (PK.DataBean bean : pkModels) {
                        if (bean.getId() == item.getId()) {
                            pkModels.remove(bean);
                            EventBus.getDefault().post(new PKEvent(textView, 0, item.getTitle(), item.getMsrp(), pkModels));
                            break;
                        }
                    }

                } else {
                    item.setSelect(true);
                    textView.setText("已对比");
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_8E8E93));
                    textView.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null);
                    // The stored title prefixes the series name with two spaces between, and index
                    // 0 puts the newest comparison first. This event carries the model's real id,
                    // while removal sends 0.
                    PK.DataBean b = new PK.DataBean();
                    b.setTitle(carActivity.seriesName + "  " + item.getTitle());
                    b.setId(item.getId());
                    b.setMsrp(item.getMsrp());
                    pkModels.add(0, b);
                    EventBus.getDefault().post(new PKEvent(textView, item.getId(), item.getTitle(), item.getMsrp(), pkModels));
                }
            }
        });
        final View iconHint = helper.getView(R.id.iv_hint);
        helper.setOnClickListener(R.id.rb_calculator, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A model whose MSRP is this placeholder text gets a toast instead of the
                        // calculator screen.
                        if(item.getMsrp().equals("暂无报价")){
                            MyToast.showCustomToastNoContext("该车型暂无报价");
                        }else {
                            Intent intent = new Intent(mContext, CalculatorActivity.class);
                            intent.putExtra("id", item.getId()+"");
                            mContext.startActivity(intent);
                            carActivity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    }
                })
                .setOnClickListener(R.id.rl_car_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id goes as text, and "clickable" passes the flag set from the
                        // stop-sale status during bind.
                        Intent intent = new Intent(mContext, CarModelSpecifisActivity1.class);
                        intent.putExtra("id", item.getId()+"");
                        intent.putExtra("name", item.getTitle());
                        intent.putExtra("clickable",item.isClickable());
                        mContext.startActivity(intent);
                        ((Activity) view.getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                })
                .setOnClickListener(R.id.iv_hint, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int[] location = new int[2];
                        iconHint.getLocationOnScreen(location);
                        View hintView = View.inflate(mContext, R.layout.layout_zxj_hint, null);
                        final TextView textview = (TextView) hintView.findViewById(R.id.tv);
                        textview.setText(item.getSpecial_text());
                        hintPopup = new PopupWindow(hintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Being focusable and outside-touchable with a background drawable makes a
                        // tap outside the popup dismiss it.
                        hintPopup.setFocusable(true);
                        hintPopup.setOutsideTouchable(true);
                        hintPopup.setBackgroundDrawable(new BitmapDrawable());
                        // measure(0,0) uses UNSPECIFIED specs, so the popup view gets its natural
                        // content size; that size is needed before showing it to work out the
                        // offset.
                        hintView.measure(0,0);
                        int popupHeight = hintView.getMeasuredHeight();
                        int popupWidth = hintView.getMeasuredWidth();
                        // The clicked view is the hint icon itself. Example: icon at screen (300,
                        // 800), 40 wide, popup 200×130 gives x = 300+40−180 = 160 and y = 800−100
                        // = 700, so the popup sits above the icon and ends near its right edge.
                        hintPopup.showAtLocation(iconHint, Gravity.NO_GRAVITY, (int)(location[0] + view.getWidth() - popupWidth*0.9),(int) (location[1] -popupHeight / 1.3));
                    }
                });
        CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX.DataBeanX.DiffInfoBean diffInfoBean = item.getDiff_info();
        // The panel appears only when diff info exists with a positive count; otherwise the final
        // else hides it.
        if (diffInfoBean != null && diffInfoBean.getCount() > 0) {
            final List<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX.DataBeanX.DiffInfoBean.ListsBean> configList = diffInfoBean.getList();
            helper.setVisible(R.id.ll_config_variance, true)
                    .setText(R.id.tv_config_price, "加" + diffInfoBean.getDiff_msrp())
                    .setText(R.id.tv_count, diffInfoBean.getCount() + "项");
            // status is the remembered expand state. The arrow animates on every bind, to 180°
            // when expanded and back to 0° when collapsed.
            if (diffInfoBean.isStatus()) {
                helper.setVisible(R.id.flow_config, true);
                helper.setText(R.id.tv_button, "收起详情");
                expandArrow((ImageView) helper.getView(R.id.iv_arr));
            } else {
                helper.setVisible(R.id.flow_config, false);
                helper.setText(R.id.tv_button, "展开详情");
                collapseArrow((ImageView) helper.getView(R.id.iv_arr));
            }
            final TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.flow_config);
            helper.setOnClickListener(R.id.ll_config_variance, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // The current visibility decides the toggle; the stored flag is then flipped,
                     // and refresh re-binds the rows so the new state is drawn.
                     if(tagFlowLayout.getVisibility()==View.VISIBLE){
                         diffInfoBean.setStatus(false);
                         refresh();
                     }else {
                         diffInfoBean.setStatus(true);
                         refresh();
                     }
                }
            });
            // A fresh tag adapter is set on every bind, because configList belongs to the item
            // being bound.
            tagFlowLayout.setAdapter(new TagAdapter<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX.DataBeanX.DiffInfoBean.ListsBean>(configList) {

                // getView overwrites these on each call, so after layout they hold only the last
                // tag's views.
                private TextView configName;//配置名
                private LinearLayout tagLayout;

                @Override
                public View getView(FlowLayout parent, int position, CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX.DataBeanX.DiffInfoBean.ListsBean listsBean) {
                    tagLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.flow_car_config, tagFlowLayout, false);
                    configName = (TextView) tagLayout.findViewById(R.id.tv_config_name);
                    // A tag with an empty type is drawn blue and outlined, marking it as one that
                    // opens the parameter section when tapped; any other type is drawn grey.
                    if (configList.get(position).getType().equals("")) {
                        configName.setTextColor(mContext.getResources().getColor(R.color.color_0096FF));
                        configName.setBackground(mContext.getResources().getDrawable(R.drawable.background_stroke_0096ff_3));
                    } else {
                        configName.setBackground(mContext.getResources().getDrawable(R.drawable.background_f6f6fd));
                        configName.setTextColor(mContext.getResources().getColor(R.color.color_84849E));
                    }
                    configName.setText(listsBean.getName());
                    return tagLayout;
                }
            });
            //点击事件，点击去配置页展开参数配置
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View v, int position, FlowLayout parent) {
                    // Only empty-type tags open the parameters. Returning true consumes every tag
                    // click, including the grey ones.
                    if (configList.get(position).getType().equals("")) {
                        ((CarSpecificsActivity) mContext).openParameters();
                    }
                    return true;
                }
            });
        } else {
            helper.setVisible(R.id.ll_config_variance, false);
        }
    }

    /**
     * 收起表征
     */
    public void collapseArrow(ImageView iv) {
        if (iv == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        iv.startAnimation(animation);
    }

    /**
     * The mirror of collapseArrow: it turns the arrow from 0° to 180°, and fillAfter holds it
     * pointing the other way while expanded.
     */
    public void expandArrow(ImageView iv) {
        if (iv == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        iv.startAnimation(animation);
    }

}
