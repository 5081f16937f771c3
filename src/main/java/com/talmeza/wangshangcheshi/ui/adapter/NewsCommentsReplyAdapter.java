/*
 * Shows the replies under one top-level comment. It reports a count of one and always returns the
 * last reply in the list, so a single row shows the newest reply. onUpdate fills that row through
 * the helper: name, date passed through RelativeDateFormat, praise count, HTML content with inline
 * images, the addressee when present, and the praise icon. Clicking reply posts a CommentsEvent2
 * with the parent comment id and the replier's user id. Clicking praise sends the praise request
 * using the map on AutomakerApplication, and a success status animates and updates the row and the
 * reply model.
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
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CommentsEvent2;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.RelativeDateFormat;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NewsCommentsReplyAdapter extends CommonAdapter<NewsComment1.DataBean.ListBean.ReplysBean> {

    private String storyId;
    private String  sessionId;
    private String  deviceId;
    /**
     * The comment these replies belong to; it is sent in reply events as the comment being
     * answered.
     */
    private int     parentCommentId;

    public NewsCommentsReplyAdapter(Context context, int layoutId, List<NewsComment1.DataBean.ListBean.ReplysBean> datas,
                                    int parentCommentId, String storyId) {
        super(context, layoutId, datas);
        this.parentCommentId=parentCommentId;
        this.storyId=storyId;
        // mContext is the context passed to the superclass. The session id defaults to an empty
        // string when none is stored.
        this.sessionId= SharedPreferencesUitl.getString(mContext, "session_id", "");
        // Throws ClassCastException unless the context is a NewDetaActivity.
        this.deviceId=((NewDetaActivity)mContext).deviceId;
    }

    // Only the latest reply is shown
    @Override
    public NewsComment1.DataBean.ListBean.ReplysBean getItem(int position) {
        // The position is ignored: for replies [a, b, c] every position gives c. An empty list
        // throws here, and NewsCommentsAdapter builds this adapter only when replies exist.
        return mData.get(mData.size()-1);
    }

    @Override
    public int getCount() {
        // Fixed at one to match getItem, whatever the list size.
        return 1;
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final NewsComment1.DataBean.ListBean.ReplysBean item, int
            intPosition) {
        // The same object as item, kept under a second name for the listeners below.
        final NewsComment1.DataBean.ListBean.ReplysBean reply=item;
        helper.setText(R.id.tv_user_name, item.getUsername())
                .setVisible(R.id.ll, false)

                .setText(R.id.tv_dt, RelativeDateFormat.formatRelativeTimeMinutes(item.getDt()))
                .setText(R.id.zan, item.getDing()+"")
                .setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//评论回复 触发
                                                        // Unlike a reply to the top-level comment, this
                                                        // event carries the parent comment id and the
                                                        // replier's user id as the third argument.
                                                        EventBus.getDefault().post(new CommentsEvent2(reply.getUsername(),parentCommentId,reply.getUserid()));
                    }
                })
                .setOnClickListener(R.id.ll_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {      // 点赞
                        // isding is 1 when the reply came praised in the server data or after an
                        // earlier success below.
                        if(reply.getIsding()==1){
                            MyToast.showShortToast(mContext, "亲，您已赞过此条评论");
                        }else{
                            //评论点赞
                            AutomakerApplication.map.clear();
                            AutomakerApplication.map.put("act", "dingcomment");
                            AutomakerApplication.map.put("story_id", storyId);
                            AutomakerApplication.map.put("comment_id", item.getId()+"");
                            AutomakerApplication.map.put("device_id", deviceId);
                            AutomakerApplication.map.put("session_id", sessionId);
                            HttpLoader.post("https://api.carnews.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0",AutomakerApplication.map, Status.class, 290,
                                    new HttpLoader.ResponseListener() {
                                        @Override
                                        public void onGetResponseError(int loader_id, VolleyError error) {
                                            MyToast.showShortToast(mContext, "请检查网络");
                                        }

                                        @Override
                                        public void onGetResponseSuccess(int loader_id, RBResponse response) {
                                            Status status=(Status)response;
                                            // A false status does nothing: no animation, no count
                                            // change and no message.
                                            boolean isSuccess=status.getData().getStatus();
                                            if(isSuccess){
                                                // 动画代码
                                                AnimationSet playTogether = new AnimationSet(true);// 创建一个动画合集
                                                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                                                        Animation                       .RELATIVE_TO_SELF, 0.5f, Animation
                                                        .RELATIVE_TO_SELF, 0.5f);
                                                scaleAnimation.setDuration(500);
                                                playTogether.addAnimation(scaleAnimation);// 把动画加入集合
                                                // Example: a reply with 7 praises shows 8 here, and
                                                // the model below is then set to 8.
                                                helper.startAnimation(R.id.ib_support,   scaleAnimation)
                                                .setImageLoad(new UniversalImageLoad())
                                                .setImageBitmap(R.id.ib_support,   BitmapFactory.decodeResource(mContext.getResources(),
                                                        R.drawable.select_praise))
                                                   .setText(R.id.zan, (reply.getDing()+1)+"");

                                                // Marking the model keeps the praised icon and
                                                // blocks a second request after the row rebinds.
                                                reply.setDing(reply.getDing()+1);
                                                reply.setIsding(1);
                                            }
                                        }
                                    });
                        }
                    }
                })
        ;
        TextView tv_Content = (TextView) helper.getView(R.id.tv_comments);
        tv_Content.setText(Html.fromHtml(item.getComments(), new URLImageGetter(tv_Content), null));
        // getTo_username must not be null. An empty name hides the addressee view, and any other
        // name is shown in it.
        if(item.getTo_username().equals("")){
            helper.setVisible(R.id.tv_to_uName, false);
        }else{
            helper.setVisible(R.id.tv_to_uName, true)
                    .setText(R.id.tv_to_uName, item.getTo_username());
        }
        // The icon is set from the model flag on every bind, so a reused row never shows a stale
        // icon.
        if(item.getIsding()==1){
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise));
        }else{
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.normal_praise));
        }
    }

}
