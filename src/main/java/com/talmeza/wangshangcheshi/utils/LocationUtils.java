/*
 * Runs one high-accuracy AMap location fix, saves the result in shared preferences, then posts the
 * city and province names to the server to resolve their ids. Calls go startLocation, then
 * startLocationClient, which registers this object as the SDK listener, then onLocationChanged,
 * then requestCityInfo, whose success callback hands names and ids to the LocationSucceedListener.
 * The listener has to be set before the server answers, or the result is dropped. The client is
 * held in a static field, so every instance shares the most recently started one.
 */
package com.talmeza.wangshangcheshi.utils;

import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.bean.Location;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;

import java.util.HashMap;

public class LocationUtils implements AMapLocationListener {
    private AMapLocationClientOption locationOption;
    private static AMapLocationClient locationClient;
    private String city;
    private String province;
    //根据定位，自动获取城市的id
    public String cityUrl = "https://api.carsite.example/user/person/get-city";
    /**
     * Reused for every city request and cleared first, so values from an earlier call never leak
     * into the next one.
     */
    private HashMap<String, String> params = new HashMap<>();
    private void requestCityInfo(String PId_City,String PId_Prov){
        params.clear();
        params.put("city",PId_City);
        params.put("province",PId_Prov);
        // Request code 284 is handed back to both callbacks. The response is parsed as Location,
        // which the cast in the success branch relies on.
        HttpLoader.post(cityUrl,params, Location.class, 284, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showToastMessage("请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                Location location = (Location) response;
                    if (listener != null) {
                        // The numeric ids are turned into strings by appending "". The arguments
                        // go in the order province name, province id, city name, city id, matching
                        // the interface below.
                        listener.onLocationSucceed(location.getData().getProvincename(),location.getData().getProvince()+"",location.getData().getCityname(),location.getData().getCity()+"");
                    }
            }
        });
    }
    //定义接口
    public interface LocationSucceedListener{
        /**
         * addr carries the city name and addrID the city id.
         */
        void onLocationSucceed(String provinceName, String provinceNameID, String addr, String addrID);
    }
    //声明接口
    private LocationSucceedListener listener;

    public LocationSucceedListener getListener() {
        return listener;
    }

    /**
     * 开始定位
     */
    public void startLocation(){
        startLocationClient();
    }
    public void setListener(LocationSucceedListener listener){
        this.listener = listener;
    }
    private void startLocationClient(){
        // Privacy display and consent are recorded before the client is built, because the
        // constructor inside the try needs them in place.
        AMapLocationClient.updatePrivacyShow(AutomakerApplication.getContext(),true,true);
        AMapLocationClient.updatePrivacyAgree(AutomakerApplication.getContext(),true);
        // 初始化定位
        try {
            // Each start replaces the shared static client, so an earlier instance loses its
            // handle to the client it created.
            locationClient = new AMapLocationClient(AutomakerApplication.getContext());
        // 设置定位回调监听
        locationClient.setLocationListener(this);
        // 初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置返回地址信息
        locationOption.setNeedAddress(true);
            // 只定位一次
            locationOption.setOnceLocation(true);
            // 强制刷新WIFI
            locationOption.setWifiActiveScan(true);
            // 不允许模拟位置
            locationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        }catch (Exception e)
        {
            // A failure here is only printed, so onLocationChanged is never called and the
            // listener never fires.
            System.out.println(e);
        }
    }

    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result skips every preference write but still reaches requestCityInfo below,
        // using whatever city and province an earlier fix left, or null if there was none.
        if (amapLocation != null) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (amapLocation.getErrorCode() == 0) {
                province = amapLocation.getProvince();

                city = amapLocation.getCity();
                // Saved under the keys sp_prov, sp_city and sp_Dist only when errorCode is 0.
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"sp_prov",amapLocation.getProvince());
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"sp_city",amapLocation.getCity());
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"sp_Dist",amapLocation.getDistrict());
                StringBuffer sb = new StringBuffer();
                // The address string is built only to be logged. The province appears in it twice.
                sb.append(amapLocation.getCountry() + "" + amapLocation.getProvince() + ""
                        + amapLocation.getCity() + "" + amapLocation.getProvince() + ""
                        + amapLocation.getDistrict() + "" + amapLocation.getStreet() + ""
                        + amapLocation.getStreetNum());
                LogUtils.error(sb.toString());
            } else if (amapLocation.getErrorCode() == 12) {
                // Error code 12 gets its own message, telling the user to turn on the location
                // service.
                Toast.makeText(AutomakerApplication.getContext(), "定位失败,定位服务没有开启，请在设置中打开定位服务开关", Toast.LENGTH_LONG).show();
            } else{
                Toast.makeText(AutomakerApplication.getContext(), "定位失败,请重新定位", Toast.LENGTH_LONG).show();
            }
            // Latitude and longitude are stored for every non-null result, failed fixes included.
            SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"latitude",amapLocation.getLatitude()+"");
            SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"longitude",amapLocation.getLongitude()+"");
        }
        // Runs on every callback, whatever the error code, so a server lookup follows each fix
        // attempt.
        requestCityInfo(city,province);
    }
}
