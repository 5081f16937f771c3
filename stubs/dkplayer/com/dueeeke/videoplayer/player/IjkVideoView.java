/*
 * Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer): no decoder; nothing is decoded or drawn. The view keeps its
 * url, title, config and settings and reports to its controller and VideoListener what a player reports: start() goes
 * to preparing, then (on the main looper) to prepared (onPrepared), playing and rendering start (onInfo 3); the
 * position moves on with the main looper's clock, and at the end of the video's length the video is completed
 * (onComplete). There is no decoder to tell a length, so every video lasts the setting dkplayer.duration (ms),
 * 15000 by default.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.listener.VideoListener;

public class IjkVideoView extends FrameLayout implements MediaPlayerControl {

    private static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2, STATE_PLAYING = 3, STATE_PAUSED = 4,
            STATE_COMPLETED = 5, MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url, title;
    private PlayerConfig playerConfig;
    private BaseVideoController controller;
    private VideoListener listener;
    private int screenScale, playState = STATE_IDLE, position;
    private boolean mute, locked, booleanOption;
    private final int duration = Integer.getInteger("dkplayer.duration", 15000);
    /** uptime at which position 0 played, while playing */
    private long playedFrom;
    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (playState != STATE_PREPARING) return;
            setState(STATE_PREPARED);
            if (listener != null) listener.onPrepared();
            play();
            if (listener != null) listener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    };
    private final Runnable completed = new Runnable() {
        @Override
        public void run() {
            position = 0;
            setState(STATE_COMPLETED);
            if (listener != null) listener.onComplete();
        }
    };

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

    /** Plays on from a pause; when not playing, prepares (then plays, on the main looper) from the position set. */
    @Override
    public void start() {
        if (playState == STATE_PREPARED || playState == STATE_PAUSED) {
            play();
        } else if (playState != STATE_PLAYING) {
            setState(STATE_PREPARING);
            handler.post(prepared);
        }
    }

    private void play() {
        playedFrom = SystemClock.uptimeMillis() - position;
        handler.removeCallbacks(completed);
        handler.postDelayed(completed, duration - position);
        setState(STATE_PLAYING);
    }

    @Override
    public void pause() {
        if (playState != STATE_PLAYING) return;
        position = getCurrentPosition();
        handler.removeCallbacks(completed);
        setState(STATE_PAUSED);
    }

    public void resume() {
        if (playState == STATE_PAUSED) play();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        setState(STATE_IDLE);
    }

    /** stop playback and free the player */
    public void stopPlayback() {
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
        return playState == STATE_PLAYING ? (int) Math.min(duration, SystemClock.uptimeMillis() - playedFrom) : position;
    }

    /** No decoding player exists here. */
    public AbstractPlayer getmMediaPlayer() {
        return null;
    }

    /** boolean option set right after construction; kept only */
    public void setBooleanOption(boolean b) {
        booleanOption = b;
    }

    /** set url with a start position */
    public void setUrlAndPosition(String url, int position) {
        this.url = url;
        this.position = position;
    }

    @Override
    public void setLock(boolean isLocked) {
        locked = isLocked;
    }

    @Override
    public int getDuration() {
        return playState > STATE_PREPARING ? duration : 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public void seekTo(long pos) {
        position = (int) pos;
        if (playState == STATE_PLAYING) play();
    }

    /** isFullScreen: this view never goes full screen. */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    /** stopFullScreen: never full screen, nothing to stop. */
    @Override
    public void stopFullScreen() {
    }

    private void setState(int state) {
        playState = state;
        if (controller != null) controller.setPlayState(state);
    }
}
