/*
 * Shows a drag-to-rotate view of a car built from an ordered list of image URLs, one drawable per
 * angle. setImageUrls resets the state and starts loadNextImage, which fetches one URL at a time
 * with Glide. Each successful callback appends the frame and then starts the next fetch through a
 * short-lived thread and the view's handler, so frames arrive strictly in URL order. When the last
 * frame arrives, either a one-shot animation runs through every frame or the last dragged frame is
 * shown. Horizontal drags on showLayout then step through frames with scrollRight and scrollLeft,
 * which share frameIndex, frameCount and fixedPosition.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.widget.CustomAnimationDrawableNew;
import com.talmeza.wangshangcheshi.utils.LogUtils;

import java.util.ArrayList;

/**
 * 汽车360自定义组件
 *
 */

public class RotatingImageView extends FrameLayout {

    public LinearLayout showLayout;

    public ImageView productImage;

    private int lastTouchX;
    private int currentTouchX;
    private Context context;
    private View rootView;
    /**
     * 1-based number of the frame the next scrollRight will show; scrollLeft shows this same frame
     * and then counts down.
     */
    private int frameIndex = 1;
    /**
     * Set only when this instance has loaded its last frame.
     */
    private int frameCount = 0;
    private ArrayList<String> imageUrls;

    /**
     * Frames are kept in URL order, because each load starts only after the previous frame has
     * been added. Each setImageUrls call makes a new list, so a callback or message of an earlier
     * load, which holds the old list, is ignored.
     */
    ArrayList<Drawable> frames = new ArrayList<>();
    public static final int INITIAL_POSITION = 1;
    /**
     * 1-based number of the frame last shown by a drag. When startIndex is negative, the finished
     * load shows frames.get(fixedPosition - 1). setImageUrls does not reset it, so it carries over
     * to a new URL list.
     */
    private int fixedPosition = INITIAL_POSITION;
    /**
     * Index in imageUrls of the URL being fetched; it advances only after a successful load.
     */
    private int loadIndex = 0;
    /**
     * A negative value skips the intro animation; otherwise it must be a valid index into the
     * finished frames list.
     */
    private int startIndex;
    private View progressView;

    /**
     * Built with no Looper argument, so messages are handled on the thread that constructs the
     * view. loadNextImage and its Glide request therefore start on that thread, even though each
     * message is sent from a worker thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // msg.obj carries the list that was current when the message was sent; the identity
            // check against frames drops messages from a superseded load.
            if (msg.what == 1 && msg.obj == frames) {
                loadNextImage();
            }
        }
    };

    public RotatingImageView(Context context) {
        this(context, null);
    }

    public RotatingImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_rotating,
                this, true);
        showLayout = rootView.findViewById(R.id.layout_produce_show);
        productImage = rootView.findViewById(R.id.img_produce);
        progressView = rootView.findViewById(R.id.progressBar);
        showLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = (int) event.getX();
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentTouchX = (int) event.getX();
                        // Each full 3 px of horizontal travel since the last event is one frame
                        // step; for example, a move of +10 px calls scrollRight 3 times. A move of
                        // exactly ±3 px takes no step, and lastTouchX is still updated below, so
                        // that travel is not carried over.
                        if (currentTouchX - lastTouchX > 3) {
                            for (int i = 0; i < (currentTouchX - lastTouchX) / 3; i++) {
                                scrollRight();
                            }
                        } else if (currentTouchX - lastTouchX < -3) {
                            for (int i = 0; i < (currentTouchX - lastTouchX) / (-3); i++) {
                                scrollLeft();
                            }
                        }
                        // Resetting the anchor on every move makes each step count relative to the
                        // previous event, not to the down point.
                        lastTouchX = (int) event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upY = event.getY();
                        break;
                }
                //判断手指点击事件
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(downX - upX) < 3 && Math.abs(downY - upY) < 3) {
                    // Runs on the up action against the recorded down point. When both axes
                    // differ by under 3 px, the touch is reported as a click and is not consumed.
                    showLayout.performClick();
                    return false;
                }
                return true;
            }
        });
    }

    private float downX, upX;

    private float downY, upY;

    private void loadNextImage() {
        // Captures the list current at request time, so the callbacks can tell whether
        // setImageUrls has replaced it since.
        final ArrayList<Drawable> loading = frames;
        // Frames are requested at their original size and with no transition, so each drawable is
        // swapped in as loaded.
        Glide.with(getContext())
                .load(imageUrls.get(loadIndex))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .dontAnimate()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (loading != frames) {
                            return;
                        }
                        // Loading stops at a failed frame; the frames loaded so far stay scrollable.
                        progressView.setVisibility(View.GONE);
                        frameCount = frames.size();
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        if (loading != frames) {
                            return;
                        }
                        frames.add(drawable);
                        // Once more than 400 ms have passed since setImageUrls, every later frame
                        // shows the progress view again and reloads the first URL into
                        // productImage.
                        if (System.currentTimeMillis() - loadStartTime > 400) {
                            progressView.setVisibility(View.VISIBLE);
                            setImageRes(imageUrls.get(0));
                        }
                        // Runs for the final URL: frameCount becomes the number of frames
                        // collected, which lets the scroll methods wrap.
                        if (loadIndex == imageUrls.size() - 1) {
                            progressView.setVisibility(View.GONE);
                            frameCount = frames.size();
                            if (startIndex >= 0) {
                                // Shows the startIndex frame, then replaces it with a one-shot
                                // animation over all frames, each added with a duration of 5. When
                                // the animation finishes, the first frame is shown.
                                productImage.setImageDrawable(frames.get(startIndex));
                                CustomAnimationDrawableNew animationDrawable = new CustomAnimationDrawableNew();
                                animationDrawable.setListener(new CustomAnimationDrawableNew.OnFrameAnimationListener() {
                                    @Override
                                    public void onAnimationFinished() {
                                        productImage.setImageDrawable(frames.get(0));
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                });
                                for (int i = 0; i < frames.size(); i++) {
                                    animationDrawable.addFrame(frames.get(i), 5);
                                }
                                animationDrawable.setOneShot(true);
                                productImage.setImageDrawable(animationDrawable);
                                animationDrawable.start();
                            } else {
                                // Without the intro, the frame the user last dragged to is
                                // restored; fixedPosition is 1-based, so position 1 is
                                // frames.get(0).
                                productImage.setImageDrawable(frames.get(fixedPosition - 1));
                                LogUtils.error(fixedPosition + "固定位置");
                            }
                        }
                        loadIndex++;
                        // The next fetch is not started inside this callback. A new thread posts a
                        // message tagged with the captured list, and the handler calls
                        // loadNextImage when the message arrives. No message is sent after the
                        // last URL, which ends the chain.
                        if (loadIndex < imageUrls.size()) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = loading;
                                    handler.sendMessage(message);
                                }
                            }).start();
                        }
                    }
                });
    }

    /**
     * Time of the last accepted setImageUrls call, compared with the 400 ms threshold in
     * onResourceReady.
     */
    private long loadStartTime;

