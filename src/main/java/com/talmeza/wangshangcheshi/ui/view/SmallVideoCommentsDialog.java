/*
 * Shows a near full-screen bottom sheet that lists a video's comments and lets a logged-in user
 * post new comments or replies. Pages are fetched by loadComments with a shared request id (287).
 * Page 1 clears the adapter and rebuilds the title, tag and hot-comment header; later pages only
 * append. Publishing goes through checkLoginAndPublish, then showPublishDialog, whose bindView
 * runs setupInput to wire the input box. A top-level post triggers a reload; a reply is appended
 * locally to the reply list of the comment at the given position. The activity reference is nulled
 * when the sheet is closed, and callbacks that run later check it.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.manger.PublishCommentManger;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.VideoAllCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.VideoCommentHotAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.HashMap;

/**
 * Acts as its own paging listener (load more and pull to refresh) and click handler, so the list
 * and views inflated in initDialog call back into this object.
 */
public class SmallVideoCommentsDialog implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    /**
     * Stores the ids and the session values, then builds, fills and shows the sheet immediately;
     * the data argument is kept as the news id used in every request.
     */
    public SmallVideoCommentsDialog(FragmentActivity activity, String data, String userName, String userToken, String deviceId, int showCommentsMode, String sourceType){
        this.activity=activity;
        newsId = data;
        this.userName = userName;
        this.userToken = userToken;
        this.deviceId = deviceId;
        showMode = showCommentsMode;
        this.sourceType = sourceType;
        initDialog();
    }
    private View rootLayout;
    private View publishView;
    private EasyRecyclerView commentList;
    private TextView tagView;
    private TextView titleView;
    private ImageButton backButton;
    private FrameLayout emptyLayout;
    private RelativeLayout floatLayout;
    private FrameLayout loadingLayout;

    private NewsComment1 commentData;
    /**
     * Written by onSlide and read by onStateChanged, so the state callback can tell how far the
     * sheet was dragged before it started settling.
     */
    private float slideOffset;
    VideoAllCommentsAdapter allCommentsAdapter;
    /**
     * Holds the next page to request: onRefresh leaves it at 2, and each onLoadMore uses it and
     * then increments it.
     */
    private int pageIndex;
    private NestListView hotListView;
    private VideoCommentHotAdapter hotAdapter;
    private LinearLayoutManager layoutManager;

    //弹窗输入框
    EditText commentInput;
    TextView publishButton;
    BottomDialog publishDialog;

    //评论管理
    PublishCommentManger publishManager;

    private BottomSheetDialog bottomSheetDialog;

    String commentType;
    String commentText;
    private String requestUrl;
    /**
     * Reused for every list request and cleared before each fill, so no keys carry over from an
     * earlier page.
     */
    public HashMap<String,String> params=new HashMap<>();
    FragmentActivity activity;

    private String newsId;
    String userName;
    String userToken;

    private String deviceId;
    private int showMode;
    String sourceType;

    private int getScreenHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 初始化页面
     */
    private void initDialog(){
        slideOffset=0;
        View view=View.inflate(activity, R.layout.layout_small_video_comment,null);
        commentList=view.findViewById(R.id.recyclerView);
        tagView=view.findViewById(R.id.tv_tag);
        titleView=view.findViewById(R.id.txt_title);
        backButton=view.findViewById(R.id.imgbtn_left);
        emptyLayout=view.findViewById(R.id.comment_empty);
        rootLayout=view.findViewById(R.id.rl);
        floatLayout=view.findViewById(R.id.floatLayout);
        loadingLayout=view.findViewById(R.id.loading);
        publishView = view.findViewById(R.id.on_publish);

        layoutManager = new LinearLayoutManager(activity);
        commentList.setLayoutManager(layoutManager);

        allCommentsAdapter = new VideoAllCommentsAdapter(activity,newsId);
        commentList.setAdapter(allCommentsAdapter);


        // Registers the load_progress_foot layout as the adapter's footer and this object as the
        // listener that fetches the next page.
        allCommentsAdapter.setMore(R.layout.load_progress_foot,this);
        commentList.setRefreshListener(this);
        commentList.setEnabled(false);
        hotListView = new NestListView(activity);
        hotListView.setDivider(null);
        // Starts the first page request before the sheet is shown; the loading layout stays
        // visible until the response arrives.
        onRefresh();
        //设置事件
        backButton.setOnClickListener(this);
        publishView.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

        bottomSheetDialog = new BottomSheetDialog(activity, R.style.dialog);

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true); //设置点击空白处是否可以关闭弹窗
        //获取到弹窗视图
        View parent = (View) view.getParent();
        //获取到弹窗视图的行为，设置弹出高度
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // A peek height equal to the screen height makes the collapsed state cover the full
        // screen.
        behavior.setPeekHeight(getScreenHeight());//控制弹出窗口高度
        //设置行为状态改变回调
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                //滑动时调用
                SmallVideoCommentsDialog.this.slideOffset=slideOffset;
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //状态切换回调
                if (newState ==BottomSheetBehavior.STATE_HIDDEN){
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                else if (newState == BottomSheetBehavior.STATE_SETTLING&&slideOffset<=-0.28){

                    bottomSheetDialog.dismiss();
                }
            }
        });
        bottomSheetDialog.show();
        // Mode 1 opens the comment input right after the sheet appears, as a top-level comment (no
        // parent, no reply target, position -1).
        if (showMode==1){
            checkLoginAndPublish("",0,0,-1);
        }
    }
    public String getUserName(){
        return userName;
    }

    /**
     * Dismisses and destroys any open input dialog first. Clearing activity makes the delayed
     * post-publish refresh skip its reload.
     */
    public void dismissDialog() {
        if (publishDialog!=null){
            publishDialog.dismiss();
            publishDialog.onDestroy();
            publishDialog=null;
        }
        if (bottomSheetDialog!=null){
            bottomSheetDialog=null;
            activity=null;
        }

    }

    /**
     * Reloads the token and name from preferences on every call, so a login completed elsewhere is
     * picked up. Any values passed through the setters are replaced.
     */
    public void checkLoginAndPublish(String replyUserName, int parentCommentId, int replyUserId, int position) {
        userToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        userName = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "user_name", "");
        // Requires a stored token of at least 64 characters. The stripped token is later parsed as
        // an integer user id when a reply is added locally.
        if (!userToken.isEmpty()){
            //去掉前后各32位，得到用户id
            userToken = userToken.substring(32,userToken.length()-32);
        }else {
            userToken="";
        }
        if (userToken.equals("")) {
            InspectionUtil.showLogin(activity);
        } else {
            // Passes the ids as strings, so 0 reaches setupInput as "0". That value is what its
            // success handler tests to tell a top-level post from a reply.
            showPublishDialog(replyUserName, "" + newsId, "" + parentCommentId, "" + replyUserId, position);
        }
    }

    public void setUserName(String name) {
        userName = name;
    }

    public void setUserToken(String token) {
        userToken = token;
    }
    /**
     * Requests the current pageIndex and then advances it. After a refresh, the first load-more
     * asks for page 2 and leaves pageIndex at 3.
     */
    @Override
    public void onLoadMore() {
        loadComments(pageIndex);
        pageIndex++;
    }

    /**
     * Page 1 is always requested here; the counter is set to 2 so the next load-more continues
     * from the second page.
     */
    @Override
    public void onRefresh() {
        pageIndex=1;
        loadComments(1);
        pageIndex=2;
    }

    @Override
    public void onClick(View view) {
        // The back button and the root layout both close the sheet. The null check makes a second
        // tap do nothing, and the pending list request is cancelled by its shared id 287.
        switch (view.getId()){
            case R.id.on_publish:
                checkLoginAndPublish("",0,0,-1);
                break;
            case R.id.imgbtn_left:
            case R.id.rl:
                if (bottomSheetDialog!=null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog=null;
                    activity=null;
                    HttpLoader.cancelRequest(287);
                }
        }
    }
    /**
     * Builds the query from the news id, the device id and the page number, then fills the adapter
     * on success; a failure only shows a network toast.
     */
    private void loadComments(final int page){
        // The cheshihao_smallvideo source type uses its own list endpoint; every other source type
        // uses the video list endpoint.
        if ("cheshihao_smallvideo".equals(sourceType)) {
            requestUrl = "https://api.carportal.example/comments/cheshihao/list";
        } else {
            requestUrl = "https://api.carportal.example/comments/index/video-list";
        }
        params.clear();
        params.put("id",newsId);
        params.put("device_id",deviceId);
        params.put("page",String.valueOf(page));
        HttpLoader.get(requestUrl, params, NewsComment1.class, 287, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                MyToast.showShortToast(activity,"请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                // On page 1 the adapter and its headers are cleared before the new data is added,
                // so a refresh does not duplicate rows or the hot header.
                commentData=(NewsComment1) response;
                if (page==1){
                    allCommentsAdapter.clear();
                    allCommentsAdapter.removeAllHeader();
                    titleView.setText(commentData.getData().getTotalNum()+"条评论");
                }
                // The empty view is shown only when the first page has neither hot nor regular
                // comments. Any later page hides it, even one that returns no rows.
                if ((commentData.getData().getHot().size()==0)&&(commentData.getData().getList().size()==0)&&page==1){
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                else{
                    emptyLayout.setVisibility(View.GONE);
                }
                // The tag picks the hot-comments drawable when hot items exist, otherwise the
                // regular drawable when list items exist; with neither it keeps its current
                // background.
                if (page==1) {
                    if (commentData.getData().getHot().size() > 0) {
                        tagView.setBackground(activity.getResources().getDrawable(R.drawable.top_comments));
                    } else if (commentData.getData().getList().size() > 0) {
                        tagView.setBackground(activity.getResources().getDrawable(R.drawable.comments));
                    }
                }
                // Hot comments appear as a single header view: the reused hot list view is given a
                // new hot adapter when the header is created.
                if ((commentData.getData().getHot().size()>0)&&page==1) {
                    allCommentsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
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
                // Regular comments are always appended, and the loading overlay is hidden only
                // after a successful response.
                allCommentsAdapter.addAll(commentData.getData().getList());
                loadingLayout.setVisibility(View.GONE);
                allCommentsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * rootId is the parent comment id and toUserId the user being replied to; "0" in both means a
     * top-level comment. An empty toUserName selects the default hint.
     */
    private void setupInput(View view, final String newsId, final String rootId, final String toUserId, final String toUserName, final int position) {
        commentInput = view.findViewById(R.id.et_comments);
        publishButton = view.findViewById(R.id.tv_publish);

        if ("".equals(toUserName)) {
            commentInput.setHint(activity.getString(R.string.edit_content));
        }
        else {
            commentInput.setHint("回复 " + toUserName + "的评论：");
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
                if (TextUtils.isEmpty(editable.toString())) {
                    publishButton.setBackground(activity.getResources().getDrawable(R.drawable.background_d5d5d5));
                    publishButton.setEnabled(false);
                }
                else {
                    publishButton.setBackground(activity.getResources().getDrawable(R.drawable.background_1590e3));
                    publishButton.setEnabled(true);
                }
            }
        });
        //在View初始化完成后再请求焦点并弹出软键盘
        commentInput.post(new Runnable() {
            @Override
            public void run() {

                // Posted to the view queue so that focus and the soft keyboard are requested only
                // after the dialog's view is attached.
                commentInput.setFocusable(true);
                commentInput.setFocusableInTouchMode(true);
                commentInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(commentInput, 0);
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A repeat click on the same button id returns early, so one tap cannot send the
                // comment twice.
                if (ButtonUtil.isRepeatClickId(view.getId())) return;
                // The input dialog is torn down before the request is sent, and its view listener
                // is cleared so bindView cannot run again for this instance.
                publishDialog.dismiss();
                publishDialog.onDestroy();
                publishDialog.viewListener = null;
                publishDialog = null;
                publishButton.setClickable(false);
                // The text is captured here because the local reply built after a successful
                // publish reads commentText, not the input box.
                commentText = commentInput.getText().toString();
                if (sourceType.equals("cheshihao_smallvideo")) {
                    commentType = "cheshihao";
                }
                else {
                    commentType = "video";
                }
                // The comment type follows the same source-type split as the list endpoint:
                // cheshihao for that source type, video otherwise.
                publishManager = new PublishCommentManger(activity, commentInput.getText().toString(), newsId, toUserId, rootId, commentType);
                publishManager.publishComment(new PublishCommentManger.OnFinishListener() {
                    @Override
                    public void onPublishFinished(boolean success, int comment_id) {
                        if (success) {
                            // Posted with zero delay so the list update runs as a separate message
                            // on the thread that creates the Handler.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // Position -1 marks a top-level post. It reloads page 1 only
                                    // while the sheet still holds its activity, since closing the
                                    // sheet sets activity to null.
                                    if (position == -1) {
                                        if (activity != null) {
                                            onRefresh();
                                        }
                                    }
                                    else {


                                        // A reply to a parent comment (toUserId "0", rootId set)
                                        // is added with an empty to_username. A reply to another
                                        // reply keeps toUserName. If rootId is "0" with a real
                                        // position, nothing is added.
                                        if(toUserId.equals("0")&&!rootId.equals("0")) {

                                            NewsComment1.DataBean.ListBean.ReplysBean comment1=new NewsComment1.DataBean.ListBean.ReplysBean();
                                            comment1.setComments(commentText);
                                            comment1.setDt("刚刚");
                                            comment1.setId(comment_id);
                                            comment1.setTo_username("");
                                            // The user id comes from the stripped token, which
                                            // must be numeric, or parseInt throws.
                                            comment1.setUserid(Integer.parseInt(userToken));
                                            comment1.setUsername(userName);

                                            allCommentsAdapter.getItem(position).getReplys().add(comment1);
                                            allCommentsAdapter.notifyDataSetChanged();

                                        }

                                        else if((!toUserId.equals("0"))&&(!rootId.equals("0"))) {

                                            // Built like the reply above, but it records
                                            // toUserName so the row can show who was answered; the
                                            // new reply is appended to the end of that comment's
                                            // reply list.
                                            NewsComment1.DataBean.ListBean.ReplysBean comment1=new NewsComment1.DataBean.ListBean.ReplysBean();

                                            comment1.setComments(commentText);
                                            comment1.setDt("刚刚");
                                            comment1.setId(comment_id);
                                            comment1.setUserid(Integer.parseInt(userToken));
                                            comment1.setTo_username(toUserName);
                                            LogUtils.error(toUserName);
                                            comment1.setUsername(userName);

                                            allCommentsAdapter.getItem(position).getReplys().add(comment1);
                                            allCommentsAdapter.notifyDataSetChanged();
                                        }
                                    }

                                }
                            }, 0);
                        }
                        else {
                            // On failure the publish button becomes clickable again, but the input
                            // dialog is already gone, so the user has to open a new one.
                            publishButton.setClickable(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Creates a new input dialog in the activity's fragment manager each time; its bindView hands
     * the inflated layout and reply targets to setupInput.
     */
    private void showPublishDialog(final String replyUserName, final String newsId, final String commentId,final String userId,final int position) {
        publishDialog = BottomDialog.create(activity.getSupportFragmentManager());
        publishDialog.setLayoutRes(R.layout.publish_news_comment)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        setupInput(v, newsId, commentId,userId, replyUserName,position);
                    }
                }).setDimAmount(0.4f).setCancelOutside(true).setTag("comment").show();
    }

}
