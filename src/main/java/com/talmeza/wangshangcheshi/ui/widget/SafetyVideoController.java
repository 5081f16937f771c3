/*
 * Controls a video player overlay: it inflates its own layout, wires buttons to the base class's
 * pause/resume and fullscreen actions, and shows or hides views as the player reports play and
 * player states. show and hide flip the shared showing flag and schedule fadeOut to auto-hide
 * after a timeout; in fullscreen the locked flag leaves the controls as they are. setProgress maps
 * position, duration and buffer onto the seek bar and time labels, and a seek-bar drag sets
 * isSeeking to pause those updates and seeks on release. Player states 10 and 11 swap the windowed
 * and fullscreen title and buttons.
 */
package com.talmeza.wangshangcheshi.ui.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.util.L;
import com.dueeeke.videoplayer.util.WindowUtil;
import com.dueeeke.videoplayer.widget.MarqueeTextView;
import com.talmeza.wangshangcheshi.R;

/**
 * 安全视频播放控制器
 */
public class SafetyVideoController extends GestureVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * 底部容器
     */
    protected View bottomContainer;
    /**
     * 底部SeekBar
     */
    protected SeekBar seekBar;
    /**
     * 全屏按钮
     */
    protected ImageView fullscreenButton;
    /**
     * 当前时间
     */
    protected TextView currTimeView;
    /**
     * 总时长
     */
    protected TextView totalTimeView;
    /**
     * 视频标题
     */
    protected MarqueeTextView titleView;
    /**
     * 顶部容器
     */
    protected View topContainer;
    /**
     * 返回按钮
     */
    protected ImageView backButton;
    /**
     * 底部播放按钮
     */
    private ImageView playButton;

    /**
     * 播放按钮
     */
    private ImageView appPlayButton;

    /**
     * 中间开始播放按钮
     */
    private ImageView startPlayButton;
    /**
     * 加载动画
     */
    private ProgressBar loadingBar;
    /**
     * 封面图
     */
    private ImageView thumbView;
    /**
     * 是否在拖动进度条
     */
    private boolean isSeeking;
    /**
     * 播放完成时的容器
     */
    private LinearLayout completeContainer;
    /**
     * 非全屏时显示的标题
     */
    protected TextView ijkTitleView;
    /**
     * 遮罩层
     */
    private View layerView;

    {
        // Loads the fade-in and fade-out animations once per controller; every show and hide
        // starts these same two Animation objects on several views.
        int resId = R.anim.anim_alpha_in;
        fadeInAnim = AnimationUtils.loadAnimation(getContext(), resId);
        fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_out);
    }

    /**
     * Both shorter constructors chain to the three-argument one with null attributes and a zero
     * style.
     */
    public SafetyVideoController(@NonNull Context context) {
        this(context, null);
    }

    public SafetyVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafetyVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_safety_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflating with this as the root attaches the layout's views to the controller, so every
        // findViewById below searches this controller's own tree.
        controllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);

        fullscreenButton = controllerView.findViewById(R.id.fullscreen);
        ijkTitleView = controllerView.findViewById(R.id.ijk_controls_title);
        layerView = controllerView.findViewById(R.id.view_layer);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = controllerView.findViewById(R.id.bottom_container);
        topContainer = controllerView.findViewById(R.id.top_container);
        seekBar = controllerView.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = controllerView.findViewById(R.id.total_time);
        currTimeView = controllerView.findViewById(R.id.curr_time);
        backButton = controllerView.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        thumbView = controllerView.findViewById(R.id.thumb);
        thumbView.setOnClickListener(this);
        playButton = controllerView.findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        startPlayButton = controllerView.findViewById(R.id.start_play);
        appPlayButton = controllerView.findViewById(R.id.app_video_play);
        appPlayButton.setOnClickListener(this);
        loadingBar = controllerView.findViewById(R.id.loading);
        // Kept only as a local; its clicks still reach onClick through the listener.
        ImageView replayButton = controllerView.findViewById(R.id.iv_replay);
        replayButton.setOnClickListener(this);
        completeContainer = controllerView.findViewById(R.id.complete_container);
        completeContainer.setOnClickListener(this);
        // titleView, topContainer, loadingBar and startPlayButton get no click listener; they are
        // only shown or hidden.
        titleView = controllerView.findViewById(R.id.title);
    }

    @Override
    public void hide() {
        // Runs only while showing is true and sets it false at the end, so repeated calls do nothing
        // until showControls sets it again.
        if (showing) {
            // In fullscreen the whole control set is hidden unless locked. Windowed mode hides the
            // bottom bar, play button, layer and small title but leaves topContainer as it is.
            if (mediaPlayer.isFullScreen()) {
                if (!locked) {
                    hideControls();
                }
            } else {
                bottomContainer.setVisibility(GONE);
                playButton.setVisibility(View.GONE);
                layerView.setVisibility(View.GONE);
                bottomContainer.startAnimation(fadeOutAnim);
                if (!mediaPlayer.isFullScreen()) {
                    ijkTitleView.setVisibility(GONE);
                    ijkTitleView.startAnimation(fadeOutAnim);
                }
            }
            // Cleared even when locked skipped the hiding, so a later show() runs its show path
            // again.
            showing = false;
        }
    }

    @Override
    public void show() {
        // Uses the base class's defaultTimeout, so every show schedules an auto-hide unless that
        // value is 0.
        showControls(defaultTimeout);
    }

    private Animation fadeInAnim;
    private Animation fadeOutAnim;

    /**
     * Despite its name, it runs only when not locked. It shows both containers, the play button
     * and the layer, plus the small title only outside fullscreen.
     */
    private void showControlsLocked() {
        bottomContainer.setVisibility(VISIBLE);
        bottomContainer.startAnimation(fadeInAnim);
        topContainer.setVisibility(VISIBLE);
        topContainer.startAnimation(fadeInAnim);
        playButton.setVisibility(View.VISIBLE);
        layerView.setVisibility(View.VISIBLE);
        if (!mediaPlayer.isFullScreen()) {
            ijkTitleView.setVisibility(View.VISIBLE);
            ijkTitleView.startAnimation(fadeInAnim);
        }
    }

    /**
     * Mirror of showControlsLocked, hiding the same views with the fade-out animation.
     */
    private void hideControls() {
        topContainer.setVisibility(GONE);
        topContainer.startAnimation(fadeOutAnim);
        bottomContainer.setVisibility(GONE);
        bottomContainer.startAnimation(fadeOutAnim);
        playButton.setVisibility(View.GONE);
        layerView.setVisibility(View.GONE);
        if (!mediaPlayer.isFullScreen()) {
            ijkTitleView.setVisibility(GONE);
            ijkTitleView.startAnimation(fadeOutAnim);
        }
    }

    private void showControls(int newTimeout) {
        if (!showing) {
            // In fullscreen a locked controller shows nothing. Windowed mode shows the bottom bar,
            // play button, layer and small title but never topContainer.
            if (mediaPlayer.isFullScreen()) {
                if (!locked) {
                    showControlsLocked();
                }
            } else {
                bottomContainer.setVisibility(VISIBLE);
                bottomContainer.startAnimation(fadeInAnim);
                playButton.setVisibility(View.VISIBLE);
                layerView.setVisibility(View.VISIBLE);
                ijkTitleView.setVisibility(View.VISIBLE);
                ijkTitleView.startAnimation(fadeInAnim);
            }
            // showing is set true only here, after a show, and hideControls paths clear it in hide().
            showing = true;
        }
        // 重新安排自动隐藏
        removeCallbacks(fadeOut);
        // A timeout of 0 leaves the controls up until hide() runs. Any other value posts fadeOut
        // that many milliseconds later, replacing the earlier posting removed above.
        if (newTimeout != 0) {
            postDelayed(fadeOut, newTimeout);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Any other id, including the complete container's, matches no branch and does nothing.
        int i = v.getId();
        // The fullscreen and back buttons both call doStartStopFullScreen(). The play, thumb, replay and app play
        // buttons all call doPauseResume().
        if (i == R.id.fullscreen) {
            doStartStopFullScreen();
        } else if (i == R.id.iv_play) {
            doPauseResume();
        } else if (i == R.id.back) {
            doStartStopFullScreen();
        } else if (i == R.id.thumb) {
            doPauseResume();
        } else if (i == R.id.iv_replay) {
            doPauseResume();
        } else if (i == R.id.app_video_play) {
            doPauseResume();
        }
    }

    @Override
    public boolean onBackPressed() {
        // When mediaPlayer.isFullScreen() is true, the screen is forced to portrait and the controller is moved to
        // player state 10. Returning true keeps the superclass version from running.
        if (mediaPlayer.isFullScreen()) {
            // scanForActivity finds the Activity behind the context so its orientation can be
            // forced back to portrait.
            WindowUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mediaPlayer.stopFullScreen();
            setPlayerState(10);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected int setProgress() {
        // Returns 0 without touching any view while there is no player or the user is dragging, so
        // the drag position is not overwritten.
        if (mediaPlayer == null || isSeeking) {
            return 0;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Position is scaled to the bar's range, so 30000 of 120000 on a bar with max 1000
                // gives 250. A duration of 0 or less disables the bar instead of dividing by it.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = mediaPlayer.getBufferPercentage();
            // From 95 percent the buffer bar is filled. Below that the percentage is multiplied by
            // 10, so 40 becomes 400, which matches 40 percent only on a bar whose max is 1000.
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }
        if (totalTimeView != null)
            totalTimeView.setText(stringForTime(duration));
        if (currTimeView != null)
            currTimeView.setText(stringForTime(position));
        // The null check on titleView also guards the write to ijkTitleView; both show the
        // player's title.
        if (titleView != null){
            titleView.setText(mediaPlayer.getTitle());
            ijkTitleView.setText(mediaPlayer.getTitle());
        }
        // Returns the player's current position, the same value shown in currTimeView.
        return position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores changes made by setProgress and previews the time for a user drag without
        // seeking; the seek itself happens in onStopTrackingTouch.
        if (!fromUser) {
            // 如果不是用户操作的话，就return
            return;
        }
        long duration = mediaPlayer.getDuration();
        // duration is a long, so the product cannot overflow int: 3,600,000 times 1000 stays exact
        // before it is divided by the max.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null)
            currTimeView.setText(stringForTime((int) newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Both showProgress and fadeOut are removed so neither runs during the drag. onStopTrackingTouch posts showProgress
        // again and calls show().
        isSeeking = true;
        removeCallbacks(showProgress);
        removeCallbacks(fadeOut);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mediaPlayer.getDuration();
        // Same scaling as onProgressChanged, so progress 500 of 1000 on a 200000 duration seeks to
        // 100000.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        mediaPlayer.seekTo((int) newPosition);
        // isSeeking is cleared before showProgress is posted so the next setProgress call updates
        // the bar again. show() then restarts the auto-hide that was removed when the drag began.
        isSeeking = false;
        post(showProgress);
        show();
    }

    @Override
    public void setPlayState(int playState) {
        // The superclass handles the state first, then the switch adjusts this controller's views;
        // states with no case change nothing more.
        super.setPlayState(playState);
        switch (playState) {
            case 0:
                L.debug("STATE_IDLE");
                hide();
                // Idle and completed both clear the lock here and on the player, so the controller
                // leaves these states unlocked.
                locked = false;
                mediaPlayer.setLock(false);
                completeContainer.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
                startPlayButton.setVisibility(VISIBLE);
                thumbView.setVisibility(VISIBLE);
                break;
            case 3:
                L.debug("STATE_PLAYING");
                // Playing posts showProgress and marks both play buttons selected. It also hides
                // the cover, the complete view, the start button, the layer and the small title.
                post(showProgress);
                playButton.setSelected(true);
                appPlayButton.setSelected(true);
                completeContainer.setVisibility(View.GONE);
                thumbView.setVisibility(View.GONE);
                startPlayButton.setVisibility(GONE);
                layerView.setVisibility(View.GONE);
                ijkTitleView.setVisibility(View.GONE);
                break;
            case 4:
                L.debug("STATE_PAUSED");
                playButton.setSelected(false);
                appPlayButton.setSelected(false);
                startPlayButton.setVisibility(GONE);
                break;
            case 1:
                L.debug("STATE_PREPARING");
                completeContainer.setVisibility(View.GONE);
                startPlayButton.setVisibility(GONE);
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                L.debug("STATE_PREPARED");
                loadingBar.setVisibility(View.GONE);
                startPlayButton.setVisibility(GONE);
                break;
            case -1:
                L.debug("STATE_ERROR");
                startPlayButton.setVisibility(GONE);
                break;
            case 6:
                L.debug("STATE_BUFFERING");
                startPlayButton.setVisibility(GONE);
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case 7:
                loadingBar.setVisibility(View.GONE);
                startPlayButton.setVisibility(GONE);
                L.debug("STATE_BUFFERED");
                break;
            case 5:
                // Completion hides the controls and shows the cover with the complete container
                // over it.
                L.debug("STATE_PLAYBACK_COMPLETED");
                hide();
                startPlayButton.setVisibility(GONE);
                thumbView.setVisibility(View.VISIBLE);
                completeContainer.setVisibility(View.VISIBLE);
                locked = false;
                mediaPlayer.setLock(false);
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        // There is no superclass call here; only states 10 and 11 are handled, and any other value
        // is ignored.
        switch (playerState) {
            case 10:
                L.debug("PLAYER_NORMAL");
                // Returning to normal resets the controller's layout params to fill its parent as
                // a FrameLayout child.
                setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                fullScreen = false;
                fullscreenButton.setSelected(false);
                backButton.setVisibility(GONE);
                titleView.setVisibility(GONE);
                ijkTitleView.setVisibility(View.VISIBLE);
                // In state 10 the top container is always hidden. State 11 shows it only if showing is
                // already true.
                topContainer.setVisibility(GONE);
                break;
            case 11:
                L.debug("PLAYER_FULL_SCREEN");
                // Fullscreen swaps the small title for titleView and shows the back button, which
                // also calls doStartStopFullScreen.
                fullScreen = true;
                fullscreenButton.setSelected(true);
                backButton.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                ijkTitleView.setVisibility(View.GONE);
                // Leaves the top container unchanged when showing is false, so entering state 11 does
                // not by itself reveal the controls.
                if (showing)
                    topContainer.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 获取video标题
     *
     * @return 标题控件
     */
    public TextView getIjkTitle() {
        // Returns the small title view shown outside fullscreen; setProgress overwrites its text
        // with the player title.
        return ijkTitleView;
    }

    public void showTitle() {
        // Shows titleView whatever the player state is; setPlayerState(10) hides it again.
        titleView.setVisibility(VISIBLE);
    }

    @Override
    protected void slideToChangePosition(float duration) {
        // Only delegates to the superclass.
        super.slideToChangePosition(duration);
    }

    /**
     * 获取封面图
     *
     * @return cover
     */
    public ImageView getThumb() {
        // Returns the cover view, which is shown at idle and after completion and hidden while
        // playing.
        return thumbView;
    }

}
