/*
 * Lists car brands; each row shows the brand name and a nested list of that brand's series. Rows
 * reuse an MViewHolder stored in the convertView tag. Each bind gives the inner list a fresh
 * anonymous ArrayListAdapter that reads the row's series list. Tapping a series opens the
 * right-hand drawer and replaces the other_right container with a CarModelListFragment. That
 * fragment receives the series' name, id and image URL as arguments.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarFirm;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;
import com.talmeza.wangshangcheshi.ui.fragment.CarModelListFragment;
import com.talmeza.wangshangcheshi.ui.view.ScrollViewWithListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ContrastCarFirmAdapter extends MyBaseAdapter<CarFirm.DataEntity.ListEntity> {
    /**
     * Holds only the adapter made for the most recently bound row; each row's inner list keeps its
     * own.
     */
    private ArrayListAdapter<CarFirm.DataEntity.ListEntity.SerieslistEntity> seriesAdapter;
    private DrawerLayout drawerLayout;
    private Context context;
    private FragmentManager fragmentManager;

    public ContrastCarFirmAdapter(List<CarFirm.DataEntity.ListEntity> mlist, Context context, DrawerLayout drawerLayout,
                                  FragmentManager fragmentManager) {
        super(mlist);
        this.context = context;
        this.drawerLayout = drawerLayout;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows inflate select_brand_item1 and cache both views in the tag; recycled rows read
        // them back. The code below therefore overwrites per-row state on every bind.
        MViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.select_brand_item1, null);
            holder = new MViewHolder();
            holder.brandName = (TextView) convertView.findViewById(R.id.tv_brand_name);
            holder.carList = (ScrollViewWithListView) convertView.findViewById(R.id.car_list);
            convertView.setTag(holder);
        } else {
            holder = (MViewHolder) convertView.getTag();
        }

        if (list.get(position).getBrandname() != null && list.get(position) != null
                ) {
            holder.brandName.setText(list.get(position).getBrandname());
        }
        // Declared final so the anonymous inner adapter can read it. Each inner adapter is tied to
        // the series list of the row it was created for.
        final ArrayList<CarFirm.DataEntity.ListEntity.SerieslistEntity> seriesList = list.get(position)
                .getSerieslist();
        if (seriesList != null && seriesList.size() > 0) {
            seriesAdapter = new ArrayListAdapter<CarFirm.DataEntity.ListEntity.SerieslistEntity>() {
                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    ViewHolder holder = null;
                    if (convertView == null) {
                        holder = new ViewHolder();
                        convertView = View.inflate(context, R.layout.select_brand_item, null);
                        itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_car_item);
                        holder.icon = (ImageView) convertView.findViewById(R.id.select_brand_img);
                        holder.name = (TextView) convertView.findViewById(R.id.select_brand_name);
                        holder.price = (TextView) convertView.findViewById(R.id.tv_price);
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }
                    holder.name.setText(seriesList.get(position).getSeriesName());
                    holder.price.setText(seriesList.get(position).getMsrp());
                    // Image loading goes through the ImageLoader singleton, which must be
                    // initialised before any row binds.
                    ImageLoader.getInstance().displayImage(seriesList.get(position).getImgurl(), holder.icon);
                    // The click listener is set on every bind, so a recycled inner row always acts
                    // on its current series.
                    convertView.findViewById(R.id.rl_car_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The drawer is opened first, then the fragment is swapped in.
                            // commit() only schedules the transaction, so the new fragment appears
                            // after this handler returns.
                            drawerLayout.openDrawer(Gravity.RIGHT);
                            CarModelListFragment carModelListFragment = new CarModelListFragment();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("name", seriesList.get(position).getSeriesName());
                            mBundle.putString("id", seriesList.get(position).getSeriesId());
                            mBundle.putString("imger", seriesList.get(position).getImgurl());
                            carModelListFragment.setArguments(mBundle);
                            // replace removes whatever is in other_right, so at most one
                            // CarModelListFragment sits there, always tagged
                            // "carModelListFragment".
                            fragmentManager.beginTransaction()
                                    .replace(R.id.other_right, carModelListFragment, "carModelListFragment").commit();
                        }
                    });
                    return convertView;
                }

                private RelativeLayout itemLayout;

                class ViewHolder {
                    public ImageView icon;
                    public TextView name, price;
                }
            };
            holder.carList.setAdapter(seriesAdapter);
            // Rows whose series list is null or empty skip this block and clear carList's adapter
            // below.
            seriesAdapter.setItems(seriesList);
        } else {
            holder.carList.setAdapter(null);
        }

        return convertView;
    }

    /**
     * Caches a brand row's name view and its nested series list, so recycled rows skip
     * findViewById.
     */
    static class MViewHolder {
        public TextView brandName;
        public ScrollViewWithListView carList;
    }
}
