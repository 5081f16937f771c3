/*
 * Binds one group of car models to a row that holds a NestListView. Each bind creates a new
 * CarSeriesModelItemAdapter over the group's data list and attaches a click listener that indexes
 * the same list. A tap opens the model detail screen with the model's id, title and clickable
 * flag. Repeated taps are dropped through ButtonUtil.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.adapter.CarSeriesModelItemAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;

/**
 * Row holder for CarSpecifics…ListBeanX groups, using the layout_list_item layout that hosts the
 * nested list.
 */
public class CarSeriesModelListHolder extends BaseViewHolder<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX> {
    private NestListView nestListView;
    private CarSeriesModelItemAdapter adapter;
    /**
     * The Intent is kept in a field and rebuilt on every tap.
     */
    private Intent intent;

    public CarSeriesModelListHolder(ViewGroup parent) {
        super(parent, R.layout.layout_list_item);
        nestListView = (NestListView) findView(R.id.nest_lv);
    }

    @Override
    public void setData(final CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX item) {
        // A new adapter is built on each bind, so the nested list always reflects this group's
        // data and not a reused row's.
        adapter = new CarSeriesModelItemAdapter(getContext(), R.layout.car_series_model_item1, item.getData());
        nestListView.setAdapter(adapter);
        // The listener is replaced on each bind and captures this group, so positions refer to the
        // current data.
        nestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap returns without navigating whenever ButtonUtil.isRepeatClick() reports
                // true.
                if (ButtonUtil.isRepeatClick()){
                    return;
                }
                intent = new Intent(getContext(), CarModelSpecifisActivity1.class);
                // The position indexes item.getData(), the same list given to the adapter, so the
                // row tapped and the model sent match. The "" + prefix sends the id as a String
                // extra.
                intent.putExtra("id", ""+item.getData().get(position).getId());
                intent.putExtra("name", item.getData().get(position).getTitle());
                // The model's clickable flag is forwarded unchanged for the next screen to read.
                intent.putExtra("clickable",item.getData().get(position).isClickable());
                getContext().startActivity(intent);
                ((Activity)getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }
}
