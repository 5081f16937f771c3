/*
 * Binds each comment of a hot-comment list into a row through the CommonAdapter helper, filling
 * user name, date, like count, avatar and HTML body, and showing the "最热评论" header only on the
 * first row. Taps on reply and "all replies" are not handled here but posted as VideoCommentsEvent
 * objects on the default EventBus for a subscriber to act on. Tapping the avatar opens
 * HisPersonalCenterActivity. A like tap fills the application-wide AutomakerApplication.map, posts
 * it with HttpLoader, and on a 200 code updates both the row and the comment object. Nested
 * replies are shown per row by a VideoAllHotCommentsReplyAdapter.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.talmeza.wangshangcheshi.ui.activity.HisPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VideoCommentHotAdapter extends CommonAdapter<NewsComment1.DataBean.ListBean> {
    /**
     * Read once when the adapter is created, defaulting to an empty string; later like requests
     * reuse this value rather than reading preferences again.
     */
    String sessionId = SharedPreferencesUitl.getString(mContext, "session_id", "");
    private String videoId;
    private String deviceId;

    /**
     * videoId and deviceId are kept for like requests and are also forwarded to every nested reply
     * adapter this adapter creates.
     */
    public VideoCommentHotAdapter(Context context, int layoutResId, List<NewsComment1.DataBean.ListBean> data, String videoId, String deviceId) {
        super(context, layoutResId, data);
        this.deviceId = deviceId;
        this.videoId = videoId;
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final NewsComment1.DataBean.ListBean comment, int position) {
        // Rows are recycled, so the else branch must hide the header again; otherwise a reused
        // first-row view would show the header in the middle of the list.
        if (position == 0) {
            helper.setVisible(R.id.tag, true)
                    .setVisible(R.id.v_tag, false)
                    .setText(R.id.tv_tag_title, "最热评论");
        } else {
            helper.setVisible(R.id.tag, false);
        }
        helper.setText(R.id.tv_username, comment.getUsername());
        helper.setText(R.id.tv_date, comment.getDt());
        // Appending "" turns the int like count into a String for the text setter.
        helper.setText(R.id.zan, comment.getDing() + "");
        helper.setImageLoad(new UniversalImageLoad()).
                setImageUrlWithOptions(R.id.iv_head, comment.getUser_img_url(), ImageLoaderUtils.buildDefaultOptions());

        helper.setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the commenter's name and the comment id plus two fixed values;
                // what happens next is up to the EventBus subscriber.
                EventBus.getDefault().post(new VideoCommentsEvent(comment.getUsername(), comment.getId(),0,-1));
            }
        });
        final TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        // Comment text is HTML, and URLImageGetter, bound to this TextView, supplies the drawables
        // for any image tags.
        tv_content.setText(Html.fromHtml(comment.getComments(), new URLImageGetter(tv_content), null));
        // The link only appears with two or more replies, e.g. 3 replies gives the check_all_reply
        // string followed by "3条评论 >". With exactly one reply the link stays hidden while the
        // nested list below still shows that reply.
        if (comment.getReplys().size() > 1) {
            helper
                    .setVisible(R.id.tv_all_level, true)
                    .setText(R.id.tv_all_level, mContext.getString(R.string.check_all_reply) + comment.getReplys().size() + "条评论 >")
                    .setOnClickListener(R.id.tv_all_level, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new VideoCommentsEvent(comment.getId()));
                        }
                    });
        } else {
            helper.setVisible(R.id.tv_all_level, false);
        }


        // The icon is set in both branches on every bind so that a recycled row never keeps the
        // previous comment's liked state.
        if (comment.getIsding() == 1) {
            helper.setImageLoad(new UniversalImageLoad()).
                    setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise));
        } else {
            helper.setImageLoad(new UniversalImageLoad()).
                    setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.normal_praise));
        }
        // A new reply adapter is built on each bind and gets the parent comment id, video id, this
        // row's position and the device id.
        if (comment.getReplys().size() > 0) {
            helper.
                    setVisible(R.id.nlv_all_reply, true)
                    .setAdapter(R.id.nlv_all_reply, new VideoAllHotCommentsReplyAdapter(mContext, R.layout.all_comment_reply_item, comment.getReplys(), comment.getId(), videoId,position,deviceId));
        } else {
            helper.setVisible(R.id.nlv_all_reply, false);
        }

        helper.setOnClickListener(R.id.iv_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, because it is cast for startActivityForResult;
                // any other Context would throw ClassCastException here.
                Intent intent = new Intent(mContext, HisPersonalCenterActivity.class);
                intent.putExtra("id", comment.getUserid());
                ((Activity) mContext).startActivityForResult(intent, 1);
                ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);

            }
        });

        helper.setOnClickListener(R.id.ll_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isding equal to 1 marks a comment the user already liked, so only a toast is
                // shown and no request is sent.
                if (comment.getIsding() == 1) {
                    MyToast.showShortToast(mContext, "亲，您已赞过此条评论");
                } else {
                    // The map is static and shared with other requests, so it is cleared first;
                    // each branch then sends only its own keys and none left over from earlier
                    // calls.
                    AutomakerApplication.map.clear();
                    String url;

                    // comments that carry a type are liked through the user endpoint
                    if (comment.getType()!=null){
                        AutomakerApplication.map.put("id", comment.getId() + "");
                        AutomakerApplication.map.put("action", "zan");
                        AutomakerApplication.map.put("type", "cheshihao_comments");
                        url="https://apis.autoportal.example/user/person/zan-or-collect";
                    }else {
                        AutomakerApplication.map.put("act", "dingVideoComment");
                        AutomakerApplication.map.put("video_id", videoId);
                        AutomakerApplication.map.put("comment_id", comment.getId() + "");
                        AutomakerApplication.map.put("device_id", deviceId);
                        AutomakerApplication.map.put("session_id", sessionId);
                        url = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0";
                    }

                    HttpLoader.post(url, AutomakerApplication.map, Status.class, 290, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseError(int request, VolleyError error) {
                            // Any network failure only shows a toast, and the row and comment keep
                            // their unliked state, so the user can tap again.
                            MyToast.showShortToast(mContext, "请检查网络");
                        }

                        @Override
                        public void onGetResponseSuccess(int request, RBResponse result) {
                            Status code = (Status) result;
                            // Only code 200 counts as success; any other code leaves the row and
                            // the comment unchanged without a message.
                            if (code.getCode() == 200) {
                                AnimationSet animationSet = new AnimationSet(true);
                                // Grows the icon from half size to full size around its own center
                                // over 500 ms.
                                ScaleAnimation sa = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                sa.setDuration(500);
                                animationSet.addAnimation(sa);

                                // The count shown is computed from the old value before the model
                                // changes, e.g. ding 4 shows "5" and is then stored as 5;
                                // reversing the two steps would display 6.
                                helper.startAnimation(R.id.ib_support, sa)
                                        .setImageLoad(new UniversalImageLoad())
                                        .setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise))
                                        .setText(R.id.zan, (comment.getDing() + 1) + "");
                                // Writing the new count and isding back to the bean keeps the
                                // liked state when the row is rebound, and it makes the check
                                // above block a second like.
                                comment.setDing(comment.getDing() + 1);
                                comment.setIsding(1);

                            }
                        }
                    });
                }
            }
        });

    }
}
