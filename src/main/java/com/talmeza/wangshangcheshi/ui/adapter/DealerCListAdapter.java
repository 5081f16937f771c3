/*
 * Fills side-menu rows from a dealer list held by reference. Each row is inflated from
 * condition_item once, its views are cached in a ViewHolder kept as the view's tag, and the row is
 * rebound on every getView call. The checked state is read from each entity, so code that toggles
 * it must call notifyDataSetChanged before the ticks change.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.DealerList;

import java.util.List;

/**
 * Dealer choices of the side menu; the row of the checked dealer shows its tick.
 */
public class DealerCListAdapter extends BaseAdapter {

    private Context context;
    private List<DealerList.DataEntity> dealers;

    public DealerCListAdapter(Context context, List<DealerList.DataEntity> dealers) {
        this.context = context;
        this.dealers = dealers;
    }

    @Override
    public DealerList.DataEntity getItem(int i) {
        return dealers.get(i);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, but getItem and getView still need a non-null list.
        return dealers == null ? 0 : dealers.size();
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is given; otherwise it reuses the holder cached in
        // the row's tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.condition_item, null);
            holder = new ViewHolder();
            holder.selectedView = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_condition_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set both ways because a reused row may still show the previous dealer's
        // tick.
        holder.selectedView.setVisibility(dealers.get(position).ischecx() ? View.VISIBLE : View.GONE);
        holder.nameView.setText(dealers.get(position).getName());
        return convertView;
    }

    private static class ViewHolder {
        public TextView nameView;
        public ImageView selectedView;
    }
}
