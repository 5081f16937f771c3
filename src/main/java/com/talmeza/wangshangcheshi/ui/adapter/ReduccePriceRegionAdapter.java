/*
 * Lists regions in a ListView and shows a letter index above a region whenever the first pinyin
 * character differs from the previous region's; other rows show a divider line instead. The first
 * row always shows the index, labelled "#" rather than its letter. Grouping comes out right only
 * when the caller's list is already ordered by pinyin.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Region;

import java.util.ArrayList;

public class ReduccePriceRegionAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<Region> regions = new ArrayList<>();

    /**
     * Overwritten by each getView call with the region being bound.
     */
    private Region currentItem;

    public ReduccePriceRegionAdapter(Context context, ArrayList<Region> regions) {
        this.regions = regions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.region_item, null);
        }

        TextView text_Index = convertView.findViewById(R.id.tv_index);
        TextView tv_region = convertView.findViewById(R.id.tv_name);
        View v_line = convertView.findViewById(R.id.v_divider);

        currentItem = regions.get(position);
        // The first pinyin character is compared exactly as stored, so "b" and "B" count as
        // different groups.
        String header = "" + currentItem.getPinyin().charAt(0);
        String headerIndex = null;


        if (position == 0) {
            headerIndex = "#";
            header =  "#";
        } else {
            String prevLetter = "" + regions.get(position - 1).getPinyin().charAt(0);
            if (!TextUtils.equals(prevLetter, header)) {
                headerIndex = header;
            }
        }

        // A null headerIndex means the row continues the previous group, so the index is hidden
        // and the divider shown. Example: beijing then baoding gives a divider on the second row,
        // and a following chengdu shows index c.
        text_Index.setVisibility(headerIndex != null ? View.VISIBLE : View.GONE);
        v_line.setVisibility(headerIndex != null ? View.GONE : View.VISIBLE);

        text_Index.setText(header);
        tv_region.setText(currentItem.getName());

        return convertView;
    }
}
