/*
 * Lists provinces in an ExpandableListView with cities as children and reports choices through two
 * static callbacks. createView reads the "tag" argument and initData installs the listeners and
 * starts the province request. Tapping one of the first four groups reports a region at once;
 * tapping any later group fetches that province's cities and lets the group expand, and only one
 * group stays expanded. Tapping a child reports a city, or the province itself when the city id is
 * "0". Both callbacks must be set through the setters before the user taps, and onDestroyView
 * clears them.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.City;
import com.talmeza.wangshangcheshi.bean.Province;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ProvinceAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DistrictFragment extends BaseFragment {

    private ExpandableListView listView;
    List<Province.DataEntity> provinces = new ArrayList<Province.DataEntity>();
    /**
     * The adapter is given this same list instance, so loadCities fills it in place and only needs
     * notifyDataSetChanged to refresh the children.
     */
    List<City.DataEntity> cities = new ArrayList<City.DataEntity>();
    private ProvinceAdapter provinceAdapter;

    /**
     * Static, so the last callback set by any instance applies to all of them until onDestroyView
     * clears it.
     */
    public static RegionData regionCallback;
    public interface RegionData {
        void onRegionSelected(String prvnceName,String provValue,String caityId);
    }
    public static CityData cityCallback;
    public interface CityData {
        void onCitySelected(String provinceName,String provinceValue,String cityValue);
    }

    private String sourceTag;

    /**
     * 加载省份数据
     */
    private void loadProvinces(){
        // The response replaces this list with the server's own list rather than filling it.
        provinces.clear();
        HttpLoader.get("https://api.autosite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getprovlist", null, Province.class, 270, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                Province citie = (Province) response;
                provinces = citie.getData();
                // When opened with this tag the first province entry is dropped, so every later
                // group position shifts down by one.
                if("CarsPublishCommentsActivity".equals(sourceTag)){
                    provinces.remove(0);
                }
                // provinceAdapter stays null until this succeeds, and the expand listener and
                // loadCities both rely on it.
                provinceAdapter = new ProvinceAdapter(context, provinces, cities);
                listView.setAdapter(provinceAdapter);

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }

    /**
     * 加载城市数据
     */
    private void loadCities(String proId){
        if(null != cities){
            // Clearing first means the children of the previous province disappear before the new
            // ones arrive.
            cities.clear();
        }
        HttpLoader.get("https://api.autosite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getcitylist&proid="+proId, null, City.class, 271, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                City city = (City) response;
                if(city.getData() != null){
                    cities.addAll(city.getData());
                }

                provinceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }

    @Override
    public void initData() {

        // 去掉分组前面的icon箭头
        listView.setGroupIndicator(null);

        // 点击后打开或关闭
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Group positions 0 to 3 act as leaves: they report the region with city id "0"
                // and return true so the group never expands. From position 4 on, the click
                // fetches cities and returns false so the list expands the group.
                if(groupPosition > 3){
                    loadCities(provinces.get(groupPosition).getValue());
                    LogUtils.error(provinces.get(groupPosition).getTxt() +provinces.get(groupPosition).getValue());
                    return false;
                }else{
                    // For example tapping position 2 calls onRegionSelected with that province's
                    // text, its value and "0".
                    regionCallback.onRegionSelected(provinces.get(groupPosition).getTxt(),provinces.get(groupPosition).getValue(),"0");
                }

                return true;
            }
        });

        loadProvinces();

        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // 遍历所有的headerView，并关闭
                for (int i = 0; i < provinceAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {// 但不关闭自己
                        listView.collapseGroup(i);
                    }
                }
            }
        });

        // 二级列表列表点击后设置
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Children are read from the shared cities list, which holds only the most
                // recently fetched province's cities.
                LogUtils.error(cities.get(childPosition).getCityNameC() + cities.get(childPosition).getCityID());

                String caityId = cities.get(childPosition).getCityID();

                // A city id of "0" reports the province name instead of a city name; the province
                // value is passed in both cases.
                if(caityId.equals("0")){
                    cityCallback.onCitySelected(provinces.get(groupPosition).getTxt(), provinces.get(groupPosition).getValue(), caityId);
                }else{
                    cityCallback.onCitySelected(cities.get(childPosition).getCityNameC(), provinces.get(groupPosition).getValue(), caityId);
                }

                return true;
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context,R.layout.district_fragment, null);
        listView = (ExpandableListView) rootView.findViewById(R.id.cars_right);

        // The "tag" argument is read only while attached; if it is missing, sourceTag stays null
        // and the tag check in loadProvinces is simply false.
        if(isAdded()){
            sourceTag = getArguments().getString("tag");
        }

        return rootView;
    }

    public void setRegionCallback(RegionData regionCallback) {
        DistrictFragment.regionCallback = regionCallback;
    }

    public void setCityCallback(CityData cityCallback){
        DistrictFragment.cityCallback = cityCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static callbacks are cleared so they do not outlive this view; they must be set
        // again before the next use.
        regionCallback = null;
        cityCallback = null;
    }

}
