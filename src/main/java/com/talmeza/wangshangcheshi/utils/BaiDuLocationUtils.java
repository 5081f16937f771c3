/*
 * Wraps the Baidu LocationClient. startLocation builds and starts a client that asks for address
 * data and registers this object as its listener. Each fix arrives in onReceiveLocation. A GPS or
 * network fix saves province, city, district and coordinates to shared preferences; any other fix
 * shows a failure toast. In both cases it then asks the server for the matching city record
 * through requestCityInfo. That call stores the returned province and city names and codes, and it
 * notifies the LocationSucceedListener on success and on error alike.
 */
package com.talmeza.wangshangcheshi.utils;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talmeza.wangshangcheshi.bean.Location;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;

import java.util.HashMap;

/**
 * Description:      百度定位工具类
 */

public class BaiDuLocationUtils extends BDAbstractLocationListener {
    /**
     * Static, so each startLocation call replaces the client held for every instance.
     */
    private static LocationClient locationClient;
    private LocationClientOption clientOption;
    public String cityUrl = "https://apis.carportal.example/user/person/get-city";
    private HashMap<String, String> params = new HashMap<>();
    /**
     * These keep the last good province and city. After a failed fix, the earlier values, or null,
     * are what gets sent to the server.
     */
    private String city;
    private String province;
    private LocationSucceedListener listener;

    /**
     * The listener is told the lookup finished whether the request succeeds or fails. Only success
     * writes the four city keys.
     */
    private void requestCityInfo(String mCity, String mProvince) {
        params.clear();
        params.put("city", mCity);
        params.put("province", mProvince);
        HttpLoader.get(cityUrl, params, Location.class, 284, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                if (listener != null) {
                    listener.onLocationSucceed();
                }
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                Location location = (Location) response;
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "provincename", location.getData().getProvincename());
                // Province and city codes are stored as strings by appending an empty string.
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "province", location.getData().getProvince() + "");
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "cityname", location.getData().getCityname());
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "city", location.getData().getCity() + "");

                if (listener != null) {
                    listener.onLocationSucceed();
                }
            }
        });
    }

    /**
     * Any exception while building or starting the client is printed and swallowed, so
     * startLocation never throws.
     */
    private void initLocationClient() {
        try {
            locationClient = new LocationClient(AutomakerApplication.getContext());
            locationClient.registerLocationListener(this);
            clientOption = new LocationClientOption();
            // Requests address data so the fix carries the province, city and district read in
            // onReceiveLocation.
            clientOption.setIsNeedAddress(true);
            clientOption.setNeedNewVersionRgc(true);
            locationClient.setLocOption(clientOption);
            locationClient.start();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public LocationSucceedListener getListener() {
        return listener;
    }

    public void startLocation() {
        initLocationClient();
    }

    public void setListener(LocationSucceedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only GPS and network fix types count as success.
        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
            province = bdLocation.getProvince();
            city = bdLocation.getCity();
            SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "sp_prov", bdLocation.getProvince());
            SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "sp_city", bdLocation.getCity());
            SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "sp_Dist", bdLocation.getDistrict());
            SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "latitude", bdLocation.getLatitude() + "");
            SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "longitude", bdLocation.getLongitude() + "");
        } else {
            // Location type 67 gets a message asking the user to turn on location services. Every
            // other failure gets a plain retry message.
            if (bdLocation.getLocType() == 67) {
                Toast.makeText(AutomakerApplication.getContext(), "定位失败,定位服务没有开启，请在设置中打开定位服务开关", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(AutomakerApplication.getContext(), "定位失败,请重新定位", Toast.LENGTH_LONG).show();
            }
        }
        // This runs after both branches, so the server lookup happens even after a failed fix,
        // using the last stored city and province.
        requestCityInfo(city, province);
    }

    /**
     * Carries no data; the lookup's results exist only in shared preferences.
     */
    public interface LocationSucceedListener {
        void onLocationSucceed();
    }
}
