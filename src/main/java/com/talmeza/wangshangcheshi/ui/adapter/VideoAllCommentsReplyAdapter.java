/*
 * Binds a single reply row under a video or cheshihao comment, always showing the last element of
 * the reply list with its name, time, like count, HTML body, reply-to name and like state. Tapping
 * reply posts a VideoCommentsEvent on EventBus carrying the group and parent positions given at
 * construction. Tapping the like area fills the shared AutomakerApplication.map, posts it through
 * HttpLoader, and on a 200 code updates both the row and the bean. A long press on the body opens
 * a BottomDialog with reply, copy, report and cancel. Whether the reply has a type chooses both
 * the like endpoint and the report category.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.InformUitl;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 视频评论回复适配器
 */

public class VideoAllCommentsReplyAdapter extends CommonAdapter<NewsComment1.DataBean.ListBean.ReplysBean> {

    /**
     * Read once in the constructor from the "session_id" preference, or an empty string if it is
     * absent, and sent only with video-comment likes.
     */
    private String sessionId;
    /**
     * Looked up through AppInfoUtil at construction and sent only with video-comment likes.
     */
    private String deviceId;
    private String videoId;
    /**
     * Passed unchanged in every VideoCommentsEvent so the subscriber can tell which group the
     * reply belongs to.
     */
    private int groupPosition;
    /**
     * Replaced on every long press; the dialog's buttons dismiss whichever instance this field
     * holds when they are clicked.
     */
    private BottomDialog bottomDialog;
    private int parentPosition;
    /**
     * Set by showLongClickDialog before the dialog is built and read by its report button.
     */
    private String commentType; // 类型

    public VideoAllCommentsReplyAdapter(Context context, int layoutId, List<NewsComment1.DataBean.ListBean.ReplysBean> datas, int groupPosition, String videoId, int parentPosition) {
        super(context, layoutId, datas);
        this.groupPosition = groupPosition;
        this.videoId = videoId;
        this.parentPosition = parentPosition;

        sessionId = SharedPreferencesUitl.getString(mContext, "session_id", "");
        deviceId = AppInfoUtil.getDeviceId(mContext);
    }

    @Override
    public int getCount() {
        // Only one row is ever shown, however many replies the list holds.
        return 1;
    }

