/*
 * Binds one letter group of the two-wheeled brand list: the index letter plus a nested list of
 * brands, each of which opens the two-wheeled brand page. The filter bar in the shared layout is
 * hidden on every bind. The type from the constructor is passed both to the inner adapter and to
 * the opened page. Brand taps go through ButtonUtil's repeat check before navigating.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledBrandSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledBrandItemAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;

public class TwoWheeledBrandHolder extends BaseViewHolder<SelectHead.DataBean.SignListBeanX> {

    private NestListView listView;
    private RelativeLayout decoration;
    private TextView letter;
    private TwoWheeledBrandItemAdapter adapter;
    private int type;
    private Intent intent;
    private TextView energy;
    private TextView onSale;
    private LinearLayout conditionLayout;

    public TwoWheeledBrandHolder(ViewGroup parent, int type) {
        super(parent, R.layout.layout_listview_item);
        listView = findView(R.id.nest_lv);
        decoration = findView(R.id.rl_decoration);
        conditionLayout = findView(R.id.ll_condition);
        letter = findView(R.id.tv_letter);
        energy = findView(R.id.tv_energy);
        onSale = findView(R.id.tv_on_sale);
        this.type = type;
    }

    @Override
    public void setData(final SelectHead.DataBean.SignListBeanX item, final int position) {
        decoration.setVisibility(View.VISIBLE);
        // The filter bar is hidden on every bind, including position 0, so recycled rows and the
        // first group look the same.
        conditionLayout.setVisibility(View.GONE);
        letter.setText(item.getLetter());
        // The inner adapter is recreated on each bind, so the nested list matches the current
        // group's sign list.
        adapter = new TwoWheeledBrandItemAdapter(getContext(), R.layout.two_wheeled_brand_pre_item, item.getSignList(), type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // Clicks are dropped while ButtonUtil.isRepeatClick() reports true, so one quick
                // double tap opens only one page.
                if (ButtonUtil.isRepeatClick()) {
                    return;
                }
                // position1 indexes the nested list. The page gets the brand name, the brand id as
                // a string taken from getId (not getSignid as in the car brand picker), and the
                // type under "mType". The cast in the transition call requires an Activity
                // context.
                intent = new Intent(getContext(),TwoWheeledBrandSpecificsActivity.class);
                intent.putExtra("name",item.getSignList().get(position1).getSignname());
                intent.putExtra("id",""+item.getSignList().get(position1).getId());
                intent.putExtra("mType",type);
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }
}
