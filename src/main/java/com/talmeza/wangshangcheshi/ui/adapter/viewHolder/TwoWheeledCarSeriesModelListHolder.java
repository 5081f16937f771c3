/*
 * Renders one model row on the car specifics screen and lets the user add the model to, or remove
 * it from, a saved comparison list. That list is kept in ListDataSave under one of two keys picked
 * by the activity's mType: "PK_D_ModelList" when it is 1, and "PK_MT_ModelList" for any other
 * value. Each bind reloads the list to set the row's selected flag and button text. Each tap on
 * the compare button reloads it again, edits it, saves it back and posts a PKEvent on the default
 * EventBus. The inquiry link is hidden in mode 1 and otherwise opens the enquiry screen.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.bean.TwoWheeledCarSpecifics;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledCarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledEnquiryActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.PKEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.ListDataSave;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TwoWheeledCarSeriesModelListHolder extends BaseViewHolder<TwoWheeledCarSpecifics.DataData.ModelListData.SeriesListData> {

    private TextView titleView;
    private TextView minPriceView;
    private TextView compareView;
    private TextView gearView;
    private TextView queryUrlView;

    private TwoWheeledCarSpecificsActivity activity;
    /**
     * mType is copied once at construction, so later changes to the activity field do not reach
     * holders that already exist.
     */
    private final int mode;
    private List<PK.DataBean> selectedModels;


    public TwoWheeledCarSeriesModelListHolder(ViewGroup parent) {
        super(parent, R.layout.two_wheeled_car_series_model_item);

        titleView = (TextView) findView(R.id.tv_title);
        minPriceView = (TextView) findView(R.id.tv_minprice);
        compareView = (TextView) findView(R.id.tv_pk);
        gearView = (TextView) findView(R.id.tv_dangwei);
        queryUrlView = (TextView) findView(R.id.rb_queryUrl);
        activity = (TwoWheeledCarSpecificsActivity) getContext();
        mode = activity.mType;
    }

    @Override
    public void setData(final TwoWheeledCarSpecifics.DataData.ModelListData.SeriesListData data) {
        titleView.setText(data.getModelName());
        gearView.setText(data.getBattery());
        minPriceView.setText(data.getPrice());
        if (mode == 1) {
            // The list is reloaded on every bind so the row reflects edits saved from other rows
            // since it was last shown.
            selectedModels = ListDataSave.getList("PK_D_ModelList", PK.DataBean.class);
        } else {
            selectedModels = ListDataSave.getList("PK_MT_ModelList", PK.DataBean.class);
        }

        // The flag is cleared first so a stale value on the data object cannot survive; it becomes
        // true only when a saved entry's id equals this model id, and the scan stops at the first
        // match.
        data.setSelect(false);
        for (PK.DataBean bean : selectedModels) {
            if (bean.getId() == data.getModelid()) {
                data.setSelect(true);
                break;
            }
        }

        if (data.isSelect()) {
            compareView.setText("已对比");
            compareView.setTextColor(getContext().getResources().getColor(R.color.color_8E8E93));
        } else {
            compareView.setText("+ 对比");
            compareView.setTextColor(getContext().getResources().getColor(R.color.color_0096FF));
        }

        if (mode == 1) {
            queryUrlView.setVisibility(View.GONE);
        } else {
            queryUrlView.setVisibility(View.VISIBLE);
        }
        // The listener is set in every mode, but in mode 1 the view is GONE and cannot be tapped.
        queryUrlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getContext(), TwoWheeledEnquiryActivity.class);
                intent1.putExtra("channel", "w_cx_chexing_inquiry");
                // Both ids are put as Integer extras, so the enquiry screen must read them as
                // ints.
                intent1.putExtra("bseries_id", Integer.valueOf(data.getSeriesid()));
                intent1.putExtra("product_id", Integer.valueOf(data.getModelid()));
                getContext().startActivity(intent1);
            }
        });

        compareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode == 1) {
                    // The list is reloaded at tap time so the edit starts from the current saved
                    // state, not the state seen at bind time.
                    selectedModels = ListDataSave.getList("PK_D_ModelList", PK.DataBean.class);
                } else {
                    selectedModels = ListDataSave.getList("PK_MT_ModelList", PK.DataBean.class);
                }

                TextView text = (TextView) view;
                if (data.isSelect()) {
                    data.setSelect(false);
                    text.setText("+ 对比");
                    text.setTextColor(getContext().getResources().getColor(R.color.color_006fe6));
                    for (PK.DataBean bean : selectedModels) {
                        if (bean.getId() == data.getModelid()) {
                            // The loop breaks right after remove, so the for-each iterator never
                            // advances over the modified list.
                            selectedModels.remove(bean);
                            if (mode == 1) {
                                ListDataSave.saveList("PK_D_ModelList", selectedModels);
                            } else {
                                ListDataSave.saveList("PK_MT_ModelList", selectedModels);
                            }

                            // On removal the event carries 0 in the id slot, while an add carries
                            // the model id.
                            EventBus.getDefault().post(new PKEvent(text, 0, data.getModelName(), data.getPrice(),selectedModels));
                            break;
                        }
                    }
                } else {
                    data.setSelect(true);
                    text.setText("已对比");
                    text.setTextColor(getContext().getResources().getColor(R.color.color_8E8E93));
                    // The saved title joins the activity's carName and the model name with two
                    // spaces, so car "A" and model "B" give "A  B".
                    PK.DataBean bean = new PK.DataBean();
                    bean.setTitle(activity.carName + "  " + data.getModelName());
                    bean.setId(data.getModelid());
                    bean.setMsrp(data.getPrice());
                    // The new entry goes to index 0, so the most recently added model is first in
                    // the saved list.
                    selectedModels.add(0, bean);
                    if (mode == 1) {
                        ListDataSave.saveList("PK_D_ModelList", selectedModels);
                    } else {
                        ListDataSave.saveList("PK_MT_ModelList", selectedModels);
                    }
                    EventBus.getDefault().post(new PKEvent(text, data.getModelid(), data.getModelName(), data.getPrice(),selectedModels));
                }
            }
        });
    }
}
