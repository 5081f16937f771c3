/*
 * Shows brand groups on a condition filter screen, each row holding a nested list of brands with a
 * checkbox. On every item bind, a brand is pre-checked when both its type and its value match an
 * entry in the conditions list. Tapping a brand flips its own selected flag, swaps the checkbox
 * image and posts a TwoWheeledConditionSignEvent carrying that brand on the default EventBus. The
 * selection lives on the brand objects themselves, so it survives rebinding and scrolling.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.TwoWheeledConditionResult;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.eventbus.TwoWheeledConditionSignEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NestListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TwoWheeledConditionBrandAdapter extends RecyclerArrayAdapter<TwoWheeledConditionResult.DataData.ConditionData.SignsData> {
    /**
     * This list is only read, on each item bind. It is held by reference, so a caller's later
     * changes show on the next bind.
     */
    private ArrayList<Condition> conditions;

    public TwoWheeledConditionBrandAdapter(Context context, ArrayList<Condition> conditions) {
        super(context);
        this.conditions = conditions;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectBrandHolder(parent);
    }

    public class SelectBrandHolder extends BaseViewHolder<TwoWheeledConditionResult.DataData.ConditionData.SignsData> {
        private SelectBrandItemAdapter itemAdapter;
        private NestListView nestListView;

        public SelectBrandHolder(ViewGroup parent) {
            super(parent, R.layout.layout_listview_item);
            nestListView = (NestListView) findView(R.id.nest_lv);
        }

        @Override
        public void setData(TwoWheeledConditionResult.DataData.ConditionData.SignsData data) {
            // A fresh item adapter is built on each bind, so recycled rows never keep the previous
            // group's brands.
            itemAdapter = new SelectBrandItemAdapter(getContext(), R.layout.condition_brand_pre_item, data.getSignList());
            nestListView.setAdapter(itemAdapter);
        }
    }

    public class SelectBrandItemAdapter extends CommonAdapter<TwoWheeledConditionResult.DataData.ConditionData.SignsData.SignListData> {

        public SelectBrandItemAdapter(Context context, int layoutId, List<TwoWheeledConditionResult.DataData.ConditionData.SignsData.SignListData> lists) {
            super(context, layoutId, lists);
        }

        @Override
        public void onUpdate(final BaseAdapterHelper helper, final TwoWheeledConditionResult.DataData.ConditionData.SignsData.SignListData data, int position) {
            // mark the sign as selected when it is already among the chosen conditions
            for (int i = 0; i < conditions.size(); i++) {
                // The loop only ever sets the flag and never clears it. A brand matching any
                // condition therefore shows as checked on each bind for as long as that condition
                // stays in the list.
                if (conditions.get(i).getType().equals(data.getType()) & conditions.get(i).getValue().equals(data.getValue())) {
                    data.setSelected(true);
                }
            }
            // Both branches set the image, because a recycled row would otherwise keep the
            // previous brand's checkbox state.
            if (data.isSelected()) {
                helper.setImageDrawable(R.id.iv_checkbox, TwoWheeledConditionBrandAdapter.this.getContext().getResources().getDrawable(R.drawable.check_select1));
            } else {
                helper.setImageDrawable(R.id.iv_checkbox, TwoWheeledConditionBrandAdapter.this.getContext().getResources().getDrawable(R.drawable.check_normal1));
            }
            // The listener covers the whole row. It updates the flag and the image in place
            // without notifying the adapter.
            helper.setOnClickListener(R.id.ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isSelected()) {
                        data.setSelected(false);
                        helper.setImageDrawable(R.id.iv_checkbox, TwoWheeledConditionBrandAdapter.this.getContext().getResources().getDrawable(R.drawable.check_normal1));
                    } else {
                        data.setSelected(true);
                        helper.setImageDrawable(R.id.iv_checkbox, TwoWheeledConditionBrandAdapter.this.getContext().getResources().getDrawable(R.drawable.check_select1));
                    }
                    // The event is posted after the toggle, so a subscriber reading isSelected on
                    // the carried brand sees the new state.
                    EventBus.getDefault().post(new TwoWheeledConditionSignEvent(data));
                }
            });
            helper.setText(R.id.select_brand_name, data.getSignname())
                    .setImageLoad(new UniversalImageLoad())
                    .setImageUrl(R.id.select_brand_img, data.getImgurl());
            // The divider is hidden under the last brand of the group only. With four brands,
            // position 3 hides it.
            if (position == mData.size() - 1) {
                helper.setVisible(R.id.v_divider, false);
            } else {
                helper.setVisible(R.id.v_divider, true);
            }
        }
    }

    /**
     * Returns the index of the first group whose letter equals the argument, or -1 if no group
     * matches.
     */
    public int getPositionByLetter(String letter) {
        for (int i = 0; i < getAllData().size(); i++) {
            if (getAllData().get(i).getLetter().equals(letter)) {
                return i;
            }
        }
        return -1;
    }
}
