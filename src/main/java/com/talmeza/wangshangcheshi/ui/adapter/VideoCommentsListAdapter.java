/*
 * Binds each reply of a video comment thread to a row of a CommonAdapter list, showing the user
 * name, floor level, relative time, text and like count. Tapping reply posts a VideoCommentsEvent3
 * on the default EventBus with the user name, the adapter's sourceId and the level, for whichever
 * subscriber handles replies. Tapping the like area sends a dingVideoComment request through
 * HttpLoader, using the video id given to the constructor and the session and device ids read once
 * at construction. A successful status animates the like icon, raises the shown count and marks
 * the bean as liked, so later binds of that row keep the liked state.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.android.volley.VolleyError;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsComment;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent3;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.RelativeDateFormat;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VideoCommentsListAdapter extends CommonAdapter<NewsComment.DataBean.ListBean.ReplysBean> {

    private String videoId;
    private int sourceId;
    private String sessionId;
    private String deviceId;

    /**
     * Session and device ids are read once here and kept for every like request this instance
     * sends; the session id falls back to "" when none is stored.
     */
    public VideoCommentsListAdapter(Context context, int layoutId, List<NewsComment.DataBean.ListBean.ReplysBean> lists, int sourceId, String videoId) {
        super(context, layoutId, lists);
        this.sourceId = sourceId;
        this.videoId = videoId;
        sessionId = SharedPreferencesUitl.getString(mContext, "session_id", "");
        deviceId = AppInfoUtil.getDeviceId(mContext);
    }

    /**
     * Runs for each row being shown, and row views are reused, so every view state set in one
     * branch below is also set in the other.
     */
    @Override
    public void onUpdate(final BaseAdapterHelper helper, final NewsComment.DataBean.ListBean.ReplysBean replysBean, final int position) {

        // The level gets a 楼 suffix, so level 3 shows "3楼"; the like count is turned into a string
        // by appending "".
        helper.setText(R.id.tv_user_name,replysBean.getUsername())
                .setText(R.id.tv_level,replysBean.getLevel()+"楼")
                .setText(R.id.tv_dt, RelativeDateFormat.formatRelativeTimeMinutes(replysBean.getDt()))
                .setText(R.id.tv_comments,replysBean.getComments())
                .setText(R.id.zan,replysBean.getDing()+"")
                .setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The level is passed with the event so the subscriber knows which floor
                        // is being answered.
                        EventBus.getDefault().post(new VideoCommentsEvent3(replysBean.getUsername(), sourceId, replysBean.getLevel()));
                    }
                })
                .setOnClickListener(R.id.ll_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An isding value of 1 marks the comment as already liked by this user, so
                        // only a toast is shown and no request is sent.
                        if (replysBean.getIsding()==1) {
                            MyToast.showShortToast(mContext, "亲，您已赞过此条评论");
                        } else {
                            // The request parameters go through the application-wide
                            // AutomakerApplication.map, which is cleared first so keys left from
                            // an earlier request are not sent with this one.
                            AutomakerApplication.map.clear();
                            AutomakerApplication.map.put("act", "dingVideoComment");
                            AutomakerApplication.map.put("video_id", videoId);
                            AutomakerApplication.map.put("comment_id", replysBean.getId()+"");
                            AutomakerApplication.map.put("device_id", deviceId);
                            AutomakerApplication.map.put("session_id", sessionId);
                            // The response is parsed as Status, and request code 290 is handed
                            // back to both callbacks.
                            HttpLoader.post("https://api.autonews.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", AutomakerApplication.map, Status.class, 290, new HttpLoader.ResponseListener() {
                                @Override
                                public void onGetResponseError(int requestCode, VolleyError error) {
                                    MyToast.showShortToast(mContext, "请检查网络");
                                }

                                @Override
                                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                    Status results = (Status) response;
                                    // The UI changes only when the server reports a true status; a
                                    // false status leaves the row as it was, with no message.
                                    if (results.getData().getStatus()) {
                                        AnimationSet set = new AnimationSet(true);
                                        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        scaleAnimation.setDuration(500);
                                        set.addAnimation(scaleAnimation);
                                        // The icon grows from half to full size around its centre
                                        // over 500 ms, and the count is drawn as ding + 1 before
                                        // the bean changes, so 4 shows as 5.
                                        helper.startAnimation(R.id.ib_support, scaleAnimation)
                                                .setImageLoad(new UniversalImageLoad())
                                                .setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise))
                                                .setText(R.id.zan, (replysBean.getDing() + 1) + "");
                                        // The bean is updated so a rebind shows the new count and
                                        // liked icon, and a second tap takes the already-liked
                                        // branch.
                                        replysBean.setDing(replysBean.getDing()+1);
                                        replysBean.setIsding(1);
                                    }
                                }
                            });
                        }
                    }
                });

        // The icon is picked from isding on every bind, which restores the right state after the
        // success callback or on a reused view.
        if (replysBean.getIsding()==1){
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise));
        } else{
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.normal_praise));
        }

        // R.id.ll gets false only for position mData.size()-1 and true on every other row. Both
        // branches are needed because views are reused.
        if (position == mData.size()-1){
            helper.setVisible(R.id.ll, false);
        } else{
            helper.setVisible(R.id.ll, true);
        }
    }
}
