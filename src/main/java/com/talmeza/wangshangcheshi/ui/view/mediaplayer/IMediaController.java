/*
 * Controls a media playback bar: a player is attached, the bar is anchored to a view, then it is
 * shown, hidden, enabled or checked for visibility.
 */
package com.talmeza.wangshangcheshi.ui.view.mediaplayer;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    //设置要控制的播放器
    void setMediaPlayer(MediaController.MediaPlayerControl player);
    //设置显示
    void show();
    void showOnce(View view);
    void show(int timeout);
    void hide();
    //显示状态
    boolean isShowing();
    //设置锚点视图
    void setAnchorView(View view);
    //设置是否启用
    void setEnabled(boolean enabled);
}
