/*
 * Binds one group of series from the brand data into a nested list view inside a recycler row, and
 * turns a tap on a series into navigation. The holder's context must be a
 * TwoWheeledBrandSpecificsActivity, whose source and motorType fields pick the next screen and are
 * passed on as extras. When source is "pk", a tap opens the common car model screen and finishes
 * the current activity. Otherwise it opens the car specifics screen and leaves the current one on
 * the back stack.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TwoWheeledBrandSpecifics;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledBrandSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledCarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledCommonCarModelActivity;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledBrandSpecificsItemAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;

/**
 * 给ListView设置的适配器类holder
 */
public class TwoWheeledBrandSpecificsHolder extends BaseViewHolder<TwoWheeledBrandSpecifics.DataData.SeriesData.ListData> {

    private NestListView nestListView;
    private TwoWheeledBrandSpecificsItemAdapter itemAdapter;
    private Intent intent;
    private final TwoWheeledBrandSpecificsActivity activity;

    public TwoWheeledBrandSpecificsHolder(ViewGroup parent) {
        super(parent, R.layout.layout_listview_item);

        // The cast throws ClassCastException if this holder is created under any other activity;
        // the fields it holds are read later, at click time.
        activity = (TwoWheeledBrandSpecificsActivity) getContext();
        nestListView = (NestListView) findView(R.id.nest_lv);

    }

    @Override
    public void setData(final TwoWheeledBrandSpecifics.DataData.SeriesData.ListData data) {
        // A new adapter is built on every bind because a recycled holder is rebound to a different
        // group; the rows come straight from the bound data's series list.
        itemAdapter = new TwoWheeledBrandSpecificsItemAdapter(getContext(), R.layout.two_wheeled_brand_specifics_item, data.getSeriesList());
        nestListView.setAdapter(itemAdapter);

        // The listener is replaced on each bind and closes over the final data parameter, so
        // position indexes into the series list of the group bound last.
        nestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // When ButtonUtil.isRepeatClick returns true, the tap is ignored and no screen is
                // started.
                if (ButtonUtil.isRepeatClick()) {
                    return;
                }

                // The null check comes first so that a missing source falls to the else branch
                // instead of throwing; the match with "pk" is exact and case-sensitive.
                if (activity.source != null && activity.source.equals("pk")) {
                    intent = new Intent(getContext(), TwoWheeledCommonCarModelActivity.class);
                    // The id is sent as its decimal String form, so 42 becomes "42" and must be
                    // read as a string extra.
                    intent.putExtra("id", data.getSeriesList().get(position).getId() + "");
                    intent.putExtra("mType", activity.motorType);
                    intent.putExtra("source", activity.source);
                    intent.putExtra("name", data.getSeriesList().get(position).getName());
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    ((Activity) getContext()).finish();
                } else {
                    // Here the current activity is not finished, so Back returns to this list.
                    intent = new Intent(getContext(), TwoWheeledCarSpecificsActivity.class);
                    intent.putExtra("name", data.getSeriesList().get(position).getName());
                    intent.putExtra("id", data.getSeriesList().get(position).getId() + "");
                    intent.putExtra("mType", activity.motorType);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                }
            }
        });
    }

}
