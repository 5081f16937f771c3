/*
 * Renders the replies under one hot comment, showing name, floor number, relative time, text and
 * like count per row. Reply taps post VideoCommentsEvent3 with the reply's name, the parent
 * comment id and the reply's floor. Like taps fill the shared AutomakerApplication.map, post it
 * with HttpLoader, and on a true status update the row and the reply bean. The bottom element
 * R.id.ll is hidden on the last row only.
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

public class VideoCommentsHotListAdapter extends CommonAdapter<NewsComment.DataBean.HotBean.ReplysBean> {

    /**
     * Id of the comment these replies belong to; reply events carry this id rather than the
     * reply's own id.
     */
    private int parentId;
    private String videoId;
    private String sessionId;
    private String deviceId;

    public VideoCommentsHotListAdapter(Context context,
                                  int layoutResId,
                                  List<NewsComment.DataBean.HotBean.ReplysBean> data,
                                  int parentId,
                                  String videoId) {
        super(context, layoutResId, data);
        this.parentId = parentId;
        this.videoId=videoId;
        // Session and device ids are read once here and reused for every like sent from this list.
        sessionId = SharedPreferencesUitl.getString(mContext, "session_id", "");
        deviceId = AppInfoUtil.getDeviceId(mContext);

    }


    @Override
    public void onUpdate(final BaseAdapterHelper helper, final NewsComment.DataBean.HotBean.ReplysBean reply, int position) {
        // Floor numbers get the "楼" suffix, e.g. level 3 shows "3楼", and the reply time goes
        // through RelativeDateFormat before display.
        helper.setText(R.id.tv_user_name, reply.getUsername())
                .setText(R.id.tv_level, reply.getLevel() + "楼")
                .setText(R.id.tv_dt, RelativeDateFormat.formatRelativeTimeMinutes(reply.getDt()))
                .setText(R.id.tv_comments, reply.getComments())
                .setText(R.id.zan, reply.getDing() + "");

                helper.setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Carries the parent id together with the tapped reply's name and floor so
                        // the subscriber can address the reply to that floor.
                        EventBus.getDefault().post(new VideoCommentsEvent3(reply.getUsername(), parentId,reply.getLevel()));
                    }
                });

        helper.setOnClickListener(R.id.ll_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reply.getIsding() == 1) {
                    MyToast.showShortToast(mContext, "亲，您已赞过此条评论");
                } else {
                    // The static map is shared with other requests, so it is cleared before this
                    // like's five keys are added.
                    AutomakerApplication.map.clear();
                    AutomakerApplication.map.put("act", "dingVideoComment");
                    AutomakerApplication.map.put("video_id", videoId);
                    AutomakerApplication.map.put("comment_id", reply.getId() + "");
                    AutomakerApplication.map.put("device_id", deviceId);
                    AutomakerApplication.map.put("session_id", sessionId);
                    HttpLoader.post("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0",
                            AutomakerApplication.map, Status.class, 290, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseError(int request, VolleyError error) {
                            MyToast.showShortToast(mContext, "请检查网络");
                        }

                        @Override
                        public void onGetResponseSuccess(int request, RBResponse result) {
                            Status code = (Status) result;
                            // Only a true status flag in the response data counts as success;
                            // otherwise the row keeps its unliked state silently.
                            if (code.getData().getStatus()) {
                                AnimationSet animationSet = new AnimationSet(true);
                                ScaleAnimation sa = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                sa.setDuration(500);
                                animationSet.addAnimation(sa);

                                // Shows the old count plus one before the bean changes, e.g. 2
                                // becomes "3" and is then stored as 3; reversing the two steps
                                // would display 4.
                                helper.startAnimation(R.id.ib_support, sa)
                                        .setImageLoad(new UniversalImageLoad())
                                        .setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise))
                                        .setText(R.id.zan, (reply.getDing() + 1) + "");
                                reply.setDing(reply.getDing() + 1);
                                reply.setIsding(1);

                            }
                        }
                    });

                }
            }


        });

        // Set in both branches on every bind because rows are recycled and would otherwise keep a
        // previous reply's icon.
        if (reply.getIsding() == 1) {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise));
        } else {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.normal_praise));
        }

        // Only the last row hides ll, e.g. with 4 replies position 3 hides it and positions 0 to 2
        // show it; the else branch restores it when a recycled last row is reused higher up.
        if (position==mData.size()-1){

            helper .setVisible(R.id.ll,false);
        }else {
            helper .setVisible(R.id.ll,true);
        }
    }
}
