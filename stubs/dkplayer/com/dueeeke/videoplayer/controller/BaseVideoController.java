/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.controller): base of a player's control overlay. */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Locale;

public abstract class BaseVideoController extends FrameLayout {

    /** controller view, set by the subclass */
    protected View a;
    /** the player */
    protected MediaPlayerControl b;
    /** showing */
    protected boolean c;
    /** locked */
    protected boolean d;
    /** default hide timeout (ms) */
    protected int e = 4000;
    /** show-progress runnable: repeats every second while playing */
    protected Runnable j = new Runnable() {
        @Override
        public void run() {
            int position = f();
            if (playState == 3) postDelayed(this, 1000 - position % 1000);
        }
    };
    /** fade-out runnable */
    protected Runnable k = new Runnable() {
        @Override
        public void run() {
            c();
        }
    };
    /** full-screen flag, kept by subclasses */
    protected boolean m;
    private int playState;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        d();
    }

    protected abstract int getLayoutId();

    /** Called by the player view it is handed to. */
    public void setMediaPlayer(MediaPlayerControl player) {
        b = player;
    }

    /** initView: subclasses inflate their own layout into this view. */
    protected void d() {
    }

    /** hide */
    public void c() {
        c = false;
    }

    /** show */
    public void g() {
        c = true;
    }

    /** onBackPressed: not handled here. */
    public boolean e() {
        return false;
    }

    /** setProgress: returns the position shown */
    protected int f() {
        return 0;
    }

    /** doPauseResume */
    protected void a() {
        if (playState == 3) b.pause();
        else b.start();
    }

    /** doStartStopFullScreen: the player has no full screen to start, only one to stop. */
    protected void b() {
        if (b.f()) b.b();
    }

    /** stringForTime: "mm:ss", or "h:mm:ss" from one hour */
    protected String h(int timeMs) {
        int seconds = timeMs / 1000;
        int hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60 % 60, seconds % 60);
    }

    /** slideToChangePosition: a slide across the whole width spans the whole video. */
    protected void j(float deltaX) {
        int duration = b.getDuration();
        if (duration <= 0 || getWidth() == 0) return;
        long position = b.getCurrentPosition() + (long) (deltaX / getWidth() * duration);
        b.seekTo(Math.max(0, Math.min(duration, position)));
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    /** player (normal/full screen) state: this base has no views to change. */
    public void setPlayerState(int playerState) {
    }
}
