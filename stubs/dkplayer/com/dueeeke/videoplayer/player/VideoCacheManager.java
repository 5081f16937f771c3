/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer): video cache; no video is downloaded, so nothing is cached. */
package com.dueeeke.videoplayer.player;

import android.content.Context;

public class VideoCacheManager {

    private static final VideoCacheManager INSTANCE = new VideoCacheManager();

    /** shared instance */
    public static VideoCacheManager c(Context context) {
        return INSTANCE;
    }

    /** isCached */
    public boolean m(String url) {
        return false;
    }
}
