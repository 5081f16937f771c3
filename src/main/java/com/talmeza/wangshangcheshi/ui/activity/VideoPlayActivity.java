/*
 * Shows one video with its player, related videos and its first comments. onCreate reads a
 * news-list entry ("VIDEO") and its detail ("VIDEO_INFO") from the intent, fills the header texts
 * and sets up ZPlayer for direct play, not-yet-started live or live replay. It then starts a
 * request chain: related videos load into a list placed as the header of lv_about_video, and only
 * on their success do the first three comments load into lv_about_video itself. Both requests fill
 * the static AutomakerApplication.map, clearing it first. Comments are written in a bottom dialog
 * after a session check, and a successful post reloads the comments.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.VideoAboutItem;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.manger.PublishCommentManger;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.VideoAboutReadAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.VideoCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent2;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.ZPlayer;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

/**
 * 视频播放界面
 */

public class VideoPlayActivity extends FragmentActivity implements View.OnClickListener, ZPlayer.OnNetChangeListener {

    @BindView(R.id.video_title)
    TextView video_title;//视频标题
    @BindView(R.id.short_summary)
    TextView short_summary;//短摘要
    @BindView(R.id.tv_video_date)
    TextView tv_video_date;//发布日期
    @BindView(R.id.categoryName)
    TextView categoryName;//分类名字
    @BindView(R.id.lv_about_video)
    NestListView lv_about_video;

    @BindView(R.id.imgbtn_right) //分享
            ImageButton imgbtn_right;
    @BindView(R.id.tv_ping)//评论
            TextView tv_ping;

    private NestListView aboutListView;
    private VideoAboutReadAdapter aboutAdapter;
    private String defaultFlag="no";
    private String commentsUrl = "https://apis.cheshi.com/comments/index/video-list";//评论列表的url
    private String relatedVideosUrl ="https://apis.cheshi.com/news/video/related-video-list";//相关视频的url

    /**
     * List entry from the "VIDEO" extra; supplies the title, summary, date, pictures, image type
     * and share data.
     */
    private NewsItem.DataEntity.Data1Entity videoData;
    private VideoAboutItem.DataBean selectedVideo;
    private String sourceUrl;//如果sourceUrl不为空，播放此地址
    private String videoId;
    private String sharePic;
    private String bseriesId;
    private boolean isLive;//标记是否是直播
    private String liveType;//空字符串为点播，直播类为live
    private boolean urlEmpty;//sourceUrl是否为空
    /**
     * Latest comment response; replaced by each loadComments call.
     */
    private NewsComment1 comments;
    private VideoCommentsAdapter commentsAdapter;
    private View headerView;
    private ShareUtil shareUtil;
    /**
     * Holds the launch intent until openCommentDetail overwrites it with the detail-page intent.
     */
    private Intent intent;
    /**
     * Sent as device_id with every comment-list request.
     */
    public String deviceId;

    private EditText commentEdit;//评论编辑框
    private TextView publishButton;//评论按钮
    protected ZPlayer player;
    private PublishCommentManger publishManager;//发表评论管理器
    /**
     * Replaced by each showCommentDialog call, so the publish click dismisses the most recently
     * opened dialog.
     */
    private BottomDialog commentDialog;//发表评论、回复评论弹出框
    private BadgeView commentBadge;//评论数小红点
    /**
     * Reread in onResume; an empty string means no login and makes checkLoginAndComment show the
     * login prompt instead of the dialog.
     */
    private String sessionId;
    /**
     * Detail from the "VIDEO_INFO" extra; supplies the source url, bseries id and category name.
     */
    private NewsDetail newsDetail;

