package com.amap.api.location;

/** Stand-in for the AMap location SDK: receives each location report. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
