/*
 * Shows the replies under one top-level comment inside the nested list of
 * VideoCarMarkCommentsAdapter, limited to a single row. getCount always reports 1, and getItem
 * always returns the last element of the reply list whatever position is asked for. onUpdate fills
 * the row's text and like icon and wires two taps. The reply tap posts a VideoCommentsEvent2
 * naming the reply's author and user id. The like tap sends a request built in the shared
 * AutomakerApplication.map, and on code 200 updates the row and the reply bean.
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

public class VideoCarMarkCommentsReplyAdapter extends CommonAdapter<NewsComment1.DataBean.ListBean.ReplysBean> {

    /**
     * Id of the parent comment. It is sent with reply events so the event names the thread being
     * answered.
     */
    private int commentId;
    private String channel;
    private String sessionId;
    private String appInfo;

    private static String zanUrl = "https://apis.cheshi.com/user/person/zan-or-collect";

    public VideoCarMarkCommentsReplyAdapter(Context context, int layoutId, List<NewsComment1.DataBean.ListBean.ReplysBean> replysBeen, int commentId, String channel) {
        super(context, layoutId, replysBeen);
        this.commentId = commentId;
        this.channel = channel;

        sessionId = SharedPreferencesUitl.getString(mContext, "session_id", "");
        appInfo = AppInfoUtil.getAppInfo(mContext);

    }

    @Override
    public NewsComment1.DataBean.ListBean.ReplysBean getItem(int position) {
        // Ignores position and returns the last reply. VideoCarMarkCommentsAdapter creates this
        // adapter only for a non-empty list, which keeps size() - 1 at 0 or above.
        return mData.get((mData.size() - 1));
    }

    @Override
    public int getCount() {
        // Stays at one row whatever the data size. With 4 replies the nested list still has one
        // row, and the parent's see-all link stands for the rest.
        return 1; // 强制改变ListView的ItemCount，只显示一条
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final NewsComment1.DataBean.ListBean.ReplysBean replys, int position) {

        // Hides ll on every reply row and fills the name, date and like count. Each setter returns
        // the helper, so the calls chain.
        helper.setText(R.id.tv_user_name, replys.getUsername()).setVisible(R.id.ll, false).setText(R.id.tv_dt, replys.getDt())
        .setText(R.id.zan, replys.getDing() + "").setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the top-level reply event, this one passes the replied user's id, so the
                // event identifies both the thread and the user being answered.
                EventBus.getDefault().post(new VideoCommentsEvent2(replys.getUsername(), commentId, replys.getUserid()));
            }
        }).setOnClickListener(R.id.ll_action, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replys.getIsding() == 1) {
                    MyToast.showShortToast(mContext, "亲，您已赞过此条评论");
                }
                else {

                    // The request body is the application-wide map, cleared first. These keys stay
                    // in it until some other user of AutomakerApplication.map clears it.
                    AutomakerApplication.map.clear();
                    AutomakerApplication.map.put("id", replys.getId() + "");
                    AutomakerApplication.map.put("action", "zan");
                    AutomakerApplication.map.put("type", "cheshihao_comments");

                    HttpLoader.post(zanUrl, AutomakerApplication.map, Status.class, 310, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseError(int CODE, VolleyError error) {
                            MyToast.showShortToast(mContext, "请检查网络");
                        }

                        @Override
                        public void onGetResponseSuccess(int CODE, RBResponse RB) {
                            Status status = (Status) RB;
                            if (status.getCode() == 200) {
                                AnimationSet as = new AnimationSet(true);
                                //缩放动画
                                ScaleAnimation sa = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                                                                       Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                //设置动画执行的时间
                                sa.setDuration(500);
                                as.addAnimation(sa);
                                // Starts the half-to-full scale on the icon, switches it to the
                                // selected image and shows ding + 1. For example, 2 likes shows 3,
                                // and the bean then becomes ding 3 with isding 1, so later binds
                                // and clicks agree.
                                helper.startAnimation(R.id.ib_support, sa).setImageLoad(new UniversalImageLoad()).setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise)).setText(R.id.zan, (replys.getDing() + 1) + "");

                                replys.setDing(replys.getDing() + 1);
                                replys.setIsding(1);
                            }
                        }
                    });

                }
            }
        });
        // The reply text is HTML, and URLImageGetter loads inline images into this TextView.
        TextView commentsView = (TextView) helper.getView(R.id.tv_comments);
        commentsView.setText(Html.fromHtml(replys.getComments(), new URLImageGetter(commentsView), null));


        // An empty to_username hides the addressee view. getTo_username must not return null, or
        // the equals call throws.
        if (replys.getTo_username().equals("")) {
            helper.setVisible(R.id.tv_to_uName, false);
        }
        else {
            helper.setVisible(R.id.tv_to_uName, true).setText(R.id.tv_to_uName, replys.getTo_username());
        }

        // The icon is reset on every update so a reused row matches this reply's isding.
        if (replys.getIsding() == 1) {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise));
        }
        else {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.normal_praise));
        }

    }
}
