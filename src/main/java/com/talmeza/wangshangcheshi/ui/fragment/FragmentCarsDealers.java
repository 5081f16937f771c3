/*
 * Lists car dealers for a series or a single model, sorted as the arguments ask and measured from
 * the device's position. createView binds the views, reads the ids, sort and flags from the
 * arguments, then asks for the fine location permission. Whether it is granted or denied,
 * startLocation runs a one-shot position fix, and onLocationChanged then posts the dealer request
 * with whatever coordinates it holds. The reply fills the adapter and toggles the empty and notice
 * views, and for sort "1" it is also handed to the host activity. A tapped row opens the dealer
 * map with the full list and the tapped position.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewDealerList;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.activity.CarsDealersActivity;
import com.talmeza.wangshangcheshi.ui.activity.DealersMapActivity;
import com.talmeza.wangshangcheshi.ui.adapter.DealerListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.PermissionInterceptor;

import java.util.HashMap;
import java.util.List;

public class FragmentCarsDealers extends BaseFragment implements AMapLocationListener {


    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.no_data)
    View empty;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_rim)
    TextView tv_rim;
    private DealerListAdapter adapter;
    private String id = "";
    private String provinceId = "";
    private String cityId = "";
    private String areaName = "";
    private String sort;
    private HashMap<String, String> params = new HashMap<>();
    private String url = "https://apis.cheshi.com/product/product/seller-list";
    private String seriesId;
    private String channel;
    /**
     * Parsed from sort and added to 157 to form this fragment's request code, e.g. sort "2" gives
     * 159, and onDestroy cancels by the same sum.
     */
    private int sortValue;
    /**
     * Stay 0.0 until a fix succeeds, so a failed first fix sends coordinates of 0.0.
     */
    private double latitude;
    private double longitude;
    private AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient = null;
    public boolean locationSuccess;
    /**
     * Last successful reply. It is null until then, so row taps do nothing before the first reply.
     */
    public NewDealerList dealerList;
    private Intent intent;
    private boolean isModel;
    private String keyword = "";

    public static FragmentCarsDealers newInstance(Bundle bundle) {
        FragmentCarsDealers fragment = new FragmentCarsDealers();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (dealerList!=null) {
                    intent = new Intent(context, DealersMapActivity.class);
                    // The map receives the whole reply list, so position indexes into the same
                    // list the adapter was filled from.
                    intent.putParcelableArrayListExtra("list", dealerList.getData());
                    intent.putExtra("position", position);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_cars_price, null);
        ButterKnife.bind(this, rootView);
        Drawable drawable = getResources().getDrawable(R.drawable.new_location);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


        // Missing string arguments come back as null and replace the empty-string defaults.
        id = getArguments().getString("id");
        seriesId = getArguments().getString("seriesId");
        sort = getArguments().getString("sort");
        provinceId = getArguments().getString("provid");
        cityId = getArguments().getString("cityid");
        channel = getArguments().getString("channel");
        // from the model specification interface
        isModel = getArguments().getBoolean("isModel");
        // sort must hold an integer string, and null or non-numeric text throws
        // NumberFormatException here.
        sortValue = Integer.parseInt(sort);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapterWithProgress(adapter = new DealerListAdapter(getActivity(), seriesId, channel));
        recyclerView.setRefreshing(false);

        tv_data.setText(getString(R.string.current_city_no_data));
        tv_hint.setText(getString(R.string.switching_city));

        tv_data.setVisibility(View.VISIBLE);
        tv_hint.setVisibility(View.VISIBLE);

        // location permission
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .interceptor(new PermissionInterceptor("位置权限说明：\n用于计算附近经销商位置"))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Both outcomes start location, so the dealer request never waits on the
                        // permission answer.
                        startLocation();

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        startLocation();
                    }
                });
        return rootView;
    }

    private void requestDealers() {
        params.clear();
        // productId is sent only for a model page, and a series page filters by seriesId alone.
        if (isModel){
            params.put("productId", id);// Car model id
        }
        params.put("seriesId",seriesId);
        params.put("provinceId",provinceId);
        params.put("cityId",cityId);
        params.put("sort",sort);
        // Longitude is sent as x and latitude as y, each as a decimal string.
        params.put("x",longitude + "");//Coordinate X
        params.put("y",latitude + "");//Coordinate Y
        HttpLoader.post(url, params, NewDealerList.class, 157 + sortValue, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On error the list is shown as it was and a toast asks the user to retry later,
                // and nothing is retried on its own.
                recyclerView.showRecycler();
                Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                dealerList = (NewDealerList) result;
                // tv_rim shows only when the reply's status flag is false.
                if (dealerList.isStatus()) {
                    tv_rim.setVisibility(View.GONE);
                } else {
                    tv_rim.setVisibility(View.VISIBLE);
                }
                if (dealerList.getData() != null) {
                    // Only sort "1" pushes its list to the host activity, whose class is chosen by
                    // isModel, while other sorts just fill their own list.
                    if (sort.equals("1")) {
                        if (isModel) {
                            CarModelSpecifisActivity1 activity = (CarModelSpecifisActivity1) getActivity();
                            if (activity != null) {
                                activity.updateDealers(dealerList.getData());
                            }
                        } else {
                            CarsDealersActivity activity = (CarsDealersActivity) getActivity();

                            if (activity != null) {
                                activity.updateDealers(dealerList.getData());
                            }
                        }
                    }
                    // Cleared before adding, so each reply replaces the rows instead of appending,
                    // while a null data list leaves the old rows in place.
                    adapter.clear();
                    adapter.addAll(dealerList.getData());
                    if (dealerList.getData().size() == 0) {
                        empty.setVisibility(View.VISIBLE);

                    } else {
                        empty.setVisibility(View.GONE);
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);

                }


            }
        }, false);
    }

    private void startLocation() {
        // Privacy flags are set before the client is built. Any exception while building or
        // starting is only printed, and then no callback arrives and no dealer request is sent.
        AMapLocationClient.updatePrivacyShow(AutomakerApplication.getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(AutomakerApplication.getContext(), true);
        try {
            locationClient = new AMapLocationClient(AutomakerApplication.getContext());
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            // set location mode
            locationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Set whether to get geocoding information
            locationOption.setNeedAddress(true);
            // set one time location mode
            locationOption.setOnceLocation(true);
            //在定位时使用设备的WIFI模块进行强制主动扫描
            locationOption.setWifiActiveScan(true);
            // reject mock locations
            locationOption.setMockEnable(false);

            locationClient.setLocationOption(locationOption);
            // With the once option a single fix is expected, so there is one dealer request per
            // createView.
            locationClient.startLocation();
        } catch (Exception e) {
            System.out.println(e);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpLoader.cancelRequest(157 + sortValue);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location is ignored and sends no request.
        if (location != null) {
            // Error code 0 takes the success path, and the coordinates are stored before
            // requestDealers reads them.
            if (location.getErrorCode() == 0) {
                // positioning SUCCESS
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                requestDealers();
                locationSuccess = true;

            } else {//Positioning failed
                // Code 12 gets its own message asking the user to turn on the location service.
                // Every failure still requests dealers with the coordinates already held.
                if (location.getErrorCode() == 12) {
                    Toast.makeText(context, "定位失败,定位服务没有开启，请在设置中打开定位服务开关", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "定位失败,请重新定位", Toast.LENGTH_LONG).show();
                }
                locationSuccess = false;
                requestDealers();
            }
        }

    }
}
