/*
 * Binds one comment under a news story: avatar and name, date, HTML body, like count and state, a
 * reply list, a view-all link, and a header on the first row. The holder must live inside
 * NewDetaActivity, since the constructor reads deviceId and contentType from it and the long-press
 * sheet uses its fragment manager. A like goes through praiseComment, which posts to one of two
 * endpoints chosen by the comment type and, on success, animates the icon and raises the count in
 * both the view and the bean. Reply, view-all and long-press reply send CommentsEvent on the
 * default EventBus for a subscriber.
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

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.HisPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.adapter.AllCommentsReplyAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.CommentsEvent;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.InformUitl;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 新闻的评论
 */
public class NewsCommentHolder extends BaseViewHolder<NewsComment1.DataBean.ListBean> {

    private CircleImg headImage; // 头像
    private TextView usernameText; // 用户名
    private NestListView replyListView; // 回复列表
    private ImageView praiseImage;
    private LinearLayout actionLayout;   //里面包好了点赞图标
    private LinearLayout replyLayout; // 回复的布局文字
    private View tagView; // 标记的颜色背景
    private TextView tagTitleText;  // 标记的文字
    private TextView dateText; // 评论时间
    private TextView allLevelText;
    private TextView zanText;
    private TextView contentText; // 评论内容
    private BottomDialog replyDialog;
    /**
     * Read once from SharedPreferences when the holder is created, after the base constructor has
     * run, so getContext() is already available; the holder keeps the value read at that moment.
     */
    String sessionId = SharedPreferencesUitl.getString(getContext(), "session_id", "");   //获取本地 session_id
    /**
     * Story the comments belong to; given by the creator and sent with the like request and to the
     * reply adapter.
     */
    private String storyId; // 新闻的Id
    private String deviceId;
    /**
     * Starts as the activity's content type, then is set in the constructor to cheshihao_comment
     * or comment; praiseComment and the report action both use these two values.
     */
    private String commentType;

    public NewsCommentHolder(ViewGroup parent, String storyId) {
        super(parent, R.layout.news_comment_item);
        headImage = (CircleImg) findView(R.id.iv_head);
        usernameText = (TextView) findView(R.id.tv_username);
        replyListView = (NestListView) findView(R.id.nlv_all_reply);
        praiseImage = (ImageView) findView(R.id.ib_support);
        actionLayout = (LinearLayout) findView(R.id.ll_action);
        replyLayout = (LinearLayout) findView(R.id.tv_reply);
        tagView = findView(R.id.tag);
        tagTitleText = (TextView) findView(R.id.tv_tag_title);
        dateText = (TextView) findView(R.id.tv_date);
        allLevelText = (TextView) findView(R.id.tv_all_level);
        zanText = (TextView) findView(R.id.zan);
        contentText = (TextView) findView(R.id.tv_content);
        deviceId = ((NewDetaActivity) getContext()).deviceId;
        commentType = ((NewDetaActivity) getContext()).contentType;
        this.storyId = storyId;
        // Only the exact value "cheshihao" maps to cheshihao_comment; every other content type
        // becomes comment.
        if (commentType.equals("cheshihao")) {
            commentType = "cheshihao_comment";
        } else {
            commentType = "comment";
        }
    }

