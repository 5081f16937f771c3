/*
 * Binds one group of series entries into a row that holds a nested list. Each bind builds a new
 * BrandSpecificsItemAdapter over the group's list and attaches a click listener. The listener
 * opens CarSpecificsActivity for the tapped series.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.BrandSpecifics1;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.BrandSpecificsItemAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;

public class BrandSpecificsHolder extends BaseViewHolder<BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX> {
    private NestListView nestListView;
    private BrandSpecificsItemAdapter adapter;
    private Intent intent;

    public BrandSpecificsHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.layout_listview_item);

        nestListView = (NestListView) findView(R.id.nest_lv);
    }

    @Override
    public void setData(final BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX listBean) {

        // A new adapter is built on every bind because a recycled holder may show a different
        // group. The list handed over here is the same one the click handler indexes, so list
        // positions match entries.
        adapter = new BrandSpecificsItemAdapter(getContext(), R.layout.new_brand_specifics_item, listBean.getList());

        nestListView.setAdapter(adapter);
        nestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps that ButtonUtil reports as repeats are dropped, so rapid taps do not start
                // the screen twice.
                if (ButtonUtil.isRepeatClick()) return;
                intent= new Intent(getContext(), CarSpecificsActivity.class);
                intent.putExtra("name", listBean.getList().get(i).getSeriesName());
                // The series id is sent as a string, built by appending an empty string to it.
                intent.putExtra("id", listBean.getList().get(i).getSeriesId()+"");
                // The next line casts the context to Activity, so this holder expects to be shown
                // inside an Activity.
                getContext().startActivity(intent);
                ((Activity)getContext()).overridePendingTransition(R.anim.open_in,R.anim.open_out);
            }
        });


    }
}
