/*
 * Holds two coordinate pairs, a local one in mylng/mylat and a target one in lng/lat, as floats
 * with plain accessors and a toString that prints all four.
 */
package com.talmeza.wangshangcheshi.bean;

public class LocationInfo{

    /**
     * A float keeps about seven significant digits; near 116 the gap between adjacent floats is
     * about 7.6e-6, so finer decimals are rounded away.
     */
    private float mylng;//本地经度
    private float mylat;//本地纬度
    private float lng;//目标经度
    private float lat;//目标纬度

    public float getLat() {
        return lat;
    }

    public float getLng() {
        return lng;
    }

    public float getMylat() {
        return mylat;
    }

    public float getMylng() {
        return mylng;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public void setMylat(float mylat) {
        this.mylat = mylat;
    }

    public void setMylng(float mylng) {
        this.mylng = mylng;
    }

    @Override
    public String toString() {
        return "LocationInfo{" +
                "mylng=" + mylng +
                ", mylat=" + mylat +
                ", lng=" + lng +
                ", lat=" + lat +
                '}';
    }
}
