/*
 * Binds top-level hot comments for a screen that must be a NewsCommentsActivity, from which the
 * device id and comment type are read at construction. Each row shows the author, date, like
 * count, HTML content and, when replies exist, a nested reply list. Reply and view-all taps are
 * posted on the default EventBus rather than handled here. A like tap fills the shared
 * AutomakerApplication.map and posts it to one of two endpoints chosen by the comment type. On a
 * 200 code it animates the icon and writes the new count back into the item, so later rebinds
 * agree.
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
import com.talmeza.wangshangcheshi.ui.activity.NewsCommentsActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CommentsEvent;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CommentHotAdapter extends CommonAdapter<NewsComment1.DataBean.ListBean> {

    /**
     * Copied from the activity's commentType; the value cheshihao sends likes to the endpoint
     * taking id, action and type parameters, and any other non-null value uses the dingcomment
     * API.
     */
    private final String source;
    private String deviceId;
    private String storyId;
    /**
     * Read from preferences once when the adapter is built, with an empty string as default, so a
     * later change to session_id is not seen by this adapter.
     */
    String sessionId = SharedPreferencesUitl.getString(mContext, "session_id", "");

    public CommentHotAdapter(Context context, int layoutId, List<NewsComment1.DataBean.ListBean> datas, String storyId) {
        super(context, layoutId, datas);
        // The cast throws ClassCastException unless the context is a NewsCommentsActivity.
        deviceId = ((NewsCommentsActivity) mContext).deviceId;
        this.source = ((NewsCommentsActivity) mContext).commentType;
        this.storyId = storyId;

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, NewsComment1.DataBean.ListBean item, int i) {
        // Only the first row shows the tag header titled 最热评论; other rows hide it explicitly
        // because rows are reused.
        if (i == 0) {
            helper.setVisible(R.id.tag, true).setVisible(R.id.v_tag, false).setText(R.id.tv_tag_title, "最热评论");
        } else {
            helper.setVisible(R.id.tag, false);
        }

        helper.setText(R.id.tv_username, item.getUsername())
                .setText(R.id.tv_date, item.getDt())
                .setText(R.id.zan, item.getDing() + "")
                .setImageLoad(new UniversalImageLoad()).
                        setImageUrlWithOptions(R.id.iv_head, item.getUser_img_url(), ImageLoaderUtils.buildDefaultOptions()).
                setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Publishes a reply request carrying the author's name and comment id to
                        // EventBus subscribers.
                        EventBus.getDefault().post(new CommentsEvent(item.getUsername(), item.getId(), 0, -1));
                    }
                });

        // Runs after the count was set above, so a zero count is replaced with the text 赞.
        if (item.getDing() == 0) {
            helper.setText(R.id.zan, "赞");
        }

        // The view-all link appears only with two or more replies; with 3 replies it reads the
        // check_all_reply string followed by 3条评论 >.
        if (item.getReplys().size() > 1) {
            helper.setVisible(R.id.tv_all_level, true).setText(R.id.tv_all_level, mContext.getString(R.string
                    .check_all_reply) + item.getReplys().size() + "条评论 >")
                    .setOnClickListener(R.id.tv_all_level, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new CommentsEvent(item.getId()));
                        }
                    });
        } else {
            helper.setVisible(R.id.tv_all_level, false);
        }
        if (item.getIsding() == 1) {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise));
        } else {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.normal_praise));
        }

        // A new AllHotCommentsReplyAdapter is built on every bind, carrying the parent comment id
        // and storyId for the nested rows.
        if (item.getReplys().size() > 0) {
            helper.setVisible(R.id.nlv_all_reply, true).setAdapter(R.id.nlv_all_reply, new AllHotCommentsReplyAdapter
                    (mContext,
                                                                                                     R.layout.all_comment_reply_item, item.getReplys(),
                                                                                                     item
                                                                                                             .getId(), storyId));

        } else {
            helper.setVisible(R.id.nlv_all_reply, false);
        }
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);

        // The comment body is HTML; URLImageGetter supplies the images for img tags into this
        // TextView.
        tv_content.setText(Html.fromHtml(item.getComments(), new URLImageGetter(tv_content), null));

        helper.setOnClickListener(R.id.iv_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HisPersonalCenterActivity.class);
                intent.putExtra("id", item.getUserid());
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });


        helper.setOnClickListener(R.id.ll_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment already liked locally is never sent again; the user only gets a toast.
                if (item.getIsding() == 1) {
                    MyToast.showShortToast(mContext, "亲，您已赞过此条评论");
                } else {
                    // The map is a static shared by other requests, so it is cleared first to drop
                    // their leftover parameters.
                    AutomakerApplication.map.clear();
                    String url = "https://api.autonews.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0";
                    // source must be non-null here, since equals is called on it.
                    if (source.equals("cheshihao")) {
                        AutomakerApplication.map.put("id", item.getId() + "");
                        AutomakerApplication.map.put("action", "zan");
                        AutomakerApplication.map.put("type", "cheshihao_comments");
                        url = "https://apis.autonews.example/user/person/zan-or-collect";
                    } else {
                        AutomakerApplication.map.put("act", "dingcomment");
                        AutomakerApplication.map.put("story_id", storyId);
                        AutomakerApplication.map.put("comment_id", item.getId() + "");
                        AutomakerApplication.map.put("device_id", deviceId);
                        AutomakerApplication.map.put("session_id", sessionId);
                    }
                    HttpLoader.post(url, AutomakerApplication.map, Status.class, 290, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseError(int identify, VolleyError error) {
                            MyToast.showShortToast(mContext, "请检查网络");
                        }

                        @Override
                        public void onGetResponseSuccess(int identify, RBResponse response) {
                            Status status = (Status) response;
                            // Success needs code 200. The icon scales from half to full size
                            // around its center over 500 ms and switches to the filled icon; with
                            // 4 likes the count text becomes 5.
                            if (status.getCode() == 200) {
                                AnimationSet set = new AnimationSet(true);
                                ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF
                                        , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                animation.setDuration(500);
                                set.addAnimation(animation);
                                helper.startAnimation(R.id.ib_support, animation).setImageLoad(new UniversalImageLoad()).setImageBitmap(R.id.ib_support,
                                                                                                 BitmapFactory.decodeResource(mContext.getResources(), R
                                                                                                         .drawable.select_praise)).setText(R.id.zan, (item.getDing() + 1) + "");
                                // Updating the item after the view keeps later rebinds showing 5
                                // and the filled icon, and makes the guard above block a second
                                // like.
                                item.setDing(item.getDing() + 1);
                                item.setIsding(1);
                            }
                        }
                    });
                }
            }
        });
    }
}
