/*
 * Renders channel titles as a single-choice filter where tapping a title selects it and tapping it
 * again clears it. Each tap posts a HomeRefreshEvent with 1 and either the channel id or "", then
 * rebinds every row so the selected flags follow selectedPosition.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ChannelItem;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VideoTypeAdapter extends CommonRecyclerAdapter<ChannelItem.DataEntity.ChildBean.ListBean> {

    /**
     * A value of -1 means no title is selected.
     */
    private int selectedPosition = -1;

    public VideoTypeAdapter(Context context, int layoutId, List<ChannelItem.DataEntity.ChildBean.ListBean> lists) {
        super(context, layoutId, lists);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ChannelItem.DataEntity.ChildBean.ListBean listBean, final int position) {
        helper.setText(R.id.tv_condition, listBean.getTitle())
                .setOnClickListener(R.id.tv_condition, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedPosition == position) {
                            // Tapping the selected title sends "" in place of an id, which clears
                            // the filter.
                            EventBus.getDefault().post(new HomeRefreshEvent(1, ""));
                        } else {
                            EventBus.getDefault().post(new HomeRefreshEvent(1, listBean.getId()));
                        }
                        // For example, tapping position 2 once marks it checked on rebind. A
                        // second tap resets selectedPosition to -1, so the rebind unchecks it.
                        selectedPosition = selectedPosition == position ? -1 : position;
                        // Every row is rebound, so the row that was selected before also loses its
                        // selected look.
                        notifyDataSetChanged();
                    }
                });
        // Each bind syncs the bean's ischecx flag and the view's selected state with
        // selectedPosition; both inner branches select the view, and the flag check only decides
        // whether ischecx must be set.
        if (selectedPosition != position) {
            listBean.setIschecx(false);
            helper.setSelected(R.id.tv_condition, false);
        } else {
            if (listBean.ischecx()) {
                helper.setSelected(R.id.tv_condition, true);
            } else {
                listBean.setIschecx(true);
                helper.setSelected(R.id.tv_condition, true);
            }
        }
    }
}
