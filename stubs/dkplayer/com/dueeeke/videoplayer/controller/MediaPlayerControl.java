/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.controller): the player as its controller sees it. */
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {
    void start();

    void pause();

    void setLock(boolean isLocked);

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    String getTitle();

    void seekTo(long pos);

    boolean isFullScreen();

    void stopFullScreen();
}
