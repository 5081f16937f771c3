/*
 * Shows car brands, each with its own nested list of series drawn by an inline ArrayListAdapter
 * inside a ScrollViewWithListView. getView reuses brand rows through MViewHolder, sets the brand
 * name, then builds a fresh series adapter for that brand's series, or clears the nested list when
 * there are none. Tapping a series row opens CarSpecificsActivity with the series name and id and
 * plays the open_in and open_out transition.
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
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchCarFirmAdapter extends MyBaseAdapter<CarFirm.DataEntity.ListEntity> {
    private Context context;
    /**
     * Reassigned on every brand bind, so it refers only to the adapter of the most recently bound
     * brand.
     */
    private ArrayListAdapter<CarFirm.DataEntity.ListEntity.SerieslistEntity> seriesAdapter;
    /**
     * The brand list goes to MyBaseAdapter, whose list field getCount, getItem and getView read.
     */
    public SearchCarFirmAdapter(List<CarFirm.DataEntity.ListEntity> infos, Context context) {

        super(infos);
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no range check; position must lie within the list.
        return list.get(position);
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        MViewHolder holder;
        // Row views are looked up and cached in the tag only when no recycled view is given.
        if (v == null) {
            v = View.inflate(context, R.layout.select_brand_item1, null);
            holder = new MViewHolder();
            holder.brandName = (TextView) v.findViewById(R.id.tv_brand_name);
            holder.carList = (com.talmeza.wangshangcheshi.ui.view.ScrollViewWithListView) v.findViewById(R.id.car_list);
            v.setTag(holder);
        } else {
            holder = (MViewHolder) v.getTag();
        }

        if (list.get(position).getBrandname() != null && list.get(position) != null) {
            holder.brandName.setText(list.get(position).getBrandname());
        }
        // Declared final so the series click listener can read this brand's list.
        final ArrayList<CarFirm.DataEntity.ListEntity.SerieslistEntity> seriesList = list.get(position).getSerieslist();
        if (seriesList != null && seriesList.size() > 0) {

            // A new adapter per bind ties each brand's nested list to its own seriesList.
            seriesAdapter = new ArrayListAdapter<CarFirm.DataEntity.ListEntity.SerieslistEntity>() {
                private RelativeLayout itemLayout;
                class ViewHolder {
                    public TextView name;
                    public TextView price;
                    public ImageView image;
                }

                @Override
                public View getView(final int position, View view, ViewGroup arg2) {
                    final ViewHolder holder;
                    if (view == null) {
                        holder = new ViewHolder();
                        view = View.inflate(context, R.layout.select_brand_item, null);
                        itemLayout = (RelativeLayout) view.findViewById(R.id.rl_car_item);
                        holder.image = (ImageView) view.findViewById(R.id.select_brand_img);// 车图片
                        holder.name = (TextView) view.findViewById(R.id.select_brand_name);// 车名称
                        holder.price = (TextView) view.findViewById(R.id.tv_price);
                        view.setTag(holder);
                    } else {
                        holder = (ViewHolder) view.getTag();
                    }

                    holder.name.setText(seriesList.get(position).getSeriesName());
                    holder.price.setText(seriesList.get(position).getMsrp());
                    // 动态设置图片
                    ImageLoader.getInstance().displayImage(seriesList.get(position).getImgurl(),
                            holder.image);
                    // Looked up on every bind, not only on inflate, so a recycled view gets a
                    // listener for its current series.
                    itemLayout = (RelativeLayout) view.findViewById(R.id.rl_car_item);
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, CarSpecificsActivity.class);
                            intent.putExtra("name",seriesList.get(position).getSeriesName());
                            intent.putExtra("id",seriesList.get(position).getSeriesId());
                            // The transition call that follows casts the row's context to
                            // Activity, so the adapter's context must be an Activity.
                            context.startActivity(intent);
                            ((Activity) view.getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);//设置进入退出动画效果
                        }
                    });

                    return view;
                }

            };
            // The adapter is attached first, then setItems fills it with this brand's series.
            holder.carList.setAdapter(seriesAdapter);
            seriesAdapter.setItems(seriesList);
        } else {
            // Clears any nested list a recycled row showed for an earlier brand.
            holder.carList.setAdapter(null);
        }
        return v;
    }

    /**
     * Cached on the row's tag so the view lookups run once per inflated row.
     */
    static class MViewHolder {
        public TextView brandName;
        public com.talmeza.wangshangcheshi.ui.view.ScrollViewWithListView carList;
    }


}
