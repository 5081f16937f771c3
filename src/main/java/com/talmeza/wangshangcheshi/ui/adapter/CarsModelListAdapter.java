/*
 * Lists car models by title and puts a check mark on the one row whose position equals the integer
 * saved under the model_position preference. The selection is thus stored outside the adapter as a
 * list index, while row ids come from each model's own id.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PicCarModel;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.ArrayList;

/**
 * 车型列表
 */

public class CarsModelListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<PicCarModel.DataEntity> modelList;

    public CarsModelListAdapter(Context context, ArrayList<PicCarModel.DataEntity> modelList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.modelList = modelList;
    }

    @Override
    public PicCarModel.DataEntity getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return modelList == null ? 0 : modelList.size();
    }

    public long getItemId(int position) {
        // Returns the model's id rather than its position, so the id passed to an item-click
        // listener is the model id.
        return getItem(position).getId();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        if (convertView == null) {
            v = this.inflater.inflate(R.layout.pic_list_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) v.findViewById(R.id.tv_txt);
            holder.colorView = (ImageView) v.findViewById(R.id.iv_color);
            holder.checkIcon = (ImageView) v.findViewById(R.id.iv_depreciate_check);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        // The stored value is a row index, not a model id. The default 0 checks the first row when
        // nothing has been saved.
        int color = SharedPreferencesUitl.getInt(context, "model_position", 0);
        if( position == color){
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            holder.checkIcon.setVisibility(View.GONE);
        }
        // The shared layout's color swatch is always hidden in this list.
        holder.colorView.setVisibility(View.GONE);
        holder.titleView.setText(modelList.get(position).getTitle());
        return v;
    }


    private static class ViewHolder {
        public TextView titleView;
        public ImageView colorView;
        public ImageView checkIcon;
    }


}
