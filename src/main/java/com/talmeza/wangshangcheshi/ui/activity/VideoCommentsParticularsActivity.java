/*
 * Shows one video comment with its author, avatar, text, date and like count, lists that comment's
 * replies, and lets the user post a reply. initView binds the views, registers with EventBus and
 * reads the comment and video id from the launching intent; loadData reads those fields, so it
 * must run after initView. Replies start either from onPublish, for the top comment, or from a
 * VideoCommentsEvent, for a reply to a reply. Both paths go through checkLoginAndReply, which
 * checks the session id read in onResume and then opens a bottom dialog whose input box
 * showCommentInput wires up to PublishCommentManger.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.text.Editable;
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

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsComment;
import com.talmeza.wangshangcheshi.manger.PublishCommentManger;
import com.talmeza.wangshangcheshi.ui.adapter.VideoCommentsHotListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.VideoCommentsListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.ScrollViewWithListView;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.RelativeDateFormat;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VideoCommentsParticularsActivity extends BaseActivity implements View.OnClickListener {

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

    private BottomDialog commentDialog;
    private EditText commentInput;
    private TextView publishButton;
    /**
     * A new manager is created for every publish tap, carrying that tap's text and ids.
     */
    private PublishCommentManger publishManager;
    /**
     * Comes from the intent extras; when both this and hotComment are set, loadData shows only
     * this one.
     */
    private NewsComment.DataBean.ListBean listComment;
    private NewsComment.DataBean.HotBean hotComment;
    private VideoCommentsListAdapter listAdapter;
    private VideoCommentsHotListAdapter hotAdapter;
    private List<NewsComment.DataBean.ListBean.ReplysBean> listReplys;
    private List<NewsComment.DataBean.HotBean.ReplysBean> hotReplys;
    private String placeholderText;
    private String extraText;
    /**
     * Intent extra "id"; passed to both reply adapters and used as the target id of every
     * published reply.
     */
    private String videoId;
    /**
     * Refreshed on every resume, so a login finished on another screen counts when the user
     * returns; an empty string means not logged in.
     */
    private String sessionId;

    /**
     * Runs each time the dialog's view is bound, so the input and button fields always point at
     * the current dialog. id is the video, commentsId the parent comment, toUserId the user being
     * answered.
     */
    private void showCommentInput(View v, String id, String commentsId, final String toUserId, String toUser) {

        commentInput = (EditText) v.findViewById(R.id.et_comments);
        publishButton = (TextView) v.findViewById(R.id.tv_publish);

        // An empty toUser gets the generic hint; any other name is put into the reply prompt.
        if ("".equals(toUser)) {
            commentInput.setHint(getString(R.string.edit_content));
        } else {
            commentInput.setHint("回复 " + toUser + "的评论：");
        }
        // The button's colour and enabled state change only after an edit, so before the first
        // keystroke they are as the layout inflated them; clearing the text disables the button
        // again.
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_d5d5d5));
                    publishButton.setEnabled(false);
                }else{
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_1590e3));
                    publishButton.setEnabled(true);
                }
            }
        });

        // Posting defers the keyboard request until after the dialog view is attached; asking
        // immediately can be ignored for a view not yet shown.
        commentInput.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentInput, 0);
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtil reports as repeats on the same id are dropped, so one tap
                // cannot send the comment twice.
                if (ButtonUtil.isRepeatClickId(v.getId())) {
                    return;
                }
                // The dialog closes before the request finishes; the button is re-enabled only on
                // failure.
                commentDialog.dismiss();
                publishButton.setClickable(false);
                publishManager = new PublishCommentManger(activity, commentInput.getText().toString(), id, toUserId, commentsId, "video");
                publishManager.publishComment(new PublishCommentManger.OnFinishListener() {
                    @Override
                    public void onPublishFinished(boolean success, int errorCode) {
                        if (!success) {
                            publishButton.setClickable(true);
                        }
                    }
                });

            }
        });
    }

    /**
     * Sends the user to login when no session is stored; otherwise the numeric ids become strings,
     * e.g. videoId "57", commentId 12, toUserId 0 give "57", "12", "0".
     */
    private void checkLoginAndReply(final String toUser, final int commentId, final int toUserId) {
        if (sessionId.equals("")) {
            InspectionUtil.showLogin(this);
        } else {
            showCommentDialog(toUser, videoId + "", commentId + "", toUserId + "");
        }
    }


    /**
     * Builds a fresh dialog on each call, tagged "comment", with the backdrop dimmed to 40% and
     * closing on an outside touch.
     */
    private void showCommentDialog(final String toUser, final String id, final String commentsId, final String toUserId) {
        commentDialog = BottomDialog.create(getSupportFragmentManager());
        commentDialog.setLayoutRes(R.layout.publish_news_comment)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        showCommentInput(v, id, commentsId, toUserId, toUser);
                    }
                }).setDimAmount(0.4f)
                .setCancelOutside(true)
                .setTag("comment")
                .show();
    }

    /**
     * Only the back button has a case; the back animation is applied right after finish.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; without it the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses EventBus's main-thread method convention. Only events with position -2 start a reply;
     * the parent comment id and the replied-to user's id and name are taken from the event.
     */
    public void onEventMainThread(VideoCommentsEvent event) {
        if (event.getPosition() == -2) {
            int commentId = event.getParentId();
            int toUserId = event.getReplyUserId();
            checkLoginAndReply(event.getReplyUserName(), commentId, toUserId);
        }
    }

    /**
     * Replies to the top comment itself, so the target user id is 0. The two checks are
     * independent, so each non-null comment gets its own call.
     */
    public void onPublish(View view) {
        if (listComment != null) {
            checkLoginAndReply(listComment.getUsername(), listComment.getId(), 0);
        }
        if (hotComment != null) {
            checkLoginAndReply(hotComment.getUsername(), hotComment.getId(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
    }

    /**
     * Title count adds one for the top comment, e.g. 3 replies give "4条评论". The list comment's
     * date is formatted as relative time; the hot comment's date is shown as received.
     */
    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        ll_action.setOnClickListener(this);

        if (listComment != null) {
            listReplys = listComment.getReplys();
            txt_title.setText((listComment.getReplys().size() + 1) + "条评论");
            tv_username.setText(listComment.getUsername());
            tv_content.setText(listComment.getComments());
            tv_date.setText(RelativeDateFormat.formatRelativeTimeMinutes(listComment.getDt()));
            zan.setText(listComment.getDing() + "");
            ImageLoader.getInstance().displayImage(listComment.getAvatar(), iv_head, ImageLoaderUtils.buildDefaultOptions());
            listAdapter = new VideoCommentsListAdapter(activity, R.layout.all_comment_reply_item, listReplys, listComment.getId(), videoId);
            lv_all_reply.setAdapter(listAdapter);
        } else if (hotComment != null) {
            hotReplys = hotComment.getReplys();
            txt_title.setText((hotComment.getReplys().size() + 1) + "条评论");
            tv_username.setText(hotComment.getUsername());
            tv_content.setText(hotComment.getComments());
            tv_date.setText(hotComment.getDt());
            zan.setText(hotComment.getDing() + "");
            ImageLoader.getInstance().displayImage(hotComment.getAvatar(), iv_head, ImageLoaderUtils.buildDefaultOptions());
            hotAdapter = new VideoCommentsHotListAdapter(activity, R.layout.all_comment_reply_item, hotReplys, hotComment.getId(), videoId);
            lv_all_reply.setAdapter(hotAdapter);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.comments_particulars);
        ButterKnife.bind(this);
        // Keeps the nested list from taking focus inside its scrolling parent.
        lv_all_reply.setFocusable(false);
        EventBus.getDefault().register(this);
        // setContentView must come before ButterKnife.bind, which looks up the views in the
        // content just set.
        listComment = getIntent().getParcelableExtra("LISE_BEAN");
        hotComment = getIntent().getParcelableExtra("HOT_BEAN");
        videoId = getIntent().getStringExtra("id");
    }
}
