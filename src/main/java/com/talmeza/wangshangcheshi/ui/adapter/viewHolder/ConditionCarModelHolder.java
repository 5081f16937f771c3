/*
 * Binds a group of car models that match a filter to a row holding a NestListView. Each bind
 * builds a ConditionCarModelItemAdapter over the group's lists. A tap opens the model detail
 * screen with only the model id and closes the current activity.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ConditionCarModel;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionCarModelItemAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;

/**
 * Row holder for ConditionCarModel.DataBean.ListBean groups, using the layout_listview_item
 * layout.
 */
public class ConditionCarModelHolder extends BaseViewHolder<ConditionCarModel.DataBean.ListBean> {
    private NestListView nestListView;
    private Intent intent;

    public ConditionCarModelHolder(ViewGroup parent) {
        super(parent, R.layout.layout_listview_item);
        nestListView = (NestListView)findView(R.id.nest_lv);
    }

    @Override
    public void setData(final ConditionCarModel.DataBean.ListBean item) {
        // A new adapter is built per bind so that a reused row shows this group's models.
        ConditionCarModelItemAdapter adapter=new ConditionCarModelItemAdapter(getContext(),R.layout.layout_enquiry_car_model_item,item.getLists());
        nestListView.setAdapter(adapter);
        nestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes getLists(), the list given to the adapter, so the tapped
                // row and the bean match.
                ConditionCarModel.DataBean.ListBean.ListsBean bean = item.getLists().get(position);
                intent=new Intent(getContext(), CarModelSpecifisActivity1.class);
                // Only the id is passed; no name or clickable flag goes with it.
                intent.putExtra("id" , bean.getId());
                // The current activity is finished right after the start, so Back from the detail
                // screen returns to the screen before this list.
                getContext().startActivity(intent);
                ((Activity)getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                ((Activity)getContext()).finish();
            }
        });
    }
}
