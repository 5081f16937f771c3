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

/**
 * The user's channel grid (DragGrid). Like OtherAdapter it changes the caller's list; exchange
 * moves a dragged channel, and while a drag runs the cell it will drop into stays hidden.
 */
public class DragAdapter extends BaseAdapter {
	private Context context;
	public List<ChannelItem.DataEntity> items;
	/**
	 * -1 means no row is selected.
	 */
	public int selectedPosition = -1;
	private int holdPosition = -1;
	boolean editable = true;
	boolean editMode = true;

	public DragAdapter(Context context, List<ChannelItem.DataEntity> list) {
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
		return items == null ? 0 : items.size();
	}

	public ChannelItem.DataEntity getItem(int i) {
		if (items != null && items.size() != 0) {
			return items.get(i);
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Moves the item at from to to; the items between shift by one, as the grid animates them.
	 */
	public void exchange(int from, int to) {
		holdPosition = to;
		ChannelItem.DataEntity item = items.remove(from);
		items.add(to, item);
		notifyDataSetChanged();
	}

	public void removeSelectedItem() {
		// Requires a selection. With -1, List.remove throws IndexOutOfBoundsException.
		items.remove(selectedPosition);
		selectedPosition = -1;
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * false while a drag runs; true again when the finger lifts, which shows every cell.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		if (editMode) {
			holdPosition = -1;
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row every time: DragGrid leaves hidden and animated cells behind.
		convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_category_item, null);
		TextView itemText = (TextView) convertView.findViewById(R.id.text_item);
		itemText.setText(getItem(position).getTxt());
		// The last item stays empty while it flies in, and the selected one while it flies out.
		if ((!editable && position == items.size() - 1) || selectedPosition == position) {
			itemText.setText("");
		}
		if (!editMode && position == holdPosition) {
			convertView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
