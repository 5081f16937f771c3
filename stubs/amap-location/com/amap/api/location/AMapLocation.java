/*
 * Holds a fix or an error code; street, number, city code and area code are always empty, unlike
 * AMap's, which fills them.
 */
package com.amap.api.location;

import android.location.Location;

/** Stand-in for the AMap location SDK: a position with its address parts, or an error code. */
public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_CONNECTION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private final int errorCode;
    String province = "", city = "", district = "";

    AMapLocation(int errorCode) {
        super("amap");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return errorCode == 0 ? 1 : 0;
    }

    public String getCountry() {
        return errorCode == 0 ? "中国" : "";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return getCountry() + province + city + district;
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }
}
