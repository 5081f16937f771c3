/*
 * Binds one comment on a video to a list row. It shows the author, date, HTML body, avatar, like
 * state and nested replies, and wires taps to like the comment, open the author's profile, reply,
 * view all replies, or open a long-press menu with reply, copy and report. Reply and show-all
 * actions are not handled here; they are posted on the default EventBus as VideoCommentsEvent. A
 * like goes to one of two endpoints depending on whether the comment has a type. On success it
 * updates both the views and the bound data object, so a later rebind shows the new count. The
 * application-wide AutomakerApplication.map is cleared and refilled for each like request.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.HisPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.adapter.VideoAllCommentsReplyAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.InformUitl;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class VideoCommentHolder extends BaseViewHolder<NewsComment1.DataBean.ListBean> {

    /**
     * Read once when the holder is built, so every like request from this holder sends that value.
     * It is an empty string when no session is stored.
     */
    String sessionId = SharedPreferencesUitl.getString(getContext(), "session_id", "");

    private CircleImg headImage;
    private TextView usernameText;
    private NestListView replyListView;
    private ImageView praiseImage;
    private LinearLayout actionLayout;
    private LinearLayout replyLayout;
    private View tagView;
    private TextView tagTitle;
    private TextView dateText;
    private TextView allLevelText;
    private TextView praiseCountText;
    private TextView contentText;

    private String deviceId;
    /**
     * Video the comments belong to; it is passed to the reply adapter and sent as video_id when
     * liking.
     */
    private String videoId;
    /**
     * Set by showLongClickMenu just before the dialog opens, and read later by the report action.
     */
    private String commentType;
    /**
     * Kept in a field so the click handlers created inside bindView can dismiss the dialog they
     * belong to.
     */
    private BottomDialog bottomDialog;

    /**
     * Inflates the comment row layout through the base holder and looks up each child view once,
     * so setData only rebinds values.
     */
    public VideoCommentHolder(ViewGroup parent,String videoId) {
        super(parent, R.layout.news_comment_item);
        headImage = (CircleImg) findView(R.id.iv_head);
        usernameText = (TextView) findView(R.id.tv_username);
        replyListView = (NestListView) findView(R.id.nlv_all_reply);
        praiseImage = (ImageView) findView(R.id.ib_support);
        actionLayout = (LinearLayout) findView(R.id.ll_action);
        replyLayout = (LinearLayout) findView(R.id.tv_reply);
        tagView = findView(R.id.tag);
        tagTitle = (TextView) findView(R.id.tv_tag_title);
        dateText = (TextView) findView(R.id.tv_date);
        allLevelText = (TextView) findView(R.id.tv_all_level);
        praiseCountText = (TextView) findView(R.id.zan);
        contentText = (TextView) findView(R.id.tv_content);

        deviceId = AppInfoUtil.getDeviceId(getContext());
        this.videoId = videoId;
    }

    @Override
    public void setData(final NewsComment1.DataBean.ListBean data, final int position, final Context context) {
        // Only the first row shows the section heading: position 0 shows the tag, and position 3
        // hides it.
        if (position == 0){
            tagView.setVisibility(View.VISIBLE);
            tagTitle.setText("全部评论");
        }else {
            tagView.setVisibility(View.GONE);
        }
        usernameText.setText(data.getUsername());
        dateText.setText(data.getDt());
        // The comment body is HTML. URLImageGetter supplies inline images for contentText, and no
        // tag handler is given.
        contentText.setText(Html.fromHtml(data.getComments(), new URLImageGetter(contentText), null));
        contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showLongClickMenu(data,position);
                return false;
            }
        });
        // A new reply adapter is built on every bind. It carries the parent comment id, the video
        // id and the row position. getReplys() must not be null here.
        if (data.getReplys().size() > 0){
            replyListView.setVisibility(View.VISIBLE);
            replyListView.setAdapter(new VideoAllCommentsReplyAdapter(getContext(), R.layout.all_comment_reply_item
                    , data.getReplys(), data.getId(),videoId,position));
        }else {
            replyListView.setVisibility(View.GONE);
        }
        // The show-all link appears only with two or more replies. With 3 replies it reads the
        // check_all_reply string, then 3, then the fixed suffix.
        if (data.getReplys().size() > 1){
            allLevelText.setVisibility(View.VISIBLE);
            allLevelText.setText(getContext().getString(R.string.check_all_reply) + data.getReplys().size() + "条评论" + " >");
        }else {
            allLevelText.setVisibility(View.GONE);
        }
        // A count of zero shows a word label instead of a digit; any other count, such as 12,
        // shows "12".
        if (data.getDing() == 0){
            praiseCountText.setText("赞");
        }else {
            praiseCountText.setText(data.getDing() + "");
        }

        ImageLoader.getInstance().displayImage(data.getUser_img_url(), headImage, ImageLoaderUtils.buildDefaultOptions());

        // getIsding() == 1 means the current user already liked this comment; any other value
        // draws the unliked icon.
        if (data.getIsding() == 1){
            praiseImage.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.select_praise));
        }else {
            praiseImage.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.normal_praise));
        }
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads isding at tap time from the same object that praise() updates. After a
                // successful like, a second tap shows a toast instead of sending again.
                if (data.getIsding() == 1){
                    MyToast.showShortToast(getContext(), "亲，您已赞过此条评论");
                }else {
                    praise(data);
                }
            }
        });
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile with the user id as the "id" extra. The context is
                // cast to Activity without a check, and the result is requested with code 1.
                Intent intent = new Intent(getContext(), HisPersonalCenterActivity.class);
                intent.putExtra("id", data.getUserid());
                ((Activity) context).startActivityForResult(intent, 1);
                ((Activity) context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the author name, comment id, a 0 and the row position. The long-press
                // menu's reply item posts the same event.
                EventBus.getDefault().post(new VideoCommentsEvent(data.getUsername(), data.getId(), 0, position));
            }
        });
        allLevelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This one-argument form carries only the comment id and is used by the
                // show-all-replies link.
                EventBus.getDefault().post(new VideoCommentsEvent(data.getId()));
            }
        });
    }

    /**
     * Sends a like for the comment. Only a response code of 200 animates the icon and raises the
     * count; other codes change nothing, and network errors show a toast.
     */
    private void praise(final NewsComment1.DataBean.ListBean data){
        String url = "https://api.autoreview.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0";
        // The map is a shared static, so it is cleared first to drop parameters left by an earlier
        // request.
        AutomakerApplication.map.clear();
        // A non-null type selects the second endpoint with id, action and type fields. Otherwise
        // the video-comment action is sent with the video, comment, device and session ids.
        if (data.getType() != null){
            AutomakerApplication.map.put("id",""+data.getId());
            AutomakerApplication.map.put("action","zan");
            AutomakerApplication.map.put("type","cheshihao_comments");
            url = "https://apis.autoreview.example/user/person/zan-or-collect";
        }else {
            AutomakerApplication.map.put("act","dingVideoComment");
            AutomakerApplication.map.put("video_id", videoId);
            AutomakerApplication.map.put("comment_id", "" + data.getId());
            AutomakerApplication.map.put("device_id", deviceId);
            AutomakerApplication.map.put("session_id",sessionId);
        }
        // 290 is passed as the request id and comes back as requestId in the callbacks. The
        // response is parsed as Status.
        HttpLoader.post(url, AutomakerApplication.map, Status.class, 290,
                new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseError(int requestId, VolleyError error) {
                        MyToast.showShortToast(getContext(), "请检查网络");
                    }

                    @Override
                    public void onGetResponseSuccess(int requestId, RBResponse response) {
                        Status status = (Status) response;
                        if (status.getCode() == 200) {
                            AnimationSet animationSet = new AnimationSet(true);
                            // Scales the icon from half to full size around its center over 500
                            // ms.
                            ScaleAnimation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            scale.setDuration(500);
                            animationSet.addAnimation(scale);
                            praiseImage.startAnimation(scale);
                            praiseImage.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.select_praise));
                            // The count shown is computed from the old value, so 4 becomes 5.
                            // Storing it in the bean keeps the number and icon right when this row
                            // is rebound.
                            praiseCountText.setText((data.getDing() + 1) + "");
                            data.setDing(data.getDing() + 1);
                            data.setIsding(1);
                        }
                    }
                });
    }

    /**
     * getContext() must be a FragmentActivity, because its support fragment manager hosts the
     * bottom dialog.
     */
    private void showLongClickMenu(final NewsComment1.DataBean.ListBean data, final int position) {
        // The report category follows the same type check that praise() uses to choose its
        // endpoint.
        if (data.getType() != null){
            commentType = "cheshihao_comment";
        }else {
            commentType = "video_comment";
        }
        bottomDialog = BottomDialog.create(((FragmentActivity) getContext()).getSupportFragmentManager());
        bottomDialog.setLayoutRes(R.layout.layout_long_click_comment).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                TextView tvReplyComment = (TextView) view.findViewById(R.id.tv_hf_comment);
                TextView tvCopy = (TextView) view.findViewById(R.id.tv_fz_comment);
                TextView tvInform = (TextView) view.findViewById(R.id.tv_inform_comment);
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

                tvReplyComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the same reply event as the reply button, then closes the menu.
                        EventBus.getDefault().post(new VideoCommentsEvent(data.getUsername(), data.getId(), 0, position));
                        bottomDialog.dismiss();
                    }
                });
                //复制功能
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the raw comments string, which may still contain HTML markup
                        // rather than the rendered text.
                        cmb.setText(data.getComments());
                        MyToast.showSignToast("已复制成功！", "0", "0");
                        bottomDialog.dismiss();
                    }
                });
                //举报功能
                tvInform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report helper is not kept; only its constructor is called, with the
                        // category, comment id and content.
                        new InformUitl((FragmentActivity) getContext(), commentType, data.getId() + "",
                                data.getComments());
                        bottomDialog.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
            }
        })
                .setDimAmount(0.35f).setCancelOutside(true).setTag("longClick").show();
    }
}
