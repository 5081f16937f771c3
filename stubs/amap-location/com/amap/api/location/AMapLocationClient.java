package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK (a device and a service: positioning). The served 6.5.1 client never reports
 * under Robolectric (it needs AMap's servers). This one reports once on the main looper: error 12 without the
 * location permission; else the fix configured in the setting amap.location.fix
 * ("latitude,longitude,province,city,district"); else error 4 (no fix).
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    private AMapLocation locate() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        }
        String fix = System.getProperty("amap.location.fix");
        if (fix == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
        }
        String[] f = fix.split(",");
        AMapLocation location = new AMapLocation(0);
        location.setLatitude(Double.parseDouble(f[0]));
        location.setLongitude(Double.parseDouble(f[1]));
        location.setTime(System.currentTimeMillis());
        location.province = f[2];
        location.city = f[3];
        location.district = f[4];
        return location;
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
    }
}
