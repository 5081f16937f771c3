/*
 * Binds one letter group of the brand picker: the index letter, a nested list of the brands under
 * it, and the energy and on-sale filter toggles on the first row only. The type passed to the
 * constructor decides whether the energy toggle shows and what a brand tap does. A toggle tap
 * flips a flag held in the row's bean, posts a SignEvent on the default EventBus and refreshes the
 * owning adapter, so the icons are redrawn from the bean on the next bind. A brand tap passes
 * ButtonUtil's repeat check, then posts a selection event for type 0 or opens the brand page for
 * any other type.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.ui.activity.BrandSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.SelectBrandItemAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.SignEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;

import de.greenrobot.event.EventBus;

public class SelectBrandHolder extends BaseViewHolder<SelectHead.DataBean.SignListBeanX> {

    private NestListView listView;
    private RelativeLayout decoration;
    private TextView letter;
    private SelectBrandItemAdapter adapter;
    private int type;
    private Intent intent;
    private boolean energyOn;
    private TextView energy;
    /**
     * The icons are loaded and sized once per holder. setCompoundDrawables draws each drawable at
     * its bounds, so without the setBounds calls in the constructor they would have no size.
     */
    private final Drawable saleOnIcon;
    private TextView onSale;
    private final Drawable offIcon;
    private final Drawable energyOnIcon;
    private LinearLayout conditionLayout;

    public SelectBrandHolder(ViewGroup parent, int type) {
        super(parent, R.layout.layout_listview_item);
        listView = findView(R.id.nest_lv);
        decoration = findView(R.id.rl_decoration);
        conditionLayout = findView(R.id.ll_condition);
        letter = findView(R.id.tv_letter);
        energy = findView(R.id.tv_energy);
        onSale = findView(R.id.tv_on_sale);
        this.type = type;
        energyOnIcon = getContext().getResources().getDrawable(R.drawable.energy_switch_on);
        energyOnIcon.setBounds(0, 0, energyOnIcon.getMinimumWidth(), energyOnIcon.getMinimumHeight());
        saleOnIcon = getContext().getResources().getDrawable(R.drawable.sale_switch_on);
        saleOnIcon.setBounds(0, 0, saleOnIcon.getMinimumWidth(), saleOnIcon.getMinimumHeight());
        offIcon = getContext().getResources().getDrawable(R.drawable.switch_off);
        offIcon.setBounds(0, 0, offIcon.getMinimumWidth(), offIcon.getMinimumHeight());
    }

    @Override
    public void setData(final SelectHead.DataBean.SignListBeanX item, final int position) {
        decoration.setVisibility(View.VISIBLE);
        letter.setText(item.getLetter());
        // Only type 0 shows the energy toggle; other types hide it but still get the on-sale
        // toggle on the first row.
        if (type == 0){
            energy.setVisibility(View.VISIBLE);
        }else {
            energy.setVisibility(View.GONE);
        }
        // The filter bar belongs only to the first group. The else branch hides it again, so a
        // recycled holder moved away from position 0 does not keep the bar.
        if(position == 0){
            conditionLayout.setVisibility(View.VISIBLE);
            // The icons are chosen from the bean's current flags, so after a toggle and the
            // resulting rebind they show the new state.
            if (!item.isEnergy()){
                energyOn = false;
                energy.setCompoundDrawables(null, null, offIcon, null);
            }else {
                energyOn = true;
                energy.setCompoundDrawables(null, null, energyOnIcon, null);
            }
            if (!item.isOnSale()){
                onSale.setCompoundDrawables(null, null, offIcon, null);
            }else {
                onSale.setCompoundDrawables(null, null, saleOnIcon, null);
            }
            // The listener flips the bean's energy flag, then posts SignEvent(type, false, "",
            // ""). Unlike the brand-tap event below, this event carries false and no name or id.
            // notifyDataSetChanged then rebinds the row with the matching icon.
            energy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isEnergy()){
                        item.setEnergy(false);
                    }else {
                        item.setEnergy(true);
                    }
                    EventBus.getDefault().post(new SignEvent(type,false,"",""));
                    getOwnerAdapter().notifyDataSetChanged();
                }
            });
            // Same flow as the energy toggle, but it flips the on-sale flag instead.
            onSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isOnSale()){
                        item.setOnSale(false);
                    }else {
                        item.setOnSale(true);
                    }
                    EventBus.getDefault().post(new SignEvent(type,false,"",""));
                    getOwnerAdapter().notifyDataSetChanged();
                }
            });

        }else {
            conditionLayout.setVisibility(View.GONE);
        }
        // A new inner adapter is built on every bind from this group's sign list, so the nested
        // list always shows the current bean's brands.
        adapter = new SelectBrandItemAdapter(getContext(), R.layout.select_brand_pre_item1, item.getSignList(), type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // Taps are ignored while ButtonUtil.isRepeatClick() reports true, which keeps the
                // event from being posted twice or the page opened twice.
                if (ButtonUtil.isRepeatClick()) {
                    return;
                }

                // position1 indexes the nested brand list, not the outer group position. For type
                // 0, a SignEvent with true, the brand name and the brand id is posted instead of
                // navigating; a signid of 25 is sent as "25".
                if (type == 0){
                    EventBus.getDefault().post(new SignEvent(type,
                            true,item.getSignList().get(position1).getSignname(),""+item.getSignList().get(position1).getSignid()));
                }else {
                    // The page gets the brand name and the string id. The cast in the transition
                    // call requires an Activity context.
                    intent = new Intent(getContext(),BrandSpecificsActivity.class);
                    intent.putExtra("name",item.getSignList().get(position1).getSignname());
                    intent.putExtra("id",""+item.getSignList().get(position1).getSignid());
                    // Only type 1 adds new_energy=true; other non-zero types open the same page
                    // without that extra.
                    if (type == 1){
                        intent.putExtra("new_energy",true);
                    }
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }

            }
        });
    }
}
