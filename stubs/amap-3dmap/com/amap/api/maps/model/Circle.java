/* Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): a circle kept by the map. */
package com.amap.api.maps.model;

public final class Circle {

    private final CircleOptions options;

    /** Made by the map. */
    public Circle(CircleOptions options) {
        this.options = options;
    }
}
