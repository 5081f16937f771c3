/*
 * Renders a two-level list of car models: each outer row shows a category heading and an inner
 * list of that category's models, built by a fresh anonymous ArrayListAdapter. Each model row gets
 * prices, status badges, a compare toggle, enquiry, calculator and detail navigation, and an
 * optional expandable panel of config differences. Compare state is shared through the list that
 * ListDataSave stores under "ModelList". It is reloaded on every outer getView and scanned to mark
 * rows as compared, then changed, saved again and announced with a PKEvent on EventBus when a
 * compare button is tapped. The expanded state of a diff panel is kept in the item's diff info,
 * and toggling it calls refresh() so every row is rebound from that state.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewCarSpecifics;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.PKEvent;
import com.talmeza.wangshangcheshi.ui.view.ScrollViewWithListView;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Title: CarSeriesModelListAdapter
 * @Package com.talmeza.wangshangcheshi.ui.adapter
 */
public class CarSeriesModelListAdapter extends MyBaseAdapter<NewCarSpecifics.DataBeanX.ProductListBean.ListBean> {

    /**
     * Used to inflate layouts, read resources and start activities; the click handlers also cast
     * it to Activity, and tag taps cast it to CarSpecificsActivity, so it must be an instance of
     * those for the casts to succeed.
     */
    private Context context;
    /**
     * Parsed with Integer.valueOf when the enquiry button is tapped, so it must be a decimal
     * integer string or the tap throws NumberFormatException.
     */
    private String seriesId;
    /**
     * Prefixed, followed by two spaces, to the model title in the compare entries that the compare
     * button saves.
     */
    private String seriesName;
    /**
     * Replaced on every outer getView, so after a pass it holds only the inner adapter of the last
     * row bound.
     */
    private ArrayListAdapter<NewCarSpecifics.DataBeanX.ProductListBean.ListBean.DataBean> dataAdapter;
    /**
     * Compare list shared by all inner rows and their click handlers; it is replaced by a fresh
     * load from ListDataSave at the start of each outer getView.
     */
    private List<PK.DataBean> pkList;
    /**
     * Loaded once in the constructor and reused by every bind and click, for the unselected and
     * selected look of the compare button.
     */
    private Drawable pkDrawable;
    private Drawable pkSelectedDrawable;

    /**
     * The raw list is handed to MyBaseAdapter as the outer items, one per category.
     */
    public CarSeriesModelListAdapter(Context context, List list, String seriesId, String seriesName) {
        super(list);
        this.context = context;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        pkDrawable = context.getResources().getDrawable(R.drawable.new_pk);
        pkSelectedDrawable = context.getResources().getDrawable(R.drawable.new_pk1);
    }

