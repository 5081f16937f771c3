/*
 * Lists the dealers selling one car series in a province and city, sorted by one of two tabs, and
 * opens a dealer map from the map button or a list item. createView reads the series from the
 * hosting CarSpecificsActivity and province, city and channel from the arguments, then requests
 * fine location permission. loadDealers runs from the location-success callback, from a permission
 * denial whose second argument is true, and from a tab tap. Each call reads stored coordinates,
 * sends the tab index as the sort, and replaces the whole list. The latest response is kept in
 * dealerList for the map launches.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewDealerList;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.DealersMapActivity;
import com.talmeza.wangshangcheshi.ui.adapter.DealerListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;
import com.talmeza.wangshangcheshi.utils.LocationUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/*车辆经销商*/

public class CarsDealersFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, View.OnClickListener{
    /**
     * Shown until the first response. It is hidden when the request succeeds or fails.
     */
    @BindView(R.id.loading) FrameLayout loading;
    //回到地图页面
    @BindView(R.id.iv_map) ImageView iv_map;
    //经销商
    @BindView(R.id.cn_recyclerView) EasyRecyclerView cn_recyclerView;
    //无数据
    @BindView(R.id.no_data) View empty;
    //标签指示器
    @BindView(R.id.tabs) MagicIndicator tabs;
    @BindView(R.id.tv_data) TextView tv_data;
    @BindView(R.id.tv_hint) TextView tv_hint;
    /**
     * Shown when the response's status is false and hidden when it is true.
     */
    @BindView(R.id.tv_rim) TextView tv_rim;
    // 车系id
    private String seriesId = "";
    // 省份id
    private String provinceId = "";
    // 市id
    private String cityId = "";
    // tabLayout的Title
    String[] tabTitles = {"推荐", "距离最近"};

    /**
     * Last successful response. Both map launches read it and do nothing while it is still null.
     */
    public NewDealerList dealerList;

    private Intent intent;
    //经销商的adapter
    private DealerListAdapter dealerAdapter;
    //经销商的Url
    private String dealerListUrl = "https://apis.carportal.example/product/product/seller-list";
    //渠道
    private String channel;
    //Tab的helper
    private FragmentContainerHelper tabHelper = new FragmentContainerHelper();
    //排序方式
    private String sortType = "0";

    /**
     * Reread from shared preferences on every load. A missing key gives an empty string, which is
     * sent as is.
     */
    private String latitude;
    private String longitude;

    private LocationUtils locationUtils ;

