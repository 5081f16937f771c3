/*
 * Shows the comment list for one news item or channel and lets a signed-in user post a top-level
 * comment or a reply. Pages are fetched through HttpLoader and appended to an EasyRecyclerView
 * adapter, while the page field tracks the next page for load-more and is rewound when a request
 * fails. Taps inside list rows arrive as CommentsEvent messages over EventBus and either open the
 * comment detail screen or open a bottom dialog for replying. After a successful post, a top-level
 * comment reloads the whole list, while a reply is appended locally to the row it answers.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.manger.PublishCommentManger;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CommentHotAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewsAllCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CommentsEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 * */
public class NewsCommentsActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.comment_empty)
    FrameLayout empty;
    @BindView(R.id.floatLayout)
    RelativeLayout floatLayout;
    private NestListView nestListView;
    @BindView(R.id.loading)
    FrameLayout loading;
    /**
     * Id of the news item, read from the "id" extra and sent as the "id" parameter of each list
     * request and each published comment.
     */
    private String newsId;
    /**
     * Next page number onLoadMore will request; onRefresh leaves it at 2 and each load-more
     * advances it by one.
     */
    private int page;
    private CommentHotAdapter hotAdapter;
    private LinearLayoutManager layoutManager;
    private NewsComment1 commentData;
    private String sessionId;
    public String deviceId;
    BottomDialog publishDialog;
    PublishCommentManger publishManager;
    EditText commentInput;
    TextView publishButton;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    NewsAllCommentsAdapter commentAdapter;
    String userName;
    String commentText;
    String userId;
    private int position = 0;
    /**
     * Scratch list reused by each successful response to gather that page's rows before handing
     * them to the adapter.
     */
    private List<NewsComment1.DataBean.ListBean> allComments = new ArrayList<>();
    private List<NewsComment1.DataBean.ListBean> pendingComments = new ArrayList<>();
    /**
     * List endpoint for story comments; initView swaps it for the channel endpoint when a
     * "channel" extra is present.
     */
    private String listUrl = "https://api.autonews.example/comments/index/story-list";
    private Intent intent;
    private String channel;

    /**
     * Comment type sent with each published comment: "story" by default, or the channel extra when
     * one is given.
     */
    public String commentType = "story";

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_news_comments);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        deviceId = AppInfoUtil.getDeviceId(this);
        txt_title.setText("");
        // Registration here pairs with the unregister in onDestroy; while registered,
        // onEventMainThread receives CommentsEvent posts.
        EventBus.getDefault().register(this);
        newsId = getIntent().getStringExtra("id");
        channel = getIntent().getStringExtra("channel");
        // A channel extra selects the channel list endpoint and makes the channel name the comment
        // type used for publishing.
        if (channel != null) {
            listUrl = "https://api.autonews.example/comments/channel/list";
            commentType = channel;
        }
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        commentAdapter = new NewsAllCommentsAdapter(activity, newsId);
        recyclerView.setAdapter(commentAdapter);
        // Reaching this footer calls onLoadMore on this activity.
        commentAdapter.setMore(R.layout.load_progress_foot, this);
        commentAdapter.setNoMore(null);
        recyclerView.setRefreshListener(this);
        nestListView = new NestListView(activity);
        nestListView.setDivider(null);
        // Loads the first page straight away so the list fills when the screen opens.
        onRefresh();
    }

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // The request is asynchronous, so page is already 2 by the time its response arrives, and
        // the first load-more then asks for page 2.
        page = 1;
        loadComments(page);
        page = 2;

    }

    @Override
    public void onLoadMore() {
        // Requests the current page and advances the counter at once: page 2 is asked for and page
        // becomes 3 before the response comes back.
        loadComments(page);
        page++;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Credentials are re-read on every resume, so a login done on another screen takes effect
        // when the user comes back here.
        userName = SharedPreferencesUitl.getString(activity, "user_name", "");
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        userId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        if (!userId.isEmpty()) {
            // Keeps the token minus its first and last 32 characters as the user id, which is
            // later parsed as an integer when a reply is added locally.
            userId = userId.substring(32, userId.length() - 32);
        } else {
            userId = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        HttpLoader.cancelRequest(290);
        // Drops the static context and dialog held by InspectionUtil so they do not outlive this
        // activity.
        if (InspectionUtil.context != null)
            InspectionUtil.context = null;
        if (InspectionUtil.dialog != null)
            InspectionUtil.dialog = null;
        publishDialog = null;
    }

    private void loadComments(final int currentPage) {
        // The inherited extras map is cleared so no parameters from an earlier request are sent
        // with this one.
        extras.clear();
        extras.put("id", newsId);
        extras.put("page", String.valueOf(currentPage));
        HttpLoader.get(listUrl, extras, NewsComment1.class, 287, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // The failed page is asked for again on the next load.
                if (page > currentPage) {
                    // For example, a failed page 3 after onLoadMore set page to 4 brings page back
                    // to 3; a failed first page after onRefresh set page to 2 brings it back to 1.
                    page = currentPage;
                }
                // Stops the load-more footer so it does not keep spinning after the failure.
                commentAdapter.pauseMore();
                loading.setVisibility(View.GONE);
                MyToast.showShortToast(activity, "请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                commentData = (NewsComment1) response;
                //处理评论
                if (1 == currentPage) {
                    commentAdapter.clear();
                    commentAdapter.removeAllHeader();
                    txt_title.setText(activity.getString(R.string.comments_all) + "(" + commentData.getData().getTotalNum() + ")");
                }
                allComments.clear();

                // The empty view appears only when the first page has neither hot nor regular
                // comments; a later page always hides it, even if it is empty.
                if (commentData.getData().getHot().size() == 0 && commentData.getData().getList().size() == 0 && currentPage == 1) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }
                // Hot comments are placed ahead of the regular ones and only on page 1, so they
                // appear once, at the top.
                if (commentData.getData().getHot().size() > 0 && currentPage == 1) {
                    allComments.addAll(commentData.getData().getHot());

                }
                allComments.addAll(commentData.getData().getList());
                commentAdapter.addAll(allComments);
                loading.setVisibility(View.GONE);
                commentAdapter.notifyDataSetChanged();
                // The tag image reflects page 1 only: top-comments style when hot comments exist,
                // plain comments style when only regular ones do, unchanged when both are empty.
                if (1 == currentPage) {
                    if (commentData.getData().getHot().size() > 0) {
                        tv_tag.setBackground(getResources().getDrawable(R.drawable.top_comments));
                    } else if (commentData.getData().getList().size() > 0) {
                        tv_tag.setBackground(getResources().getDrawable(R.drawable.comments));
                    }
                }
            }
        });
    }

    /**
     * 初始化评论编辑框
     */
    private void setupPublishView(final View view, final String newsId, final String parentCommentId, final String replyUserId, final String replyUserName, final int position) {//初始化评论编辑框
        // Called from the dialog's bindView with the dialog's inflated view; parentCommentId and
        // replyUserId arrive as strings in which "0" means none.
        commentInput = (EditText) view.findViewById(R.id.et_comments);
        publishButton = (TextView) view.findViewById(R.id.tv_publish);
        // An empty reply name means a new top-level comment, so the generic hint is used;
        // otherwise the hint names the user being answered.
        if ("".equals(replyUserName)) {
            commentInput.setHint(getString(R.string.edit_content));
        } else {
            commentInput.setHint("回复 " + replyUserName + "的评论：");
        }
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {//判断输入框是否为空以改变发布按钮色值.
                if (TextUtils.isEmpty(editable.toString())) {
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_d5d5d5));
                    publishButton.setEnabled(false);
                } else {
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_1590e3));
                    publishButton.setEnabled(true);
                }
            }
        });
        commentInput.requestFocus();
        // The keyboard request is posted to the input's queue so it runs after the current binding
        // pass rather than during it.
        commentInput.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(commentInput, 0);
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps on the same button id are dropped.
                if (ButtonUtil.isRepeatClickId(view.getId())) {
                    return;
                }
                // The button stays unclickable after a successful publish; only a failed publish
                // re-enables it.
                publishButton.setClickable(false);
                publishDialog.dismiss();
                // The text is kept in a field because the delayed runnable reads it after the
                // dialog has been dismissed.
                commentText = commentInput.getText().toString();
                publishManager = new PublishCommentManger(activity, commentText, newsId, replyUserId, parentCommentId,commentType);
                publishManager.publishComment(new PublishCommentManger.OnFinishListener() {
                    @Override
                    public void onPublishFinished(boolean isSuccess, final int commentId) {
                        if (isSuccess) {
                            // The list update runs as a separate message with zero delay rather
                            // than inside the publish callback itself.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Position -1 comes from onPublish, a new top-level comment,
                                    // so the whole list is reloaded to show it.
                                    if (position == -1) {
                                        onRefresh();
                                    } else {
                                        // A reply to a named user records that user as
                                        // to_username; the next branch, with replyUserId "0", is a
                                        // reply to the comment itself and leaves to_username
                                        // empty. When both ids are "0" with a real position,
                                        // nothing is added.
                                        if (!replyUserId.equals("0") && !parentCommentId.equals("0")) {
                                            //评论回复
                                            NewsComment1.DataBean.ListBean.ReplysBean replysBean = new NewsComment1.DataBean.ListBean.ReplysBean();
                                            replysBean.setComments(commentText);
                                            replysBean.setDt("刚刚");
                                            replysBean.setId(commentId);
                                            replysBean.setUserid(Integer.parseInt(userId));
                                            replysBean.setTo_username(replyUserName);
                                            LogUtils.error(replyUserName);
                                            replysBean.setUsername(userName);
                                            // The reply is appended in place to the row's replys
                                            // list, so it shows without a network reload.
                                            commentAdapter.getItem(position).getReplys().add(replysBean);
                                            commentAdapter.notifyDataSetChanged();
                                        } else if (replyUserId.equals("0") && !parentCommentId.equals("0")) {
                                            //点评论回复
                                            NewsComment1.DataBean.ListBean.ReplysBean replysBean = new NewsComment1.DataBean.ListBean.ReplysBean();
                                            replysBean.setComments(commentText);
                                            replysBean.setDt("刚刚");
                                            replysBean.setId(commentId);
                                            replysBean.setTo_username("");
                                            replysBean.setUserid(Integer.parseInt(userId));
                                            replysBean.setUsername(userName);
                                            commentAdapter.getItem(position).getReplys().add(replysBean);
                                            commentAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }, 0);
                        } else {
                            // Re-enabled so the user can tap again after a failed publish.
                            publishButton.setClickable(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * 用户是否登录，如果已登录就显示评论对话框，否则跳转到登录页面
     */
    private void checkAndPublish(String replyUserName, int parentCommentId, int replyUserId, int position) {//若是登陆跳转到评论的界面，
        // An empty session id counts as signed out and sends the user to login instead of opening
        // the dialog.
        if (sessionId.equals("")) {
            InspectionUtil.showLogin(this);
        } else {
            // The ids become strings through concatenation, so 0 turns into "0", the value
            // setupPublishView compares against.
            showPublishDialog(replyUserName, "" + newsId, "" + parentCommentId, "" + replyUserId, position);
        }
    }

    /**
     * 点评论的弹框
     */
    private void showPublishDialog(final String replyuserName, final String newsId, final String parentCommentId, final String replyUserId, final int position) {
        // A new dialog is created on each call and kept in publishDialog so the publish button can
        // dismiss it.
        publishDialog = BottomDialog.create(getSupportFragmentManager());
        publishDialog.setLayoutRes(R.layout.publish_news_comment).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                setupPublishView(view, newsId, parentCommentId, replyUserId, replyuserName, position);
            }
        }).setDimAmount(0.4f).setCancelOutside(true).setTag("comment").show();
    }


    /**
     * 跳转到评论详情
     */
    private void openCommentDetail(int comment_id) {
        intent = new Intent(activity, NewsCommentsParticularsActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("comment_id", comment_id);
        // The detail screen receives the same type this screen uses as commentType.
        if (channel != null) {
            intent.putExtra("type", channel);
        } else {
            intent.putExtra("type", "story");
        }
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name; a nonzero
     * comment id opens the detail screen, while zero marks a reply request from a row.
     */
    public void onEventMainThread(CommentsEvent event) {
        if (event.getCommentId() != 0) { //评论详情
            openCommentDetail(event.getCommentId());
        } else { //评论回复
            int parentCommentId = event.getParentCommentId();
            int replyUserId = event.getReplyUserId();
            int position = event.getPosition();
            String replyUserName = event.getReplyUserName();
            checkAndPublish(replyUserName, parentCommentId, replyUserId, position);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onPublish(View view) {
        // Empty name, zero ids and position -1 mark a top-level comment, which triggers a full
        // refresh after publishing.
        checkAndPublish("", 0, 0, -1);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_left:
                // Closes the screen and plays the back transition.
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }
}
