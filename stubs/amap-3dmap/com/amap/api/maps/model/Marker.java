/* Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): a marker kept by the map. */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final LatLng position;
    private final String title, snippet;
    private final List<Marker> owner;

    /** Made by the map, which keeps its markers in owner. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void remove() {
        owner.remove(this);
    }
}
