/*
 * Mirrors the exterior color adapter for interior color entries. Each row is a chip that is
 * highlighted when its color id equals the integer stored under the color_position preference, and
 * it shows a swatch filled from the entry's color value. Selection state lives only in that
 * preference, which this adapter shares by key with the exterior list, so both lists highlight
 * against the same stored id.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PotoDepot;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.List;

public class CarsInteriorColorListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<PotoDepot.DataEntity.InteriorColorListEntity> interiorColorList;

    public CarsInteriorColorListAdapter(Context context, List<PotoDepot.DataEntity.InteriorColorListEntity> colorList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.interiorColorList = colorList;
    }

    @Override
    public PotoDepot.DataEntity.InteriorColorListEntity getItem(int i) {
        return interiorColorList.get(i);
    }

    @Override
    public int getCount() {
        // Null data yields zero rows instead of a crash.
        return interiorColorList == null ? 0 : interiorColorList.size();
    }

    public long getItemId(int position) {
        // Ids are plain positions, not color ids.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        if (convertView == null) {
            v = this.inflater.inflate(R.layout.car_poto_color_item, null);
            holder = new ViewHolder();
            holder.titleView = v.findViewById(R.id.tv_txt);
            holder.colorView = v.findViewById(R.id.iv_color);
            holder.backgroundView=v.findViewById(R.id.rl_bg);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        // The stored value is read on every bind, so a new selection shows once the value changes
        // and the list is redrawn.
        int color = SharedPreferencesUitl.getInt(context, "color_position", 0);
        // The background is mutated before recoloring so each recycled row keeps its own chip
        // color.
        GradientDrawable backgroundBg = (GradientDrawable)holder.backgroundView.getBackground().mutate();
        if (interiorColorList.get(position).getColorid() ==color){
            backgroundBg.setColor(context.getResources().getColor(R.color.colorPrimary));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            backgroundBg.setColor(context.getResources().getColor(R.color.color_F5F5FA));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        holder.titleView.setText(interiorColorList.get(position).getColorname());
        if (interiorColorList.get(position).getColorvalue() != null) {
            GradientDrawable bgColor = (GradientDrawable) holder.colorView.getBackground().mutate();
            // After trim() removes whitespace, the text must be a form Color.parseColor accepts,
            // such as #RRGGBB, or parsing throws.
            bgColor.setColor(Color.parseColor(interiorColorList.get(position).getColorvalue().trim()));
            holder.colorView.setVisibility(View.VISIBLE);
        }
        return v;
    }


    private static class ViewHolder {
        public TextView titleView;
        public ImageView colorView;
        public LinearLayout backgroundView;
    }


}
