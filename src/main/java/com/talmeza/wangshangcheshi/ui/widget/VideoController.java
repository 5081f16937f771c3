/*
 * Builds its overlay in code: a full-size cover image, a centred play icon, a top-start back icon
 * and a small bottom-end mute icon hidden by default. Clicks on the back icon go to the registered
 * listener; clicks anywhere else on the frame toggle pause and resume when mediaPlayer is set.
 * setPlayState keeps the cover and play icon in step with the player's state.
 */
package com.talmeza.wangshangcheshi.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * A plain video overlay: the cover picture and a play button until playback starts, a back
 * button, and a mute mark for the muted list players. A tap pauses or resumes.
 */
public class VideoController extends BaseVideoController implements View.OnClickListener {
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    private ImageView thumb;
    private ImageView playButton;
    private ImageView backButton;
    private ImageView muteMark;
    private OnPlaybackListener onPlaybackListener;

    public interface OnPlaybackListener {
        void onBackClick();
    }

    public VideoController(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        // No layout resource is used; every child is added in initView.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // 48 dp in pixels for the current screen, e.g. 144 px at a density of 3; the mute mark
        // uses half of it.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new ImageView(getContext());
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(size, size, Gravity.CENTER));
        backButton = new ImageView(getContext());
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        muteMark = new ImageView(getContext());
        muteMark.setImageResource(android.R.drawable.ic_lock_silent_mode);
        muteMark.setColorFilter(Color.WHITE);
        muteMark.setVisibility(GONE);
        addView(muteMark, new LayoutParams(size / 2, size / 2, Gravity.BOTTOM | Gravity.END));
        // The base class's controllerView field is set to this frame itself, as no inflated view
        // exists.
        controllerView = this;
        // The frame takes taps on its whole area, while the back icon has its own listener, so its
        // clicks reach onClick with v equal to backButton.
        setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void setOnPlaybackListener(OnPlaybackListener listener) {
        onPlaybackListener = listener;
    }

    /**
     * A small video in a list: no back button, muted.
     */
    public void setupForSmallVideo() {
        backButton.setVisibility(GONE);
        muteMark.setVisibility(VISIBLE);
    }

    /**
     * Shows that the player runs muted.
     */
    public void applyMuteMode() {
        muteMark.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            if (onPlaybackListener != null) {
                onPlaybackListener.onBackClick();
            }
        } else if (mediaPlayer != null) {
            doPauseResume();
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // The cover shows in every state except STATE_PLAYING and STATE_PAUSED, so a paused video
        // keeps its current frame visible.
        thumb.setVisibility(playState == STATE_PLAYING || playState == STATE_PAUSED ? GONE : VISIBLE);
        // Unlike the cover, the play icon stays visible while paused.
        playButton.setVisibility(playState == STATE_PLAYING ? GONE : VISIBLE);
    }
}
