/*
 * Video controller overlay for BaseVideoController. It inflates its own layout, maps player states
 * to the thumbnail, play button and loading spinner, and fills a bottom progress bar from the
 * player's position and buffer level. Touches on the like layout go through MyClickListener: a
 * double tap is handed to the registered DoubleClickListener, and a single tap starts or pauses
 * playback according to the selected flag, then flips that flag. setSelect lets the owner realign
 * the flag with the player.
 */
package com.talmeza.wangshangcheshi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.DYLikeLayout;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.nostra13.universalimageloader.utils.L;

public class DouYinController extends BaseVideoController {

    /**
     * true means the next single tap resumes playback and false means it pauses; unless setSelect
     * changes it, the first tap pauses.
     */
    private boolean selected = false;
    private ProgressBar loadingView;
    public ProgressBar bottomProgress;
    private ImageView playButton;
    private View rootView;
    private DYLikeLayout likeLayout;
    private ImageView thumb;

    private DoubleClickListener doubleClickListener;

    public interface DoubleClickListener{
        public void onDoubleClick();
    }

    public ImageView getIvPlay() {
        return playButton;
    }

    public View getRootview() {
        return rootView;
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void clearListener() {
        doubleClickListener = null;
    }

    public void setListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public DouYinController(@NonNull Context context) {
        super(context);
    }

    public DouYinController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DouYinController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_douyin_controller;
    }

    @Override
    protected void initView() {
        // Inflating with this as root attaches the layout to the controller and returns the
        // controller, so controllerView is this view.
        controllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        thumb = controllerView.findViewById(R.id.iv_thumb);
        rootView = controllerView.findViewById(R.id.rootview);
        playButton = controllerView.findViewById(R.id.iv_play);
        loadingView = controllerView.findViewById(R.id.app_video_loading);
        bottomProgress = controllerView.findViewById(R.id.bottom_progress);

        likeLayout = controllerView.findViewById(R.id.dy_like_layout);
        likeLayout.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void onDoubleClick() {
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick();
                }
            }
            @Override
            public void onSingleClick() {
                // Acts on the flag, not on the player's state, so the flag must match the player
                // for a tap to do the expected thing.
                if (selected) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                }
                selected = !selected;
            }
        }));
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Only states 0, 2 and 3 are labelled in the logs; the other listed values change
        // visibility or progress or show a toast, and unlisted values do nothing beyond the base
        // class.
        switch (playState) {
            case 0:
                L.e("STATE_IDLE");
                thumb.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                break;
            case 3:
                L.e("STATE_PLAYING");
                // Posts the inherited showProgress runnable, then hides every overlay including
                // the loading spinner.
                post(showProgress);
                thumb.setVisibility(GONE);
                playButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                break;
            case 4:
                playButton.setVisibility(VISIBLE);
                playButton.setSelected(false);
                break;
            case -1:
                thumb.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                MyToast.showToastMessage("播放错误");
                break;
            case 2:
                L.e("STATE_PREPARED");
                break;
            case 6:
                loadingView.setVisibility(VISIBLE);
                break;
            case 7:
                loadingView.setVisibility(GONE);
                break;
            case 5:
                // Resets the played portion only; secondary progress is left as it was.
                bottomProgress.setProgress(0);
                break;
        }
    }

    public void setSelect(boolean select) {
        this.selected = select;
    }

    @Override
    protected int setProgress() {
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        // Skipped while duration is 0 or less, which also avoids dividing by zero.
        if (duration > 0) {
            // Scaled to the bar's max: 30000 of 120000 with max 1000 gives 250.
            int value = (int) (position * 1.0 / duration * bottomProgress.getMax());
            bottomProgress.setProgress(value);
        }
        int percent = mediaPlayer.getBufferPercentage();
        if (percent >= 95) { //解决缓冲进度不能100%问题
            bottomProgress.setSecondaryProgress(bottomProgress.getMax());
        } else {
            // percent * 10 matches the bar's scale only if its max is 1000; at 40 percent it sets
            // 400.
            bottomProgress.setSecondaryProgress(percent * 10);
        }
        // Returns the raw player position, unscaled, to the caller.
        return position;
    }
}
