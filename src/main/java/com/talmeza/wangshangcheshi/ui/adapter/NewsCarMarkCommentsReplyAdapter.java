/*
 * Shows one reply to a comment, always the last one in the data list, with its author, relative
 * time, like count, HTML body, optional target user name and a like icon. Tapping reply posts a
 * CommentsEvent2 on the default EventBus, carrying the reply's user name, this adapter's
 * sourceType and the user id. Tapping the like area sends a form post through HttpLoader, built in
 * the shared AutomakerApplication.map. On code 200 it animates the icon, shows the raised count
 * and marks the item as liked, so later binds and taps see the new state.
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
import com.talmeza.wangshangcheshi.ui.eventbus.CommentsEvent2;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.RelativeDateFormat;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NewsCarMarkCommentsReplyAdapter extends CommonAdapter<NewsComment1.DataBean.ListBean.ReplysBean> {

    /**
     * Never read here except to copy it unchanged into every CommentsEvent2 posted from the reply
     * button.
     */
    private int sourceType;
    /**
     * One endpoint shared by all instances; every like request from every row posts here.
     */
    private static String zanUrl = "https://api.carsite.example/user/person/zan-or-collect";//点赞


    @Override
    public int getCount() {
        // Fixed at one row so the list shows a single reply regardless of how many the data list
        // holds; getItem supplies which one.
        return 1;
    }

    // Only the latest reply is shown, whatever the position.
    @Override
    public NewsComment1.DataBean.ListBean.ReplysBean getItem(int position) {
        return mData.get(mData.size() - 1);
    }


    public NewsCarMarkCommentsReplyAdapter(Context context, int layoutResId, List<NewsComment1.DataBean.ListBean.ReplysBean> datas, int sourceType, String url) {
        super(context, layoutResId, datas);
        this.sourceType = sourceType;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final NewsComment1.DataBean.ListBean.ReplysBean item, int position) {
        // The block with id ll is hidden on every bind, and the time is rendered relative to now
        // from the raw dt value.
        helper.setText(R.id.tv_user_name,item.getUsername())
                .setVisible(R.id.ll,false)
                .setText(R.id.tv_dt, RelativeDateFormat.formatRelativeTimeMinutes(item.getDt()))
                .setText(R.id.zan,item.getDing()+"")
                .setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new CommentsEvent2(item.getUsername(), sourceType, item.getUserid()));
                    }
                })
                .setOnClickListener(R.id.ll_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isding of 1 means this user already liked the reply, so only a toast is
                        // shown and no request is sent.
                        if (item.getIsding() == 1) {
                            MyToast.showShortToast(mContext, "亲，您已赞过此条评论");
                        } else {
                            // The map is static and shared, so it is cleared first to drop keys
                            // left over from any other request before id, action and type are
                            // filled.
                            AutomakerApplication.map.clear();
                            AutomakerApplication.map.put("id", item.getId() + "");
                            AutomakerApplication.map.put("action", "zan");
                            AutomakerApplication.map.put("type", "cheshihao_comments");

                            // The reply is parsed as Status; a network failure only shows a toast
                            // and leaves the item unchanged.
                            HttpLoader.post(zanUrl, AutomakerApplication.map, Status.class, 290, new HttpLoader.ResponseListener() {
                                @Override
                                public void onGetResponseError(int i, VolleyError volleyError) {
                                    MyToast.showShortToast(mContext, "请检查网络");
                                }

                                @Override
                                public void onGetResponseSuccess(int i, RBResponse rbResponse) {
                                    Status status = (Status) rbResponse;
                                    //点赞成功
                                    if (status.getCode() == 200) {
                                        // Only a code of 200 counts as success; any other code
                                        // changes nothing on screen or in the item.
                                        AnimationSet animationSet = new AnimationSet(true);
                                        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                                0.5f);

                                        // Grows the icon from half size to full over 500 ms,
                                        // pivoting on its own centre.
                                        scaleAnimation.setDuration(500);
                                        animationSet.addAnimation(scaleAnimation);
                                        // The count shown is computed from the old value, so 7
                                        // likes shows 8, before the item itself is raised below.
                                        helper.startAnimation(R.id.ib_support, scaleAnimation).setImageLoad(new UniversalImageLoad())
                                                .setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise))
                                                .setText(R.id.zan,(item.getDing()+1)+"");
                                        // Updating the item keeps a later rebind consistent with
                                        // the screen, and setting isding makes a second tap take
                                        // the toast branch.
                                        item.setDing(item.getDing()+1);
                                        item.setIsding(1);
                                    }
                                }
                            });
                        }
                    }
                });
        TextView tvComments = (TextView) helper.getView(R.id.tv_comments);
        // URLImageGetter is given the same TextView so images embedded in the HTML body can load
        // into it.
        tvComments.setText(Html.fromHtml(item.getComments(), new URLImageGetter(tvComments),null));
        // An empty target name hides the label; both branches set visibility because row views are
        // reused.
        if (item.getTo_username().equals("")) {
            helper.setVisible(R.id.tv_to_uName, false);
        } else {
            helper.setVisible(R.id.tv_to_uName, true).setText(R.id.tv_to_uName,item.getTo_username());
        }
        // The icon is set from isding on every bind, so a reused view never keeps the previous
        // reply's liked state.
        if (item.getIsding() == 1) {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise));
        } else {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.normal_praise));
        }
    }
}