    @Override
    public NewsComment1.DataBean.ListBean.ReplysBean getItem(int position) {

        // Every position maps to the last reply, so a list of three shows the third. The list must
        // not be empty, or get(-1) throws.
        return mData.get(mData.size() - 1);
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final NewsComment1.DataBean.ListBean.ReplysBean replysBean, final int position) {
        // The like count set here is overwritten by the zero check further down, so a count of 0
        // ends up showing the word for like.
        helper.setText(R.id.tv_user_name, replysBean.getUsername()).setVisible(R.id.ll, false).setText(R.id.tv_dt, replysBean.getDt())
                .setText(R.id.zan, "" + replysBean.getDing())
                .setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //子评论回复
                        // Carries the reply author's name and id along with groupPosition and
                        // parentPosition; the EventBus subscriber for VideoCommentsEvent decides
                        // what to open.
                        EventBus.getDefault().post(new VideoCommentsEvent(replysBean.getUsername(), groupPosition, replysBean.getUserid(),

                                parentPosition));
                    }
                }).setOnClickListener(R.id.ll_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply already liked (isding 1) gets only a toast and sends no request.
                if (replysBean.getIsding() == 1) {
                    MyToast.showShortToast(mContext, "亲，您已赞过此条评论");
                } else { //点赞
                    // The map is static and shared between requests, so it is cleared first to
                    // drop parameters left over from an earlier call.
                    AutomakerApplication.map.clear();
                    String url = "";
                    // A non-null type marks a cheshihao comment, which posts id, action and type
                    // to zan-or-collect. Otherwise the video-comment endpoint receives the video,
                    // comment, device and session ids.
                    if (replysBean.getType() != null) {
                        AutomakerApplication.map.put("id", replysBean.getId() + "");
                        AutomakerApplication.map.put("action", "zan");
                        AutomakerApplication.map.put("type", "cheshihao_comments");

                        url = "https://apis.autosite.example/user/person/zan-or-collect";
                    } else {

                        AutomakerApplication.map.put("act", "dingVideoComment");
                        AutomakerApplication.map.put("video_id", videoId);
                        AutomakerApplication.map.put("comment_id", replysBean.getId() + "");
                        AutomakerApplication.map.put("device_id", deviceId);
                        AutomakerApplication.map.put("session_id", sessionId);

                        url = "https://api.autosite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0";
                    }
                    // The response is parsed as Status, and 290 is the request id passed back to
                    // both callbacks.
                    HttpLoader.post(url, AutomakerApplication.map, Status.class, 290, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseError(int requestId, VolleyError e) {
                            MyToast.showShortToast(mContext, "请检查网络");
                        }

                        @Override
                        public void onGetResponseSuccess(int requestId, RBResponse Response) {
                            // Only code 200 counts as success; any other code leaves the row and
                            // the bean unchanged, with no message.
                            if (((Status) Response).getCode() == 200) {
                                AnimationSet set = new AnimationSet(true);
                                ScaleAnimation sc = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                sc.setDuration(500);
                                set.addAnimation(sc);
                                // Scales the heart from half to full size over 500 ms around its
                                // centre, swaps in the selected image and shows the count plus
                                // one, so 4 becomes 5.
                                helper.startAnimation(R.id.ib_support, sc).setImageLoad(new UniversalImageLoad()).setImageBitmap(R.id.ib_support,
                                        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise)).setText(R.id.zan, "" + (replysBean.getDing() + 1));
                                // Updating the bean keeps later rebinds in step with the screen
                                // and makes a second tap hit the already-liked branch.
                                replysBean.setDing(replysBean.getDing() + 1);
                                replysBean.setIsding(1);
                            }
                        }
                    });

                }
            }
        });
        //赞数为0时显示“赞”，否则显示赞数
        if (replysBean.getDing() == 0) {
            helper.setText(R.id.zan, "赞");
        } else {
            helper.setText(R.id.zan, replysBean.getDing() + "");
        }
        //解析HTML
        TextView textView = (TextView) helper.getView(R.id.tv_comments);
        // Renders the comment as HTML, with URLImageGetter given the TextView for any inline
        // images.
        textView.setText(Html.fromHtml(replysBean.getComments(), new URLImageGetter(textView), null));

        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showLongClickDialog(replysBean, position);
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });


        // An empty to-username hides the target label; getTo_username must not return null here.
        if (replysBean.getTo_username().equals("")) {
            helper.setVisible(R.id.tv_to_uName, false);
        } else {
            helper.setVisible(R.id.tv_to_uName, true).setText(R.id.tv_to_uName, replysBean.getTo_username());
        }
        // The heart image is set from isding on every bind, so a rebound row always matches the
        // bean.
        if (replysBean.getIsding() == 1) {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.select_praise));
        } else {
            helper.setImageBitmap(R.id.ib_support, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.normal_praise));
        }
    }

    /**
     * 长按dialog
     */
    private void showLongClickDialog(final NewsComment1.DataBean.ListBean.ReplysBean reply, final int position) {

        if (reply.getType()!=null){
            commentType = "cheshihao_comment";
        }else {
            commentType = "video_comment";
        }

        // mContext must be a FragmentActivity, because the dialog needs its support fragment
        // manager; the report action casts it the same way.
        bottomDialog = BottomDialog.create(((FragmentActivity) mContext).getSupportFragmentManager());
        bottomDialog.setLayoutRes(R.layout.layout_long_click_comment).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView hf = (TextView) v.findViewById(R.id.tv_hf_comment);
                TextView fz = (TextView) v.findViewById(R.id.tv_fz_comment);
                TextView jb = (TextView) v.findViewById(R.id.tv_inform_comment);
                TextView qx = (TextView) v.findViewById(R.id.tv_cancel);
                hf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //子评论回复
                        // Posts the same event as the row's own reply button, then closes the
                        // dialog.
                        EventBus.getDefault().post(new VideoCommentsEvent(reply.getUsername(), groupPosition, reply.getUserid(), parentPosition));
                        bottomDialog.dismiss();
                    }
                });
                fz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the comment string as stored, before any HTML rendering.
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(reply.getComments());
                        MyToast.showSignToast("已复制成功！", "0", "0");
                        bottomDialog.dismiss();
                    }
                });
                jb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the reply under commentType, with its id converted to a string.
                        new InformUitl((FragmentActivity) mContext,commentType,reply.getId()+"",reply.getComments());
                        bottomDialog.dismiss();
                    }
                });
                qx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
            }
        }).setDimAmount(0.35f).setCancelOutside(true).setTag("longClick").show();
    }
}
