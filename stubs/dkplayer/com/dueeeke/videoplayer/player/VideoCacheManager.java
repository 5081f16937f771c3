/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer): video cache; no video is downloaded, so nothing is cached. */
package com.dueeeke.videoplayer.player;

import android.content.Context;

public class VideoCacheManager {

    private static final VideoCacheManager INSTANCE = new VideoCacheManager();

    /** shared instance */
    public static VideoCacheManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isCached(String url) {
        return false;
    }
}