    /**
     * 点赞操作
     */
    private void praiseComment(final NewsComment1.DataBean.ListBean bean) {
        String urlString;
        // AutomakerApplication.map is one shared static map, so it is cleared first to keep keys
        // from an earlier request out of this one.
        AutomakerApplication.map.clear();
        // cheshihao comments use the zan-or-collect endpoint with id, action and type; ordinary
        // comments use the mobile API with story, comment, device and session ids.
        if (commentType.equals("cheshihao_comment")) {
            AutomakerApplication.map.put("id", bean.getId() + "");
            AutomakerApplication.map.put("action", "zan");
            AutomakerApplication.map.put("type", "cheshihao_comments");
            urlString = "https://apis.carsite.example/user/person/zan-or-collect";
        } else {
            AutomakerApplication.map.put("act", "dingcomment");
            AutomakerApplication.map.put("story_id", storyId);
            AutomakerApplication.map.put("comment_id", bean.getId() + "");
            AutomakerApplication.map.put("device_id", deviceId);
            AutomakerApplication.map.put("session_id", sessionId);
            urlString = "https://api.carsite.example/services/mobile/api.php?api=mobile.app_v4.data&app_version=5.3.0";
        }
        HttpLoader.post(urlString,
                AutomakerApplication.map, Status.class, 0x122, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError errorCode) {
                        // Any request error only shows a toast; the bean and view stay unchanged.
                        MyToast.showShortToast(getContext(), "请检查网络");
                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        Status status = (Status) response;
                        // Only code 200 counts as success; any other code leaves the like state
                        // untouched with no message.
                        if (status.getCode() == 200) {
                            AnimationSet animationSet = new AnimationSet(true);
                            // Scales from half size to full size around the icon's centre over 500
                            // ms.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnimation.setDuration(500);
                            animationSet.addAnimation(scaleAnimation);
                            praiseImage.startAnimation(scaleAnimation);
                            praiseImage.setImageBitmap(BitmapFactory
                                    .decodeResource(AutomakerApplication.getContext().getResources(), R.drawable.select_praise));
                            // Example: ding 3 shows 4 and stores 4. Setting isding to 1 makes
                            // later taps show a toast instead of posting again, and a rebind of
                            // this bean shows the selected icon and new count.
                            zanText.setText((bean.getDing() + 1) + "");
                            bean.setDing(bean.getDing() + 1);
                            bean.setIsding(1);
                        }
                    }
                });
    }

    /**
     * Builds a bottom sheet for a long-pressed comment with reply, copy, report and cancel
     * actions; each action dismisses the sheet after running.
     */
    private void showLongClickDialog(final NewsComment1.DataBean.ListBean bean, final int position) {
        replyDialog = BottomDialog.create(((NewDetaActivity) getContext()).getSupportFragmentManager());
        replyDialog.setLayoutRes(R.layout.layout_long_click_comment
        ).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView hf_comment_text = v.findViewById(R.id.tv_hf_comment);
                TextView fz_comment_text = v.findViewById(R.id.tv_fz_comment);
                TextView inform_comment_text = v.findViewById(R.id.tv_inform_comment);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                hf_comment_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        // Same event as the reply area in setData: commenter name, comment id, 0
                        // and the row position.
                        EventBus.getDefault().post(new CommentsEvent(bean.getUsername(), bean.getId(), 0,position));
                        replyDialog.dismiss();
                    }
                });
                fz_comment_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) getContext()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the raw comments string, the same one rendered as HTML in
                        // setData, so any markup in it is copied as is.
                        cmb.setText(bean.getComments());  //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                        MyToast.showSignToast("已复制成功！", "0", "0");
                        replyDialog.dismiss();
                    }
                });
                inform_comment_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports using the converted commentType, the comment id as a string and
                        // the comment text.
                        new InformUitl((NewDetaActivity) getContext(), commentType, bean.getId() + "", bean.getComments());
                        replyDialog.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replyDialog.dismiss();
                    }
                });
            }
        }).setDimAmount(0.35f)
                .setCancelOutside(true)
                .setTag("longClick")
                .show();

    }


    @Override
    public void setData(final NewsComment1.DataBean.ListBean bean, final int position) {
        // 第一条评论上方显示“全部评论”标签
        if (position == 0) {
            // Only position 0 shows the all-comments header; every other row hides it, which also
            // clears it on recycled rows.
            tagView.setVisibility(View.VISIBLE);
            tagTitleText.setText("全部评论");
        } else {
            tagView.setVisibility(View.GONE);
        }
        usernameText.setText(bean.getUsername());
        dateText.setText(bean.getDt());

        // The comment text is parsed as HTML, with a URLImageGetter bound to contentText handling
        // any embedded images.
        contentText.setText(Html.fromHtml(bean.getComments(), new URLImageGetter(contentText), null));
        contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showLongClickDialog(bean,position);
                // Returning false leaves the long click unconsumed after the sheet is shown.
                return false;
            }
        });
        // getReplys() must be non-null. The reply list appears with at least one reply, and its
        // adapter also receives the comment id, story id and row position.
        if (bean.getReplys().size() > 0) {
            replyListView.setVisibility(View.VISIBLE);
            replyListView.setAdapter(new AllCommentsReplyAdapter(getContext(), R.layout.
                    all_comment_reply_item, bean.getReplys(), bean.getId(), storyId, position));
        } else {
            replyListView.setVisibility(View.GONE);
        }


        // The view-all link needs two or more replies: with 3 replies it reads the check_all_reply
        // string, then 3, then the comment-count suffix; with 0 or 1 it is hidden.
        if (bean.getReplys().size() > 1) {
            allLevelText.setVisibility(View.VISIBLE);
            allLevelText.setText(getContext().getString(R.string.check_all_reply) + bean.getReplys().size() + "条评论 >");
        } else {
            allLevelText.setVisibility(View.GONE);
        }
        // 设置点赞状态

        zanText.setText(bean.getDing() + "");
        // A count of 0 is replaced by the like label, so a zero never shows.
        if (bean.getDing() == 0) {
            zanText.setText("赞");
        }
        ImageLoader.getInstance().displayImage(bean.getUser_img_url(), headImage, ImageLoaderUtils.buildDefaultOptions());
        // 点赞

        if (bean.getIsding() == 1) {
            // isding of 1 means this user already liked the comment; any other value shows the
            // unliked icon.
            praiseImage.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(), R.drawable.select_praise));  //点赞
        } else {
            praiseImage.setImageBitmap(BitmapFactory
                    .decodeResource(getContext().getResources(), R.drawable.normal_praise));//还未点赞
        }

        /**
         * 点赞操作
         */
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已赞过则只提示
                if (bean.getIsding() == 1) {
                    // Already liked comments only get a toast; praiseComment runs only when isding
                    // is not 1.
                    MyToast.showShortToast(getContext(), "亲，您已赞过此条评论");
                } else {
                    praiseComment(bean);
                }
            }
        });

        /**
         * 评论头像点击
         */
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the commenter's profile with their user id under "id"; the context is then
                // cast to Activity for the open animations.
                Intent intent = new Intent(getContext(), HisPersonalCenterActivity.class);
                intent.putExtra("id", bean.getUserid());
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });

        /**
         * 回复此条评论
         */
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same event as the sheet's reply action, so a tap on reply and a long-press reply
                // reach subscribers the same way.
                EventBus.getDefault().post(new CommentsEvent(bean.getUsername(), bean.getId(), 0,position));
            }
        });

        /**
         *  全部X条评论
         */
        allLevelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the one-argument CommentsEvent with only the comment id, unlike the
                // four-argument reply event.
                EventBus.getDefault().post(new CommentsEvent(bean.getId()));
            }
        });
    }
}
