/*
 * Keeps one shared IjkVideoView and moves it between container views. The private constructor
 * builds it once with the application context and a config for looping, caching and player-manager
 * registration. getInstance and getInstanceWithActivity return the lazily created singleton, and
 * the latter also stores an Activity in a static field. The attach methods read that field to
 * build a VideoController and to finish the screen on back, so the Activity must be set before a
 * small-video attach. destroy() resets the singleton, so the next getInstance builds a fresh
 * player.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.widget.VideoController;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ListPlayer {

    /**
     * Public so callers can drive the view directly; destroy() sets it to null.
     */
    public IjkVideoView player;
    /**
     * Static and shared by every caller. getInstanceWithActivity sets it, the attach methods read
     * it, and destroy() and clearActivityRefs() clear it.
     */
    public static Activity activity;
    /**
     * Replaced on each small-video attach; the other branches set the player's controller to null
     * instead.
     */
    private VideoController videoController;
    private static ListPlayer instance = null;

    /**
     * Uses the application context, so the player view itself holds no Activity.
     */
    private ListPlayer() {
        this.player = new IjkVideoView(AutomakerApplication.getContext());
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .enableCache()
                .addToPlayerManager()
                .build();
        player.setPlayerConfig(playerConfig);
    }
    /**
     * Double-checked lazy creation: the first null check skips locking once the instance exists,
     * and the second, inside the class lock, stops two threads from both constructing one.
     */
    public static ListPlayer getInstance() {
        if (instance == null) {
            synchronized (ListPlayer.class) {
                if (instance == null) {
                    instance = new ListPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Stores act on every call, even when the instance already exists, so later attach calls use
     * the latest caller's Activity.
     */
    public static ListPlayer getInstanceWithActivity(Activity act) {
        activity = act;
        if (instance == null) {
            synchronized (ListPlayer.class) {
                if (instance == null) {
                    instance = new ListPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * 查找给定上下文中的 Activity 实例。
     * 若上下文为 null 或无法找到 Activity，则返回 null。
     *
     * @param context 上下文对象
     * @return 找到的 Activity 实例，如果不存在则返回 null
     */
    private static Activity findActivity(Context context) {
        // 判断上下文是否为空
        if (context == null) {
            return null;
        }

        // 如果当前上下文为 Activity 类型，则直接将其强制转型并返回
        if (context instanceof Activity) {
            return (Activity) context;
        }

        // 如果当前上下文为 ContextWrapper 类型，则递归查找其基础上下文，直到找到 Activity 或者返回 null
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }

        // 如果当前上下文既不是 Activity 类型也不是 ContextWrapper 类型，则返回 null
        return null;
    }

    /**
     * Stops current playback first. For a small video it installs a new controller whose thumbnail
     * shows a placeholder until ImageLoader loads newsDetail's image URL; otherwise it removes the
     * controller. newsDetail is read only in that branch, so it must be non-null there. A null
     * view leaves the player where it was.
     */
    public void attachVideo(ViewGroup view, boolean isSmallVideo, NewsDetail newsDetail) {
        player.stopPlayback();

        if (isSmallVideo) {
            videoController = new VideoController(activity);
            videoController.getThumb().setImageDrawable(activity.getResources().getDrawable(R.drawable.banner2x));
            ImageLoader.getInstance().displayImage(newsDetail.getImgurl(), videoController.getThumb());
            videoController.setOnPlaybackListener(new VideoController.OnPlaybackListener() {
                @Override
                public void onBackClick() {
                    // Back from the controller finishes the stored Activity and plays the
                    // back_in/back_out transition.
                    activity.finish();
                    activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                }
            });
            player.setVideoController(videoController);
        } else {
            player.setVideoController(null);
        }

        if (view != null) {
            ViewGroup parent = (ViewGroup) player.getParent();
            if (parent != null) {
                // A View can have only one parent, so the addView below would throw if the player
                // were still attached elsewhere.
                parent.removeView(player);
            }
            view.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }


    /**
     * 将播放器挂到容器上，url 为封面图地址
     */
    public void attachVideoByUrl(ViewGroup container,boolean isSmallVideo, String url){
        // Returns without changing anything when getmMediaPlayer() returns null.
        if(player.getmMediaPlayer()==null)
            return;
        if (isSmallVideo) {
            // Small videos play muted and also get setupForSmallVideo on the controller; otherwise
            // sound is on and no controller is used. Unlike attachVideo, this method does not stop
            // playback first.
            player.setMute(true);
            videoController = new VideoController(activity);
            videoController.getThumb().setImageDrawable(activity.getResources().getDrawable(R.drawable.banner2x));
            ImageLoader.getInstance().displayImage(url, videoController.getThumb());
            videoController.setOnPlaybackListener(new VideoController.OnPlaybackListener() {
                @Override
                public void onBackClick() {
                    activity.finish();
                    activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                }
            });
            player.setVideoController(videoController);
            videoController.setupForSmallVideo();
        } else {
            player.setMute(false);
            player.setVideoController(null);
        }
        if (container != null) {
            ViewGroup parent = (ViewGroup) player.getParent();
            if (parent != null) {
                // Removes every child of the old parent, not only the player, before the player is
                // added to container.
                parent.removeAllViews();
            }
            container.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Afterwards player is null, so later calls on this instance such as pause or play throw
     * NullPointerException; the next getInstance call builds a new ListPlayer.
     */
    public void destroy(){
        player.stopPlayback();
        player = null;
        videoController = null;
        activity = null;
        instance = null;
    }

    /**
     * Drops the controller and the static Activity but keeps the player and singleton. A
     * small-video attach then needs a new Activity from getInstanceWithActivity.
     */
    public void clearActivityRefs() {
        videoController = null;
        activity = null; // 清除对 Activity 对象的引用
    }


    public int getPlayState(){
        return player.getCurrentPlayState();
    }
    public boolean isPlaying(){
        return player.isPlaying();
    }

    public void pause(){
        player.pause();
    }
    /**
     * isMute is passed to attachVideo as isSmallVideo, so muted playback also gets the controller
     * and thumbnail; play(c, d, true) shows the controller and starts muted. With a null detail
     * and isMute false, the player is attached without a controller and nothing starts.
     */
    public void play(ViewGroup container, NewsDetail detail, boolean isMute){
        attachVideo(container, isMute,detail);
        if(detail==null)
            return;
        player.setUrl(detail.getSourceurl());
        player.setTitle(detail.getName());
        player.start();
        // Mute is applied after start(), overriding whatever the attach step set.
        if(isMute){
            player.setMute(true);
        }
        else {
            player.setMute(false);
        }
    }
    public void resume(){
        player.resume();
    }
    public void release(){
        player.release();
    }

}
