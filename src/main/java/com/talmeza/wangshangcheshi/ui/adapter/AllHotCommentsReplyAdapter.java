/*
 * Binds a single reply row for a comment list screen, using the same layout ids as the detail-page
 * reply adapter but without a long-press menu. Its settings come from the hosting
 * NewsCommentsActivity, whose deviceId and commentType fields are read in the constructor. The
 * reply button posts a CommentsEvent with position -1. The like area builds its request in the
 * shared AutomakerApplication.map and posts it with HttpLoader. When the response code is 200, it
 * animates the icon and raises the count on both the row and the bean.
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
import com.talmeza.wangshangcheshi.ui.activity.NewsCommentsActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CommentsEvent;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AllHotCommentsReplyAdapter extends CommonAdapter<NewsComment1.DataBean.ListBean.ReplysBean> {

    /**
     * Group index of the parent comment, sent in each CommentsEvent.
     */
    private int commentGroup;
    private String storyId;
    /**
     * Copied from the activity; only the value cheshihao selects the person like endpoint, and any
     * other value selects the story API.
     */
    private String commentType;
    private String deviceId;
    private String sessionId;

    public AllHotCommentsReplyAdapter(Context context, int layoutResId, List<NewsComment1.DataBean.ListBean.ReplysBean> datas, int commentGroup, String storyId) {
        super(context, layoutResId, datas);
        this.commentGroup = commentGroup;
        this.storyId = storyId;
        // Empty when no session id is saved.
        sessionId = SharedPreferencesUitl.getString(mContext, "session_id", "");
        // The context must be a NewsCommentsActivity, or these casts throw.
        deviceId = ((NewsCommentsActivity) mContext).deviceId;
        commentType = ((NewsCommentsActivity) mContext).commentType;
    }

    @Override
    public NewsComment1.DataBean.ListBean.ReplysBean getItem(int position) {
        // Position is ignored and the last reply is returned, so the list must not be empty.
        return mData.get(mData.size() - 1);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final NewsComment1.DataBean.ListBean.ReplysBean item, final int position) {
        helper.setText(R.id.tv_user_name, item.getUsername()).setText(R.id.zan, "" + item.getDing())
                .setVisible(R.id.ll, false)
                .setText(R.id.tv_dt, item.getDt())
                .setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // -1 is sent in place of a reply position.
                        EventBus.getDefault().post(new CommentsEvent(item.getUsername(), commentGroup, item.getUserid(),-1));
                    }
                }).setOnClickListener(R.id.ll_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                if(item.getIsding()==1){
                    MyToast.showShortToast(mContext,"\u4eb2\uff0c\u60a8\u5df2\u8d5e\u8fc7\u6b64\u6761\u8bc4\u8bba");
                }else {
                    // Cleared first because the map is shared by the whole app; stale keys would
                    // otherwise be sent.
                    AutomakerApplication.map.clear();
                    if (commentType.equals("cheshihao")) {
                        AutomakerApplication.map.put("id", item.getId() + "");
                        AutomakerApplication.map.put("action", "zan");
                        AutomakerApplication.map.put("type", "cheshihao_comments");
                        url = "https://apis.autosite.example/user/person/zan-or-collect";
                    } else {
                        AutomakerApplication.map.put("act", "dingcomment");
                        AutomakerApplication.map.put("story_id", storyId);
                        AutomakerApplication.map.put("comment_id", "" + item.getId());
                        AutomakerApplication.map.put("device_id", deviceId);
                        AutomakerApplication.map.put("session_id", sessionId);
                        url = "https://api.autosite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0";
                    }
                    HttpLoader.post(url, AutomakerApplication.map,
                            Status.class, 290, new HttpLoader.ResponseListener() {
                                @Override
                                public void onGetResponseError(int actionType, VolleyError error) {
                                    MyToast.showShortToast(mContext, "\u8bf7\u68c0\u67e5\u7f51\u7edc");
                                }

                                @Override
                                public void onGetResponseSuccess(int actionType, RBResponse response) {
                                    Status status = (Status) response;
                                    // Success is judged by the top-level code 200, not by a nested
                                    // status flag.
                                    if (status.getCode() == 200) {
                                        AnimationSet animationSet = new AnimationSet(true);
                                        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        scaleAnimation.setDuration(500);
                                        animationSet.addAnimation(scaleAnimation);
                                        helper.startAnimation(R.id.ib_support, scaleAnimation)
                                                .setImageLoad(new UniversalImageLoad())
                                                .setImageBitmap(R.id.ib_support,
                                                        BitmapFactory.decodeResource(mContext.getResources(),
                                                                R.drawable.select_praise))
                                                .setText(R.id.zan, "" + (item.getDing() + 1));
                                        // Saving the new count and the liked flag on the bean
                                        // keeps them after the row is rebound, and a second tap
                                        // then only shows the toast. Example: 7 likes become 8.
                                        item.setDing(item.getDing() + 1);
                                        item.setIsding(1);
                                    }
                                }
                            });
                }
            }
        });
        // Placed after the count was set, so zero likes show a label instead of 0.
        if (item.getDing() == 0) {
            helper.setText(R.id.zan, "\u8d5e");
        }
        final TextView textView = (TextView) helper.getView(R.id.tv_comments);
        // Renders the comment as HTML; URLImageGetter fetches inline images for this TextView.
        textView.setText(Html.fromHtml(
                item.getComments(),
                new URLImageGetter(textView),
                null));
        if (item.getTo_username().equals("")) {
            helper.setVisible(R.id.tv_to_uName, false);
        } else {
            helper.setVisible(R.id.tv_to_uName, true).setText(R.id.tv_to_uName, item.getTo_username());
        }
        // Both branches set the icon, so it always reflects isding for the current bean.
        if(item.getIsding()==1){
            helper.setImageBitmap(R.id.ib_support,
                    BitmapFactory.decodeResource(mContext.getResources(),
                            R.drawable.select_praise));
        }else {
            helper.setImageBitmap(R.id.ib_support,
                    BitmapFactory.decodeResource(mContext.getResources(),
                            R.drawable.normal_praise));
        }
    }

    @Override
    public int getCount() {
        // One row only, which getItem fills with the last reply.
        return 1;
    }
}