    /**
     * imageUrls must be non-empty, because its first entry is read here. A list whose first URL
     * equals the current one counts as already loaded, and the call returns without change even if
     * later URLs differ.
     */
    public void setImageUrls(ArrayList<String> imageUrls, int startIndex) {
        if (this.imageUrls != null && imageUrls.get(0).equals(this.imageUrls.get(0))) {
            return;
        }
        this.loadStartTime = System.currentTimeMillis();
        // Queued step messages are dropped and a fresh frames list replaces the old one, so any
        // step or Glide callback still tied to the previous load fails its identity check.
        cancelPendingLoads();
        this.frames = new ArrayList<>();
        this.loadIndex = 0;
        this.frameCount = 0;
        this.frameIndex = INITIAL_POSITION;
        this.imageUrls = imageUrls;
        this.startIndex = startIndex;
        // With the intro enabled, the first URL is shown through Glide under the progress view
        // until the frames are ready.
        if (startIndex >= 0) {
            progressView.setVisibility(View.VISIBLE);
            setImageRes(imageUrls.get(0));
        }
        loadNextImage();
    }

    private void scrollRight() {
        // Before the first frame arrives there is nothing to show.
        if (frames.size() == 0) {
            return;
        }
        // Wraps after the last frame. With frameCount 36, frameIndex 37 becomes 1, frames.get(0)
        // is shown and frameIndex becomes 2. Before frameCount is set it is 0, so every call
        // resets to 1 and right drags keep showing the first frame.
        if (frameIndex > frameCount) {
            frameIndex = 1;
        }
        if (frameIndex > 0) {
            fixedPosition = frameIndex;
            productImage.setImageDrawable(frames.get(frameIndex - 1));
            frameIndex++;
        }
        LogUtils.error(fixedPosition + "右位置");
    }

    private void scrollLeft() {
        if (frames.size() == 0) {
            return;
        }
        // Wraps before the first frame. With frameCount 36, frameIndex 0 becomes 36,
        // frames.get(35) is shown and frameIndex becomes 35. Before frameCount is set, frameIndex
        // is at least 1 here, so the check below fails and the shown frame does not change.
        if (frameIndex <= 0) {
            frameIndex = frameCount;
        }
        if (frameIndex <= frameCount) {
            fixedPosition = frameIndex;
            productImage.setImageDrawable(frames.get(frameIndex - 1));
            frameIndex--;
        }
        LogUtils.error(fixedPosition + "左位置");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event, including the down, asks the parent not to intercept, so an enclosing
        // scrolling container does not take over the horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Loads a single image straight into productImage; it shows the first URL while the frames are
     * still loading.
     */
    public void setImageRes(String path) {
        Glide.with(this)
                .load(path)
                .dontAnimate()
                .into(productImage);
    }

    /**
     * Removes queued step messages only. A worker thread that has not yet posted, or a Glide
     * request already running, is not stopped here; their results carry the old list and are
     * ignored.
     */
    public void cancelPendingLoads() {
        if (handler != null) {
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
            handler.removeCallbacksAndMessages(null);
        }
    }

}
