/*
 * Shows a single video page: it plays the video, loads its details, counters, related car series,
 * related videos and a paged comment list, and lets the user like, collect, share and comment. The
 * "channel" extra picks one of two modes, which differ in endpoints, visible controls and how
 * likes are counted. The "type" extra picks which player singleton plays the video, and the
 * lifecycle methods pause, resume and release that same player. Loading is chained:
 * loadVideoDetail leads to loadRelatedSeries and loadAboutVideos, and loadComments runs only after
 * the related videos arrive. Most requests clear and refill the application-wide
 * AutomakerApplication.map right before sending.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CheShiHaoVideoInfoBean;
import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.VideoAboutItem;
import com.talmeza.wangshangcheshi.bean.VideoInfoBean;
import com.talmeza.wangshangcheshi.bean.VideoRelatedSeries;
import com.talmeza.wangshangcheshi.bean.WebVideoInfo;
import com.talmeza.wangshangcheshi.bean.WechatInfoBean;
import com.talmeza.wangshangcheshi.bean.ZanOrCollect;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.manger.PublishCommentManger;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.VideoAboutReadAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.VideoAllCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.VideoCarsRecommendAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HomeListPlayer;
import com.talmeza.wangshangcheshi.ui.view.ListPlayer;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the load-more listener for the comment list and as the click handler for every header
 * and toolbar control registered in onCreate.
 */
