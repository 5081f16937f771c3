/*
 * Binds comment replies on a news detail page, showing one reply row with its like count, target
 * user, HTML body and like button. Tapping reply, or the reply option of the long-press menu,
 * posts a CommentsEvent on the default EventBus carrying the reply's user, commentGroup and
 * replyPosition. Tapping the like area fills the application-wide AutomakerApplication.map with
 * request parameters and posts them with HttpLoader. On success it animates the icon and updates
 * both the row and the reply bean. The long-press menu is kept in longClickDialog and offers
 * reply, copy, report and cancel.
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
import com.talmeza.wangshangcheshi.ui.eventbus.CommentsEvent;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.InformUitl;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AllCommentsReplyAdapter extends CommonAdapter<NewsComment1.DataBean.ListBean.ReplysBean> {
    /**
     * Group index of the parent comment, passed unchanged in every CommentsEvent.
     */
    private int commentGroup;
    /**
     * Either cheshihao_comment or comment, picked in the constructor; it selects the like endpoint
     * and is passed to the report helper.
     */
    private String commentType;
    private String storyId;
    private String deviceId;
    private String sessionId;
    private BottomDialog longClickDialog;
    /**
     * Position sent in CommentsEvent together with commentGroup.
     */
    private int replyPosition;

    public AllCommentsReplyAdapter(Context context, final int layoutResId, List<NewsComment1.DataBean.ListBean.ReplysBean> datas, int commentGroup, String storyId,int replyPosition) {
        super(context, layoutResId, datas);
        this.commentGroup = commentGroup;
        this.storyId = storyId;
        this.replyPosition = replyPosition;
        // Empty string when no session id is stored; it is sent as is in the comment like request.
        sessionId = SharedPreferencesUitl.getString(mContext, "session_id", "");
        deviceId = AppInfoUtil.getDeviceId(mContext);
        // The context must be a NewDetaActivity, or this cast throws; its contentType decides
        // which API the like uses. Example: cheshihao becomes cheshihao_comment, and any other
        // value becomes comment.
        commentType = ((NewDetaActivity) mContext).contentType;
        if (commentType.equals("cheshihao")) {
            commentType = "cheshihao_comment";
        } else {
            commentType = "comment";
        }
    }

    @Override
    public NewsComment1.DataBean.ListBean.ReplysBean getItem(int position) {
        // Ignores position and always returns the last reply in the list, so datas must hold at
        // least one entry.
        return mData.get(mData.size() - 1);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final NewsComment1.DataBean.ListBean.ReplysBean item, int position) {
        // R.id.ll is hidden for every reply. zan first gets the raw count, which the ding check
        // further down may replace.
        helper.setText(R.id.tv_user_name, item.getUsername())
                .setVisible(R.id.ll, false).setText(R.id.tv_dt, item.getDt())
                .setText(R.id.tv_comments, item.getComments()).setText(R.id.zan, ""+item.getDing())
                .setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CommentsEvent(item.getUsername(), commentGroup, item.getUserid(),replyPosition));
                    }
                })
                .setOnClickListener(R.id.ll_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url;
                        // An already-liked reply only shows a toast and sends no request.
                        if(item.getIsding()==1){
                            MyToast.showShortToast(mContext,"\u4eb2\uff0c\u60a8\u5df2\u8d5e\u8fc7\u6b64\u6761\u8bc4\u8bba");
                        }else {
                            // The map is shared application-wide, so it is cleared first to keep
                            // parameters of an earlier request out of this one.
                            AutomakerApplication.map.clear();
                            if (commentType.equals("cheshihao_comment")) {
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
                            // 290 is passed as the action type, and the response is parsed as
                            // Status.
                            HttpLoader.post(url, AutomakerApplication.map,
                                    Status.class, 290, new HttpLoader.ResponseListener() {
                                        @Override
                                        public void onGetResponseError(int actionType, VolleyError error) {
                                            MyToast.showShortToast(mContext, "\u8bf7\u68c0\u67e5\u7f51\u7edc");
                                        }

                                        @Override
                                        public void onGetResponseSuccess(int actionType, RBResponse response) {
                                            Status status = (Status) response;
                                            // Only a true status from the server changes the row;
                                            // otherwise nothing visible happens.
                                            if (status.getData().getStatus()) {
                                                AnimationSet animationSet = new AnimationSet(true);
                                                // Scales the icon from half size to full size around
                                                // its centre over 500 milliseconds.
                                                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                                scaleAnimation.setDuration(500);
                                                animationSet.addAnimation(scaleAnimation);
                                                helper.startAnimation(R.id.ib_support, scaleAnimation)
                                                        .setImageLoad(new UniversalImageLoad())
                                                        .setImageBitmap(R.id.ib_support,
                                                                BitmapFactory.decodeResource(mContext.getResources(),
                                                                        R.drawable.select_praise))
                                                        .setText(R.id.zan,""+(item.getDing()+1));
                                                // The bean is updated as well, so a later rebind of
                                                // this row keeps the new count and the liked icon.
                                                // Example: a reply with 3 likes shows 4, and the
                                                // next tap only shows the toast.
                                                item.setDing(item.getDing()+1);
                                                item.setIsding(1);
                                            }
                                        }
                                    });
                        }
                    }
                });
        // Runs after zan was set to the count, so a count of zero shows a fixed label instead of
        // 0.
        if (item.getDing() == 0) {
            helper.setText(R.id.zan,"\u8d5e");
        }
        // The target name view only appears when the reply names a target user.
        if (item.getTo_username().equals("")) {
            helper.setVisible(R.id.tv_to_uName, false);
        } else {
            helper.setVisible(R.id.tv_to_uName, true).setText(R.id.tv_to_uName, item.getTo_username());
        }

        // Both branches set the icon, so it always matches isding for the bean being bound.
        if(item.getIsding()==1){
            helper.setImageBitmap(R.id.ib_support,
                    BitmapFactory.decodeResource(mContext.getResources(),
                            R.drawable.select_praise));
        }else {
            helper.setImageBitmap(R.id.ib_support,
                    BitmapFactory.decodeResource(mContext.getResources(),
                            R.drawable.normal_praise));
        }
        final TextView textView = (TextView) helper.getView(R.id.tv_comments);
        // Parses the comment as HTML, with URLImageGetter loading embedded images into this
        // TextView; this overwrites the plain text set above.
        textView.setText(Html.fromHtml(
                item.getComments(),
                new URLImageGetter(textView),
                null));
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showLongClickMenu(item);
                // Returns false, so the long click is not reported as consumed.
                return false;
            }
        });
    }

    @Override
    public int getCount() {
        // Always one row, matching getItem, which returns the last reply.
        return 1;
    }

    /**
     * 弹出长按菜单
     */
    private void showLongClickMenu(final NewsComment1.DataBean.ListBean.ReplysBean bean) {
        // The dialog is kept in a field so that each option's listener can dismiss it; the context
        // must be a NewDetaActivity to supply the fragment manager.
        longClickDialog = BottomDialog.create(((NewDetaActivity) mContext).getSupportFragmentManager())
                .setLayoutRes(R.layout.layout_long_click_comment)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView tv_hf = v.findViewById(R.id.tv_hf_comment);
                        TextView tv_fz = v.findViewById(R.id.tv_fz_comment);
                        TextView tv_inform = v.findViewById(R.id.tv_inform_comment);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                        tv_hf.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posts the same event as the row's reply button.
                                EventBus.getDefault().post(new CommentsEvent(bean.getUsername(), commentGroup, bean.getUserid(),replyPosition));
                                longClickDialog.dismiss();
                            }
                        });
                        tv_fz.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the raw comment string, not the rendered HTML, to the
                                // clipboard.
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(bean.getComments());
                                MyToast.showSignToast("\u5df2\u590d\u5236\u6210\u529f\uff01", "0", "0");
                                longClickDialog.dismiss();
                            }
                        });
                        tv_inform.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The report uses commentType, the reply id and its text; the
                                // dialog closes right after the helper is created.
                                new InformUitl(((NewDetaActivity) mContext), commentType, "" + bean.getId(),bean.getComments());
                                longClickDialog.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                longClickDialog.dismiss();
                            }
                        });
                    }
                }).setDimAmount(0.35f)
                .setCancelOutside(true)
                .setTag("longClick")
                .show();
    }
}
