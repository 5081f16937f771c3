/*
 * Shows the paged comments for one video or creator item and lets a signed-in user post comments
 * or replies. initView binds the views, registers with EventBus, picks the endpoint from the
 * channel extra and calls onRefresh to load page 1. onLoadMore requests later pages through the
 * same loadComments, and currentPage carries the next page number between the two. Taps inside
 * list items arrive as VideoCommentsEvent and either open a detail screen or go through
 * checkLoginThenPublish, which uses the sessionId read in onResume, to a bottom dialog that sends
 * the text through PublishCommentManger. After a successful post, a top-level comment refreshes
 * page 1 and a reply is appended in place to its parent item.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.talmeza.wangshangcheshi.ui.adapter.VideoAllCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.VideoCommentHotAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent;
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

public class VideoCommentsActivity extends BaseActivity implements
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Default endpoint for video comments; initView replaces it when a channel extra is present.
     */
    private String commentsUrl = "https://api.autoportal.example/comments/index/video-list";

    /**
     * Passed to PublishCommentManger as the comment type; it stays "video" unless initView finds a
     * channel extra.
     */
    public String commentType = "video";
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.comment_empty)
    FrameLayout empty;
    @BindView(R.id.floatLayout)
    RelativeLayout floatLayout;
    @BindView(R.id.loading)
    FrameLayout loading;
    private NestListView hotListView;
    private VideoCommentHotAdapter hotAdapter;

    private String newsId;
    private String channel;
    private int startPage = 0;
    /**
     * Next page that onLoadMore will request; onRefresh leaves it at 2 and each onLoadMore call
     * advances it by one.
     */
    private int currentPage;
    private String sessionId;
    private String deviceId;
    private NewsComment1 commentData;
    VideoAllCommentsAdapter commentAdapter;
    private LinearLayoutManager layoutManager;
    EditText commentInput;
    TextView publishButton;
    BottomDialog bottomDialog;
    PublishCommentManger publishManager;
    private Intent detailIntent;
    String commentPosted = "no";
    String userName;
    String userId;
    String commentContent;

    @Override
    public void initView() {
        setContentView(R.layout.activity_news_comments);
        ButterKnife.bind(this);
        deviceId = AppInfoUtil.getDeviceId(this);
        txt_title.setText("");

        // Activity之间使用事件总线EventBus传递事件(数据)
        // 注册（订阅者）
        EventBus.getDefault().register(this);

        // 传递评论的 news id
        newsId = getIntent().getStringExtra("id");

        channel = getIntent().getStringExtra("channel");
        // A non-null channel switches both the list endpoint and the type sent when publishing, so
        // both follow the same extra.
        if (channel != null) {
            commentsUrl = "https://api.autoportal.example/comments/creator/list";
            commentType = channel;
        }
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        commentAdapter = new VideoAllCommentsAdapter(activity, newsId);
        recyclerView.setAdapter(commentAdapter);
        // Registers this activity as the load-more listener with a progress footer; setNoMore
        // supplies the end-of-list footer.
        commentAdapter.setMore(R.layout.load_progress_foot, this);
        commentAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);

        // Created once and reused as the hot-comments header view on each page-1 load.
        hotListView = new NestListView(activity);
        hotListView.setDivider(null);
        // Loads page 1 immediately, so the list fills without a pull to refresh.
        onRefresh();
    }

    @Override
    public void loadData() {
        // Only the back button is wired here; the other views are set up in initView.
        imgbtn_left.setOnClickListener(this);
    }

    /*
     * 按页加载评论；第 1 页时清空列表、更新标题并添加热门评论头部
     */
    private void loadComments(final int page) {
        // extras is a shared parameter map, so it is cleared first to keep keys from an earlier
        // request from carrying over.
        extras.clear();
        extras.put("id", newsId);
        extras.put("device_id", deviceId);
        extras.put("page", String.valueOf(page));
        HttpLoader.get(commentsUrl, extras, NewsComment1.class, 287, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // The failed page is asked for again on the next load.
                if (currentPage > page) {
                    currentPage = page;
                }
                commentAdapter.pauseMore();
                // The loading view is hidden on failure as well as on success, so the screen is
                // not left showing it.
                loading.setVisibility(View.GONE);
                MyToast.showShortToast(activity, "请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                commentData = (NewsComment1) response;
                // Page 1 replaces everything: old items and the old hot header are removed, and
                // the title shows the server's total; a total of 12 gives the all-comments label
                // followed by (12).
                if (page == 1) {
                    commentAdapter.clear();
                    commentAdapter.removeAllHeader();
                    txt_title.setText(activity.getString(R.string.comments_all) + "(" + commentData.getData().getTotalNum() + ")");
                }

                // The empty view appears only when page 1 brings neither hot nor regular comments;
                // any later page, even an empty one, hides it.
                if (commentData.getData().getHot().size() == 0 && commentData.getData().getList().size() == 0 && page == 1) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }

                // Hot comments take priority for the tag background; if page 1 has neither kind,
                // the tag keeps its previous background.
                if (page == 1) {
                    if (commentData.getData().getHot().size() > 0) {
                        tv_tag.setBackground(getResources().getDrawable(R.drawable.top_comments));
                    } else if (commentData.getData().getList().size() > 0) {
                        tv_tag.setBackground(getResources().getDrawable(R.drawable.comments));
                    }
                }

                if (commentData.getData().getHot().size() > 0 && page == 1) {
                    // The hot list becomes a header of the recycler adapter; its adapter is built
                    // inside onCreateView from commentData as it stands when the header view is
                    // created.
                    commentAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            hotAdapter = new VideoCommentHotAdapter(activity, R.layout.news_comment_item, commentData.getData().getHot(), newsId, deviceId);
                            hotListView.setAdapter(hotAdapter);
                            return hotListView;

                        }

                        @Override
                        public void onBindView(View headerView) {

                        }
                    });

                }

                // Regular comments from each page are appended after any header, so page 2 follows
                // page 1 in order.
                commentAdapter.addAll(commentData.getData().getList());

                loading.setVisibility(View.GONE);
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onRefresh() {
        // Page 1 is requested and currentPage is left at 2, so the next onLoadMore asks for page
        // 2.
        currentPage = 1;
        loadComments(1);
        currentPage = 2;
    }

    @Override
    public void onLoadMore() {
        // Requests the stored page and then advances the counter, so calls run 2, 3, 4 and so on
        // unless a failure rolls it back.
        loadComments(currentPage);
        currentPage++;
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    @Override
    public void onResume() {
        // Login state is read again on every resume, so signing in on the login screen and coming
        // back takes effect without recreating the activity.
        super.onResume();

        // 一进页面，直接检查是否已登录
        userName = SharedPreferencesUitl.getString(activity, "user_name", "");
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        userId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        if (!userId.isEmpty()) {
            // Keeps the characters between the first 32 and the last 32 of the stored token; a
            // 70-character token leaves 6, and the result is parsed as an int when a reply is
            // added locally.
            userId = userId.substring(32, userId.length() - 32);
        } else {
            userId = "";
        }

    }

    /**
     * Starts a top-level comment with no reply name, ids of 0 and parent position -1, so a
     * successful post refreshes page 1 instead of appending a reply.
     */
    public void onPublish(View v) {
        checkLoginThenPublish("", 0, 0, -1);
    }

    /**
     * Ids arrive as strings from showPublishDialog; parentCommentId is the adapter position of the
     * comment being answered, or -1 for a top-level comment.
     */
    private void bindPublishView(View view, final String newsId, final String replyUserId, final String targetId, final String replyUserName, final int parentCommentId) {
        commentInput = (EditText) view.findViewById(R.id.et_comments);
        publishButton = (TextView) view.findViewById(R.id.tv_publish);
        // An empty reply name means a top-level comment and gets the generic hint; otherwise the
        // hint names the user being answered.
        if ("".equals(replyUserName)) {
            commentInput.setHint(getString(R.string.edit_content));
        } else {
            commentInput.setHint("回复 " + replyUserName + "的评论：");
        }

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The publish button is greyed out and disabled whenever the box is empty, so a
                // blank comment cannot be sent.
                if (TextUtils.isEmpty(editable.toString())) {
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_d5d5d5));
                    publishButton.setEnabled(false);
                } else {
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_1590e3));
                    publishButton.setEnabled(true);
                }
            }
        });

        // Posting defers the keyboard request until the input is attached and laid out;
        // showSoftInput may not open the keyboard if asked earlier.
        commentInput.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(commentInput, 0);
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtil.isRepeatClickId(view.getId()))
                    return;
                bottomDialog.dismiss();
                // The button stays unclickable while the request runs and becomes clickable again
                // only if publishing fails.
                publishButton.setClickable(false);
                // Saved in a field because the success callback builds the local reply from it
                // after the dialog is gone.
                commentContent = commentInput.getText().toString();
                publishManager = new PublishCommentManger(activity, commentInput.getText().toString(),
                        newsId, targetId, replyUserId, commentType);
                publishManager.publishComment(new PublishCommentManger.OnFinishListener() {
                    @Override
                    public void onPublishFinished(boolean success, final int commentId) {
                        if (success) {
                            // A zero delay posts the update to the looper of the thread running
                            // this callback, so it runs after the callback returns.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    commentPosted = "yes";
                                    // 普通评论
                                    if (parentCommentId == -1) {
                                        onRefresh();
                                    } else {
                                        // Both ids set means a reply to a reply, so the
                                        // addressee's name is shown; a target of "0" with a reply
                                        // user is a direct reply, so the addressee stays blank;
                                        // any other combination adds nothing locally.
                                        if (!targetId.equals("0") && !replyUserId.equals("0")) {
                                            NewsComment1.DataBean.ListBean.ReplysBean bean = new NewsComment1.DataBean.ListBean.ReplysBean();
                                            bean.setComments(commentContent);
                                            bean.setDt("刚刚");
                                            bean.setId(commentId);
                                            bean.setUserid(Integer.parseInt(userId));
                                            bean.setTo_username(replyUserName);
                                            LogUtils.error(replyUserName);
                                            bean.setUsername(userName);
                                            // parentCommentId is used as the adapter position, so
                                            // the new reply joins that row and appears after
                                            // notifyDataSetChanged.
                                            commentAdapter.getItem(parentCommentId).getReplys().add(bean);
                                            commentAdapter.notifyDataSetChanged();
                                        } else if (targetId.equals("0") && !replyUserId.equals("0")) {
                                            NewsComment1.DataBean.ListBean.ReplysBean replysBean = new NewsComment1.DataBean.ListBean.ReplysBean();
                                            replysBean.setComments(commentContent);
                                            replysBean.setDt("刚刚");
                                            replysBean.setId(commentId);
                                            replysBean.setTo_username("");
                                            replysBean.setUserid(Integer.parseInt(userId));
                                            replysBean.setUsername(userName);
                                            commentAdapter.getItem(parentCommentId).getReplys().add(replysBean);
                                            commentAdapter.notifyDataSetChanged();
                                        }

                                    }
                                }
                            }, 0);
                        } else {
                            publishButton.setClickable(true);
                        }
                    }
                });
            }
        });
    }

    private void checkLoginThenPublish(final String replyUserName, final int replyUserId, final int targetId, final int parentCommentId) {
        // An empty session id, the default when none is stored, sends the user to login instead of
        // opening the dialog.
        if (sessionId.equals("")) {
            InspectionUtil.showLogin(this);
        } else {
            // Ids become strings here; a replyUserId of 5 and a targetId of 0 become "5" and "0",
            // which the success path compares against "0".
            showPublishDialog(replyUserName, "" + newsId, "" + replyUserId, "" + targetId, parentCommentId);
        }
    }

    private void showPublishDialog(final String replyUserName, final String newsId, final String replyUserId, final String targetId, final int parentCommentId) {
        (bottomDialog = BottomDialog.create(getSupportFragmentManager())).setLayoutRes(R.layout.publish_news_comment).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                bindPublishView(view, newsId, replyUserId, targetId, replyUserName, parentCommentId);
            }
        }).setDimAmount(0.4f).setCancelOutside(true).setTag("comment").show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * 评论内容的点击事件
     */
    public void onEventMainThread(VideoCommentsEvent event) {
        // 判断用户是否已经登录。没有登录提示用户先登录，登录之后才能继续评论
        if (event.getCommentId() != 0) {
            openCommentDetail(event.getCommentId());
        } else {
            int parentCommentId = event.getPosition();
            if (parentCommentId != -2) {
                int replyUserId = event.getReplyUserId();
                int targetId = event.getParentId();
                checkLoginThenPublish(event.getReplyUserName(), replyUserId, targetId, parentCommentId);
            }
        }
    }


    /**
     * 打开单条评论详情
     *
     * @param commentId 评论ID
     */
    private void openCommentDetail(int commentId) {
        detailIntent = new Intent(this, NewsCommentsParticularsActivity.class);
        detailIntent.putExtra("id", newsId);
        detailIntent.putExtra("comment_id", commentId);
        // The type extra repeats the channel, or "video" when there is none, the same value
        // commentType defaults to.
        if (channel != null) {
            detailIntent.putExtra("type", channel);
        } else {
            detailIntent.putExtra("type", "video");
        }
        startActivity(detailIntent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除监听
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; it closes the screen with the back transition.
        switch (view.getId()){
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }
}
