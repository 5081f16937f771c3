/*
 * Brand filter list for the condition screen, where each outer row holds a nested list of the
 * brands under one letter and each brand shows a checkbox. A brand starts checked when
 * selectedConditions has an entry with its type and value. Tapping a brand toggles its own flag
 * and posts a ConditionSignEvent on the default EventBus. The checked state lives on the brand
 * objects, so it carries over when rows are bound again.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.Conditions;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionSignEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConditionBrandAdapter extends RecyclerArrayAdapter<Conditions.DataBean.SignBean.OptionBean> {

    /**
     * Holds conditions already chosen; they are only read here, to pre-check matching brands.
     */
    private ArrayList<Condition> selectedConditions;

    public ConditionBrandAdapter(Context context, ArrayList<Condition> selectedConditions) {
        super(context);
        this.selectedConditions = selectedConditions;
    }


    /**
     * Returns the index of the first group whose letter equals the argument, or -1 when none does;
     * for groups A, B, C and letter C it returns 2.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < getAllData().size(); i++) {
            if (getAllData().get(i).getLetter().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectBrandHolder(parent);
    }

    public class SelectBrandHolder extends BaseViewHolder<Conditions.DataBean.SignBean.OptionBean> {
        private NestListView listView;
        private SelectBrandItemAdapter adapter;

        public SelectBrandHolder(ViewGroup parent) {
            super(parent, R.layout.layout_listview_item);
            listView = (NestListView) findView(R.id.nest_lv);
        }

        @Override
        public void setData(Conditions.DataBean.SignBean.OptionBean data) {

            // A new nested adapter for each bind keeps a recycled row from showing another group's
            // brands.
            adapter = new SelectBrandItemAdapter(getContext(), R.layout.condition_brand_pre_item, data.getSignList());
            listView.setAdapter(adapter);
        }
    }


    public class SelectBrandItemAdapter extends CommonAdapter<Conditions.DataBean.SignBean.OptionBean.SignListBean> {


        public SelectBrandItemAdapter(Context context, int layoutId, List<Conditions.DataBean.SignBean.OptionBean.SignListBean> data) {
            super(context, layoutId, data);
        }

        @Override
        public void onUpdate(final BaseAdapterHelper helper, final Conditions.DataBean.SignBean.OptionBean.SignListBean item, int position) {

            // The scan only ever sets the flag and never clears it, so a brand matched once stays
            // checked until tapped. Both sides of & are evaluated.
            for (int i = 0; i < selectedConditions.size(); i++) {
                if (selectedConditions.get(i).getType().equals(item.getType()) & selectedConditions.get(i).getValue().equals(item.getValue())) {
                    item.setaBoolean(true);
                }
            }
            // The checkbox image always follows the item's flag, which matters because list rows
            // are reused.
            if (item.isaBoolean()) {
                helper.setImageDrawable(R.id.iv_checkbox, ConditionBrandAdapter.this.getContext().getResources().getDrawable(R.drawable.check_select1));
            } else {
                helper.setImageDrawable(R.id.iv_checkbox, ConditionBrandAdapter.this.getContext().getResources().getDrawable(R.drawable.check_normal1));
            }

            // The listener is attached to the whole row layout and reads and writes the item
            // captured for this bind.
            helper.setOnClickListener(R.id.ll, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (item.isaBoolean()) {
                        item.setaBoolean(false);
                        helper.setImageDrawable(R.id.iv_checkbox, ConditionBrandAdapter.this.getContext().getResources().getDrawable(R.drawable.check_normal1));
                    } else {
                        item.setaBoolean(true);
                        helper.setImageDrawable(R.id.iv_checkbox, ConditionBrandAdapter.this.getContext().getResources().getDrawable(R.drawable.check_select1));
                        // A click event is logged only when a brand is being checked.
                        CollectionActionUtils.postHomeEvent(ConditionBrandAdapter.this.getContext(),"click_select_sign", item.getSignid());
                    }
                    // The event is posted for both checking and unchecking, and carries the item
                    // whose flag already shows the new state.
                    EventBus.getDefault().post(new ConditionSignEvent(item));
                }
            });
            helper.setText(R.id.select_brand_name, item.getSignname())
                    .setImageLoad(new UniversalImageLoad())
                    .setImageUrl(R.id.select_brand_img, item.getImgurl());

            // mData is the nested list's own data, so the divider is hidden only under the last
            // brand of the group.
            if (position == mData.size() - 1) {
                helper.setVisible(R.id.v_divider, false);
            } else {
                helper.setVisible(R.id.v_divider, true);
            }
        }
    }
}
