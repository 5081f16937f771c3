/*
 * Wraps a VideoView in a FrameLayout whose controls are built in code and stacked in insertion
 * order: video, cover image, centred status text, top bar, bottom bar. play sets the path and
 * starts progressUpdater, which reposts itself every 500ms until onDestroy removes it; it also
 * starts playback when autoPlay is on. start refuses while there is no url or the source is marked
 * empty. The chainable setters mostly store flags or change views, and MediaPlayer callbacks go to
 * the optional listeners. The host should forward onPause, onResume, onDestroy and onBackPressed.
 * Full screen works by locking the activity's orientation and resizing this view in
 * onConfigurationChanged.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import java.util.Locale;

/**
 * A video player view: the cover until playback starts, a top bar (back, title), a bottom bar
 * (play/pause, progress, time, full screen) and a status line for empty sources and live states.
 * Full screen turns the activity to landscape; back or the button turns it back.
 */
public class ZPlayer extends FrameLayout {
    private final VideoView videoView;
    private final ImageView cover;
    private final TextView status;
    private final LinearLayout topBar;
    private final ImageView navIcon;
    private final TextView titleView;
    private final LinearLayout bottomBar;
    private final ImageView playButton;
    private final SeekBar seekBar;
    private final TextView timeView;
    /**
     * Null until play is called; start checks it, and onResume replays it for live streams.
     */
    private String url;
    private boolean autoPlay = true;
    /**
     * Read only when the player is prepared, so a change takes effect at the next prepare.
     */
    private boolean mute;
    private boolean live;
    private boolean supportSeek = true;
    /**
     * While this is set, start does nothing even when a url is present.
     */
    private boolean emptySource;
    /**
     * Set by onPause and cleared by onResume, so a resume restarts only what the pause stopped.
     */
    private boolean wasPlaying;
    /**
     * Height saved on entering landscape; 0 means none was saved, and portrait then leaves the
     * height alone.
     */
    private int portraitHeight;
    /**
     * Read by setLiveNotStarted, so it must be set before that call.
     */
    private String liveStartTime;
    private OnNetChangeListener onNetChangeListener;
    private OnPreparedListener onPreparedListener;
    private Runnable onCompleteListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    /**
     * Registered with the first non-null net listener and unregistered in onDestroy.
     */
    private BroadcastReceiver netReceiver;

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnNetChangeListener {
        void onWifiConnected();

        void onMobileConnected();

        void onNoNetwork();

        void onNetDisconnected();
    }

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int duration = videoView.getDuration();
            int position = videoView.getCurrentPosition();
            // Skips the bar and the time while the duration is not positive, as before
            // preparation, which also avoids dividing by zero.
            if (duration > 0) {
                // Per-mille of the duration: 30000 of 120000 ms gives 250. The long keeps 1000 ×
                // position from overflowing int beyond about 35.8 minutes.
                seekBar.setProgress((int) (1000L * position / duration));
                timeView.setText(time(position) + "/" + time(duration));
            }
            // Refreshed every tick, so the icon follows pauses and completions from any cause.
            playButton.setImageResource(videoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            postDelayed(this, 500);
        }
    };

    public ZPlayer(Context context) {
        this(context, null);
    }

    public ZPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int bar = dip(40);
        videoView = new VideoView(context);
        // Children stack in the order they are added, so the cover hides the video until start
        // hides the cover, and the bars lie on top of both.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setVisibility(GONE);
        addView(status, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        navIcon = icon(android.R.drawable.ic_media_previous);
        navIcon.setVisibility(GONE);
        topBar.addView(navIcon, new LinearLayout.LayoutParams(bar, bar));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        titleView.setPadding(dip(8), 0, dip(8), 0);
        // Zero width with weight 1 lets the title take whatever space the icon leaves.
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        topBar.setVisibility(GONE);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        playButton = icon(android.R.drawable.ic_media_play);
        bottomBar.addView(playButton, new LinearLayout.LayoutParams(bar, bar));
        seekBar = new SeekBar(context);
        // A 0..1000 scale gives finer seeking than the default 100.
        seekBar.setMax(1000);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        bottomBar.addView(timeView);
        ImageView fullScreen = icon(android.R.drawable.ic_menu_crop);
        bottomBar.addView(fullScreen, new LinearLayout.LayoutParams(bar, bar));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.BOTTOM));

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    start();
                }
            }
        });
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips from the current orientation; the size change follows in
                // onConfigurationChanged.
                setLandscape(!isLandscape());
            }
        });
        navIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = activity();
                // Back first leaves full screen; only in portrait does it reach the activity.
                if (activity != null && !onBackPressed()) {
                    activity.onBackPressed();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the player toggles just the bottom bar; the top bar keeps its state.
                bottomBar.setVisibility(bottomBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Seeks only on user drags, and only while seeking is allowed and the duration is
                // known: 250 of 1000 on 120000 ms seeks to 30000.
                if (fromUser && supportSeek && videoView.getDuration() > 0) {
                    videoView.seekTo((int) ((long) videoView.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Sets both channels to 0 or 1 from mute at every prepare.
                mp.setVolume(mute ? 0 : 1, mute ? 0 : 1);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompleteListener != null) {
                    onCompleteListener.run();
                }
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(what, extra);
                }
                // Reports the info as not handled.
                return false;
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Shows a failure message; returning true marks the error handled, so VideoView
                // skips its own error handling, such as its alert dialog.
                showStatus("视频播放失败");
                if (onErrorListener != null) {
                    onErrorListener.onError(what, extra);
                }
                return true;
            }
        });
    }

    private ImageView icon(int res) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(res);
        view.setScaleType(ImageView.ScaleType.CENTER);
        return view;
    }

    private int dip(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static String time(int ms) {
        int s = ms / 1000;
        // Minutes are not capped at 59: 3725000 ms prints 62:05.
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private Activity activity() {
        Context context = getContext();
        // Walks down the ContextWrapper base contexts until it reaches an Activity, and returns
        // null for a context with none, such as the application.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void showStatus(String text) {
        status.setText(text);
        // null hides the status line; any other text shows it.
        status.setVisibility(text == null ? GONE : VISIBLE);
    }

    private void start() {
        if (url == null || emptySource) {
            return;
        }
        cover.setVisibility(GONE);
        showStatus(null);
        videoView.start();
    }

    public void play(String url) {
        this.url = url;
        videoView.setVideoPath(url);
        // Removing before posting keeps repeated play calls from running several updaters at once.
        removeCallbacks(progressUpdater);
        post(progressUpdater);
        if (autoPlay) {
            start();
        }
    }

    public void setCoverUrl(String coverUrl) {
        // Glide loads the image into the cover, which start hides once playback begins.
        Glide.with(getContext()).load(coverUrl).into(cover);
    }

    public ZPlayer setMute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public ZPlayer setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public ZPlayer setLive(boolean live) {
        this.live = live;
        return this;
    }

    public ZPlayer setLiveStartTime(String startTime) {
        liveStartTime = startTime;
        return this;
    }

    public ZPlayer setLiveNotStarted(boolean notStarted) {
        if (notStarted) {
            // Only true changes the status, and false leaves the current text as it is; when a
            // start time has been set, the message names it.
            showStatus(liveStartTime == null ? "直播未开始" : "直播将于" + liveStartTime + "开始");
        }
        return this;
    }

    public ZPlayer setLiveReplay(boolean replay) {
        if (replay) {
            showStatus("直播已结束，回放生成中");
        }
        return this;
    }

    public ZPlayer setShowTopControl(boolean show) {
        topBar.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public ZPlayer setShowNavIcon(boolean show) {
        navIcon.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            topBar.setVisibility(VISIBLE);
        }
        return this;
    }

    public ZPlayer setShowProgress(boolean show) {
        // The seek bar turns INVISIBLE rather than GONE, so it keeps its weighted space and the
        // rest of the bar does not shift.
        seekBar.setVisibility(show ? VISIBLE : INVISIBLE);
        timeView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public ZPlayer setSupportSeek(boolean supportSeek) {
        this.supportSeek = supportSeek;
        // Disabling the bar blocks drags, and the flag blocks seeks from the listener.
        seekBar.setEnabled(supportSeek);
        return this;
    }

    public ZPlayer setEmptySource(boolean empty) {
        emptySource = empty;
        // false also clears the status line, including any live message.
        showStatus(empty ? "暂无视频源" : null);
        return this;
    }

    /**
     * The video always keeps its aspect ratio inside the view ("fitParent").
     */
    public ZPlayer setScaleType(String scaleType) {
        return this;
    }

    public ZPlayer setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public ZPlayer setOnNetChangeListener(OnNetChangeListener listener) {
        onNetChangeListener = listener;
        // The receiver is created once. Later calls only swap the listener, and a null listener
        // keeps the receiver but silences the reports.
        if (netReceiver == null && listener != null) {
            netReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // EXTRA_NO_CONNECTIVITY true means the broadcast reported the connection lost.
                    reportNetwork(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
                }
            };
            getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return this;
    }

    private void reportNetwork(boolean lost) {
        if (onNetChangeListener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With no connected network, a lost broadcast reports disconnected and any other broadcast
        // reports no network. A connected Wi-Fi network reports wifi, and any other connected type
        // reports mobile.
        if (info == null || !info.isConnected()) {
            if (lost) {
                onNetChangeListener.onNetDisconnected();
            } else {
                onNetChangeListener.onNoNetwork();
            }
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            onNetChangeListener.onWifiConnected();
        } else {
            onNetChangeListener.onMobileConnected();
        }
    }

    public ZPlayer setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
        return this;
    }

    public ZPlayer setOnCompleteListener(Runnable listener) {
        onCompleteListener = listener;
        return this;
    }

    public ZPlayer setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
        return this;
    }

    public ZPlayer setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
        return this;
    }

    public void onPause() {
        wasPlaying = videoView.isPlaying();
        if (wasPlaying) {
            videoView.pause();
        }
    }

    public void onResume() {
        // A paused file resumes where it stopped; a live stream is reopened through play, which
        // starts only if autoPlay is on.
        if (wasPlaying && !live) {
            videoView.start();
        } else if (wasPlaying) {
            play(url);
        }
        wasPlaying = false;
    }

    public void onDestroy() {
        // Stops the updater, ends playback and unregisters the network receiver.
        removeCallbacks(progressUpdater);
        videoView.stopPlayback();
        if (netReceiver != null) {
            getContext().unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void setLandscape(boolean landscape) {
        Activity activity = activity();
        if (activity != null) {
            // Locks the orientation; leaving full screen locks portrait rather than releasing the
            // lock.
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Leaves full screen if the player is in it; returns whether back was used for that.
     */
    public boolean onBackPressed() {
        if (isLandscape()) {
            setLandscape(false);
            return true;
        }
        return false;
    }

    /**
     * Fills the screen in landscape and takes its own height back in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only if the activity handles orientation changes itself; otherwise the activity is
        // recreated instead.
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Saves only a real height, so a second landscape change does not overwrite it with
            // MATCH_PARENT.
            if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                portraitHeight = params.height;
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT && portraitHeight != 0) {
            params.height = portraitHeight;
        }
        setLayoutParams(params);
    }
}
