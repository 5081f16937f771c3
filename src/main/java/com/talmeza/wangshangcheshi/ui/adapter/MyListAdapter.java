/*
 * Binds a list of picture categories to ListView rows. Each row shows the category's type name,
 * its picture count and a grid of its thumbnails. Rows reuse their inflated views through a holder
 * kept in the view's tag. Tapping a thumbnail opens MapStorageActivity with the category's
 * identifiers plus fields read from the hosting ImageTypesActivity, so the Context given to the
 * adapter must be that activity. Tapping the "more" text does not open a screen itself; it posts
 * an ImageDepotEvent on the default EventBus.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PotoDepot;
import com.talmeza.wangshangcheshi.ui.activity.ImageTypesActivity;
import com.talmeza.wangshangcheshi.ui.activity.MapStorageActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ImageDepotEvent;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PotoDepot.DataEntity.PicListEntity> pics;
    /**
     * Overwritten with each row that getView binds, so it only ever holds the most recently bound
     * position; the click handlers use their own captured values.
     */
    private int position;
    /**
     * Shared by every row's thumbnail listener; each tap replaces it with a new Intent before
     * starting the activity.
     */
    private Intent intent;

    public MyListAdapter(Context context, ArrayList<PotoDepot.DataEntity.PicListEntity> pics) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.pics = pics;
    }

    /**
     * Sends a one-based index (row 0 posts 1) together with false and an empty string; whatever
     * subscribes to ImageDepotEvent reacts to it.
     */
    private void postImageDepotEvent(int position) {
        ImageDepotEvent imageDepotEvent = new ImageDepotEvent(false, position + 1, "");
        EventBus.getDefault().post(imageDepotEvent);
    }

    @Override
    public PotoDepot.DataEntity.PicListEntity getItem(int i) {
        return this.pics.get(i);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing, but getItem still assumes the list
        // exists.
        return this.pics == null ? 0 : this.pics.size();

    }

    @Override
    public long getItemId(int i) {
        // Item ids come from the category's pic_class_id rather than from the row index.
        return (long) getItem(i).getPic_class_id();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row inflates car_poto and looks up its child views; a recycled row gets the
        // same holder back from its tag, which skips the repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.car_poto, null);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_count);
            holder.typeNameText = (TextView) convertView.findViewById(R.id.tv_typename);
            holder.moreText = (TextView) convertView.findViewById(R.id.tv_more);
            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PotoDepot.DataEntity.PicListEntity entry = getItem(position);
        this.position = position;
        holder.typeNameText.setText(entry.getTypename());
        // Appends the 张 suffix to the count, so a count of 12 shows "12张".
        holder.countText.setText(entry.getCount() + "张");
        // A category whose docs are null or empty hides the grid. Otherwise a new PicGridAdapter
        // is set on every bind, so a recycled row stops showing the previous category's
        // thumbnails.
        if (entry.getDocs() != null && entry.getDocs().size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            holder.gridView.setAdapter(new PicGridAdapter((ArrayList) entry.getDocs(), context));
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i is the index of the tapped thumbnail and becomes pagerPosition. Each cast
                    // below throws ClassCastException at tap time if context is not an
                    // ImageTypesActivity.
                    intent = new Intent(context, MapStorageActivity.class);
                    intent.putExtra("pagerPosition", i);
                    intent.putExtra("count", entry.getCount());
                    intent.putExtra("picclassid", entry.getPic_class_id() + "");
                    intent.putExtra("sid", ((ImageTypesActivity) context).seriesId);
                    intent.putExtra("cid", ((ImageTypesActivity) context).colorId);
                    intent.putExtra("prdid", ((ImageTypesActivity) context).productSelection);
                    intent.putExtra("xj_prdid", ((ImageTypesActivity) context).productId);
                    intent.putExtra("price", ((ImageTypesActivity) context).price);
                    intent.putExtra("queryUrl", ((ImageTypesActivity) context).queryUrl);
                    context.startActivity(intent);
                    ((ImageTypesActivity) context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });
        } else {
            // GONE rather than INVISIBLE, so a row without pictures reserves no space for the
            // grid.
            holder.gridView.setVisibility(View.GONE);
        }
        // Set again on every bind, so a recycled row posts its new position rather than the old
        // one.
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postImageDepotEvent(position);
            }
        });
        return convertView;
    }


    /**
     * A null observer is dropped here, because the platform's DataSetObservable throws
     * IllegalArgumentException on a null unregister.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    private static class ViewHolder {
        public TextView countText;
        public TextView typeNameText;
        public TextView moreText;
        NoScrollGridView gridView;
    }
}