    /**
     * The args bundle must carry prov_id, city_id and channel, which createView reads.
     */
    public static CarsDealersFragment newInstance(Bundle args) {
        CarsDealersFragment fragment = new CarsDealersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the query from the current series, region, sort and coordinates, then replaces the
     * adapter contents with the result.
     */
    private void loadDealers(){
        longitude = SharedPreferencesUitl.getString(context,"longitude","");
        latitude = SharedPreferencesUitl.getString(context,"latitude","");

        extras.clear();
        extras.put("seriesId",seriesId);
        extras.put("provinceId", provinceId);
        extras.put("cityId",cityId);
        extras.put("sort",sortType);
        // Longitude is sent as x and latitude as y.
        extras.put("x", ""+longitude);
        extras.put("y", ""+latitude);
        // Tag 157 is cancelled in onDestroyView. The error callback hides loading and shows a toast.
        HttpLoader.get(dealerListUrl, extras, NewDealerList.class, 157, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int what, RBResponse response) {
                dealerList = (NewDealerList) response;
                // The response status only toggles tv_rim; the list below is filled either way.
                if(dealerList.isStatus()){
                    tv_rim.setVisibility(View.GONE);
                }else {
                    tv_rim.setVisibility(View.VISIBLE);
                }
                // A null data list is treated like an empty one: the empty view is shown and the
                // map button hidden. A non-null list fully replaces the previous rows.
                if(dealerList.getData()!=null) {
                    dealerAdapter.clear();
                    dealerAdapter.addAll(dealerList.getData());
                    if (dealerList.getData().size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                        iv_map.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.GONE);
                        iv_map.setVisibility(View.VISIBLE);
                    }
                }else{
                    empty.setVisibility(View.VISIBLE);
                    iv_map.setVisibility(View.GONE);
                }
                loading.setVisibility(View.GONE);
            }
            @Override
            public void onGetResponseError(int what, VolleyError volleyError) {
                loading.setVisibility(View.GONE);
                Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_car_specifics_content, null);
        ButterKnife.bind(this, rootView);

        // The cast requires CarSpecificsActivity as host. The argument reads require
        // newInstance-style arguments.
        seriesId = ((CarSpecificsActivity) getActivity()).seriesId;
        provinceId = getArguments().getString("prov_id");
        cityId = getArguments().getString("city_id");
        channel = getArguments().getString("channel");

        // No request is made here directly; the first load waits for a permission or location
        // callback.
        XXPermissions.with(this).permission("android.permission.ACCESS_FINE_LOCATION").request(new OnPermissionCallback() {

            @Override
            public void onDenied(List<String> permissions, boolean all) {
                // When the second argument is false, nothing is loaded and the loading view stays
                // up.
                if(all){
                    loadDealers();
                    Toast.makeText(getActivity(),"请开启定位权限，以保证正常使用",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {

                // Every location-success callback reloads the dealers. Its weather and warning
                // arguments are ignored.
                locationUtils = new LocationUtils();
                locationUtils.startLocation();
                locationUtils.setListener(new LocationUtils.LocationSucceedListener() {
                    @Override
                    public void onLocationSucceed(String weatherName, String weatherHint, String warnOrangeHint, String warnYellowHint) {
                        loadDealers();
                    }
                });
            }
        });

        // The map button starts visible; the first response hides it if there are no dealers.
        iv_map.setVisibility(View.VISIBLE);

        tv_data.setText(getString(R.string.current_city_no_data));
        tv_hint.setText(getString(R.string.switching_city));
        tv_data.setVisibility(View.VISIBLE);
        tv_hint.setVisibility(View.VISIBLE);

        cn_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置Adapter
        dealerAdapter = new DealerListAdapter(getActivity(), seriesId, channel);
        // The list shows its progress state until the adapter receives data.
        cn_recyclerView.setAdapterWithProgress(dealerAdapter);
        cn_recyclerView.setRefreshing(false);

        final CommonNavigator tabNavigator = new CommonNavigator(getActivity());
        tabNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two tabs, one per title; the tab index doubles as the sort value.
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(tabTitles[index]);
                titleView.setTextSize(14.0F);
                //normal时颜色
                titleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                //selected颜色
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                // A tap moves the indicator and reloads with that sort. For example, tab 1 sends
                // sort "1".
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabHelper.handlePageSelected(index);
                        sortType = "" + index;
                        loadDealers();
                    }
                });
                return titleView;
            }
        });
        tabs.setNavigator(tabNavigator);
        tabHelper.attachMagicIndicator(tabs);

        tabs.setBackgroundColor(Color.WHITE);
        tabs.setNavigator(tabNavigator);
        tabHelper.attachMagicIndicator(tabs);
        return rootView;
    }

    @Override
    public void initData() {
        //回到地图页面
        iv_map.setOnClickListener(this);

        // An item tap passes the whole dealer list and the tapped position to the map. Nothing
        // happens before the first successful response.
        dealerAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (dealerList != null) {
                    intent = new Intent(context, DealersMapActivity.class);
                    intent.putParcelableArrayListExtra("list", dealerList.getData());
                    intent.putExtra("position", position);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The map button passes the list without a position.
        if (R.id.iv_map == id) {
            if (dealerList != null) {
                intent = new Intent(getActivity(), DealersMapActivity.class);
                intent.putParcelableArrayListExtra("list", dealerList.getData());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }
    }

    /**
     * Has no body; dealers are not paged, and each load replaces the full list.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending dealer request (tag 157) when the view goes away.
        HttpLoader.cancelRequest(157);
    }
}
