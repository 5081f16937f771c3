/*
 * Shows the channel entries of a subscription screen, one text cell per ChannelItem.DataEntity.
 * Two settings blank a cell: the row at selectedPosition always shows empty text, and when
 * editable is false so does the last row. addItem, removeSelectedItem and setSelectedPosition
 * refresh the view themselves. setItems and setEditable do not, so their callers must call
 * notifyDataSetChanged.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ChannelItem;

import java.util.List;

public class OtherAdapter extends BaseAdapter {
	private TextView itemText; 
	private Context context;
	public List<ChannelItem.DataEntity> items;
	/**
	 * -1 means no row is selected. removeSelectedItem needs a valid index here first, because it
	 * removes items.get(selectedPosition) directly.
	 */
	public int selectedPosition = -1;
    boolean editable = true;

	public OtherAdapter(Context context,
			List<ChannelItem.DataEntity> list) {
		this.context = context;
		items = list;
	}

	public void addItem(ChannelItem.DataEntity item) {
		items.add(item);
		notifyDataSetChanged();
	}
	
	public List<ChannelItem.DataEntity> getItems() {
        return items;
    }

	public int getCount() {
		if (items == null)
			return 0;
		return items.size();
	}

	public ChannelItem.DataEntity getItem(int i) {
		// An empty or null list yields null rather than an index error.
		if (items != null && items.size() != 0) {
			return items.get(i);
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

    public boolean getEditable() {
        return editable;
    }

	public void removeSelectedItem() {
        items.remove(selectedPosition);
        selectedPosition = -1;
        notifyDataSetChanged();
	}

	public void setItems(List<ChannelItem.DataEntity> list) {
		items = list;
	}

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so itemText always
		// points at the row built last.
		convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_category_item, null);
		itemText = (TextView)convertView.findViewById(R.id.text_item);
		ChannelItem.DataEntity item = getItem(position);
		itemText.setText(item.getTxt());
		// Example: with five items and editable false, position 4 is shown blank while still
		// present in the list.
		if (!editable && (position == items.size()-1)) {
			itemText.setText("");
		}
		if (selectedPosition == position) {
			itemText.setText("");
		}
		return convertView;
	}

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
