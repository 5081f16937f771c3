/*
 * Shows car model titles in the condition_item row layout. A row is marked as selected from the
 * model's own ischecx flag rather than from a stored preference. Callers change the selection by
 * flipping those flags on the list entries and refreshing the adapter.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PicCarModel;

import java.util.ArrayList;

public class CarsModelListAdapter1 extends BaseAdapter {

    private Context context;
    private ArrayList<PicCarModel.DataEntity> modelList;

    public CarsModelListAdapter1(Context context, ArrayList<PicCarModel.DataEntity> modelList){
        this.context = context;
        this.modelList = modelList;
    }

    @Override
    public PicCarModel.DataEntity getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return modelList == null ? 0 : modelList.size();
    }

    public long getItemId(int position) {
        // Row ids are model ids, so item-click callbacks receive the model id.
        return getItem(position).getId();
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // View.inflate with a null root builds the row without parent layout params, and the
        // holder is cached on the view for recycling.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.condition_item,null);
            holder = new ViewHolder();
            holder.checkedView = (ImageView) convertView.findViewById(R.id.iv_checked);
            holder.selectedView = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.conditionTypeView = (TextView) convertView.findViewById(R.id.tv_condition_type);
            holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility, so a recycled row never keeps a mark from its previous
        // item.
        if (modelList.get(position).ischecx()){
            holder.selectedView.setVisibility(View.VISIBLE);
        }else {
            holder.selectedView.setVisibility(View.GONE);
        }
        holder.conditionTypeView.setText(modelList.get(position).getTitle());
        return convertView;
    }

    private static class ViewHolder {
        public TextView conditionTypeView;
        public ImageView checkedView;
        public ImageView selectedView;
        private LinearLayout lineLayout;
    }
}