    private TextView moreCommentsView;//更多评论按钮
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay);
        ButterKnife.bind(this);

        deviceId = AppInfoUtil.getDeviceId(this);

        // The nested list lives in its own inflated layout so that it can become the header row
        // (position 0) of lv_about_video.
        headerView = View.inflate(this, R.layout.listview, null);
        aboutListView = headerView.findViewById(R.id.nest_lv);
        tv_ping.setOnClickListener(this);
        imgbtn_right.setOnClickListener(this);

        // Needed for onEventMainThread to receive VideoCommentsEvent2; undone in onDestroy.
        EventBus.getDefault().register(this);
        shareUtil = new ShareUtil(VideoPlayActivity.this);

        intent = getIntent();

        // Both extras are dereferenced below without null checks, so callers must pass both.
        videoData = intent.getParcelableExtra("VIDEO");
        newsDetail = intent.getParcelableExtra("VIDEO_INFO");

        // Share picture falls back in order: explicit share picture, then the first list picture,
        // then an empty string.
        if (!videoData.getSharePic().equals("")) {
            sharePic = videoData.getSharePic();
        } else if (videoData.getPiclist().size()>0) {
            sharePic = videoData.getPiclist().get(0);
        } else{
            sharePic = "";
        }
        // Concatenation turns the numeric id into the string form used in request maps and
        // intents.
        videoId = videoData.getId() + "";
        sourceUrl=newsDetail.getSourceurl();
        bseriesId = newsDetail.getBseries_id()+"";
        if (newsDetail.getCategoryName().equals("")){
            categoryName.setVisibility(View.GONE);
        } else {
            categoryName.setText(newsDetail.getCategoryName());
        }
        short_summary.setText(videoData.getShort_summary());
        video_title.setText(videoData.getTitle());
        tv_video_date.setText(videoData.getStory_date());

        // "live" and "start_live" set isLive, which disables seeking in initPlayer; "ready_live"
        // and "back_live" only mark liveType, leaving isLive false; any other type is on-demand.
        if (videoData.getImageType().equals("live")||videoData.getImageType().equals("start_live")
                ||videoData.getImageType().equals("ready_live")||videoData.getImageType().equals("back_live")) {
            liveType = "live";
            if (videoData.getImageType().equals("live")||videoData.getImageType().equals("start_live")) {
                isLive = true;
            }
        } else {
            isLive = false;
            liveType = "";
        }

        // Must come after sourceUrl, isLive and videoData are set, because initPlayer reads all
        // three.
        player = initPlayer();
        if (videoData.getPiclist().size() > 0) {
            player.setCoverUrl(videoData.getPiclist().get(0));
        }
        // A non-empty source url plays at once whatever the image type; without one, "ready_live"
        // shows the scheduled start time, "back_live" marks a replay, and other types start
        // nothing.
        if (!sourceUrl.equals("")) {
            player.setLiveReplay(false).setLiveNotStarted(false).play(sourceUrl);
        }else {
            if (videoData.getImageType().equals("ready_live")) {
                player.setLiveStartTime(videoData.getStart_time()).setLiveNotStarted(true).setLiveReplay(false);
            } else if ( videoData.getImageType().equals("back_live")) {
                player.setLiveReplay(true).setLiveNotStarted(false);
            }
        }
        // The header is added here, before loadComments gives lv_about_video its adapter.
        lv_about_video.addHeaderView(headerView);
        // Also triggers the comment load once related videos arrive.
        loadRelatedVideos();//加载相关视频
        // Built once and reused; loadComments attaches it as a footer only when there are more
        // than three comments.
        moreCommentsView = new TextView(this);
        AbsListView.LayoutParams moreParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
        moreCommentsView.setLayoutParams(moreParams);
        moreCommentsView.setPadding(0,30,0,30);
        moreCommentsView.setGravity(Gravity.CENTER);
        moreCommentsView.setTextColor(getResources().getColor(R.color.color_84849E));
        moreCommentsView.setTextSize(12);
        moreCommentsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCommentsPage();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Replaced on every onStart. aboutListView has no header rows, so the click position maps
        // straight to aboutAdapter. The chosen video opens in WebVideoPlayActivity and this screen
        // finishes.
        aboutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectedVideo = (VideoAboutItem.DataBean) aboutAdapter.getItem(position);
                Intent videoIntent = new Intent(VideoPlayActivity.this, WebVideoPlayActivity.class);
                videoIntent.putExtra("id",selectedVideo.getId());
                startActivity(videoIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                finish();
            }
        });
    }

    /**
     * 加载相关视频列表
     */
    private void loadRelatedVideos() {
        // The map is shared application-wide, so it is cleared before filling to drop keys left by
        // other requests.
        AutomakerApplication.map.clear();
        AutomakerApplication.map.put("bseries_id",bseriesId);
        AutomakerApplication.map.put("video_id",videoId);
        HttpLoader.get(relatedVideosUrl, AutomakerApplication.map, VideoAboutItem.class, 299, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                final VideoAboutItem items = (VideoAboutItem) result;
                // The adapter is built only from the first response; later responses just notify
                // it.
                if (aboutAdapter == null) {
                    aboutAdapter = new VideoAboutReadAdapter(VideoPlayActivity.this,R.layout.layout_viode_single_item,items.getData());
                    aboutListView.setAdapter(aboutAdapter);
                } else {
                    aboutAdapter.notifyDataSetChanged();
                }
                // Comments are requested only after this succeeds; the error callback is empty, so
                // a failed related-video request leaves the comments unloaded.
                loadComments(0);
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) { }
        });

    }


    /**
     * 加载评论数据
     */
    private void loadComments(final int isFresh) {
        AutomakerApplication.map.clear();
        AutomakerApplication.map.put("id", videoId);
        AutomakerApplication.map.put("device_id", deviceId);
        // Only three comments are fetched; the rest are reached through the footer or the comment
        // button.
        AutomakerApplication.map.put("pagesize", "3");
        HttpLoader.get(commentsUrl, AutomakerApplication.map, NewsComment1.class, 309, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                comments = (NewsComment1) result;
                // Removing the footer first keeps it from being added twice when comments reload.
                lv_about_video.removeFooterView(moreCommentsView);
                moreCommentsView.setText("查看全部评论");
                final int commentCount = comments.getData().getTotalNum();
                if (commentCount < 1) {
                    if (commentBadge != null) {
                        commentBadge.setVisibility(View.GONE);
                    }
                } else {
                    // A new badge is attached to the comment button on each load with at least one
                    // comment.
                    commentBadge = new BadgeView(getApplicationContext());
                    commentBadge.setBadgeCount(commentCount);
                    commentBadge.setBadgeGravity(Gravity.LEFT|Gravity.TOP);
                    // Left margin depends on the digit count: up to 10000 uses 30; 10001 to 99999
                    // uses 25; 100000 and above set 25, then overwrite it with 20. For example,
                    // 12000 gives 25 and 150000 gives 20.
                    if (commentCount > 10000) {
                        commentBadge.setBadgeMargin(25, 2, 0, 0);
                        if (commentCount >= 100000) {
                            commentBadge.setBadgeMargin(20, 2, 0, 0);
                        }
                    } else {
                        commentBadge.setBadgeMargin(30, 2, 0, 0);
                    }
                    commentBadge.setTargetView(tv_ping);
                }
                // The adapter receives the total count as well as the three fetched items.
                commentsAdapter = new VideoCommentsAdapter(VideoPlayActivity.this, comments.getData().getList(),videoId,comments.getData().getTotalNum());
                lv_about_video.setAdapter(commentsAdapter);
                if (comments.getData().getTotalNum() > 3) {
                    lv_about_video.addFooterView(moreCommentsView);
                }
                if (isFresh == 1){
                    // Position 0 is the related-video header, so position 1 jumps to the first
                    // comment.
                    lv_about_video.setSelection(1);
                }
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) { }
        });
    }
    /**
     * 初始化自定义播放器
     * @return 播放器实例
     */
    protected ZPlayer initPlayer() {
        final ZPlayer player = findViewById(R.id.view_super_player);
        // urlEmpty depends on sourceUrl being assigned before this call.
        urlEmpty = sourceUrl.equals("");
        // Seeking is turned off for live streams, and an empty source url is passed so the player
        // can show a no-source state.
        player.setLive(isLive).setShowNavIcon(true).setOnNetChangeListener(this)
                .setScaleType("fitParent").setSupportSeek(!isLive).setEmptySource(urlEmpty).setTitle(videoData.getTitle())
                .setOnPreparedListener(new ZPlayer.OnPreparedListener() {//准备播放状态
                    @Override
                    public void onPrepared() {
                    }
                }).setOnCompleteListener(new Runnable() {//播放完成
                    @Override
                    public void run() {
                    }
                }).setOnInfoListener(new ZPlayer.OnInfoListener() {
                    @Override
                    public void onInfo(int what, int extra) {
                    }
                }).setOnErrorListener(new ZPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {

            }
        });
        return player;
    }

    @Override
    public void onNoNetwork() {
        // Called through ZPlayer.OnNetChangeListener.
        Toast.makeText(this,"无网络链接",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMobileConnected() {
    }

    @Override
    public void onWifiConnected() {
    }

    @Override
    public void onNetDisconnected() {
        Toast.makeText(this,"网络链接断开",Toast.LENGTH_SHORT).show();
    }

    //屏幕旋转
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwarded so the player can adapt its layout to the screen rotation.
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to finish share flows started by shareUtil.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // If the player handles back itself, the activity stays open.
        if (player != null && player.onBackPressed()) {
            return;
        }
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //分享
            case R.id.imgbtn_right:
                // Shares the video's web url through the general share panel, using sharePic from
                // onCreate.
                shareUtil.shareWebLink(SHARE_MEDIA.MORE, sharePic, videoData.getUrl(), videoData.getSharetitle(), 1);
                break;
            case R.id.tv_ping:
                openCommentsPage();
                break;
        }

    }


    @Override
    protected void onDestroy() {
        // Releases the player, the share API and the EventBus registration taken in onCreate.
        if (player != null) {
            player.onDestroy();
        }
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        // Clears the static context and dismisses the static dialog held by InspectionUtil, so
        // neither outlives this activity.
        if (InspectionUtil.context != null) {
            InspectionUtil.context = null;
        }
        if (InspectionUtil.dialog != null) {
            InspectionUtil.dialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * EventBus 2 calls onEventMainThread methods on the main thread. A non-zero comment id opens
     * that comment's detail page; zero means a reply, using the parent comment id, reply user id
     * and user name.
     */
    public void onEventMainThread(VideoCommentsEvent2 event) {
        if (event.getCommentId() != 0){
            openCommentDetail(event.getCommentId());
        } else {
            int parentId = event.getParentId();//父评论id
            int userId = event.getReplyUserId();//回复用户id
            String username = event.getReplyUserName();//用户名字
            checkLoginAndComment(username,parentId,userId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }

    }


    /**
     * 点击事件
     * @param v 点击控件
     */
    public void onPublish(View v) {
        checkLoginAndComment("",0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so a login made on another screen takes effect here.
        sessionId = SharedPreferencesUitl.getString(this,"session_id","");
        if (player != null) {
            player.onResume();
        }
    }

    /**
     * 初始化评论对话框
     * @param v 加载对话框的视图
     */
    private void setupCommentDialog(View v,final String targetId,final String parentCommentId,final String replyUserId,final String replyName) {
        commentEdit = v.findViewById(R.id.et_comments);
        publishButton = v.findViewById(R.id.tv_publish);
        if (("").equals(replyName)) {
            commentEdit.setHint(getString(R.string.edit_content));
        } else {
            commentEdit.setHint("回复 "+replyName+"的"+"评论：");
        }

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Publishing stays disabled while the box is empty.
                if (TextUtils.isEmpty(s.toString())) {
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_d5d5d5));
                    publishButton.setEnabled(false);
                } else {
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_1590e3));
                    publishButton.setEnabled(true);
                }
            }
        });
        commentEdit.requestFocus();
        // Posted so the keyboard is requested after the view is attached and focused.
        commentEdit.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(commentEdit, 0);
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtil reports repeated clicks on the same id; such clicks do nothing.
                if (ButtonUtil.isRepeatClickId(v.getId())){
                } else {
                    commentDialog.dismiss();
                    // Blocks a second post while the first is in flight; only a failure makes it
                    // clickable again.
                    publishButton.setClickable(false);
                    // The manager receives the reply user id before the parent comment id, not in
                    // the order of this method's parameters.
                    publishManager = new PublishCommentManger(VideoPlayActivity.this, commentEdit.getText().toString(), targetId, replyUserId,parentCommentId,"video");
                    publishManager.publishVideoComment(new PublishCommentManger.OnFinishListener() {
                        @Override
                        public void onPublishFinished(boolean isSuccess, int commentId) {
                            if (isSuccess) {
                                // Reloads the comments 100 ms after success with isFresh 1, so the
                                // list scrolls to them.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadComments(1);
                                    }
                                },100);
                            } else {
                                publishButton.setClickable(true);
                            }
                        }
                    });
                }
            }
        });
    }

    private void openCommentsPage() {
        final Intent videoTwoCommentsIntent = new Intent(this, VideoCommentsActivity.class);
        videoTwoCommentsIntent.putExtra("id", videoId);
        startActivity(videoTwoCommentsIntent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    /**
     * Ids are turned into strings for the dialog. For example, a reply to comment 42 by user 7
     * passes "42" and "7", and a top-level comment passes "0" and "0".
     */
    private void checkLoginAndComment(String name,int commentId, int UserId){
        if (sessionId.equals("")) {
            InspectionUtil.showLogin(this);
        } else {
            showCommentDialog(name,"" + videoId,  "" + commentId, "" + UserId);
        }
    }

    private void showCommentDialog(final String name,final String targetId, final String parentCommentId, final String replyUserId) {
        // A new dialog is created each time; its layout is bound through setupCommentDialog when
        // shown.
        commentDialog = BottomDialog.create(getSupportFragmentManager());
        commentDialog.setLayoutRes(R.layout.publish_news_comment)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        setupCommentDialog(v,targetId,parentCommentId,replyUserId,name);
                    }
                })
                .setDimAmount(0.4f)
                .setCancelOutside(true)
                .setTag("comment")
                .show();
    }

    /**
     * 跳转到评论详情页
     */
    private void openCommentDetail(int id) {
        // Overwrites the intent field; the video id, comment id and "video" type select what the
        // detail page loads.
        intent = new Intent(this, NewsCommentsParticularsActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("comment_id",id);
        intent.putExtra("type","video");
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }
}