    /**
     * Called by the diff panel toggle; rebinding every visible outer row also rebuilds their inner
     * adapters, so the panels and arrows are redrawn from each item's stored status.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is reported as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reloaded on each outer row so the compare marks match what is currently stored,
        // including changes saved by earlier taps.
        pkList = ListDataSave.getList("ModelList", PK.DataBean.class);
        MViewHolder holder;
        // View holder pattern: inflate and look up the heading and inner list once, then reuse
        // them when the view is recycled.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.car_series_model_item, null);
            holder = new MViewHolder();
            holder.typeText = convertView.findViewById(R.id.tv_type);
            holder.carList = convertView.findViewById(R.id.car_list);
            convertView.setTag(holder);
        } else {
            holder = (MViewHolder) convertView.getTag();
        }

        if (list.get(position).getCategory() != null && list.get(position) != null) {
            holder.typeText.setText(list.get(position).getCategory());
        }
        // The cast requires getData to return an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<NewCarSpecifics.DataBeanX.ProductListBean.ListBean.DataBean> dataList =
                (ArrayList<NewCarSpecifics.DataBeanX.ProductListBean.ListBean.DataBean>) list.get(position).getData();
        // Only a non-empty model list gets an inner adapter; otherwise the inner list's adapter is
        // cleared below so a recycled row shows no stale models.
        if (dataList != null && dataList.size() > 0) {
            // Built anew on every outer bind and capturing this row's dataList, so inner positions
            // index into this category's models only.
            dataAdapter = new ArrayListAdapter<NewCarSpecifics.DataBeanX.ProductListBean.ListBean.DataBean>() {
                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    final ViewHolder holder;
                    if (convertView == null) {
                        holder = new ViewHolder();
                        convertView = View.inflate(context, R.layout.car_series_model_item1, null);
                        itemLayout = convertView.findViewById(R.id.rl_car_item);

                        holder.title = convertView.findViewById(R.id.tv_title);
                        holder.msrp = convertView.findViewById(R.id.msrp);
                        holder.price = convertView.findViewById(R.id.tv_minprice);
                        holder.divider = convertView.findViewById(R.id.view);
                        holder.pkButton = convertView.findViewById(R.id.tv_pk);
                        holder.queryUrlButton = convertView.findViewById(R.id.rb_queryUrl);
                        holder.calculatorButton = convertView.findViewById(R.id.rb_calculator);
                        holder.oilInfo = convertView.findViewById(R.id.tv_oil_info);
                        holder.gearbox = convertView.findViewById(R.id.tv_gearbox);
                        holder.dangwei = convertView.findViewById(R.id.tv_dangwei);
                        holder.preOnlineText = convertView.findViewById(R.id.tv_pre_online);
                        holder.newCarText = convertView.findViewById(R.id.tv_new_car);
                        holder.hundongText = convertView.findViewById(R.id.tv_hundong);
                        holder.xnyText = convertView.findViewById(R.id.tv_xny);
                        holder.stopSellText = convertView.findViewById(R.id.tv_stop);
                        holder.stopOnSaleText = convertView.findViewById(R.id.tv_stop_on_sale);
                        holder.configLayout = convertView.findViewById(R.id.ll_config_variance);
                        holder.configPriceText = convertView.findViewById(R.id.tv_config_price);
                        holder.countText = convertView.findViewById(R.id.tv_count);
                        holder.detailButton = convertView.findViewById(R.id.tv_button);
                        holder.flowConfig = convertView.findViewById(R.id.flow_config);
                        holder.arrowIcon = convertView.findViewById(R.id.iv_arr);

                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }
                    // The model for this inner row; every listener below captures it, so taps act
                    // on the model that was bound last.
                    final NewCarSpecifics.DataBeanX.ProductListBean.ListBean.DataBean item = dataList.get(position);

                    holder.title.setText(item.getTitle());
                    holder.price.setText(item.getPrice());
                    // Auto status 20 or 25 labels the price as a pre-sale price ("预售价"); any other
                    // status labels it as the manufacturer guide price ("厂商指导价").
                    if (item.getAuto_status() == 20 || item.getAuto_status() == 25) {
                        holder.msrp.setText("预售价：" + item.getMsrp());
                    } else {
                        holder.msrp.setText("厂商指导价：" + item.getMsrp());
                    }
                    holder.dangwei.setText(item.getDangwei());
                    holder.gearbox.setText(item.getGearbox());
                    holder.oilInfo.setText(item.getOil_info());
                    // Each flag is shown only when it equals "1"; equals is called on the getter's
                    // result, so a null flag would throw NullPointerException.
                    holder.newCarText.setVisibility(item.getIsNew().equals("1") ? View.VISIBLE : View.GONE);
                    holder.hundongText.setVisibility(item.getIsHundong().equals("1") ? View.VISIBLE : View.GONE);
                    holder.xnyText.setVisibility(item.getIsXinnengyuan().equals("1") ? View.VISIBLE : View.GONE);
                    holder.stopSellText.setVisibility(item.getIsStopBuy().equals("1") ? View.VISIBLE : View.GONE);
                    holder.preOnlineText.setVisibility(item.getIsPreOnline().equals("1") ? View.VISIBLE : View.GONE);
                    // The stop-on-sale badge depends on auto status 30, not on a string flag.
                    holder.stopOnSaleText.setVisibility(item.getAuto_status() == 30 ? View.VISIBLE : View.GONE);
                    // Resets to the unselected state first, so a recycled view never keeps an
                    // earlier model's compare look and an empty compare list leaves the button as
                    // "对比".
                    item.setSelect(false);
                    holder.pkButton.setText("对比");
                    holder.pkButton.setTextColor(context.getResources().getColor(R.color.color_006fe6));
                    holder.pkButton.setCompoundDrawablesWithIntrinsicBounds(pkDrawable, null, null, null);
                    // Linear scan of the saved compare list by id: a match marks the item selected
                    // and stops the loop, while each non-matching entry reapplies the unselected
                    // look. The final state therefore only depends on whether any entry matched.
                    // Example: entries with ids 5 and 9 and an item id of 9 end as "已对比".
                    Iterator i = pkList.iterator();
                    while (i.hasNext()) {
                        PK.DataBean dataBean = (PK.DataBean) i.next();
                        if (dataBean.getId() == item.getId()) {
                            item.setSelect(true);
                            holder.pkButton.setText("已对比");
                            holder.pkButton.setTextColor(context.getResources().getColor(R.color.color_8E8E93));
                            holder.pkButton.setCompoundDrawablesWithIntrinsicBounds(pkSelectedDrawable, null, null, null);
                            break;
                        } else {
                            item.setSelect(false);
                            holder.pkButton.setText("对比");
                            holder.pkButton.setTextColor(context.getResources().getColor(R.color.color_006fe6));
                            holder.pkButton.setCompoundDrawablesWithIntrinsicBounds(pkDrawable, null, null, null);
                        }
                    }

                    // A stop-buy model gets a disabled, greyed enquiry button and is marked not
                    // clickable; that flag is forwarded as the "clickable" extra when the row
                    // opens the detail screen.
                    if (item.getIsStopBuy().equals("1")) {
                        holder.queryUrlButton.setClickable(false);
                        holder.queryUrlButton.setEnabled(false);
                        item.setClickable(false);
                        holder.queryUrlButton.setTextColor(context.getResources().getColor(R.color.color_8E8E93));
                        holder.queryUrlButton.setBackground(context.getResources().getDrawable(R.drawable.background_efeff4));
                    } else {
                        // The enabled branch must restore every property the disabled branch
                        // changes, because views are recycled between models.
                        item.setClickable(true);
                        holder.queryUrlButton.setTextColor(context.getResources().getColor(R.color.color_0075f2));
                        holder.queryUrlButton.setBackground(context.getResources().getDrawable(R.drawable.background_ebf5ff));
                        holder.queryUrlButton.setClickable(true);
                        holder.queryUrlButton.setEnabled(true);
                    }

                    // Hides the divider only under the last model of the category; for 3 models,
                    // position 2 hides it and positions 0 and 1 show it.
                    if (position == dataList.size() - 1) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }

                    // Opens the enquiry screen with the series id and this model's id as int
                    // extras, and plays the open transition.
                    holder.queryUrlButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, EnquiryActivity.class);
                            intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                            intent.putExtra("product_id", Integer.valueOf(item.getId()));
                            context.startActivity(intent);
                            ((Activity)context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    });

                    // Toggles this model in the compare list. Deselecting removes the first entry
                    // with a matching id, saves the list and posts a PKEvent with id 0. Selecting
                    // inserts a new entry at the front, saves and posts a PKEvent with the model's
                    // id. Both paths change the button's text, color and icon directly instead of
                    // rebinding.
                    holder.pkButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textView = (TextView) v;
                            // Reflects the state set during bind or by the previous tap on this
                            // button.
                            if (item.isSelect()) {
                                item.setSelect(false);
                                textView.setText("对比");
                                textView.setTextColor(context.getResources().getColor(R.color.color_006fe6));
                                textView.setCompoundDrawablesWithIntrinsicBounds(pkDrawable, null, null, null);
                                Iterator i = pkList.iterator();
                                while (i.hasNext()) {
                                    PK.DataBean dataBean = (PK.DataBean) i.next();
                                    if (dataBean.getId() == item.getId()) {
                                        // Returning right after the removal means the iterator is
                                        // never advanced on the changed list. If nothing matches,
                                        // the button still flips to unselected, but nothing is
                                        // saved and no event is posted.
                                        pkList.remove(dataBean);
                                        ListDataSave.saveList("ModelList", pkList);
                                        EventBus.getDefault().post(new PKEvent(textView, 0, item.getTitle(), item.getMsrp()));
                                        return;
                                    }
                                }
                            } else {
                                item.setSelect(true);
                                textView.setText("已对比");
                                textView.setTextColor(context.getResources().getColor(R.color.color_8E8E93));
                                textView.setCompoundDrawablesWithIntrinsicBounds(pkSelectedDrawable, null, null, null);
                                PK.DataBean dataBean = new PK.DataBean();
                                // Stored with the series name and two spaces in front of the model
                                // title, while the event below carries only the model title.
                                dataBean.setTitle(seriesName+"  "+item.getTitle());
                                dataBean.setId(item.getId());
                                dataBean.setMsrp(item.getMsrp());
                                // Inserted at index 0, so the newest compared model comes first in
                                // the saved list.
                                pkList.add(0, dataBean);
                                ListDataSave.saveList("ModelList", pkList);
                                EventBus.getDefault().post(new PKEvent(textView, item.getId(), item.getTitle(), item.getMsrp()));
                            }
                        }
                    });

                    // Opens a static web page at the model's calculate URL, titled "购车计算器".
                    holder.calculatorButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, StaticPageActivity.class);
                            intent.putExtra("url", item.getCalculateUrl());
                            intent.putExtra("title", "购车计算器");
                            context.startActivity(intent);
                            ((Activity) view.getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    });

                    // Tapping anywhere on the model row opens its detail screen; the id is sent as
                    // a string, unlike the int id used for enquiries.
                    convertView.findViewById(R.id.rl_car_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CarModelSpecifisActivity1.class);
                            intent.putExtra("id", item.getId() + "");
                            intent.putExtra("name", item.getTitle());
                            intent.putExtra("clickable", item.isClickable());
                            context.startActivity(intent);
                            ((Activity) v.getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    });

                    final NewCarSpecifics.DataBeanX.ProductListBean.ListBean.DataBean.DiffInfoBean diffInfo = item.getDiff_info();
                    // The diff panel is shown only when diff info exists with a count above 0;
                    // otherwise it is hidden in the else branch so recycled rows drop it.
                    if (diffInfo != null && diffInfo.getCount() > 0) {
                        final ArrayList<NewCarSpecifics.DataBeanX.ProductListBean.ListBean.DataBean.DiffInfoBean.ListsBean> diffList = diffInfo.getList();
                        holder.configLayout.setVisibility(View.VISIBLE);
                        // Shows the extra price as "加" followed by diff_msrp, and the count
                        // followed by "项", for example 3 becomes "3项".
                        holder.configPriceText.setText("加" + diffInfo.getDiff_msrp());
                        holder.countText.setText(diffInfo.getCount() + "项");
                        // The item's stored status, not the current view, decides whether the tag
                        // panel is expanded. The arrow animation is started again on every bind,
                        // so each refresh replays the 200 ms rotation.
                        if (diffInfo.isStatus()) {
                            holder.flowConfig.setVisibility(View.VISIBLE);
                            holder.detailButton.setText("收起详情");
                            expandArrow(holder.arrowIcon);
                        } else {
                            holder.flowConfig.setVisibility(View.GONE);
                            holder.detailButton.setText("展开详情");
                            collapseArrow(holder.arrowIcon);
                        }

                        final ViewHolder holderRef = holder;
                        holder.configLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only flips the status saved in the diff info and calls
                                // refresh(); the visibility, label and arrow change when the
                                // rebind reads that status above.
                                if (holderRef.flowConfig.getVisibility() == View.VISIBLE) {
                                    diffInfo.setStatus(false);
                                    refresh();
                                } else {
                                    diffInfo.setStatus(true);
                                    refresh();
                                }
                            }
                        });

                        // A new tag adapter is set on each bind, inflating one flow_car_config
                        // view per diff entry into this row's flow layout.
                        holder.flowConfig.setAdapter(new TagAdapter<NewCarSpecifics.DataBeanX.ProductListBean.ListBean.DataBean.DiffInfoBean.ListsBean>(diffList) {
                            private LinearLayout configView;
                            private TextView configName;

                            @Override
                            public View getView(FlowLayout parent, int position, NewCarSpecifics.DataBeanX.ProductListBean.ListBean.DataBean.DiffInfoBean.ListsBean configList) {
                                configView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.flow_car_config, holderRef.flowConfig, false);
                                configName = configView.findViewById(R.id.tv_config_name);
                                // Tags whose type is an empty string get the blue stroke style;
                                // all others are drawn grey. This matches the tap rule below,
                                // where only such tags open the parameters.
                                if (diffList.get(position).getType().equals("")) {
                                    configName.setTextColor(context.getResources().getColor(R.color.color_0096FF));
                                    configName.setBackground(context.getResources().getDrawable(R.drawable.background_stroke_0096ff_3));
                                } else {
                                    configName.setBackground(context.getResources().getDrawable(R.drawable.background_f6f6fd));
                                    configName.setTextColor(context.getResources().getColor(R.color.color_84849E));
                                }
                                configName.setText(configList.getName());
                                return configView;
                            }
                        });

                        holder.flowConfig.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int index, FlowLayout parent) {
                                // Only empty-type tags react, by asking the hosting
                                // CarSpecificsActivity to open its parameters view.
                                if (diffList.get(index).getType().equals("")) {
                                    ((CarSpecificsActivity) context).openParameters();
                                }

                                // Returns true for every tag, so each tap counts as handled.
                                return true;
                            }
                        });
                    } else {
                        holder.configLayout.setVisibility(View.GONE);
                    }
                    return convertView;
                }

                // Holds the views of one model row so recycled rows skip the findViewById lookups;
                // the subtitle field is never assigned by the lookups above.
                class ViewHolder {
                    public TextView title;
                    public TextView msrp;
                    public TextView subtitle;
                    public TextView price;
                    public TextView dangwei;
                    public TextView oilInfo;
                    public TextView gearbox;
                    public TextView pkButton;
                    public TextView queryUrlButton;
                    public TextView calculatorButton;
                    public View divider;
                    public TextView stopSellText;
                    public TextView stopOnSaleText;
                    public TextView xnyText;
                    public TextView hundongText;
                    public TextView newCarText;
                    public TextView preOnlineText;
                    public TextView configPriceText;
                    public TextView countText;
                    public TextView detailButton;
                    public LinearLayout configLayout;
                    public TagFlowLayout flowConfig;
                    public ImageView arrowIcon;
                }

                private LinearLayout itemLayout;
            };
            // Installs this row's inner adapter and then hands it this category's models.
            holder.carList.setAdapter(dataAdapter);
            dataAdapter.setItems(dataList);
        } else {
            // With no models, the inner list's adapter is removed so a recycled outer row shows no
            // models from its previous category.
            holder.carList.setAdapter(null);
        }
        return convertView;
    }

    /**
     * 收起旋转
     */
    public void collapseArrow(ImageView imageView) {
        // A null arrow view is ignored.
        if (imageView == null) {
            return;
        }

        // Rotates from 180 degrees back to 0 around the view's center over 200 ms; fill-after
        // keeps the final angle once the animation ends.
        RotateAnimation rotate = new RotateAnimation(
                180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        imageView.startAnimation(rotate);
    }

    /**
     * 展开旋转
     */
    public void expandArrow(ImageView imageView) {
        if (imageView == null) {
            return;
        }

        // Rotates from 0 to 180 degrees around the center over 200 ms and keeps that angle
        // afterwards, so the arrow stays flipped while the panel is expanded.
        RotateAnimation rotate = new RotateAnimation(
                0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        imageView.startAnimation(rotate);
    }

    /**
     * Holder for an outer row: the category heading and the list that shows the category's models.
     */
    static class MViewHolder {
        public TextView typeText;
        public ScrollViewWithListView carList;
    }
}
