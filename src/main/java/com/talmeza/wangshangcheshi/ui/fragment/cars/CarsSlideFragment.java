/*
 * Drives a drawer panel that reuses one ListView so the user can pick either a car model or a
 * colour for the pictures shown by ImageTypesActivity. showModelList clears the list, sets the
 * title and calls loadModels, which fetches the models, puts a synthetic entry with id 0 in front
 * and installs a model adapter. showColorList installs a colour adapter built from the list its
 * caller passes in. Each pick stores a value in shared preferences, writes "prdid" and/or "cid"
 * into the activity's extras, updates the activity's summary labels, then asks the activity to
 * reload pictures and closes the drawer.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PicCarModel;
import com.talmeza.wangshangcheshi.bean.PotoDepot;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.ImageTypesActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CarsColorListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarsModelListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.ArrayList;
import java.util.List;

public class CarsSlideFragment extends BaseFragment implements View.OnClickListener{

	private static final String TAG2 = "JRightFragment";
	private LinearLayout conditionLayout;
	private TextView titleView;//title
	private TextView finishView;
	private ListView conditionList;//select the listview

	private TextView allColorView;//selected color
	private TextView allModelView;//selected model
	private CarsModelListAdapter modelAdapter;
	private CarsColorListAdapter colorAdapter;

	@Override
	public void initData() {
		// finishView is only assigned in createView, so that method has to have run before this
		// listener can be set.
		finishView.setOnClickListener(this);
	}

	@Override
	public View createView() {
		View conditionView = View.inflate(context,R.layout.pic_right_fragment, null);
		conditionLayout = (LinearLayout) conditionView.findViewById(R.id.ll_condition);
		titleView = (TextView) conditionView.findViewById(R.id.tv_c_dra_title);
		finishView = (TextView) conditionView.findViewById(R.id.tv_c_finish);
		conditionList = (ListView) conditionView.findViewById(R.id.lv_condition);
		
		// These two labels are looked up in the host activity's view tree, not in the inflated
		// panel, so the fragment must be attached to an activity whose layout contains both ids.
		allColorView = (TextView) getActivity().findViewById(R.id.tv_all_color);
		allModelView = (TextView) getActivity().findViewById(R.id.tv_all_model);
		
		return conditionView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_c_finish:
			((ImageTypesActivity)context).drawerLayout.closeDrawers();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 加载车型数据
	 * @param id
	 */
	public void loadModels(String id){
		// Parameters go into the inherited extras map; the caller's id is passed through unchanged
		// alongside the act value.
		extras.put("act", "getprdlist");
		extras.put("id", id);
		HttpLoader.get("https://api.autosite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", extras, PicCarModel.class,
				279, new HttpLoader.ResponseListener() {
					@Override
					public void onGetResponseSuccess(int requestCode,
							RBResponse response) {
						PicCarModel carModels = (PicCarModel) response;
						// A synthetic entry with id 0 is inserted at index 0, so every server item
						// sits one position later in the list; for example the first server model
						// is at position 1.
						PicCarModel.DataEntity entity = new PicCarModel.DataEntity();
						entity.setId(0);
						entity.setTitle("全部车型");
						List<PicCarModel.DataEntity> data = carModels.getData();
						data.add(0, entity);
						// The cast requires getData to return an ArrayList, because the list is
						// mutated by add above and then handed to the adapter.
						modelAdapter = new CarsModelListAdapter(context, (ArrayList<PicCarModel.DataEntity>) data);
						conditionList.setAdapter(modelAdapter);
						conditionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// model_position stores the list position, counting the synthetic
								// entry, while color_position is reset to 0 because a new model
								// makes any earlier colour choice meaningless.
								SharedPreferencesUitl.putInt2(context, "model_position", position);
								SharedPreferencesUitl.putInt2(context, "color_position", 0);
								allColorView.setText("全部颜色");
								((ImageTypesActivity)context).extras.put("prdid", ""+modelAdapter.getItemId(position));
								((ImageTypesActivity)context).extras.put("cid", "0");
								allModelView.setText(modelAdapter.getItem(position).getTitle());
								((ImageTypesActivity)context).loadPictures();
								((ImageTypesActivity)context).drawerLayout.closeDrawers();
							}
						});
					}

					@Override
					public void onGetResponseError(int requestCode,
							VolleyError error) {
						return;
					}
				});
	}
	
	/**
	 * 车型颜色数据设置
	 * @param colors
	 */
	public void showColorList(final ArrayList<PotoDepot.DataEntity.ColorListEntity> colors){
		// The old adapter is detached first so the list is empty while the title changes and the
		// new adapter goes in.
		conditionList.setAdapter(null);
		titleView.setText("选择颜色");
		colorAdapter = new CarsColorListAdapter(context, colors);
		conditionList.setAdapter(colorAdapter);
		conditionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Unlike model_position, color_position receives the colour id of the tapped entry
				// rather than its list position.
				SharedPreferencesUitl.putInt2(context, "color_position", colors.get(position).getColorid());
				((ImageTypesActivity)context).extras.put("cid", ""+colors.get(position).getColorid());
				allColorView.setText(colorAdapter.getItem(position).getColorname());
				((ImageTypesActivity)context).loadPictures();
				((ImageTypesActivity)context).drawerLayout.closeDrawers();
			}
		});
	}

	
	/**
	 * 车型数据设置
	 * @param id
	 */
	public void showModelList(String id){
		// The list stays empty until loadModels' request succeeds and installs the model adapter.
		conditionList.setAdapter(null);
		titleView.setText("选择车型");
		loadModels(id);
	}
	
}
