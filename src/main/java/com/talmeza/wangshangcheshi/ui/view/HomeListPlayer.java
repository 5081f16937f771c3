/*
 * Holds one shared IjkVideoView, configured to loop and cache, and moves it into whichever
 * container a caller passes. The setup methods use the static activity, set by getInstanceFor, to
 * build a VideoController, load its thumbnail and finish on back, so that activity must be set
 * before any setup with the controller flag. play runs setupPlayer, then sets the URL and title
 * and starts playback. destroy drops the player and the instance, so the next getInstance builds a
 * new one; clearRefs drops only the controller and the activity.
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

public class HomeListPlayer {

    public IjkVideoView player;
    private VideoController videoController;
    public static Activity activity;
    private static HomeListPlayer instance;

    /**
     * Built on the application context rather than an activity.
     */
    private HomeListPlayer() {
        player = new IjkVideoView(AutomakerApplication.getContext());
        PlayerConfig config = new PlayerConfig.Builder()
                .setLooping()
                .enableCache()
                .addToPlayerManager()
                .build();
        player.setPlayerConfig(config);
        player.getCurrentPlayState();
    }

    /**
     * Creates the instance on first use; the null test is repeated inside the class lock so that
     * callers who raced past the first test do not each build one.
     */
    public static HomeListPlayer getInstance() {
        if(instance == null){
            synchronized (HomeListPlayer.class){
                if(instance == null){
                    instance = new HomeListPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the stored activity on every call, even when the instance already exists.
     */
    public static HomeListPlayer getInstanceFor(Activity activity1) {
        activity = activity1;
        if(instance == null){
            synchronized (HomeListPlayer.class){
                if(instance == null){
                    instance = new HomeListPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Walks down ContextWrapper base contexts until it meets an Activity, and returns null if the
     * chain ends without one.
     */
    private static Activity findActivity(Context context){
        if(context == null){
            return null;
        }
        if(context instanceof Activity){
            return (Activity) context;
        }
        else if(context instanceof ContextWrapper){
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Stops any current playback first. With the controller flag set, news must be non-null for
     * its image URL, and the banner drawable shows until the image loader fills the thumbnail.
     */
    public void setupPlayer(ViewGroup pl,boolean controllerFlag,NewsDetail news){
        player.stopPlayback();
        if(controllerFlag){
            videoController = new VideoController(activity);
            videoController.getThumb().setImageDrawable(activity.getResources().getDrawable(R.drawable.banner2x));
            ImageLoader.getInstance().displayImage(news.getImgurl(), videoController.getThumb());
            videoController.setOnPlaybackListener(new VideoController.OnPlaybackListener() {
                @Override
                public void onBackClick() {
                    activity.finish();
                    activity.overridePendingTransition(R.anim.back_in,R.anim.back_out);
                }
            });
            player.setVideoController(videoController);
        }
        else{
            player.setVideoController(null);
        }

        // A view can have only one parent, so the player leaves its old container before it joins
        // pl; a null pl leaves it where it is.
        if(pl!=null){
            ViewGroup parent = (ViewGroup)player.getParent();
            if(parent!=null){
                parent.removeView(player);
            }
            pl.addView(player,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }

    /**
     * Does nothing until the player has a media player. The controller path is muted and the other
     * path unmuted. Unlike setupPlayer, this empties the old container with removeAllViews, so any
     * siblings of the player are removed too.
     */
    public void setupPlayerWithCover(ViewGroup pl,boolean controllerFlag,String cover){
        if(player.getmMediaPlayer()!=null){
            if(controllerFlag){
                player.setMute(true);
                videoController = new VideoController(activity);
                videoController.getThumb().setImageDrawable(activity.getResources().getDrawable(R.drawable.banner2x));
                ImageLoader.getInstance().displayImage(cover, videoController.getThumb());
                videoController.setOnPlaybackListener(new VideoController.OnPlaybackListener() {
                    @Override
                    public void onBackClick() {
                        activity.finish();
                        activity.overridePendingTransition(R.anim.back_in,R.anim.back_out);
                    }
                });
                player.setVideoController(videoController);
                videoController.applyMuteMode();
            }
            else{
                player.setMute(false);
                player.setVideoController(null);
            }

            if(pl!=null){
                ViewGroup parent = (ViewGroup)player.getParent();
                if(parent!=null){
                    parent.removeAllViews();
                }
                pl.addView(player,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

    }

    /**
     * Sets player to null, so this object must not be used afterwards; getInstance then builds a
     * fresh one.
     */
    public void destroy(){
        player.stopPlayback();
        player = null;
        videoController = null;
        activity = null;
        instance = null;
    }

    public void clearRefs(){
        videoController = null;
        activity = null;
    }

    public void clearInstance(){
        instance = null;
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

    public void resume(){
        player.resume();
    }

    /**
     * The flag picks both the controller and muting: with a controller, playback is muted. A null
     * news only runs the setup, which itself needs non-null news when the flag is true.
     */
    public void play(ViewGroup pl,NewsDetail news,boolean flag){
        setupPlayer(pl,flag,news);
        if(news!=null){
            player.setUrl(news.getSourceurl());
            player.setTitle(news.getName());
            player.start();
            //设置静音
            if(flag){
                player.setMute(true);
            }
            else{
                player.setMute(false);
            }
        }
    }

    public void stop(){
        player.resume();
    }

    public void release(){
        player.release();
    }

}
