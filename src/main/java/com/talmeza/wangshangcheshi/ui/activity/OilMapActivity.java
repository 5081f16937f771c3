/*
 * Shows the user's position on an AMap map and the gas stations around whatever point the map is
 * centred on, with price markers and a slide-up detail panel for the chosen station. onCreate sets
 * up the map and starts a one-shot location fix. onLocationChanged centres the camera and stores
 * the fix in latLng. Each finished camera move clears the map, draws a 10 km circle and, once a
 * fix exists, requests stations. buildMarkerIcon draws each station's marker only after Glide has
 * loaded its logo. Marker clicks swap the tapped marker for a highlighted copy held in markerClick
 * and fill the panel; map clicks undo both.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.GasStation;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MapUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own location-client listener, map location source and listener for camera,
 * marker and map clicks, so all map events come back into this one object.
 */
public class OilMapActivity extends FragmentActivity implements View.OnClickListener, AMapLocationListener, LocationSource, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    private MapView mapView;
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate; while it is null, fixes are not passed on to the
     * map's location layer.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener = null;
    private AMapLocationClientOption locationOption;
    private ImageView locationButton;
    private AMapLocationClient locationClient;
    private Circle circle;
    private View backButton;
    private TextView searchButton;
    /**
     * The highlighted station marker, if any. It is assigned only when the highlighted icon
     * finishes loading, so it is still null right after a click.
     */
    private Marker markerClick;
    /**
     * Stations from the latest successful response, replaced on every success; showStationsAt
     * searches this list.
     */
    private List<GasStation.DataBean.ListBean> listBeans;
    /**
     * True from sending a request until its success or error callback runs; used to cancel a
     * request that is still running.
     */
    private boolean isLoading;
    /**
     * The user's own position from the last good fix. It is null until then, and while null no
     * stations are loaded and search is refused.
     */
    private LatLng latLng;
    /**
     * Search radius in kilometres, as text, picked from the zoom level in loadGasStations.
     */
    private String choiceStr;

    private Intent intent;
    private TextView tvDistance;
    private TextView tvPriceYFQ;
    private TextView tvPriceYH;
    private TextView tvPriceGun;
    private TextView tvAddress;
    private TextView tvName;
    private View descriptionLayout;
    /**
     * Discount for the shown station: official price minus the yfq price of its first oil price
     * entry.
     */
    private double priceYh;
    /**
     * Kept so onDestroy can dismiss the dialog it opens.
     */
    private MapUtil mapUtil;
    private String markerTitle;
    private String currentStreet;
    private String currentCity;

    /**
     * Endpoint for station searches; HttpLoader.get receives it together with the parameters in
     * hashmap.
     */
    public String url = "https://api.gas-service.example/services/gas/api.php?api=gas.Gas&act=search";

    /**
     * Request parameters, reused by every request and cleared at the start of each
     * loadGasStations.
     */
    public HashMap<String, String> hashmap = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_map);

        mapView = findViewById(R.id.map);
        locationButton = findViewById(R.id.iv_location);
        searchButton = findViewById(R.id.tv_search);
        backButton = findViewById(R.id.back);
        tvDistance = findViewById(R.id.tv_distance);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvPriceYFQ = findViewById(R.id.tv_price_y_fq);
        tvPriceYH = findViewById(R.id.tv_price_yh);
        tvPriceGun = findViewById(R.id.tv_price_gun);
        descriptionLayout = findViewById(R.id.rl_description);
        //设置按钮点击监听
        locationButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // The MapView needs activity lifecycle calls passed to it; onCreate is passed here before
        // initMap reads the map.
        mapView.onCreate(savedInstanceState);
        //初始化地图
        initMap();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The map is configured only once, but startLocation runs on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);//缩放按钮
            // Makes this activity the map's location source, so the map hands its listener to
            // activate and takes it back through deactivate.
            aMap.setLocationSource(this);//定位资源回调
            aMap.getUiSettings().setMyLocationButtonEnabled(true);//是否显示默认的定位按钮
            aMap.setMyLocationEnabled(false);//我的位置
            aMap.setOnCameraChangeListener(this);//视角位置改变监听
            aMap.setOnMarkerClickListener(this);//点击标记监听
            aMap.setOnMapClickListener(this);//点击地图监听
            // Minimum zoom 8 is also the lowest threshold in loadGasStations, so choiceStr always
            // gets a value there.
            aMap.setMinZoomLevel(8);
            //禁止地图旋转
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
        }
        startLocation();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Privacy consent is recorded before the location client is built. Any exception while
        // building or starting it is only printed, and no fix arrives.
        AMapLocationClient.updatePrivacyShow(AutomakerApplication.getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(AutomakerApplication.getContext(), true);
        try {
            // Each call builds a new client and stores it in locationClient, including calls from
            // the location button.
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            locationOption.setNeedAddress(true);
            //设置是否只定位一次
            locationOption.setOnceLocation(true);
            //设置是否强制刷新WIFI
            locationOption.setWifiActiveScan(true);

            locationOption.setMockEnable(false);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * 显示加油站信息
     */
    private void showStationsAt(final LatLng latLng) {
        // Finds the station whose coordinates equal the tapped marker's position; markers are
        // created from these same latitude and longitude fields.
        for (final GasStation.DataBean.ListBean bean : listBeans) {
            if (bean.getGasAddressLongitude() == latLng.longitude && bean.getGasAddressLatitude() == latLng.latitude) {
                // The panel slides in only if it is hidden: after 300 ms it becomes visible and
                // moves over 100 ms from one panel height below its place (1f of its own height)
                // up to its place.
                if (descriptionLayout.getVisibility() != View.VISIBLE) {
                    final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 1f,
                            Animation.RELATIVE_TO_SELF, 0);
                    animation.setDuration(100);
                    descriptionLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            descriptionLayout.setVisibility(View.VISIBLE);
                            descriptionLayout.startAnimation(animation);
                        }
                    }, 300);
                }
                // Uses the first oil price entry. For example, official 7.50 and yfq 6.90 give
                // about 0.6, which the "0.00" format shows as "已降¥0.60".
                priceYh = Double.valueOf(bean.getOilPriceList().get(0).getPriceOfficial()
                        .toString()) - Double.valueOf(bean.getOilPriceList().get(0).getPriceYfq().toString());
                DecimalFormat df = new DecimalFormat("0.00");
                tvName.setText(bean.getGasName());
                tvAddress.setText(bean.getGasAddress());
                tvPriceYFQ.setText(bean.getOilPriceList().get(0).getPriceYfq() + "");
                tvPriceGun.setText("国标价¥" + bean.getOilPriceList().get(0).getPriceOfficial());
                tvPriceYH.setText("已降¥" + df.format(priceYh));
                tvDistance.setText(bean.getGasAddressDistance() + "km");
                // Both listeners are replaced on each marker click, so they always refer to the
                // station now shown.
                descriptionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(OilMapActivity.this, CommunityDetailsActivity.class);
                        intent.putExtra("url",bean.getGasurl());
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
                tvDistance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a MapUtil for the station's coordinates, passed as strings, and
                        // keeps it so onDestroy can dismiss its dialog.
                        mapUtil = new MapUtil(OilMapActivity.this, bean.getGasAddressLatitude() + "", bean.getGasAddressLongitude() + "");
                    }
                });
            }
        }
    }

    /**
     * 绘制半径圈
     */
    private void drawRadiusCircle(LatLng latLng) {
        // Cleared because onCameraChangeFinish has just called aMap.clear(), which also removed
        // the highlighted marker.
        markerClick = null;

        //在颜色值中插入透明度
        StringBuilder builder = new StringBuilder("#0078FF");
        // Inserting "10" after '#' gives "#100078FF": ARGB with alpha 0x10 (16 of 255), a faint
        // fill of the same blue as the stroke.
        builder.insert(1, "10");

        if (circle != null) {
            circle = null;
        }
        // The radius is in metres, so 10000 is 10 km, the same as the "10" km search radius used
        // at zoom 12 and above.
        circle = aMap.addCircle(new CircleOptions().center(latLng).radius(10000)
                .fillColor(Color.parseColor(builder.toString())).strokeColor(Color.parseColor("#0078FF")).strokeWidth(1));
    }

    /**
     * 隐藏加油站信息
     */
    private void hideDescription() {
        // Reverse of the show animation: after 300 ms the panel is set GONE and then slides from
        // its place down by its own height.
        if (descriptionLayout.getVisibility() == View.VISIBLE) {
            final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1f);
            animation.setDuration(100);
            descriptionLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    descriptionLayout.setVisibility(View.GONE);
                    descriptionLayout.startAnimation(animation);
                }
            }, 300);
        }
    }

    /**
     * 请求加油站数据
     */
    private void loadGasStations(double lng, double lat) {
        hashmap.clear();
        // Higher zoom means a smaller radius. For example, zoom 12.5 gives "10", zoom 11.3 gives
        // "30" and zoom 8.7 gives "150".
        if (aMap.getCameraPosition().zoom >= 12) {
            choiceStr = "10";
        } else if (aMap.getCameraPosition().zoom >= 11) {
            choiceStr = "30";
        } else if (aMap.getCameraPosition().zoom >= 10) {
            choiceStr = "50";
        } else if (aMap.getCameraPosition().zoom >= 9) {
            choiceStr = "100";
        } else if (aMap.getCameraPosition().zoom >= 8) {
            choiceStr = "150";
        }

        hashmap.put("longitude", lng + "");
        hashmap.put("latitude", lat + "");
        // Reads the saved fix; onCameraChangeFinish calls this method only after latLng is set.
        hashmap.put("my_longitude", latLng.longitude + "");
        hashmap.put("my_latitude", latLng.latitude + "");
        hashmap.put("kilometre", choiceStr);


        // A request still running for an earlier camera position is cancelled by its code, 368,
        // before the new one is sent.
        if (isLoading) {
            HttpLoader.cancelRequest(368);
        }

        isLoading = true;
        // Request code 368 is the same code used for cancelling above.
        HttpLoader.get(url, hashmap, GasStation.class, 368, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(getApplicationContext(), "请检查您的网络,稍后重试");
                // The loading flag is reset on failure too, so the next camera move does not
                // cancel a request that has already ended.
                isLoading = false;
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                GasStation gasStation = (GasStation) response;

                // The list is replaced on every success; a null list draws no markers.
                listBeans = gasStation.getData().getList();
                if (listBeans != null) {
                    for (final GasStation.DataBean.ListBean bean : listBeans) {
                        // This local latLng hides the field that holds the user's position.
                        LatLng latLng = new LatLng(bean.getGasAddressLatitude(), bean.getGasAddressLongitude());

                        // The title holds the logo URL and the snippet the price text. The click
                        // handlers rebuild icons from these two values.
                        final MarkerOptions markerOptions = new MarkerOptions().position(latLng).draggable(false).title(bean.getGasLogoSmall()).snippet("¥" + bean.getOilPriceList().get(0).getPriceYfq());

                        // Each marker is added only when its logo has loaded, so markers can
                        // appear in any order, and a station whose logo does not load gets no
                        // marker.
                        buildMarkerIcon(bean.getGasLogoSmall(), "¥" + bean.getOilPriceList().get(0).getPriceYfq(), false, new OnMarkerIconLoadListener() {
                            @Override
                            public void onMarkerIconLoaded(View view) {
                                markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                                aMap.addMarker(markerOptions);
                            }
                        });
                    }
                }
                isLoading = false;
            }
        });
    }

    /**
     * Called with the inflated marker view once its logo is set, ready to be turned into a marker
     * icon.
     */
    public interface OnMarkerIconLoadListener {
        void onMarkerIconLoaded(View view);
    }

    /**
     * 创建marker图标
     *
     * @param url      logo图标的url
     * @param price    价格
     * @param markerIv 是否为选中状态
     * @param listener 图标加载完成回调
     */
    public void buildMarkerIcon(final String url, final String price, final boolean markerIv, final OnMarkerIconLoadListener listener) {
        // Inflated without a parent; the callbacks turn it into a bitmap with
        // BitmapDescriptorFactory.fromView.
        final View markerView = View.inflate(this, R.layout.marker_info_layout, null);
        final LinearLayout linearLayout = markerView.findViewById(R.id.ll_bg);
        final CircleImg circleImg = markerView.findViewById(R.id.iv_head);
        final TextView textPrice = markerView.findViewById(R.id.tv_price);
        // markerIv chooses the background: false gives the normal marker, true the highlighted
        // one.
        if (!markerIv) {
            linearLayout.setBackground(getResources().getDrawable(R.drawable.marker_bg));
        } else {
            linearLayout.setBackground(getResources().getDrawable(R.drawable.marker_click_bg));
        }
        textPrice.setText(price);
        // The load uses the application context. The listener is called only from onResourceReady,
        // that is, only after a successful load.
        Glide.with(AutomakerApplication.getContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                circleImg.setImageDrawable(resource);
                listener.onMarkerIconLoaded(markerView);
            }
        });
    }

    /**
     * 定位激活获取接口
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Keeps the map's listener so onLocationChanged can pass fixes on to it.
        locationChangedListener = listener;
    }

    /**
     * 定位结果获取地图移动中心
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null result is ignored. A non-zero error code shows a toast and leaves latLng
        // unchanged.
        if (location != null) {
            if (location.getErrorCode() == 0) {
                //定位成功，取得定位对象所包含的信息
                //定位类型
                int locationType = location.getLocationType();
                //得到定位的纬度信息
                double latitude = location.getLatitude();
                //得到定位的经度信息
                double longitude = location.getLongitude();
                //定位的精确度
                float accuracy = location.getAccuracy();
                //定位时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(location.getTime());
                String time = format.format(date);
                //定位的地址
                String locationResult = location.getAddress();
                //获取国家信息
                String country = location.getCountry();
                //获取省级信息
                String province = location.getProvince();
                //获取城市信息
                String city = location.getCity();
                currentCity = city;
                //获取城区信息
                String district = location.getDistrict();
                //获取街道信息
                String street = location.getStreet();
                currentStreet = street;
                //获取街道门牌号信息
                String streetNum = location.getStreetNum();
                //城区编码
                String cityCode = location.getCityCode();
                //区域编码
                String adCode = location.getAdCode();
                //设置缩放级别
                aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                //实时定位并移动地图中心点
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));

                //保存我的位置
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // The search button's label shows the current street.
                searchButton.setText(street);

                StringBuffer sb = new StringBuffer();
                sb.append(location.getCountry() + location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum());
                String result = sb.toString();
                LogUtils.error(location.toString());
                // Hands the fix to the map's location layer once activate() has supplied the
                // listener.
                if (locationChangedListener != null) {
                    locationChangedListener.onLocationChanged(location);
                }
            } else {
                //显示错误信息，ErrCode是错误码
                if(location.getErrorCode() == 12){
                    Toast.makeText(getApplicationContext(), "定位失败,定位服务没有开启，请在设置中打开定位服务开关", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getApplicationContext(), "定位失败,请重新定位", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 取消定位
     */
    @Override
    public void deactivate() {
        // After this, fixes are no longer passed on to the map.
        locationChangedListener = null;
    }

    /**
     * 视角位置改变停止监听（获取指定位置附近的加油站，绘制加油站点位）
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Removes every marker and the circle, including the highlighted marker, before the view
        // is redrawn for the new centre.
        aMap.clear();
        LatLng latLng = cameraPosition.target;
        LogUtils.error(latLng.toString());
        LogUtils.error(aMap.getCameraPosition().zoom + "比例");
        hideDescription();
        drawRadiusCircle(latLng);
        // Until the first fix arrives, only the circle is drawn.
        if (this.latLng == null) {
            return;
        }
        // Stations are searched around the camera centre, not around the user's position.
        loadGasStations(latLng.longitude, latLng.latitude);

        // The user's own marker uses the snippet "定位", which onMarkerClick checks so it can skip
        // this marker.
        aMap.addMarker(new MarkerOptions().position(this.latLng).title(currentStreet).snippet("定位")
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_marker))));

    }

    /**
     * Left empty; only finished camera moves load stations.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 定位，搜索
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.iv_location:
                // Starts a new one-shot fix, which centres the camera again.
                startLocation();
                break;
            case R.id.tv_search:
                // Search needs a fix, because it sends on the user's coordinates, street and city.
                if (latLng != null) {
                    intent = new Intent(OilMapActivity.this, GasSearchActivity.class);
                    intent.putExtra("lat", latLng.latitude);
                    intent.putExtra("lng", latLng.longitude);
                    intent.putExtra("address", currentStreet);
                    intent.putExtra("city", currentCity);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else {
                    MyToast.showToastMessage("定位失败，请先重新定位");
                }


                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops and releases the client last built by startLocation.
        locationClient.stopLocation();
        locationClient.onDestroy();
        if(markerClick != null){
            markerClick.remove();
        }
        markerClick = null;
        aMap.clear();
        descriptionLayout.clearAnimation();
        if (mapUtil != null) {
            mapUtil.dismissMapDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        //点击取消marker的放大
        if (markerClick != null) {
            // Rebuilds the highlighted marker in its normal style from its title (the logo URL)
            // and snippet (the price).
            final MarkerOptions markerOptions = new MarkerOptions().position(markerClick.getPosition()).draggable(false).title(markerClick.getTitle()).snippet(markerClick.getSnippet());
            buildMarkerIcon(markerClick.getTitle(), markerClick.getSnippet(), false, new OnMarkerIconLoadListener() {
                @Override
                public void onMarkerIconLoaded(View view) {
                    markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                    aMap.addMarker(markerOptions);
                }
            });
            // The highlighted marker is removed now; its normal copy appears when the icon
            // finishes loading.
            markerClick.remove();
            markerClick = null;
        }
        hideDescription();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clicks on the user's own marker do nothing, but true is still returned, so the click
        // counts as handled.
        if (!marker.getSnippet().equals("定位")) {
            /**
             * 取消click图片
             */
            if (markerClick != null) {
                // Same reset as in onMapClick, so at most one marker is highlighted at a time.
                final MarkerOptions markerOptions = new MarkerOptions().position(markerClick.getPosition()).draggable(false).title(markerClick.getTitle()).snippet(markerClick.getSnippet());
                buildMarkerIcon(markerClick.getTitle(), markerClick.getSnippet(), false, new OnMarkerIconLoadListener() {
                    @Override
                    public void onMarkerIconLoaded(View view) {
                        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                        aMap.addMarker(markerOptions);
                    }
                });
                markerClick.remove();
                markerClick = null;
            }

            /**
             * 点击添加的图标
             */
            final MarkerOptions markerOptions = new MarkerOptions().position(marker.getPosition()).draggable(false).title(marker.getTitle()).snippet(marker.getSnippet());
            // The highlighted copy becomes markerClick only when its icon has loaded.
            buildMarkerIcon(marker.getTitle(), marker.getSnippet(), true, new OnMarkerIconLoadListener() {
                @Override
                public void onMarkerIconLoaded(View view) {
                    markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                    markerClick = aMap.addMarker(markerOptions);
                }
            });
            marker.remove();
            // Fills the detail panel for the station at the clicked marker's position.
            showStationsAt(marker.getPosition());
        }
        return true;
    }
}
