/*
 * Binds a group of provinces into a nested list. Tapping a row posts a ProvinceEvent on the
 * default EventBus with that entry's text and value, and taps that ButtonUtil reports as repeated
 * are dropped.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewProvince;
import com.talmeza.wangshangcheshi.bean.Province;
import com.talmeza.wangshangcheshi.ui.adapter.ProvinceItemAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.ProvinceEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;

import de.greenrobot.event.EventBus;

public class NewProvinceHolder extends BaseViewHolder<NewProvince.DataDTO> {
	private NestListView listView;
	private ProvinceItemAdapter adapter;

	public NewProvinceHolder(ViewGroup parent) {
		super(parent, R.layout.layout_listview_item);
		listView = findView(R.id.nest_lv);
	}

	@Override
	public void setData(NewProvince.DataDTO data) {
		// A new adapter and listener are built on each bind, so a recycled holder lists only the
		// current group.
		adapter = new ProvinceItemAdapter(getContext(), R.layout.new_province_item, data.getList());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private Province.DataEntity selected;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (ButtonUtil.isRepeatClick()) {
					return;
				}
				// The entry is looked up in the bound group's list at tap time using the tapped
				// position.
				selected = data.getList().get(position);
				EventBus.getDefault().post(new ProvinceEvent(selected.getTxt(), selected.getValue()));
			}
		});
	}
}
