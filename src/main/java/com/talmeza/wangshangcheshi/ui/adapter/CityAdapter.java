/*
 * Supplies GridView cells that each show one city's getCityNameC text, reusing inflated cells
 * through a holder kept in the view tag.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.City;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;

import java.util.List;

/**
 *
 * @ClassName: CityAdapter
 * @Description: GridView适配器
 */
public class CityAdapter extends MyBaseAdapter<City.DataEntity> {
	private Context context;


	public CityAdapter(Context context, List list) {
		super(list);
		this.context = context;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConditionHolder holder = null;
		// A new cell is inflated from gridview_item only when there is no view to recycle; its
		// TextView is looked up once and cached in the tag so reused cells skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.gridview_item, null);
			holder = new ConditionHolder();
			holder.conditionText = (TextView) convertView.findViewById(R.id.tv_gridview_condition);
			convertView.setTag(holder);
		} else {
			holder = (ConditionHolder) convertView.getTag();
		}
		holder.conditionText.setText(list.get(position).getCityNameC());
		return convertView;
	}


	class ConditionHolder {
		public TextView conditionText;
	}
}
