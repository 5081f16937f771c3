/*
 * Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer): no decoder. The view keeps its url, title, config and
 * settings and answers its controls; start() goes to preparing and then reports the error state to the
 * controller and to the VideoListener. Nothing is ever played.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.listener.VideoListener;

public class IjkVideoView extends FrameLayout implements MediaPlayerControl {

    private static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PLAYING = 3, STATE_PAUSED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url, title;
    private PlayerConfig playerConfig;
    private BaseVideoController controller;
    private VideoListener listener;
    private int screenScale, playState = STATE_IDLE, position;
    private boolean mute, locked, vOption;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    public void setMute(boolean isMute) {
        mute = isMute;
    }

    /** Preparing, then (on the main looper) the error state: there is no decoder. */
    @Override
    public void start() {
        setState(STATE_PREPARING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playState != STATE_PREPARING) return;
                setState(STATE_ERROR);
                if (listener != null) listener.onError();
            }
        });
    }

    @Override
    public void pause() {
        if (playState == STATE_PLAYING) setState(STATE_PAUSED);
    }

    public void resume() {
        if (playState == STATE_PAUSED) setState(STATE_PLAYING);
    }

    public void release() {
        position = 0;
        setState(STATE_IDLE);
    }

    /** stop playback and free the player */
    public void m() {
        release();
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    /** No decoding player exists here. */
    public AbstractPlayer getmMediaPlayer() {
        return null;
    }

    /** boolean option set right after construction; kept only */
    public void v(boolean b) {
        vOption = b;
    }

    /** set url with a start position */
    public void z(String url, int position) {
        this.url = url;
        this.position = position;
    }

    @Override
    public void setLock(boolean isLocked) {
        locked = isLocked;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public void seekTo(long pos) {
        position = (int) pos;
    }

    /** isFullScreen: this view never goes full screen. */
    @Override
    public boolean f() {
        return false;
    }

    /** stopFullScreen: never full screen, nothing to stop. */
    @Override
    public void b() {
    }

    private void setState(int state) {
        playState = state;
        if (controller != null) controller.setPlayState(state);
    }
}
