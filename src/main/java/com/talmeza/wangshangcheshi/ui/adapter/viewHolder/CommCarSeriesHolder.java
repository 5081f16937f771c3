/*
 * Binds a group of car series to a row holding a NestListView. Each bind builds a
 * CommBrandSpecificsItemAdapter over the group's series list. The constructor's type value decides
 * where a tap goes. Every accepted tap first posts a "series_load" event with the series id. Type
 * 0 then opens the dealers screen. Any other type opens the enquiry model screen and finishes the
 * current activity.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarFirm;
import com.talmeza.wangshangcheshi.ui.activity.CarsDealersActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryCarModelActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CommBrandSpecificsItemAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;

public class CommCarSeriesHolder extends BaseViewHolder<CarFirm.DataEntity.ListEntity> {
    private NestListView nestListView;
    /**
     * This is fixed per holder at construction. 0 selects dealer navigation, and every other value
     * selects enquiry navigation and is forwarded as the "type" extra.
     */
    private int type;
    private Intent intent;

    public CommCarSeriesHolder(ViewGroup parent, int type) {
        super(parent, R.layout.layout_listview_item);
        nestListView = (NestListView)findView(R.id.nest_lv);
        this.type=type;
    }

    @Override
    public void setData(final CarFirm.DataEntity.ListEntity item) {
        // A new adapter on each bind keeps the nested list tied to this group's series.
        CommBrandSpecificsItemAdapter adapter=new CommBrandSpecificsItemAdapter(getContext(),R.layout.comm_brand_series_item,item.getSerieslist());
        nestListView.setAdapter(adapter);
        nestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap that ButtonUtil.isRepeatClick() flags is dropped before the event is
                // posted or any navigation happens.
                if (ButtonUtil.isRepeatClick()){
                    return;
                }
                // The position indexes getSerieslist(), the same list the adapter shows.
                CarFirm.DataEntity.ListEntity.SerieslistEntity e = item.getSerieslist().get(position);
                // The event is posted for both types, before any screen is started.
                CollectionActionUtils.postHomeEvent(getContext(), "series_load", e.getSeriesId());
                if (type==0){
                    intent=new Intent(getContext(), CarsDealersActivity.class);
                    intent.putExtra("name",e.getSeriesName());
                    intent.putExtra("id",e.getSeriesId());
                    getContext().startActivity(intent);
                    ((Activity)getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }else{
                    // product_id is sent as an empty string, and finish() closes this picker, so
                    // Back from the enquiry screen skips it.
                    intent=new Intent(getContext(), EnquiryCarModelActivity.class);
                    intent.putExtra("id", e.getSeriesId());
                    intent.putExtra("product_id", "");
                    intent.putExtra("type", type);
                    intent.putExtra("name", e.getSeriesName());
                    getContext().startActivity(intent);
                    ((Activity)getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    ((Activity)getContext()).finish();
                }
            }
        });
    }
}
