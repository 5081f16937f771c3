/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): nothing is drawn. The map keeps its markers, circles,
 * listeners and camera; after camera moves it reports onCameraChangeFinish once on the main looper, as a map
 * does when the camera settles. Turning my-location on calls the LocationSource's activate once.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationSource locationSource;
    private boolean locationActive, finishPending;
    private float minZoom;
    private CameraPosition camera = new CameraPosition(null, 10);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null || enabled == locationActive) return;
        locationActive = enabled;
        if (!enabled) {
            locationSource.deactivate();
            return;
        }
        // The listener passed to activate ignores every location, unlike AMap, which shows each
        // reported location on the map.
        locationSource.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
            }
        });
    }

    public void setMinZoomLevel(float zoomLevel) {
        minZoom = zoomLevel;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        // Stored but never called, since this stub handles no taps; AMap calls it when the map is
        // tapped.
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target,
                update.zoom != null ? Math.max(minZoom, update.zoom) : camera.zoom);
        if (finishPending) return;
        finishPending = true;
        // Only onCameraChangeFinish is called, once for a batch of moves; onCameraChange is never
        // called, unlike AMap, which also reports it while the camera moves.
        handler.post(new Runnable() {
            @Override
            public void run() {
                finishPending = false;
                if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
            }
        });
    }

    public void clear() {
        markers.clear();
        circles.clear();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
