/*
 * Stand-in for the Baidu Location SDK (com.baidu.location): no positioning. start() reports one BDLocation to the
 * registered listeners on the main looper: no fix (type 62), unless the Java system property
 * baidu.location.fix = "lat,lng,province,city,district" is set (read at start()), which is then reported as a
 * network fix (type 161).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        String fix = System.getProperty("baidu.location.fix");
        String[] p = fix == null ? new String[0] : fix.split(",", -1);
        final BDLocation location = p.length == 5
                ? new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), p[2].trim(), p[3].trim(), p[4].trim())
                : new BDLocation(62, 0, 0, null, null, null);
        final List<BDAbstractLocationListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : targets) listener.onReceiveLocation(location);
            }
        });
    }
}
