/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.listener): playback events of a player view. */
package com.dueeeke.videoplayer.listener;

public interface VideoListener {
    void onError();

    void onComplete();

    void onInfo(int what, int extra);

    void onPrepared();
}
