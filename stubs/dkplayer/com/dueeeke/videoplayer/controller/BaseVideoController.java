/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.controller): base of a player's control overlay. */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Locale;

public abstract class BaseVideoController extends FrameLayout {

    /** controller view, set by the subclass */
    protected View controllerView;
    /** the player */
    protected MediaPlayerControl mediaPlayer;
    protected boolean showing;
    protected boolean locked;
    /** default hide timeout (ms) */
    protected int defaultTimeout = 4000;
    /** show-progress runnable: repeats every second while playing */
    protected Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            int position = setProgress();
            if (playState == 3) postDelayed(this, 1000 - position % 1000);
        }
    };
    /** fade-out runnable */
    protected Runnable fadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    /** full-screen flag, kept by subclasses */
    protected boolean fullScreen;
    private int playState;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract int getLayoutId();

    /** Called by the player view it is handed to. */
    public void setMediaPlayer(MediaPlayerControl player) {
        mediaPlayer = player;
    }

    /** Subclasses inflate their own layout into this view. */
    protected void initView() {
    }

    public void hide() {
        showing = false;
    }

    public void show() {
        showing = true;
    }

    /** Not handled here. */
    public boolean onBackPressed() {
        return false;
    }

    /** Returns the position shown. */
    protected int setProgress() {
        return 0;
    }

    protected void doPauseResume() {
        if (playState == 3) mediaPlayer.pause();
        else mediaPlayer.start();
    }

    /** The player has no full screen to start, only one to stop. */
    protected void doStartStopFullScreen() {
        if (mediaPlayer.isFullScreen()) mediaPlayer.stopFullScreen();
    }

    /** "mm:ss", or "h:mm:ss" from one hour. */
    protected String stringForTime(int timeMs) {
        int seconds = timeMs / 1000;
        int hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60 % 60, seconds % 60);
    }

    /** A slide across the whole width spans the whole video. */
    protected void slideToChangePosition(float deltaX) {
        int duration = mediaPlayer.getDuration();
        if (duration <= 0 || getWidth() == 0) return;
        long position = mediaPlayer.getCurrentPosition() + (long) (deltaX / getWidth() * duration);
        mediaPlayer.seekTo(Math.max(0, Math.min(duration, position)));
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    /** player (normal/full screen) state: this base has no views to change. */
    public void setPlayerState(int playerState) {
    }
}
