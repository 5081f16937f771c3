/*
 * Expandable list adapter with provinces as groups and cities as children. Every group gets the
 * same cities list, whatever its groupPosition. The group count and getGroup leave out the first
 * province entry, while getGroupView labels each row from provinces at the unshifted position.
 * Child and group ids are all 0, and hasStableIds is false.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.City;
import com.talmeza.wangshangcheshi.bean.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends BaseExpandableListAdapter {
    List<Province.DataEntity> provinces = new ArrayList<Province.DataEntity>();
    List<City.DataEntity> cities = new ArrayList<City.DataEntity>();
    /**
     * Holds only the view most recently returned by getGroupView; it is overwritten on each call.
     */
    private View groupView;
    private View childView;
    private Context context;

    public ProvinceAdapter(Context context, List<Province.DataEntity> provinces, List<City.DataEntity> cities) {
        this.provinces = provinces;
        this.cities = cities;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored, so the same child position gives the same city under every
        // group.
        return cities.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            childView = View.inflate(context, R.layout.item_childe, null);
        } else {
            childView = convertView;
        }
        TextView text = (TextView) childView.findViewById(R.id.citychilde_tv);
        // Each city name gets a "-- " prefix.
        text.setText("-- " + cities.get(childPosition).getCityNameC());
        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null cities list gives every group zero children.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Offset by one to match getGroupCount. For example, with 5 provinces there are 4 groups,
        // and getGroup(0) returns provinces[1].
        return provinces.get(groupPosition + 1);
    }

    @Override
    public int getGroupCount() {
        // One less than the list size, so the first entry is never counted as a group.
        return provinces.size() - 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            groupView = View.inflate(context, R.layout.item_group, null);
        } else {
            groupView = convertView;
        }
        TextView text = (TextView) groupView.findViewById(R.id.group_tv);
        // When groupPosition comes from getGroupCount it is at most size - 2, so this check always
        // passes.
        if (groupPosition < provinces.size()) {
            text.setText(provinces.get(groupPosition).getTxt());
        }
        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
