/*
 * Renders a list of car brands where each row shows the brand name above an embedded list of that
 * brand's series. getView binds the outer row through a recycled MViewHolder, then builds a new
 * anonymous ArrayListAdapter over the row's series list, attaches it to the nested
 * ScrollViewWithListView and hands it the items. Tapping a series disables the tapped view for 300
 * ms and then does one of two things. If the "click" preference is "used", it posts a FirstEvent
 * carrying the application-wide AutomakerApplication.map with the series id. Otherwise it opens
 * CarSpecificsActivity with the series name and id.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarFirm;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.FirstEvent;
import com.talmeza.wangshangcheshi.ui.view.ScrollViewWithListView;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCarFirmAdapter extends MyBaseAdapter<CarFirm.DataEntity.ListEntity> {
    /**
     * Appended to the stored "click" preference value in the log line written inside the click
     * handler.
     */
    private String logTag = "SelectCarFirmAdapter";
    private Context context;
    /**
     * Overwritten on every outer getView call that has series, so it refers only to the nested
     * adapter of the row bound most recently.
     */
    private ArrayListAdapter<CarFirm.DataEntity.ListEntity.SerieslistEntity> seriesAdapter;

    public SelectCarFirmAdapter(List<CarFirm.DataEntity.ListEntity> items, Context context) {
        super(items);
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects position in 0..getCount()-1; list.get throws outside that range.
        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MViewHolder holder;
        // Child views are looked up once per inflated row and cached in the tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            View inflate = View.inflate(context, R.layout.select_brand_item1, null);
            holder = new MViewHolder();
            holder.brandName = (TextView) inflate.findViewById(R.id.tv_brand_name);
            holder.carList = (ScrollViewWithListView) inflate.findViewById(R.id.car_list);
            inflate.setTag(holder);
            convertView = inflate;

        } else {
            holder = (MViewHolder) convertView.getTag();
        }

        //设置汽车品牌
        if (list.get(position).getBrandname() != null) {
            if (list.get(position) != null)
                holder.brandName.setText(list.get(position).getBrandname());
        }

        // Declared final so the anonymous adapter and its click listener can capture it; nested
        // rows read from it by their own position.
        final ArrayList<CarFirm.DataEntity.ListEntity.SerieslistEntity> seriesList = list.get(position).getSerieslist();
        //如果车的种类存在
        if (seriesList != null && seriesList.size() > 0) {

            // A fresh nested adapter is created for each bind, so a recycled outer row gets the
            // current brand's series rather than the previous one.
            seriesAdapter = new ArrayListAdapter<CarFirm.DataEntity.ListEntity.SerieslistEntity>() {

                private RelativeLayout itemLayout;

                // Caches the series image, the tag badge, the name and the price views of one
                // nested row.
                class ViewHolder {
                    public ImageView image;
                    public ImageView tagImage;
                    public TextView nameText;
                    public TextView priceText;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    ViewHolder holder;
                    if (convertView == null) {
                        View inflate = View.inflate(context, com.talmeza.wangshangcheshi.R.layout.select_brand_item, null);
                        holder = new ViewHolder();
                        itemLayout = (RelativeLayout) inflate.findViewById(com.talmeza.wangshangcheshi.R.id.rl_car_item);
                        holder.image = (ImageView) inflate.findViewById(com.talmeza.wangshangcheshi.R.id.select_brand_img);
                        holder.tagImage = (ImageView) inflate.findViewById(R.id.iv_tag);
                        holder.nameText = (TextView) inflate.findViewById(com.talmeza.wangshangcheshi.R.id.select_brand_name);
                        holder.priceText = (TextView) inflate.findViewById(com.talmeza.wangshangcheshi.R.id.tv_price);
                        inflate.setTag(holder);
                        convertView = inflate;

                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }

                    //获取车的类型
                    final CarFirm.DataEntity.ListEntity.SerieslistEntity mapEntity = seriesList.get(position);

                    // The badge shows when any of the four flags is the string "1", and the
                    // else-if chain picks a single drawable in the order pre-online, new, tax,
                    // subsidy; for example isNew "1" with isSubsidy "1" shows only new_car.
                    if (mapEntity.getIsNew().equals("1") || mapEntity.getIsTax().equals("1") || mapEntity.getIsPreOnline().equals("1") || mapEntity.getIsSubsidy().equals("1")) {
                        holder.tagImage.setVisibility(View.VISIBLE);
                        if (mapEntity.getIsPreOnline().equals("1")) {
                            holder.tagImage.setImageDrawable(context.getResources().getDrawable(R.drawable.pre_online));
                        } else if (mapEntity.getIsNew().equals("1")) {
                            holder.tagImage.setImageDrawable(context.getResources().getDrawable(R.drawable.new_car));
                        } else if (mapEntity.getIsTax().equals("1")) {
                            holder.tagImage.setImageDrawable(context.getResources().getDrawable(R.drawable.reduce));
                        } else if (mapEntity.getIsSubsidy().equals("1")) {
                            holder.tagImage.setImageDrawable(context.getResources().getDrawable(R.drawable.subsidy));
                        }
                    }else{
                        // Hiding the badge explicitly matters because a recycled nested row may
                        // still show the previous item's badge.
                        holder.tagImage.setVisibility(View.GONE);
                    }
                    holder.nameText.setText(mapEntity.getSeriesName());     //设置车的名称
                    holder.priceText.setText(mapEntity.getMsrp());          //所需花费
                    ImageLoader.getInstance().displayImage(mapEntity.getImgurl(), holder.image);//加载图片的地址

                    //监听车的栏目
                    convertView.findViewById(com.talmeza.wangshangcheshi.R.id.rl_car_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // Disabling the view blocks repeat taps during the 300 ms delay; the
                            // Runnable re-enables it before routing.
                            view.setEnabled(false);
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.setEnabled(true);
                                    LogUtils.error(SharedPreferencesUitl.getString(context,"click","") + logTag);
                                    // An exact match on "used" posts the event; any other value,
                                    // including the "" default when the key is absent, starts the
                                    // detail activity.
                                    if (SharedPreferencesUitl.getString(context,"click","").equals("used")){
                                        // The map is the application-wide instance, so put only
                                        // replaces seriesid and any other entries already in it go
                                        // out with the event.
                                        HashMap<String, String> map = AutomakerApplication.map;
                                        map.put("seriesid",mapEntity.getSeriesId());
                                        EventBus.getDefault().post(new FirstEvent(map));
                                    }else {
                                        // The activity is started with the adapter's context,
                                        // while the transition below is applied through the
                                        // clicked view's context cast to Activity, right after
                                        // startActivity.
                                        Intent intent = new Intent(context, CarSpecificsActivity.class);
                                        intent.putExtra("name", mapEntity.getSeriesName());
                                        intent.putExtra("id", mapEntity.getSeriesId());
                                        context.startActivity(intent);
                                        ((Activity) view.getContext()).overridePendingTransition(R.anim.open_in,R.anim.open_out);
                                    }
                                }
                            }, 300);
                        }
                    });

                    return convertView;
                }
            };
            // The nested adapter is attached to the row's list before its items are supplied.
            holder.carList.setAdapter(seriesAdapter);
            //通知适配器，进行数据视图的更新
            seriesAdapter.setItems(seriesList);
        }
        return convertView;
    }

    /**
     * Holds the brand name view and the nested series list of one outer row.
     */
    static class MViewHolder {
        public TextView brandName;
        public ScrollViewWithListView carList;
    }
}
