/*
 * Model picker for one car id: it fetches the car's models, places a "全部车型" entry with id 0 at the
 * top unless the "tag" argument is "CarsPublishCommentsActivity", and shows them in a list.
 * Tapping a row marks it as the single selected item and reports its title and adapter item id
 * through a static listener. createView reads "id" and "tag" and finds the list, so it must run
 * before initData starts the fetch and wires the clicks; the listener is set with setModelListener
 * and cleared in onDestroyView.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PicCarModel;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarsModelListAdapter1;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CarModelListFragment1 extends BaseFragment {
    private String carId;
    private ListView listView;
    private CarsModelListAdapter1 modelAdapter;
    /**
     * Holds the fetched list; the adapter is built on this same list after a cast to ArrayList.
     */
    private List<PicCarModel.DataEntity> models;
    /**
     * Static, so every instance shares it; item clicks call it, so it must be set before a row is
     * tapped.
     */
    public static ModrlData modelListener;
    /**
     * Compared with "CarsPublishCommentsActivity" to decide whether the extra top entry is added.
     */
    private String tag;
    private TextView titleText, finishText;

    @Override
    public View createView() {
        View modeles = View.inflate(context, R.layout.cars_slidingmenu, null);
        listView = modeles.findViewById(R.id.lv_condition);
        finishText = modeles.findViewById(R.id.tv_c_finish);
        finishText.setVisibility(View.GONE);

        titleText = modeles.findViewById(R.id.tv_c_dra_title);
        titleText.setText("选择车型");

        carId = getArguments().getString("id");
        tag = getArguments().getString("tag");
        return modeles;
    }

    @Override
    public void initData() {
        loadModels();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only visible rows have child views, so this clears the mark on rows now on
                // screen.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).findViewById(R.id.iv_selected).setVisibility(View.GONE);
                }
                // The flag is cleared on every item, so only the tapped one keeps it true.
                for (int i = 0; i < modelAdapter.getCount(); i++) {
                    modelAdapter.getItem(i).setIschecx(false);
                }
                // Maps the adapter position to a visible child index; item 7 with item 5 at the
                // top is child 2.
                parent.getChildAt(position - listView.getFirstVisiblePosition()).findViewById(R.id.iv_selected).setVisibility(View.VISIBLE);
                modelAdapter.getItem(position).setIschecx(true);
                // The second value is the adapter's getItemId for the position turned into a
                // string, not the entity's id field.
                modelListener.onModelSelected(modelAdapter.getItem(position).getTitle(), modelAdapter.getItemId(position) + "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        modelListener = null;
    }

    /**
     * 接口回调
     */
    public interface ModrlData {
        public void onModelSelected(String carModel, String newsID);
    }

    /**
     * 关联数据
     *
     * @param listener
     */

    public void setModelListener(ModrlData listener) {
        modelListener = listener;
    }


    public void loadModels() {

        // The inherited extras map is shared, so it is cleared before this request's keys are
        // added.
        extras.clear();
        extras.put("act", "getprdlist");
        extras.put("id", carId);

        HttpLoader.get("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", extras,
                PicCarModel.class, 279,
                new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode,
                                                     RBResponse response) {
                        PicCarModel modelData = (PicCarModel) response;
                        models = modelData.getData();

                        // 如果是从车型点评界面传过来的，就不需要"全部车型"
                        if (!"CarsPublishCommentsActivity".equals(tag)) {
                            PicCarModel.DataEntity dataEntity = new PicCarModel.DataEntity();
                            // 00 is an octal literal, equal to 0.
                            dataEntity.setId(00);
                            dataEntity.setTitle("全部车型");
                            // Inserted at index 0, so every fetched model moves down by one
                            // position.
                            models.add(0, dataEntity);
                        }

                        if (modelAdapter == null) {
                            modelAdapter = new CarsModelListAdapter1(
                                    context, (ArrayList<PicCarModel.DataEntity>) models);
                            listView.setAdapter(modelAdapter);
                        } else {
                            modelAdapter.notifyDataSetChanged();
                        }

                    }

                    // Errors are ignored, so the list stays empty.
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                    }
                });
    }
}
