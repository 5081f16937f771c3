/*
 * Shows the reply comments of a post: user name, date, like count, HTML body with inline images,
 * and an optional reply-to name. The reply button posts a VideoCommentsEvent on the default
 * EventBus with the author's name, the constructor's event type and the author's user id. The like
 * area posts a like request. On code 200 it animates the icon and bumps the count both on screen
 * and in the bean, so later rebinds agree.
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
import com.talmeza.wangshangcheshi.bean.CommentInfo;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CarMarkCommentsListAdapter extends CommonAdapter<CommentInfo.DataBean.ReplysBean> {
    /**
     * Endpoint of the like request, shared by all instances.
     */
    private static String zanUrl = "https://apis.autosite.example/user/person/zan-or-collect";
    private String sessionId;
    private String appInfo;
    /**
     * Forwarded unchanged in every VideoCommentsEvent posted from this adapter.
     */
    private int eventType;
    private String channel;

    public CarMarkCommentsListAdapter(Context mContext, int resId, List<CommentInfo.DataBean.ReplysBean> mList,int type,String channel) {
        super(mContext, resId, mList);
        this.eventType = type;
        this.channel = channel;
        sessionId = SharedPreferencesUitl.getString(mContext, "session_id", "");
        appInfo = AppInfoUtil.getAppInfo(mContext);
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final CommentInfo.DataBean.ReplysBean data, int position) {
        // The count written here is replaced further down by a fixed word when it is zero.
        helper.setText(R.id.tv_user_name,data.getUsername())
                .setText(R.id.tv_dt,data.getDt())
                .setText(R.id.zan,""+data.getDing())
                .setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new VideoCommentsEvent(data.getUsername(),
                                eventType, data.getUserid(),-2));
                    }
                })
                .setOnClickListener(R.id.ll_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A comment already liked only gets a toast, and no request is sent.
                        if (data.getIsding()==1)//表示已点赞
                        {
                            MyToast.showShortToast(mContext,"亲，您已赞过此条评论");
                        }else {
                            // The static map on AutomakerApplication is shared across requests, so
                            // it is cleared first. At send time it holds exactly id, action and
                            // type.
                            AutomakerApplication.map.clear();
                            AutomakerApplication.map.put("id",""+data.getId());
                            AutomakerApplication.map.put("action","zan");
                            AutomakerApplication.map.put("type","cheshihao_comments");
                            HttpLoader.post(zanUrl, AutomakerApplication.map, Status.class, 290, new HttpLoader.ResponseListener() {
                                @Override
                                public void onGetResponseError(int statusCode, VolleyError error) {
                                    MyToast.showShortToast(mContext,"请检查网络");
                                }

                                @Override
                                public void onGetResponseSuccess(int statusCode, RBResponse response) {
                                    Status status = (Status)response;
                                    // Only code 200 changes anything. Any other code leaves row
                                    // and bean as they were. Network errors show a toast and
                                    // change nothing.
                                    if (status.getCode()==200)
                                    {
                                        AnimationSet animationSet = new AnimationSet(true);
                                        // Grows from half to full size about the view's centre
                                        // over 500 ms.
                                        ScaleAnimation sa =  new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF,
                                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        sa.setDuration(500);
                                        animationSet.addAnimation(sa);
                                        // The on-screen count is ding+1, computed before the bean
                                        // is updated, and the bean then gets the same value, so 4
                                        // becomes 5 in both. A later rebind also shows 5 with the
                                        // liked icon, and the isding check blocks a second
                                        // request.
                                        helper.startAnimation(R.id.ib_support,sa)
                                                .setImageLoad(new UniversalImageLoad())
                                                .setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise))
                                                .setText(R.id.zan,""+(data.getDing()+1));
                                        data.setDing(data.getDing()+1);
                                        data.setIsding(1);
                                    }
                                }
                            });
                        }
                    }
                });

        // A zero count shows a fixed word instead of "0"; any other count keeps the number set
        // above.
        if (data.getDing()==0)
        {
            helper.setText(R.id.zan,"赞");
        }
        TextView textView = (TextView)helper.getView(R.id.tv_comments);
        // Html.fromHtml calls the URLImageGetter, built for this text view, for each image tag in
        // the comment body.
        textView.setText(Html.fromHtml(data.getComments(), new URLImageGetter(textView), null));
        // The icon follows isding on every bind, so a recycled row never keeps another comment's
        // liked state.
        if (data.getIsding()==1)//表示已点赞
        {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise));
        }else {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.normal_praise));
        }

        // The reply-to name view is hidden when to_username is empty and shown with that name
        // otherwise.
        if (data.getTo_username().equals(""))
        {
            helper.setVisible(R.id.tv_to_uName,false);
        }else {
            helper.setVisible(R.id.tv_to_uName,true).setText(R.id.tv_to_uName,data.getTo_username());
        }

        // Only the final position, mData.size()-1, passes false for R.id.ll. With three items, rows 0
        // and 1 pass true and row 2 passes false.
        if (position == mData.size()-1)
        {
            helper.setVisible(R.id.ll, false);
        }else {
            helper.setVisible(R.id.ll, true);
        }
    }
}
