/*
 * Shows one comment with its replies and lets a logged-in user reply to it. initView reads the
 * story id, comment id and type from the intent, picks the info endpoint by type and calls
 * loadComments. The success callback of loadComments fills the header views and installs a reply
 * adapter, also chosen by type. Replies start either from onPublish for the top comment or from a
 * VideoCommentsEvent on the EventBus. Both paths go through replyIfLoggedIn, which depends on
 * sessionId from onResume, and then open a bottom dialog whose publish button sends the text and
 * reloads the whole comment on success.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CommentInfo;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.manger.PublishCommentManger;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarMarkCommentsListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CommentsListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.ScrollViewWithListView;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.URLImageGetter;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class NewsCommentsParticularsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.iv_head)
    CircleImg iv_head;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.zan)
    TextView zan;
    @BindView(R.id.ll_action)
    LinearLayout ll_action;
    @BindView(R.id.lv_all_reply)
    ScrollViewWithListView lv_all_reply;
    @BindView(R.id.loading)
    View loading;
    /**
     * The dialog, input and publish views are replaced each time a reply dialog is built, so they
     * refer to the most recently created one.
     */
    private BottomDialog commentDialog;
    private EditText commentEditText;
    private TextView replyHintView;
    private TextView publishView;
    private PublishCommentManger publishManager;
    /**
     * Holds the last loaded response; commentData stays null until the first load succeeds, which
     * onPublish checks.
     */
    private CommentInfo commentInfo;
    private CommentInfo.DataBean commentData;
    /**
     * Read from shared preferences in every onResume, so a login finished on another screen is
     * picked up when this one returns.
     */
    private String sessionId;
    private CommentsListAdapter commentsAdapter;
    private CarMarkCommentsListAdapter carMarkAdapter;
    private String storyId;
    /**
     * Defaults to 0 when the intent carries no comment_id.
     */
    private int commentId;
    /**
     * Selects both the info URL and which reply adapter is used.
     */
    private String commentType;
    private String infoUrl;

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        ll_action.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled here; it closes the screen with the back animation.
        switch (view.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.comments_particulars);
        ButterKnife.bind(this);
        lv_all_reply.setFocusable(false);
        // Registration here pairs with unregister in onDestroy; between the two, onEventMainThread
        // receives reply requests.
        EventBus.getDefault().register(this);
        storyId = getIntent().getStringExtra("id");
        commentId = getIntent().getIntExtra("comment_id", 0);
        commentType = getIntent().getStringExtra("type");
        // A type other than story, video or cheshihao leaves infoUrl unset.
        if (commentType.equals("story")) {
            infoUrl = "https://apis.carsite.example/comments/index/story-info";
        } else if (commentType.equals("video")) {
            infoUrl = "https://apis.carsite.example/comments/index/video-info";
        } else if (commentType.equals("cheshihao")) {
            infoUrl = "https://apis.carsite.example/comments/carmark/info";
        }
        // Loads at once; sessionId is not read here but in onResume, which runs afterwards.
        loadComments();
    }

    private void loadComments() {
        // extras is a shared request map, so it is cleared first to drop parameters left by
        // earlier requests.
        extras.clear();
        // The id is sent as text, e.g. 57 becomes "57"; channelName is passed as the device id.
        extras.put("comment_id", commentId + "");
        extras.put("id", storyId);
        extras.put("device_id", channelName);
        // Request code 325 tags this load; the error path only shows a network toast and leaves
        // the loading view visible.
        HttpLoader.get(infoUrl, extras, CommentInfo.class, 325, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(activity, "请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                commentInfo = (CommentInfo) response;
                // Guards against the view field being null when the response arrives.
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                // The title is built from the reply count, e.g. 3 replies give "3条评论".
                commentData = commentInfo.getData();
                //评论条数
                txt_title.setText(commentData.getReplys().size() + "条评论");
                //评论人用户名
                tv_username.setText(commentData.getUsername());
                //评论内容
                tv_content.setText(Html.fromHtml(
                        commentData.getComments(),
                        new URLImageGetter(tv_content), null));
                //评论时间
                tv_date.setText(commentData.getDt());
                //点赞数
                zan.setText(commentData.getDing() + "");
                // A like count of 0 is replaced by the word 赞, so 0 is never shown, while 12 shows
                // as "12".
                if (commentData.getDing() == 0) {
                    zan.setText("赞");
                }
                // Tapping the avatar opens the commenter's member page URL; the listener reads
                // commentData at tap time, so after a reload it uses the newest data.
                iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, CommunityDetailsActivity.class);
                        intent.putExtra("url", commentData.getU_member_url());

                        activity.startActivity(intent);
                        ((Activity) activity).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
                ImageLoader.getInstance().displayImage(commentData.getUser_img_url(), iv_head, ImageLoaderUtils.buildDefaultOptions());
                // A new adapter is built on every successful load, so a reload after publishing
                // replaces the list instead of appending; both adapters get the replies, the
                // comment id and the story id.
                if (commentType.equals("cheshihao")) {
                    carMarkAdapter = new CarMarkCommentsListAdapter(activity, R.layout.all_comment_reply_item, commentData.getReplys(), commentData.getId(), storyId);
                    lv_all_reply.setAdapter(carMarkAdapter);
                } else {
                    commentsAdapter = new CommentsListAdapter(activity, R.layout.all_comment_reply_item, commentData.getReplys(), commentData.getId(), storyId);
                    lv_all_reply.setAdapter(commentsAdapter);
                }

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(VideoCommentsEvent event) {
        // Only position -2 is acted on, replying to the user named in the event under the event's
        // parent comment; all other positions are ignored.
        switch (event.getPosition()) {
            case -2:
                int replyUserId = event.getReplyUserId();
                int parentCommentId = event.getParentId();
                String replyUserName = event.getReplyUserName();
                replyIfLoggedIn(replyUserName, replyUserId, parentCommentId);
                break;

        }
    }

    public void onPublish(View view) {
        // Does nothing until the first load has filled commentData.
        if (commentData == null) {
            return;
        }
        // Replies to the top comment with parent id 0, passing the comment's own id as the reply
        // user id.
        replyIfLoggedIn(commentData.getUsername(), commentData.getId(), 0);
    }


    private void replyIfLoggedIn(String userName, int replyUserId, int parentCommentId) {

        // An empty session id means no login, so the login screen is shown instead of the dialog;
        // this relies on onResume having set sessionId.
        if (sessionId.equals("")) {
            InspectionUtil.showLogin(this);
        } else {
            // Ids become strings here, e.g. parent 0 becomes "0"; the target is always storyId.
            showCommentDialog(userName, "" + storyId, replyUserId + "", parentCommentId + "");
        }
    }

    private void showCommentDialog(String replyUserName, String targetId, String replyUserId,
                                   String parentCommentId) {
        // A fresh dialog is created for each reply, and bindView fills its inner views once its
        // layout is inflated.
        commentDialog = BottomDialog.create(getSupportFragmentManager());
        commentDialog.setLayoutRes(R.layout.publish_news_comment).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                bindCommentInput(view, targetId, replyUserId, parentCommentId, replyUserName);
            }
        }).setDimAmount(0.4f).setCancelOutside(true).setTag("comment").show();
    }

    /**
     * 绑定评论输入框，发布成功后刷新评论
     */
    private void bindCommentInput(View view, final String targetId, final String replyUserId, final String parentCommentId, String replyUserName) {
        commentEditText = (EditText) view.findViewById(R.id.et_comments);
        publishView = (TextView) view.findViewById(R.id.tv_publish);
        // An empty name gets the generic hint; otherwise the hint names the user being replied to.
        if ("".equals(replyUserName)) {
            commentEditText.setHint(getString(R.string.edit_content));
        } else {
            commentEditText.setHint("回复 " + replyUserName + "的评论：");
        }

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish button is blue and enabled only while the box holds text; clearing
                // it greys it out and disables it again.
                if (TextUtils.isEmpty(s.toString())) {
                    publishView.setBackground(getResources().getDrawable(R.drawable.background_d5d5d5));
                    publishView.setEnabled(false);
                } else {
                    publishView.setBackground(getResources().getDrawable(R.drawable.background_1590e3));
                    publishView.setEnabled(true);
                }
            }
        });
        // Posting defers the keyboard request until after the current layout pass, when the input
        // is attached to the dialog's window.
        commentEditText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentEditText, 0);//弹出键盘
            }
        });
        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated clicks on the same id are dropped before anything else runs.
                if (ButtonUtil.isRepeatClickId(v.getId())) {
                    return;
                }
                // The dialog closes before the request, and publishView is made unclickable while
                // the request is in flight.
                commentDialog.dismiss();
                publishView.setClickable(false);
                // The text is sent untrimmed, together with the target, parent and reply user ids
                // and this screen's comment type.
                publishManager = new PublishCommentManger(activity, commentEditText.getText().toString(), targetId, parentCommentId, replyUserId, commentType);
                publishManager.publishComment(new PublishCommentManger.OnFinishListener() {
                    @Override
                    public void onPublishFinished(boolean success, int commentId) {
                        // Success reloads the comment so the new reply and count appear; failure
                        // only makes the button clickable again.
                        if (success) {
                            loadComments();
                        } else {
                            publishView.setClickable(true);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to an empty string when no session is stored.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }
}