public class WebVideoPlayActivity1 extends FragmentActivity implements RecyclerArrayAdapter.OnLoadMoreListener, View.OnClickListener {
    private String alipayQuery;
    private VideoAboutReadAdapter aboutAdapter;
    BottomDialog commentDialog;
    EditText commentEdit;
    private View commentAnchorView;
    private BadgeView commentBadge;
    /**
     * Passed as the last argument of shareWebLink in onClick. It is 1 in plain video mode and set
     * to 10 in channel mode.
     */
    private int commentPageSize = 1;
    private NewsComment1 commentsResponse;
    /**
     * Sent to PublishCommentManger as the comment kind. It stays "video" in plain mode and becomes
     * the channel extra in channel mode.
     */
    String commentType = "video";
    VideoAllCommentsAdapter commentsAdapter;
    private String coverImage;
    private Drawable collectIcon;
    private Drawable collectIconSelected;
    private VideoRelatedSeries.DataData.RelatechexiData currentCarSeries;
    public String deviceId;
    private WebVideoInfo.DataBean.DetailBean detailData;
    private View headView;
    private Intent intent;
    LinearLayoutManager layoutManager;
    private BadgeView likeBadge;
    /**
     * Like count shown on likeBadge in channel mode. It is seeded by loadCheShiHaoInfo and moved
     * by one on each like or unlike answer in zanOrCollect.
     */
    private int likeCount;
    /**
     * Comment page to request. It starts at 1, onLoadMore raises it, and a new top-level comment
     * resets it to 1 so the list is rebuilt.
     */
    int page = 1;
    PublishCommentManger publishManager;
    TextView publishView;
    private List<VideoRelatedSeries.DataData.RelatechexiData> relatedCarSeries;
    private String sourceUrl;
    /**
     * Total taken from the first comment page. Both comment buttons scroll only when it is above
     * zero.
     */
    private int totalComments;
    private String wechatLink;
    private Drawable zanIcon;
    private Drawable zanIconSelected;
    /**
     * These bound views live in headView, the comment list's header, not in the activity layout,
     * because ButterKnife is bound to that inflated header.
     */
    @BindView(R.id.categoryName)
    TextView categoryName;
    @BindView(R.id.cv)
    LinearLayout cv;
    @BindView(R.id.gv_recommend_car)
    NoScrollGridView gv_recommend_car;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.ll_car_series)
    RelativeLayout ll_car_series;
    @BindView(R.id.ll_des)
    View ll_des;
    @BindView(R.id.ll_model)
    LinearLayout ll_model;
    @BindView(R.id.ll_reduce_price)
    LinearLayout ll_reduce_price;
    @BindView(R.id.ll_wechat)
    View ll_wechat;
    @BindView(R.id.lv_about_video)
    NestListView lv_about_video;
    @BindView(R.id.rl_csh)
    View rl_csh;
    @BindView(R.id.short_summary)
    TextView short_summary;
    @BindView(R.id.tv_ali_pay)
    TextView tv_ali_pay;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_msrp)
    TextView tv_msrp;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_ping)
    TextView tv_ping;
    @BindView(R.id.tv_pv)
    TextView tv_pv;
    @BindView(R.id.tv_pv1)
    TextView tv_pv1;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.tv_reduce_price)
    TextView tv_reduce_price;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_video_date)
    TextView tv_video_date;
    @BindView(R.id.tv_wechat_title)
    TextView tv_wechat_title;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.video_title)
    TextView video_title;
    private String sessionId;
    String commentText;
    private ShareUtil shareUtil;
    String userName;

    private String channel;
    private String videoId;
    private String shareImage;
    private WebVideoInfo.DataBean videoData;
    private String videoIndexUrl;
    private EasyRecyclerView recyclerView;
    private View loadingView;
    private NewsDetail newsDetail;
    private String bseriesId;
    private VideoAboutItem.DataBean aboutItem;
    private VideoInfoBean videoInfo;
    private VideoInfoBean.DataDTO videoInfoData;
    private ImageButton zanButton;
    private View shareButton;
    private String selfMediaUrl = "https://apis.cheshi.com/c4/self-media/article-info";
    /**
     * Kept apart from the shared map so the self-media info request has its own parameters.
     */
    public HashMap<String, String> videoInfoParams = new HashMap<>();
    private RelativeLayout playerContainer;
    private String wechatTipsUrl = "https://apis.cheshi.com/active/ad/news-tips?id=";
    private String relatedVideoUrl = "https://apis.cheshi.com/news/video/related-video-list";
    private String commentsUrl = "https://apis.cheshi.com/comments/index/video-list";
    private String videoInfoUrl = "https://apis.cheshi.com/video/video/info/?id=";
    /**
     * Own parameter map for loadRelatedSeries. It is filled in the same callback that then clears
     * the shared map for loadAboutVideos.
     */
    public HashMap<String, String> relatedSeriesParams = new HashMap<>();
    String userId;
    private VideoCarsRecommendAdapter carsRecommendAdapter;
    /**
     * Toggle for the floating comment button: true means the next tap jumps to the comments, false
     * means it jumps back to the top.
     */
    private boolean commentsExpanded = true;
    private String videoType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity layout holds the player container, the comment RecyclerView and the toolbar
        // buttons. Everything else sits in the header inflated below.
        setContentView(R.layout.activity_videoplay1);
        playerContainer = (RelativeLayout) findViewById(R.id.ijk);
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        loadingView = findViewById(R.id.loading);
        commentAnchorView = findViewById(R.id.tv_ping1);
        zanButton = (ImageButton) findViewById(R.id.ib_zan);
        shareButton = findViewById(R.id.imgbtn_right);
        // Inflated with no parent and bound before any listener is set, because the fields used
        // next are only filled by this bind.
        headView = View.inflate(this, R.layout.layout_video_head, null);
        ButterKnife.bind(this, headView);

        deviceId = AppInfoUtil.getDeviceId(this);
        tv_ping.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        commentAnchorView.setOnClickListener(this);
        tv_zan.setOnClickListener(this);
        zanButton.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        ll_car_series.setOnClickListener(this);
        tv_ali_pay.setOnClickListener(this);


        // Needed so onEventMainThread receives VideoCommentsEvent posts. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        //分享
        shareUtil = new ShareUtil(this);
        intent = getIntent();
        videoId = getIntent().getStringExtra("id");

        coverImage = getIntent().getStringExtra("img");
        newsDetail = (NewsDetail) getIntent().getParcelableExtra("data");
        videoType = getIntent().getStringExtra("type");
        channel = getIntent().getStringExtra("channel");
        zanIcon = getResources().getDrawable(R.drawable.new_video_zan);
        zanIconSelected = getResources().getDrawable(R.drawable.new_video_zan1);
        collectIcon = getResources().getDrawable(R.drawable.new_video_collect);
        collectIconSelected = getResources().getDrawable(R.drawable.new_video_collect1);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Channel mode uses the self-media comment, related-video and index endpoints. It shows
        // the floating share, comment and like buttons, hides the plain description block and
        // loads its counters from loadCheShiHaoInfo.
        if (channel != null) {
            commentsUrl = "https://apis.cheshi.com/comments/cheshihao/list";
            relatedVideoUrl = "https://apis.cheshi.com/news/cheshihao/related-video-list";
            videoIndexUrl = "https://apis.cheshi.com/news/cheshihao/index";
            commentPageSize = 10;
            commentType = channel;
            rl_csh.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            commentAnchorView.setVisibility(View.VISIBLE);
            zanButton.setVisibility(View.VISIBLE);
            ll_des.setVisibility(View.GONE);
            loadCheShiHaoInfo();
        } else {
            videoIndexUrl = "https://apis.cheshi.com/news/video/index";
            shareButton.setVisibility(View.GONE);
            commentAnchorView.setVisibility(View.GONE);
            zanButton.setVisibility(View.GONE);
            rl_csh.setVisibility(View.GONE);
            ll_des.setVisibility(View.VISIBLE);
            loadVideoStats();
            loadWechatInfo();
        }
        // A "home" type plays through HomeListPlayer, and any other type plays through ListPlayer.
        // Without a NewsDetail extra, only the cover image is set up.
        if (videoType != null && videoType.equals("home")) {
            if (newsDetail == null) {
                HomeListPlayer.getInstanceFor(this).setupPlayerWithCover(playerContainer, true, coverImage);
            } else {
                HomeListPlayer.getInstanceFor(this).play(playerContainer, newsDetail, true);
            }
        } else if (newsDetail == null) {
            ListPlayer.getInstanceWithActivity(this).attachVideoByUrl(playerContainer, true, coverImage);
        } else {
            ListPlayer.getInstanceWithActivity(this).play(playerContainer, newsDetail, true);
        }
        // Starts the request chain. Comments are fetched later, from loadAboutVideos.
        loadVideoDetail();
        // The adapter is created after loadVideoDetail is called but before any answer can arrive,
        // so the comment callbacks always find it set.
        recyclerView.setAdapter(commentsAdapter = new VideoAllCommentsAdapter(this, videoId));
        commentsAdapter.setMore(R.layout.load_progress_foot, this);
        commentsAdapter.setNoMore(null);
        // The header becomes item 0 of the list, so index 1 is the first comment, which is the row
        // the scroll calls target.
        commentsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                return headView;
            }

            @Override
            public void onBindView(View view) {

            }
        });
    }

    /**
     * Fetches the video's details and fills the title, summary, date and share image. On success
     * it always starts loadRelatedSeries and loadAboutVideos, whether or not a detail entry was
     * read.
     */
    private void loadVideoDetail() {
        AutomakerApplication.map.clear();
        AutomakerApplication.map.put("act", "get-appcallback");
        if (channel != null) {
            // Same "type" values as zanOrCollect: "cheshihao_video" in channel mode, otherwise
            // "video".
            AutomakerApplication.map.put("type", "cheshihao_video");
        } else {
            AutomakerApplication.map.put("type", "video");
        }
        AutomakerApplication.map.put("id", videoId);
        HttpLoader.get("https://apis.cheshi.com/c4/data-v1/execute", AutomakerApplication.map, WebVideoInfo.class, 351, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int respond, VolleyError error) {
                MyToast.showShortToast(WebVideoPlayActivity1.this.getApplicationContext(), "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int respond, RBResponse response) {
                WebVideoInfo info = (WebVideoInfo) response;
                videoData = info.getData();
                // Reads only the first detail entry; an answer with none (a video no longer there)
                // leaves the page's fields as they were.
                if (videoData != null && videoData.getDetail() != null && !videoData.getDetail().isEmpty()) {
                    detailData = videoData.getDetail().get(0);
                    // The share image falls back in order: share_logo if it is not empty, then the
                    // first picture of piclist, else an empty string.
                    if (!videoData.getShare_logo().equals("")) {
                        shareImage = videoData.getShare_logo();
                    } else if (videoData.getPiclist().size() > 0) {
                        shareImage = videoData.getPiclist().get(0);
                    } else {
                        shareImage = "";
                    }
                    // The category label is only filled or hidden in channel mode. In plain mode
                    // it keeps whatever the layout gives it.
                    if (channel != null) {
                        if (detailData.getCategoryName().equals("")) {
                            categoryName.setVisibility(View.GONE);
                        } else {
                            categoryName.setText(detailData.getCategoryName());
                        }
                    }
                    // The server's id replaces the intent's id, and bseriesId is taken from the
                    // detail. Both feed the related-series and related-video requests made right
                    // after.
                    videoId = videoData.getId() + "";
                    sourceUrl = detailData.getSourceurl();
                    bseriesId = detailData.getBseries_id() + "";
                    short_summary.setText(videoData.getShort_summary().trim());
                    video_title.setText(videoData.getTitle());
                    tv_date.setText(videoData.getStory_date());
                }
                loadRelatedSeries();
                loadAboutVideos();
            }
        });
    }

    //评论列表请求
    final void loadComments() {

        AutomakerApplication.map.clear();
        AutomakerApplication.map.put("id", videoId);
        AutomakerApplication.map.put("device_id", deviceId);
        AutomakerApplication.map.put("page", String.valueOf(page));
        HttpLoader.get(commentsUrl, AutomakerApplication.map, NewsComment1.class, 309, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int respond, RBResponse response) {
                commentsResponse = (NewsComment1) response;
                // On the first page it clears old rows, so a reload after posting does not
                // duplicate comments, and it records the total count.
                if (page == 1) {
                    commentsAdapter.clear();
                    totalComments = commentsResponse.getData().getTotalNum();
                    // Only channel mode shows a count badge on the floating comment button. A zero
                    // total hides any badge made earlier.
                    if (channel != null) {
                        if (totalComments < 1) {
                            if (commentBadge != null) {
                                commentBadge.setVisibility(View.GONE);
                            }

                        } else {
                            // A fresh badge is attached to commentAnchorView each time a first
                            // page with comments arrives.
                            commentBadge = new BadgeView(getApplicationContext());
                            commentBadge.setBadgeCount(totalComments);
                            commentBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
                            commentBadge.setBadgeMargin(32, 4, 0, 0);
                            commentBadge.setTargetView(commentAnchorView);
                        }
                    }
                }
                // Rows are appended after the optional clear, so later pages grow the list.
                commentsAdapter.addAll(commentsResponse.getData().getList());
                // The loading overlay is hidden after the first successful page. A failed request
                // leaves it showing.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseError(int respond, VolleyError error) {

            }
        });
    }

    //视频统计信息请求
    private void loadVideoStats() {
        // Plain mode only. It takes the view count, date, like and comment totals and the user's
        // like and collect state from one request.
        HttpLoader.get(videoInfoUrl + videoId, null, VideoInfoBean.class, 399, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int respond, RBResponse response) {
                videoInfo = (VideoInfoBean) response;
                videoInfoData = videoInfo.getData();
                tv_pv.setText(videoInfoData.getPv() + " · ");
                tv_video_date.setText(videoInfoData.getTime());
                // Counts of 10000 or more are shown in units of ten thousand with one decimal:
                // 12345 becomes 1.2345 and is shown as "1.2万". A zero count leaves the label's
                // text unchanged.
                if (videoInfoData.getZan() >= 10000) {
                    float pv = videoInfoData.getZan() / 10000f;
                    DecimalFormat format = new DecimalFormat("0.0");
                    tv_zan.setText(format.format(pv) + "万");
                } else if (videoInfoData.getZan() > 0) {
                    tv_zan.setText(videoInfoData.getZan() + "");
                }
                // The comment total arrives as text and is parsed, so it must be a plain integer
                // string.
                int commentsSize = Integer.parseInt(videoInfoData.getComments());
                if (commentsSize >= 10000) {
                    DecimalFormat format = new DecimalFormat("0.0");
                    tv_ping.setText(format.format(commentsSize / 10000f) + "万");
                } else if (commentsSize > 0) {
                    tv_ping.setText(commentsSize + "");
                }
                // An is_zan of 0 draws the plain like icon above the text, and any other value
                // draws the selected one. is_collect is handled the same way.
                if (videoInfoData.getIs_zan() == 0) {
                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, zanIcon, null, null);
                } else {
                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, zanIconSelected, null, null);
                }
                if (videoInfoData.getIs_collect() == 0) {
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectIcon, null, null);
                } else {
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectIconSelected, null, null);
                }
            }

            @Override
            public void onGetResponseError(int respond, VolleyError error) {

            }
        });
    }


    /**
     * Plain mode only. The first tip entry gives the title shown in the WeChat block and the link
     * that launchMiniProgram opens, and an empty list hides the block.
     */
    private void loadWechatInfo() {
        HttpLoader.get(wechatTipsUrl + videoId, null, WechatInfoBean.class, 411, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int respond, RBResponse response) {
                WechatInfoBean wechatInfoBean = (WechatInfoBean) response;
                if (wechatInfoBean.getData().size() > 0) {
                    ll_wechat.setVisibility(View.VISIBLE);
                    tv_wechat_title.setText(wechatInfoBean.getData().get(0).getTitle());
                    wechatLink = wechatInfoBean.getData().get(0).getLink();
                } else {
                    ll_wechat.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int respond, VolleyError error) {

            }
        });
    }


    //评论发布
    private void setupCommentInput(View sheetView, final String videoId, final String commentId, final String replyUserId, final String replyName, final int position) {
        commentEdit = sheetView.findViewById(R.id.et_comments);
        publishView = sheetView.findViewById(R.id.tv_publish);
        // An empty replyName means a top-level comment and gets the generic hint. Any other name
        // produces a "reply to" hint.
        if ("".equals(replyName)) {
            commentEdit.setHint(getString(R.string.edit_content));
        } else {
            commentEdit.setHint("回复 " + replyName + "的评论：");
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
                // Keeps the publish button disabled and grey while the box is empty, so empty
                // comments cannot be sent.
                if (TextUtils.isEmpty(s.toString())) {
                    publishView.setBackground(getResources().getDrawable(R.drawable.background_d5d5d5));
                    publishView.setEnabled(false);
                } else {
                    publishView.setBackground(getResources().getDrawable(R.drawable.background_1590e3));
                    publishView.setEnabled(true);
                }
            }
        });

        // Posting to the edit box's queue asks for the keyboard only after the dialog view has
        // been laid out.
        commentEdit.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentEdit, 0);
            }
        });


        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated click on the same id, as reported by ButtonUtil, is dropped, so one
                // tap cannot send two comments.
                if (ButtonUtil.isRepeatClickId(v.getId())) {
                    return;
                }
                commentDialog.dismiss();
                // The button stays unclickable while the request runs and is made clickable again
                // only when publishing fails.
                publishView.setClickable(false);
                // The text is saved in a field because the success callback builds the local reply
                // from it after the dialog is gone.
                commentText = commentEdit.getText().toString();
                publishManager = new PublishCommentManger(WebVideoPlayActivity1.this, commentEdit.getText().toString(), videoId, replyUserId, commentId, commentType);
                publishManager.publishComment(new PublishCommentManger.OnFinishListener() {
                    @Override
                    public void onPublishFinished(boolean result, int newCommentId) {
                        if (result) {
                            // A zero delay still queues the update as a separate message on the
                            // Handler's looper instead of running it inside the publish callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A position of -1 marks a top-level comment: the list is
                                    // reloaded from page 1 and scrolled to index 1, the first
                                    // comment under the header.
                                    if (position == -1) {
                                        page = 1;
                                        loadComments();
                                        layoutManager.scrollToPositionWithOffset(1, 0);

                                    } else {
                                        // With both ids non-"0" the new entry is a reply to a
                                        // reply and carries the addressee's name. With replyUserId
                                        // "0" it is a reply to the comment itself, with an empty
                                        // addressee. A commentId of "0" at a real position adds
                                        // nothing.
                                        if (!replyUserId.equals("0") && !commentId.equals("0")) {
                                            NewsComment1.DataBean.ListBean.ReplysBean replysBean = new NewsComment1.DataBean.ListBean.ReplysBean();
                                            replysBean.setComments(commentText);
                                            replysBean.setDt("刚刚");
                                            replysBean.setId(newCommentId);
                                            // userId comes from the token parsed in onResume and
                                            // must be numeric text for this parse.
                                            replysBean.setUserid(Integer.parseInt(userId));
                                            replysBean.setTo_username(replyName);
                                            LogUtils.error(replyName);
                                            replysBean.setUsername(userName);
                                            // The reply is added to the loaded row's reply list
                                            // and shown at once, without a new request. "刚刚" is
                                            // shown as its time.
                                            commentsAdapter.getItem(position).getReplys().add(replysBean);
                                            commentsAdapter.notifyDataSetChanged();
                                        } else if (replyUserId.equals("0") && !commentId.equals("0")) {
                                            NewsComment1.DataBean.ListBean.ReplysBean replysBean = new NewsComment1.DataBean.ListBean.ReplysBean();
                                            replysBean.setComments(commentText);
                                            replysBean.setDt("刚刚");
                                            replysBean.setId(newCommentId);
                                            replysBean.setTo_username("");
                                            replysBean.setUserid(Integer.parseInt(userId));
                                            replysBean.setUsername(userName);
                                            commentsAdapter.getItem(position).getReplys().add(replysBean);
                                            commentsAdapter.notifyDataSetChanged();
                                        }

                                    }

                                }
                            }, 0);

                        } else {
                            publishView.setClickable(true);
                        }
                    }
                });
            }
        });


    }

    //评论异步回调
    public void onEventMainThread(VideoCommentsEvent event) {
        // A non-zero getCommentId() opens the detail page. Otherwise getPosition() is a
        // list position, and -2 is ignored.
        if (event.getCommentId() != 0) {
            // Delivered on the main thread by EventBus from the comment adapter's posts.
            openCommentDetail(event.getCommentId());
        } else {
            int position = event.getPosition();
            if (position != -2) {
                int commentId = event.getParentId();
                int replyUserId = event.getReplyUserId();
                // The event's parent id becomes the commentId, and its reply user id and name are
                // passed on, so setupCommentInput can tell a reply to a comment from a reply to a
                // reply.
                publishComment(event.getReplyUserName(), commentId, replyUserId, position);
            }
        }
    }

    /**
     * Button handler for a new top-level comment: ids 0 and position -1 select the reload branch
     * after publishing.
     */
    public void onPublish(View view) {
        publishComment("", 0, 0, -1);
    }

    /**
     * A logged-out user, meaning an empty session id read in onResume, is sent to the login prompt
     * instead of the dialog. Numeric ids are turned into strings for the dialog.
     */
    private void publishComment(String userName, int commentId, int replyUserId, int position) {
        if (sessionId.equals("")) {
            InspectionUtil.showLogin(this);
        } else {
            showCommentDialog(userName, videoId + "", commentId + "", replyUserId + "", position);
        }
    }

    @Override
    public void onLoadMore() {
        // Each load-more moves to the next page, and loadComments appends that page's rows.
        page++;
        loadComments();
    }

    /**
     * Builds a WeChat mini program launch request whose path is the link stored by loadWechatInfo,
     * with miniprogramType 0, and sends it through the WeChat API.
     */
    private void launchMiniProgram() {
        String id = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, id);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = wechatLink;
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    //显示评论
    private void showCommentDialog(final String userName, final String videoId, final String commentId, final String replyUserId, final int position) {
        // A new bottom sheet is made on each call and kept in commentDialog so the publish click
        // can dismiss it. Tapping outside closes it, and the background is dimmed to 0.4.
        commentDialog = BottomDialog.create(getSupportFragmentManager());
        commentDialog.setLayoutRes(R.layout.publish_news_comment)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        setupCommentInput(v, videoId, commentId, replyUserId, userName
                                , position);
                    }
                })
                .setDimAmount(0.4f)
                .setCancelOutside(true)
                .setTag("comment")
                .show();
    }

    //进入详情
    private void openCommentDetail(int commentId) {
        // Opens the comment detail screen for one comment, passing the video id and the same type
        // value used for comments: the channel in channel mode, otherwise "video".
        intent = new Intent(this, NewsCommentsParticularsActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("comment_id", commentId);
        if (channel != null) {
            intent.putExtra("type", channel);
        } else {
            intent.putExtra("type", "video");
        }

        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    private String zanOrCollectUrl = "https://apis.cheshi.com/user/person/zan-or-collect";

    /**
     * Posts a like or collect for the current video. The server's answer, not the tap, decides
     * which icons, counts and badges change, and only a code of 200 changes anything.
     */
    private void zanOrCollect(final String action) {
        AutomakerApplication.map.clear();
        if (channel != null) {
            AutomakerApplication.map.put("type", "cheshihao_video");
        } else {
            AutomakerApplication.map.put("type", "video");
        }
        AutomakerApplication.map.put("id", videoId);
        AutomakerApplication.map.put("action", action);
        AutomakerApplication.map.put("device_id", deviceId);
        HttpLoader.post(zanOrCollectUrl, AutomakerApplication.map, ZanOrCollect.class, 303, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int respond, VolleyError error) {
                MyToast.showShortToast(getApplicationContext(), "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int respond, RBResponse response) {
                ZanOrCollect responses = (ZanOrCollect) response;
                if (responses.getCode() == 200) {
                    if (action.equals("zan")) {
                        if (channel != null) {
                            // In channel mode a status of 1 means the like was added: the icon
                            // turns selected, likeCount goes up and the badge is updated or first
                            // created. Any other status undoes both.
                            if (responses.getData().getStatus() == 1) {
                                zanButton.setImageResource(R.drawable.his_zan_1);
                                zanButton.setSelected(true);
                                likeCount++;
                                if (likeBadge != null) {
                                    likeBadge.setBadgeCount(likeCount);
                                } else {
                                    likeBadge = new BadgeView(getApplicationContext());
                                    likeBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
                                    likeBadge.setBadgeMargin(22, 0, 0, 0);
                                    likeBadge.setTargetView(zanButton);
                                    likeBadge.setBadgeCount(likeCount);
                                }
                                // The like state is also stored in shared preferences under
                                // "cheshihao" plus the series id, as "1" or "0".
                                SharedPreferencesUitl.putString2(getApplicationContext(), "cheshihao" + bseriesId, "1");
                            } else {
                                likeCount--;
                                // No badge yet when the like is taken back before loadCheShiHaoInfo
                                // has answered.
                                if (likeBadge != null) {
                                    likeBadge.setBadgeCount(likeCount);
                                }
                                zanButton.setImageResource(R.drawable.his_zan);
                                zanButton.setSelected(false);
                                SharedPreferencesUitl.putString2(getApplicationContext(), "cheshihao" + bseriesId, "0");
                            }
                        } else {
                            // Plain mode always shows the liked icon and the stats count plus one:
                            // a stored 9999 gives 10000 and is shown as "1.0万". videoInfoData is
                            // not changed here, so the shown value is always the stored count plus
                            // one.
                            tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, zanIconSelected, null, null);
                            if (videoInfoData == null) {
                                // The count is unknown until the video details have loaded.
                            } else if (videoInfoData.getZan() + 1 >= 10000) {
                                float pv = (videoInfoData.getZan() + 1) / 10000f;
                                DecimalFormat format = new DecimalFormat("0.0");
                                tv_zan.setText(format.format(pv) + "万");
                            } else {
                                tv_zan.setText((videoInfoData.getZan() + 1) + "");
                            }
                            tv_zan.setTextColor(getResources().getColor(R.color.color_FA4907));
                        }

                    } else {
                        // For collect, a num of 0 shows the plain icon and dark text, and any
                        // other num shows the selected icon and accent colour.
                        if (responses.getData().getNum() == 0) {
                            tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectIcon, null, null);
                            tv_collect.setTextColor(getResources().getColor(R.color.color_050B25));
                        } else {
                            tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectIconSelected, null, null);
                            tv_collect.setTextColor(getResources().getColor(R.color.color_FA4907));
                        }
                    }
                    // The server's message is shown for every successful answer, both like and
                    // collect.
                    MyToast.showToastMessage(responses.getMessage());
                }
            }
        });
    }

    //相关车系和推荐车型
    private void loadRelatedSeries() {
        relatedSeriesParams.clear();
        relatedSeriesParams.put("id", videoId);
        HttpLoader.get(videoIndexUrl, relatedSeriesParams, VideoRelatedSeries.class, 415, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int respond, RBResponse response) {
                VideoRelatedSeries series = (VideoRelatedSeries) response;
                relatedCarSeries = series.getData().getRelatechexi();
                if ((relatedCarSeries != null && relatedCarSeries.size() > 0) || (series.getData().getContinueview() != null && series.getData().getContinueview().size() > 0)) {
                    if (relatedCarSeries != null && relatedCarSeries.size() > 0) {
                        ll_car_series.setVisibility(View.VISIBLE);
                        // Only the first related series is shown. It is kept in currentCarSeries
                        // for the series, enquiry and Alipay clicks in onClick.
                        currentCarSeries = relatedCarSeries.get(0);
                        tv_name.setText(currentCarSeries.getName());
                        tv_msrp.setText(currentCarSeries.getMsrp());

                        // An empty price-cut string hides the price-cut row. Otherwise the row
                        // shows the text.
                        if (currentCarSeries.getReduce_price().equals("")) {
                            ll_reduce_price.setVisibility(View.GONE);
                        } else {
                            tv_reduce_price.setText(currentCarSeries.getReduce_price());
                            ll_reduce_price.setVisibility(View.VISIBLE);
                        }
                        GlideUtils.loadImage(currentCarSeries.getImgurl(), iv_img);
                    } else {
                        ll_car_series.setVisibility(View.GONE);
                    }
                    if (series.getData().getContinueview() != null && series.getData().getContinueview().size() > 0) {
                        ll_model.setVisibility(View.VISIBLE);
                        // The grid adapter is built once, from the first answer's list. Later
                        // answers only ask that adapter to redraw.
                        if (carsRecommendAdapter == null) {
                            carsRecommendAdapter = new VideoCarsRecommendAdapter(WebVideoPlayActivity1.this, R.layout.loyout_news_recommend_car_item, series.getData().getContinueview());
                            gv_recommend_car.setAdapter(carsRecommendAdapter);
                        } else {
                            carsRecommendAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ll_model.setVisibility(View.GONE);
                    }
                } else {
                    cv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int respond, VolleyError error) {
            }
        });
    }

    /**
     * Channel mode only. It fills the play count, sets likeCount, attaches a like badge sized to
     * its digits and shows the user's like state on the floating button.
     */
    private void loadCheShiHaoInfo() {
        videoInfoParams.clear();
        videoInfoParams.put("id", videoId);
        HttpLoader.get(selfMediaUrl, videoInfoParams, CheShiHaoVideoInfoBean.class, 399, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int respond, RBResponse response) {
                CheShiHaoVideoInfoBean.DataData data = ((CheShiHaoVideoInfoBean) response).getData();
                // Plays of 10000 or more use ten-thousand units: 25000 becomes 2.5 and is shown as
                // "2.5万次播放 · ". Zero plays leave the label unchanged.
                if (data.getViews() >= 10000) {
                    float pv = data.getViews() / 10000f;
                    DecimalFormat format = new DecimalFormat("0.0");
                    tv_pv1.setText(format.format(pv) + "万次播放 · ");
                } else if (data.getViews() > 0) {
                    tv_pv1.setText(data.getViews() + "次播放 · ");
                }

                likeCount = data.getLikes();
                // A zero count hides any earlier badge and creates none. zanOrCollect creates one
                // on the first like.
                if (likeCount < 1) {
                    if (likeBadge != null) {
                        likeBadge.setVisibility(View.GONE);
                    }
                } else {
                    likeBadge = new BadgeView(getApplicationContext());
                    likeBadge.setBadgeCount(likeCount);
                    likeBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
                    // The left margin shrinks as the count gains digits, to keep a wider badge in
                    // place: 50 gets 22, 150 gets 21, 2500 gets 15, 25000 gets 14, 250000 gets 9
                    // and 1000000 or more gets 7.
                    if (likeCount >= 1000) {
                        if (likeCount >= 1000000) {
                            likeBadge.setBadgeMargin(7, 0, 0, 0);
                        } else if (likeCount >= 100000) {
                            likeBadge.setBadgeMargin(9, 0, 0, 0);
                        } else if (likeCount >= 10000) {
                            likeBadge.setBadgeMargin(14, 0, 0, 0);
                        } else {
                            likeBadge.setBadgeMargin(15, 0, 0, 0);
                        }
                    } else {
                        if (likeCount >= 100) {
                            likeBadge.setBadgeMargin(21, 0, 0, 0);
                        } else {
                            likeBadge.setBadgeMargin(22, 0, 0, 0);
                        }
                    }
                    likeBadge.setTargetView(zanButton);
                }
                if (data.getIs_zan() == 0) {
                    zanButton.setImageResource(R.drawable.his_zan);
                } else {
                    zanButton.setImageResource(R.drawable.his_zan_1);
                }
            }

            @Override
            public void onGetResponseError(int respond, VolleyError error) {

            }
        });

    }

    private void reserved() {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whichever player onCreate chose, picked by the same "home" test.
        if (videoType != null && videoType.equals("home")) {
            HomeListPlayer.getInstanceFor(this).pause();
        } else {
            ListPlayer.getInstanceWithActivity(this).pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login data is read again on every resume, so a login done on another screen counts when
        // the user comes back.
        userName = SharedPreferencesUitl.getString(this, "user_name", "");
        sessionId = SharedPreferencesUitl.getString(this, "session_id", "");
        userId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        // The token must hold at least 64 characters: the user id is what is left after dropping
        // 32 from each end.
        if (!userId.isEmpty()) {
            // the user id sits between 32 leading and 32 trailing characters of the token
            userId = userId.substring(32, userId.length() - 32);
        } else {
            userId = "";
        }
        // A "home" video is stopped through HomeListPlayer on resume, while the list player
        // resumes playback.
        if (videoType != null && videoType.equals("home")) {
            HomeListPlayer.getInstanceFor(this).stop();
        } else {
            ListPlayer.getInstanceWithActivity(this).resume();
        }
    }

    @Override
    protected void onDestroy() {

        // Both player singletons drop their references to this activity, whichever one played, and
        // the container loses its player views.
        HomeListPlayer.getInstanceFor(this).clearRefs();
        ListPlayer.getInstanceWithActivity(this).clearActivityRefs();
        playerContainer.removeAllViews();
        UMShareAPI.get(this).release();
        // Unregistering ends the event delivery that began in onCreate.
        EventBus.getDefault().unregister(this);

        // InspectionUtil keeps a static context and dialog from its login prompt. They are cleared
        // and dismissed here so they do not outlive the activity.
        if (InspectionUtil.context != null) {
            InspectionUtil.context = null;
        }

        if (InspectionUtil.dialog != null) {
            InspectionUtil.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Uses the back transition animations, matching the open animations used when moving
        // forward.
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back through this activity, so they are passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The floating comment button switches between the first comment and the top of the
            // page, and does nothing when there are no comments.
            case R.id.tv_ping1:
                if (totalComments > 0) {
                    if (commentsExpanded) {
                        layoutManager.scrollToPositionWithOffset(1, 0);
                        commentsExpanded = false;
                    } else {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        commentsExpanded = true;
                    }

                }
                break;
            case R.id.ll_wechat:
                launchMiniProgram();
                break;
            case R.id.tv_ping:
                if (totalComments > 0) {
                    layoutManager.scrollToPositionWithOffset(1, 0);
                }
                break;
            // Both like buttons share one path: login is needed first, then zanOrCollect handles
            // the mode.
            case R.id.ib_zan:
            case R.id.tv_zan:
                if (sessionId.isEmpty()) {
                    InspectionUtil.showLogin(this);
                } else {
                    zanOrCollect("zan");
                }
                break;
            case R.id.tv_share:
            case R.id.imgbtn_right:
                // Sharing waits until loadVideoDetail has stored videoData.
                if (videoData != null) {
                    shareUtil.shareWebLink(SHARE_MEDIA.MORE, shareImage, videoData.getUrl(), videoData.getSharetitle(), commentPageSize);
                }
                break;
            case R.id.tv_collect:
                if (sessionId.isEmpty()) {
                    InspectionUtil.showLogin(this);
                } else {
                    zanOrCollect("collect");
                }
                break;
            case R.id.ll_car_series:
                // Uses the first related series stored by loadRelatedSeries. The row is only
                // visible once that series exists.
                Intent carSeriesIntent = new Intent(this, CarSpecificsActivity.class);
                carSeriesIntent.putExtra("name", currentCarSeries.getName());
                carSeriesIntent.putExtra("id", currentCarSeries.getId());
                startActivity(carSeriesIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_query:
                String id = currentCarSeries.getId();
                // Records an enquiry event with the series id, then opens the enquiry screen with
                // that id as an Integer, so the id must be numeric text.
                CollectionActionUtils.postHomeEvent(getBaseContext(), "w_wzy_chexi_inquiry", id);
                Intent intent = new Intent(getBaseContext(), EnquiryActivity1.class);
                intent.putExtra("channel", "w_wzy_chexi_inquiry");
                intent.putExtra("bseries_id", Integer.valueOf(id));
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_ali_pay:
                alipayQuery = currentCarSeries.getAlipay_query();
                // An empty Alipay query makes the tap do nothing. Otherwise the query is opened as
                // a URI, but only when Alipay is installed.
                if (alipayQuery.equals("")) {
                    return;
                }
                if (AppInfoUtil.isAlipayInstalled(getApplicationContext())) {
                    Uri uri = Uri.parse(alipayQuery);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                } else {
                    MyToast.showToastMessage("您未安装支付宝");
                }
                break;
        }
    }

    /**
     * Sets the related-video click each time the activity starts. A click closes this page and
     * opens WebVideoPlayActivity for the chosen video, passing the channel on only in channel
     * mode.
     */
    @Override //AboutVideo的子产品的单击事件
    protected void onStart() {
        super.onStart();
        lv_about_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                aboutItem = (VideoAboutItem.DataBean) aboutAdapter.getItem(position);
                WebVideoPlayActivity1.this.finish();
                Intent detailIntent = new Intent(WebVideoPlayActivity1.this, WebVideoPlayActivity.class);
                if (channel != null) {
                    detailIntent.putExtra("channel", channel);
                }
                detailIntent.putExtra("id", aboutItem.getId());
                startActivity(detailIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    //相关视频内容
    private void loadAboutVideos() {
        AutomakerApplication.map.clear();
        AutomakerApplication.map.put("bseries_id", bseriesId);
        AutomakerApplication.map.put("video_id", videoId);
        HttpLoader.get(relatedVideoUrl, AutomakerApplication.map, VideoAboutItem.class, 299, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int respond, RBResponse response) {
                VideoAboutItem items = (VideoAboutItem) response;
                // As with the grid, the list adapter keeps the first answer's list, and later
                // answers only cause a redraw.
                if (aboutAdapter == null) {
                    aboutAdapter = new VideoAboutReadAdapter(WebVideoPlayActivity1.this, R.layout.layout_viode_single_item, items.getData());
                    lv_about_video.setAdapter(aboutAdapter);
                } else {
                    aboutAdapter.notifyDataSetChanged();
                }
                loadComments();
            }

            @Override
            public void onGetResponseError(int respond, VolleyError error) {

            }
        });
    }
}
