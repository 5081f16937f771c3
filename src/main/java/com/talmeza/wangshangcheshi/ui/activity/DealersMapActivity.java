/*
 * Shows dealers passed in through the launching intent as labelled markers on an AMap map, with a
 * bottom panel for the tapped or preselected dealer that offers inquiry, calling and navigation.
 * On create the map is set up and one high-accuracy location fix is requested. When the fix
 * arrives, the camera centres on the preselected dealer at zoom 16, or on the first dealer at zoom
 * 11, and the user's position is kept for a marker. Markers are built in onResume and swapped in
 * onMarkerClick through createMarkerView, with selectedMarker holding the single highlighted
 * label.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewDealerList;
import com.talmeza.wangshangcheshi.bean.NewDealerList.DataBean;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.MapUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own map location source, location-client listener and camera, marker and map click
 * listener, so all map and location callbacks land on this one instance and share its fields.
 */
public class DealersMapActivity extends FragmentActivity implements View.OnClickListener, LocationSource,
        AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    /**
     * Receives the inflated label view; createMarkerView calls it synchronously before returning,
     * so code after a createMarkerView call can rely on the marker already being added and on
     * selectedMarker already being updated.
     */
    public interface OnMarkerIconLoadListener {
        void onIconLoaded(View view);
    }

    private View backView,descriptionView;
    private String city;
    private boolean enabled;
    private TextView nameText,distanceText,addressText,phoneText,hintText;
    private ImageView typeIcon;
    private TextView inquiryButton;
    /**
     * Index into dealers of the dealer to preselect, read from the intent; -1 means none, which
     * makes the location callback fall back to the first dealer at a wider zoom.
     */
    private int position;
    public HashMap<String, String> paramMap = new HashMap<String, String>();
    public Context context;
    /**
     * Dealers from the intent's "list" extra; x is used as longitude and y as latitude everywhere
     * a LatLng is built from them.
     */
    private List<NewDealerList.DataBean> dealers;
    private Intent intent;
    private MapView mapView;
    private Circle radiusCircle;
    /**
     * The marker currently drawn with the clicked background, or null; onMarkerClick replaces it
     * with a plain copy before highlighting the newly tapped marker.
     */
    private Marker selectedMarker;
    private String title,unusedText;
    private double distance;
    /**
     * Set by the map through activate when the my-location layer starts and cleared in deactivate;
     * onLocationChanged forwards fixes to it only while it is non-null.
     */
    private OnLocationChangedListener locationListener = null;
    private AMap aMap;
    /**
     * Kept from the last panel tap so onDestroy can dismiss its map dialog.
     */
    private MapUtil mapUtil;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Position of the last successful fix; onCameraChangeFinish draws nothing until this is set.
     */
    private LatLng userLatLng;
    private String cachedText,street;

    /**
     * Draws a 10 km circle around the given point. The fill colour is the stroke colour with an
     * alpha byte inserted after the '#': "#0078FF" becomes "#100078FF", an alpha of 0x10 out of
     * 0xFF, so the fill is faint while the 1 px stroke stays opaque.
     */
    private void drawRadiusCircle(LatLng latLng) {
        selectedMarker = null;
        int radius = 10 * 1000;
        StringBuilder alphaHex = new StringBuilder("#0078FF");
        alphaHex.insert(1, "10");
        if(radiusCircle!=null){
            radiusCircle=null;
        }
        radiusCircle = aMap.addCircle(new CircleOptions().center(latLng).radius(radius)
                .fillColor(Color.parseColor(alphaHex.toString())).strokeColor(Color.parseColor("#0078FF"))
                .strokeWidth(1));
    }

    /**
     * Slides the panel down by its own full height (the end Y delta is 1 × the view's height) over
     * 100 ms, starting 300 ms after the call; nothing happens if the panel is already hidden.
     */
    private void hideDescription() {
        if(descriptionView.getVisibility()==View.VISIBLE){
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
            animation.setDuration(100);
            descriptionView.postDelayed((new Runnable() {
                @Override
                public void run() {
                    descriptionView.setVisibility(View.GONE);
                    descriptionView.startAnimation(animation);
                }
            }),300);
        }
    }

    /**
     * Fetches the map only on the first call, turns off zoom controls, rotation and tilt, and caps
     * zoom-out at level 8. The my-location layer stays off while its button is shown, so activate
     * is reached only when the user turns it on. A location request is started on every call, not
     * just the first.
     */
    private void initMap() {
        if(aMap==null){
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(false);
            aMap.setOnCameraChangeListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(this);
            aMap.setMinZoomLevel(8);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
        }
        startLocation();
    }

    /**
     * Privacy display and consent are reported to the location SDK before the client is
     * constructed. If setup throws, the exception is printed and no fix arrives, so the camera is
     * never moved to a dealer.
     */
    private void startLocation() {
        AMapLocationClient.updatePrivacyShow(AutomakerApplication.getContext(),true,true);
        AMapLocationClient.updatePrivacyAgree(AutomakerApplication.getContext(),true);
        try{
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            // One-shot mode: a single fix is delivered to onLocationChanged and the client then
            // stops on its own, so the camera is recentred only once per request.
            locationOption.setOnceLocation(true);
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }catch (Exception e){
            System.out.println(e);
        }


    }

    /**
     * Scans every dealer and picks those whose stored longitude and latitude equal the given point
     * exactly. This works for markers because they are placed from the same getX/getY values. For
     * each match, the panel is slid up if hidden, its texts are filled, and its click listeners
     * are rebound to that dealer. If two dealers share a point, the later one's data ends up
     * shown.
     */
    private void showDealerInfo(LatLng latLng) {
        for (NewDealerList.DataBean bean : dealers) {
            if (bean.getX() == latLng.longitude && bean.getY() == latLng.latitude) {
                // Mirror of hideDescription: starts one full height below and slides up into place
                // over 100 ms after a 300 ms delay.
                if(descriptionView.getVisibility()!=View.VISIBLE){
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                    animation.setDuration(100);
                    descriptionView.postDelayed((new Runnable() {
                        @Override
                        public void run() {
                            descriptionView.setVisibility(View.VISIBLE);
                            descriptionView.startAnimation(animation);
                        }
                    }),300);
                }
                nameText.setText(bean.getSellername());
                distanceText.setText(bean.getKm()+"km");
                addressText.setText(bean.getAddress());
                inquiryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same channel string is sent to the event log and to the inquiry
                        // screen; both ids are turned into Integer extras before launch.
                        CollectionActionUtils.postHomeEvent(context, "w_cxy_jingxiaoshang_inquiry", bean.getPrdid());
                        Intent intent = new Intent(context, EnquiryActivity.class);
                        intent.putExtra("seller_id", Integer.valueOf(bean.getSellerid()));
                        intent.putExtra("channel", "w_cxy_jingxiaoshang_inquiry");
                        intent.putExtra("product_id", Integer.valueOf(bean.getPrdid()));
                        startActivity(intent);
                    }
                });
                // A brandshop value of "1" selects the 4S icon; any other value selects the other
                // icon.
                if(bean.getBrandshop().equals("1")){
                    typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.enquiry_4s));
                }else {
                    typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.enquiry_zh));
                }
                phoneText.setOnClickListener(new View.OnClickListener() {
                    // Holds the dialog built on the last tap so the confirm and cancel callbacks,
                    // created before the dialog exists, can dismiss it.
                    private CustomDialog dialog;
                    @Override
                    public void onClick(View v) {
                        // 5 is the "SIM ready" state
                        if (AppInfoUtil.getSimState(context) == 5) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessage(bean.getTelephone());
                            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    AppInfoUtil.callPhone(context, bean.getTelephone());
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialog.dismiss();
                                }
                            });
                            this.dialog = builder.create();
                            this.dialog.show();
                            return;
                        }
                        // Reached when the SIM state is anything other than ready; no dialog is
                        // shown.
                        MyToast.showShortToast(context, "请检查SIM卡");
                        return;
                    }
                });
                descriptionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes latitude first, then longitude, both as strings built from the
                        // dealer's y and x.
                        mapUtil = new MapUtil(DealersMapActivity.this,bean.getY()+"",bean.getX()+"");
                    }
                });
            }
        }
    }

    /**
     * Called by the map when its my-location layer is switched on; the stored listener moves the
     * layer's dot on each later fix.
     */
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationListener = onLocationChangedListener;
    }

    public void deactivate() {
        this.locationListener = null;
    }

    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Once a fix is known, adds a marker at the user's position, titled with the street and with
     * the snippet "定位", using the location_marker drawable.
     */
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (userLatLng == null) {
            return;
        }
        aMap.addMarker(new MarkerOptions().position(userLatLng).title(street).snippet("定位")
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.location_marker))));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                // Called right after finish so the custom pair of animations replaces the default
                // exit transition.
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                return;
            default:
                return;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dealers_map);
        mapView = findViewById(R.id.map);
        typeIcon = findViewById(R.id.iv_type);
        backView = findViewById(R.id.back);
        nameText = findViewById(R.id.tv_name);
        hintText = findViewById(R.id.tv_hint);
        addressText = findViewById(R.id.tv_address);
        distanceText = findViewById(R.id.tv_km);
        phoneText = findViewById(R.id.tv_phone);
        inquiryButton = findViewById(R.id.ib_queryUrl);
        descriptionView = findViewById(R.id.rl_description);


        // A missing "list" extra leaves dealers null; onResume checks for that, but the location
        // callback indexes into dealers directly.
        dealers = getIntent().getParcelableArrayListExtra("list");
        position = getIntent().getIntExtra("position",-1);
        this.context = this;
        backView.setOnClickListener(this);
        // The MapView must receive onCreate with the saved state before initMap asks it for its
        // map.
        mapView.onCreate(bundle);
        initMap();
    }

    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the location client and releases it; the selected marker, all map overlays, the
        // panel animation and any navigation dialog are then cleared.
        locationClient.stopLocation();
        locationClient.onDestroy();
        if(selectedMarker!=null){
            selectedMarker.remove();
        }
        selectedMarker = null;
        aMap.clear();
        descriptionView.clearAnimation();
        if(mapUtil!=null){
            mapUtil.dismissMapDialog();
        }
    }

    /**
     * Ignores a null fix. Error code 0 recentres the camera and stores the user's position. Code
     * 12 shows a message that the location service is off, and any other code shows a generic
     * retry message.
     */
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                int locationType = aMapLocation.getLocationType();
                double latitude1 = aMapLocation.getLatitude();
                double longitude1 = aMapLocation.getLongitude();
                float accuracy = aMapLocation.getAccuracy();
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(aMapLocation.getTime()));
                String address = aMapLocation.getAddress();
                String country = aMapLocation.getCountry();
                String province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                String district = aMapLocation.getDistrict();
                String streetName = aMapLocation.getStreet();
                String streetNum = aMapLocation.getStreetNum();
                String cityCode = aMapLocation.getCityCode();
                String adCode = aMapLocation.getAdCode();
                // With a preselected dealer the hint is hidden and the camera goes to that dealer
                // at zoom 16. Otherwise it goes to the first dealer at zoom 11, a wider view.
                // Either way the zoom is set before the centre.
                if(position!=-1){
                    hintText.setVisibility(View.GONE);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                    DataBean dataBean = dealers.get(position);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(dataBean.getY(),dataBean.getX())));
                }else {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(11));
                    DataBean dataBean = dealers.get(0);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(dataBean.getY(),dataBean.getX())));
                }
                // Stored after the camera moves so onCameraChangeFinish can draw the user marker
                // with the street as its title.
                userLatLng = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                street = aMapLocation.getStreet();
                // The my-location layer is off, so its listener is set only once the user turns it on.
                if (locationListener != null) locationListener.onLocationChanged(aMapLocation);
                StringBuffer sb = new StringBuffer();
                sb.append(aMapLocation.getCountry() + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getProvince() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum());
                return;
            }else if (aMapLocation.getErrorCode() == 12){
                Toast.makeText(getApplicationContext(), "定位失败,定位服务没有开启，请在设置中打开定位服务开关", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "定位失败,请重新定位", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AMap markers are not restyled in place, so each swap adds a new marker and removes the old
     * one. The previous selection is redrawn plain, and the tapped marker is redrawn highlighted
     * with its title and snippet. Returning true marks the tap as consumed, so the map's default
     * marker handling does not also run.
     */
    public boolean onMarkerClick(final Marker marker) {
        hintText.setVisibility(View.GONE);
        if (selectedMarker != null) {
            final MarkerOptions markerOptions2 = new MarkerOptions().position(selectedMarker.getPosition()).draggable(false).title(selectedMarker.getTitle());
            createMarkerView(selectedMarker.getTitle(),false, new OnMarkerIconLoadListener() {
                @Override
                public void onIconLoaded(View view) {
                    markerOptions2.icon(BitmapDescriptorFactory.fromView(view));
                    aMap.addMarker(markerOptions2);
                }
            });
            selectedMarker.remove();
        }

        final MarkerOptions markerOptions = new MarkerOptions().position(marker.getPosition())
                .draggable(false).title(marker.getTitle()).snippet(marker.getSnippet());
        createMarkerView(marker.getTitle(), true, new OnMarkerIconLoadListener() {
            @Override
            public void onIconLoaded(View view) {
                markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                selectedMarker = aMap.addMarker(markerOptions);
            }
        });

        // The highlighted copy has already been added synchronously by createMarkerView, so
        // removing the tapped original leaves exactly one marker at that point, and its position
        // is still readable for the panel lookup.
        marker.remove();
        showDealerInfo(marker.getPosition());
        return true;
    }

    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * For each dealer, adds a label marker; the one at index position is drawn highlighted, kept
     * as selectedMarker, and its panel is shown. With position -1 no index matches, so every label
     * is plain and no panel opens.
     */
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if(dealers!=null){
            for(int i =0 ; i < dealers.size(); i++){
                DataBean dataBean = dealers.get(i);
                final LatLng dealerLatLng  = new LatLng(dataBean.getY(),dataBean.getX());
                final MarkerOptions markerOptions = new MarkerOptions().position(dealerLatLng).draggable(false).title(dataBean.getSellername());
                if(position==i){
                    createMarkerView(dataBean.getSellername(), true, new OnMarkerIconLoadListener() {
                        @Override
                        public void onIconLoaded(View view) {
                            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                            // Kept as the selected marker, so the next tap turns it back to plain.
                            selectedMarker = aMap.addMarker(markerOptions);
                        }
                    });
                    showDealerInfo(dealerLatLng);
                }else {
                    createMarkerView(dataBean.getSellername(), false, new OnMarkerIconLoadListener() {
                        @Override
                        public void onIconLoaded(View view) {
                            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                            aMap.addMarker(markerOptions);
                        }
                    });
                }
            }
        }
    }

    public void onMapClick(LatLng latLng) {

    }

    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Forwards the saved state to the MapView so the map can restore itself on recreation.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Inflates a label view, shortens the text to at most 10 characters plus "..." (a 12-character
     * name keeps its first 10, while one of exactly 10 is kept whole), and picks the clicked
     * background when flag is true. The listener is then invoked immediately on this thread with
     * the view.
     */
    public void createMarkerView(String text ,boolean flag, OnMarkerIconLoadListener onMarkerIconLoadListener) {
        View markerView = View.inflate(this, R.layout.layout_dealer_marker_info, null);
        TextView textView = markerView.findViewById(R.id.tv_name);
        text = text.length() > 10 ? text.substring(0, 10) + "..." : text;
        textView.setText(text);
        if(!flag){
            textView.setBackground(getResources().getDrawable(R.drawable.marker_bg1));
        }else {
            textView.setBackground(getResources().getDrawable(R.drawable.marker_click_bg1));
        }
        onMarkerIconLoadListener.onIconLoaded(markerView);
    }
}
