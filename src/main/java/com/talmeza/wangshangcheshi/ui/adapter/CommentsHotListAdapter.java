/*
 * Binds reply entries under a comment: author, date, plain-text body, like count, an optional
 * target user name, and a separator hidden on the last row. Reply taps post a VideoCommentsEvent
 * with the video id. Like taps fill the shared AutomakerApplication.map and post a dingcomment
 * request carrying storyId, device id and session id. A success flag in the response data triggers
 * the animation and an in-place update of the item.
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
import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CommentsHotListAdapter extends CommonAdapter<NewsComment1.DataBean.ListBean.ReplysBean> {


    /**
     * Sent with reply events; storyId instead goes into like requests.
     */
    private int videoId;
    private String storyId;
    private String sessionId;
    private String deviceId;

    public CommentsHotListAdapter(Context context, int layoutId, List<NewsComment1.DataBean
            .ListBean.ReplysBean> datas, int videoId, String storyId) {
        super(context, layoutId, datas);
        this.videoId = videoId;
        this.storyId = storyId;

        // Session id and device id are read once at construction and reused for every like request
        // from this adapter.
        sessionId = SharedPreferencesUitl.getString(mContext, "session_id", "");

        deviceId = AppInfoUtil.getDeviceId(mContext);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, NewsComment1.DataBean.ListBean.ReplysBean item, int position) {

        // The like count is written as a number, so zero shows as 0; no 赞 text is substituted in
        // this adapter.
        helper.setText(R.id.tv_user_name, item.getUsername()).
                setText(R.id.tv_dt, item.getDt()).
                setText(R.id.tv_comments, item.getComments()).
                setText(R.id.zan, item.getDing() + "").
                setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Carries the reply author's name and user id with this adapter's videoId.
                        EventBus.getDefault().post(new VideoCommentsEvent(item.getUsername(), videoId, item.getUserid(), -2));
                    }
                })
                .setOnClickListener(R.id.ll_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A reply already liked locally is not sent again; a toast is shown
                        // instead.
                        if (item.getIsding() == 1) {
                            MyToast.showShortToast(mContext, "亲，您已赞过此条评论");
                        } else {
                            // Clearing the static shared map first keeps parameters left by other
                            // requests out of this one.
                            AutomakerApplication.map.clear();
                            String url = "https://api.autonews.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0";

                            AutomakerApplication.map.put("act", "dingcomment");
                            AutomakerApplication.map.put("story_id", storyId);
                            AutomakerApplication.map.put("comment_id", item.getId() + "");
                            AutomakerApplication.map.put("device_id", deviceId);
                            AutomakerApplication.map.put("session_id", sessionId);
                            HttpLoader.post(url, AutomakerApplication.map, Status.class, 290, new HttpLoader.ResponseListener() {
                                @Override
                                public void onGetResponseError(int identify, VolleyError error) {
                                    MyToast.showShortToast(mContext, "请检查网络");
                                }

                                @Override
                                public void onGetResponseSuccess(int identify, RBResponse response) {
                                    Status status = (Status) response;
                                    // Success is judged by the boolean in the response data, not
                                    // by a status code.
                                    if (status.getData().getStatus()) {
                                        AnimationSet set = new AnimationSet(true);
                                        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF
                                                , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        animation.setDuration(500);
                                        set.addAnimation(animation);
                                        // Scales the icon from half to full size around its center
                                        // over 500 ms, switches to the filled icon and shows the
                                        // count plus one, so 2 likes become 3.
                                        helper.startAnimation(R.id.ib_support, animation).setImageLoad(new UniversalImageLoad()).setImageBitmap(R.id.ib_support,
                                                                                                         BitmapFactory.decodeResource(mContext.getResources(), R
                                                                                                                 .drawable.select_praise)).setText(R.id.zan, (item.getDing() + 1) + "");
                                        // Writing the new count and liked flag into the item keeps
                                        // rebinds consistent and makes the guard above refuse a
                                        // second like.
                                        item.setDing(item.getDing() + 1);
                                        item.setIsding(1);
                                    }
                                }
                            });
                        }
                    }
                });


        // Both icon states are set on every bind because rows are reused.
        if (item.getIsding() == 1) {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise));
        } else {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.normal_praise));
        }

        // getTo_username must not return null here, because equals is called on it; an empty name
        // hides the target label.
        if (item.getTo_username().equals("")) {
            helper.setVisible(R.id.tv_to_uName, false);
        } else {
            helper.setVisible(R.id.tv_to_uName, true).
                    setText(R.id.tv_to_uName, item.getTo_username());
        }

        // R.id.ll gets false only where position equals mData.size() - 1.
        if (position == mData.size() - 1) {
            helper.setVisible(R.id.ll, false);
        } else {
            helper.setVisible(R.id.ll, true);
        }

    }

}
