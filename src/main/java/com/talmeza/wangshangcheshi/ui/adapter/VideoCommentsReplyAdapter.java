/*
 * Shows a single reply from a list of replies to a video comment: getCount returns 1 and getItem
 * always returns the last element of mData. The row shows the user name, the date string as given,
 * the like count, the comment text rendered from HTML with inline images, and an optional target
 * user name. Tapping reply posts a VideoCommentsEvent2 with the user name, the adapter's sourceId
 * and the reply's user id. Tapping the like area sends a dingVideoComment request with the stored
 * video, session and device ids. On a true status it animates the icon, raises the count and marks
 * the bean as liked.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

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
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent2;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VideoCommentsReplyAdapter extends CommonAdapter<NewsComment1.DataBean.ListBean.ReplysBean> {

    private String sessionId;
    private String deviceId;
    private String videoId;
    private int sourceId;

    /**
     * The session id comes from shared preferences with "" as the fallback, and it is read once,
     * so every like sent from this instance carries that value.
     */
    public VideoCommentsReplyAdapter(Context context, int layoutId, List<NewsComment1.DataBean.ListBean.ReplysBean> lists, int sourceId, String videoId) {
        super(context, layoutId, lists);
        this.sourceId = sourceId;
        this.videoId = videoId;
        sessionId = SharedPreferencesUitl.getString(mContext, "session_id", "");
        deviceId = AppInfoUtil.getDeviceId(mContext);
    }

    // Only the last reply is shown
    @Override
    public NewsComment1.DataBean.ListBean.ReplysBean getItem(int position) {
        // Whatever position is asked for, the element at mData.size()-1 is returned.
        return mData.get(mData.size()-1);
    }

    /**
     * Because getItem ignores its argument, replysBean here is always the last reply.
     */
    @Override
    public void onUpdate(final BaseAdapterHelper helper, final NewsComment1.DataBean.ListBean.ReplysBean replysBean, int position) {

        // The ll view is hidden on every bind, since this adapter only ever shows one row.
        helper.setText(R.id.tv_user_name, replysBean.getUsername()).setVisible(R.id.ll, false)
                .setText(R.id.tv_dt, replysBean.getDt()).setText(R.id.zan, replysBean.getDing() + "")
                .setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the level sent by the list adapter, this event carries the reply
                        // author's user id.
                        EventBus.getDefault().post(new VideoCommentsEvent2(replysBean.getUsername(), sourceId, replysBean.getUserid()));
                    }
                }).setOnClickListener(R.id.ll_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isding is 1 the reply is already liked, so a toast is shown and nothing is
                // sent.
                if (replysBean.getIsding()==1) {
                    MyToast.showShortToast(mContext, "亲，您已赞过此条评论");
                } else {
                    // The shared parameter map is cleared before filling, so keys left from an
                    // earlier request are not sent with this one.
                    AutomakerApplication.map.clear();
                    AutomakerApplication.map.put("act", "dingVideoComment");
                    AutomakerApplication.map.put("video_id", videoId);
                    AutomakerApplication.map.put("comment_id", replysBean.getId()+"");
                    AutomakerApplication.map.put("device_id", deviceId);
                    AutomakerApplication.map.put("session_id", sessionId);
                    // The response is parsed as Status, and request code 310 comes back in the
                    // callbacks.
                    HttpLoader.post("https://api.autonews.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", AutomakerApplication.map, Status.class, 310, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseError(int requestCode, VolleyError error) {
                            MyToast.showShortToast(mContext, "请检查网络");
                        }

                        @Override
                        public void onGetResponseSuccess(int requestCode, RBResponse response) {
                            Status results = (Status) response;
                            if (results.getData().getStatus()) {
                                AnimationSet set = new AnimationSet(true);
                                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                scaleAnimation.setDuration(500);
                                set.addAnimation(scaleAnimation);
                                // The icon scales from 0.5 to 1.0 around its centre in 500 ms, and
                                // the shown count is ding + 1, so 7 becomes 8.
                                helper.startAnimation(R.id.ib_support, scaleAnimation)
                                        .setImageLoad(new UniversalImageLoad())
                                        .setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise))
                                        .setText(R.id.zan, (replysBean.getDing() + 1) + "");
                                // The bean records the new count and liked flag, so the next bind
                                // and the next tap see the liked state.
                                replysBean.setDing(replysBean.getDing()+1);
                                replysBean.setIsding(1);
                            }
                        }
                    });

                }
            }
        });

        // Html.fromHtml calls the URLImageGetter for each img tag in the comment, and the getter
        // is given the target TextView.
        TextView convertedView = helper.getView(R.id.tv_comments);
        URLImageGetter urlImageGetter = new URLImageGetter(convertedView);
        convertedView.setText(Html.fromHtml(replysBean.getComments(), urlImageGetter, null));

        // An empty to_username hides the label, and any other value shows it; both branches set
        // visibility because views are reused. A null value would throw a NullPointerException at
        // equals.
        if (replysBean.getTo_username().equals("")) {
            helper.setVisible(R.id.tv_to_uName, false);
        } else {
            helper.setVisible(R.id.tv_to_uName, true)
                    .setText(R.id.tv_to_uName, replysBean.getTo_username());
        }

        if (replysBean.getIsding()==1){
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise));
        } else{
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.normal_praise));
        }
    }

    /**
     * A fixed count of 1 means mData must hold at least one reply, because getItem reads index
     * mData.size()-1.
     */
    @Override
    public int getCount() {
        return 1;
    }
}
