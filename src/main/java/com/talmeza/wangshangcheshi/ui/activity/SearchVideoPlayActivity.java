/*
 * Plays an on-demand video handed in through the launch Intent, with related videos, a
 * three-comment preview and like, collect, share and comment controls. onCreate reads the passed
 * bean, configures the player and starts two requests. The related-videos response in turn
 * triggers the comment preview, while the details response fills counts and like/collect states.
 * Every request is built in the shared static AutomakerApplication.map, so each one clears and
 * refills it just before sending. sessionId, re-read in onResume, gates liking, collecting and
 * commenting, and EventBus comment events route either to a comment's detail page or to the reply
 * dialog.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.VideoAboutItem;
import com.talmeza.wangshangcheshi.bean.VideoInfoBean;
import com.talmeza.wangshangcheshi.bean.VidoInfoBean;
import com.talmeza.wangshangcheshi.bean.ZanOrCollect;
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
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

/**
 * Also listens to ZPlayer network changes; only the disconnect and no-network callbacks do
 * anything, each showing a short toast.
 */
public class SearchVideoPlayActivity extends FragmentActivity implements View.OnClickListener, ZPlayer.OnNetChangeListener {

    //评论dialog
    private BottomDialog commentDialog;
    //Intent对象
    private Intent intent;
    //是否是直播  true--直播   false--点播
    private boolean isLive;
    private String videoLink;

    //查看全部评论
    private TextView moreCommentsView;

    //header
    private View listHeaderView;
    //相关视频的adapter
    private VideoAboutReadAdapter aboutVideoAdapter;
    //视频评论的adapter
    private VideoCommentsAdapter commentsAdapter;
    @BindView(R.id.lv_about_video)
    NestListView lv_about_video;
    //点赞收藏分享评论
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_video_date)
    TextView tv_date;
    @BindView(R.id.tv_ping)
    TextView tv_ping;
    @BindView(R.id.tv_pv)
    TextView tv_pv;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    private EditText commentEditText;
    private TextView publishButton;
    //视频播放页面相关信息实体类
    private VidoInfoBean videoInfo;//上一个页面传递过来的数据
    //相关视频ListView
    private NestListView aboutListView;
    /**
     * Full details response; only its data part is kept in videoData, which zanOrCollect later
     * uses as the base for the like count.
     */
    private VideoInfoBean videoInfoResponse;
    /**
     * Stays null until loadVideoInfo succeeds; zanOrCollect checks for this before computing a new
     * like count.
     */
    private VideoInfoBean.DataDTO videoData;
    //分享图链接
    private String shareImageUrl;
    @BindView(R.id.video_title)
    TextView video_title;
    //分享工具类
    private ShareUtil shareUtil;
    //视频ID
    private String videoId;
    //用户session_id
    private String sessionId;
    //用户点击相关视频返回的新的视频对象信息
    private VideoAboutItem.DataBean selectedAboutItem;
    //设备ID
    public String deviceId;
    //系列id
    private String seriesId;
    private PublishCommentManger publishManager;
    private BadgeView badgeView;
    private Drawable zanIcon;
    private Drawable collectIcon;
    private Drawable zanSelectedIcon;
    private Drawable collectSelectedIcon;
    /**
     * Computed in initPlayer from videoLink and passed to the player as its empty-source flag.
     */
    private boolean isVideoLinkEmpty;
    private NewsComment1 commentResponse;
    protected ZPlayer player;
    private String emptyMarker = "no";
    private String videoType;

    //评论列表
    private String commentsListUrl = "https://apis.motorsite.example/comments/index/video-list";
    //视频详情接口
    private String videoInfoUrl = "https://apis.motorsite.example/video/video/info/?id=";
    //相关视频列表
    private String relatedVideoUrl = "https://apis.motorsite.example/news/video/related-video-list";
    //点赞|收藏
    private String zanOrCollectUrl = "https://apis.motorsite.example/user/person/zan-or-collect";

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay);
        ButterKnife.bind(this);
        //初始化设备ID
        deviceId = AppInfoUtil.getDeviceId(this);
        //加载相关视频的ListView
        listHeaderView = View.inflate(SearchVideoPlayActivity.this, R.layout.listview, null);
        aboutListView = (NestListView) listHeaderView.findViewById(R.id.nest_lv);
        tv_ping.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_zan.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        shareUtil = new ShareUtil(this);
        intent = getIntent();
        //上一个页面传递过来的视频信息
        videoInfo = intent.getParcelableExtra("VIDEO");
        // Either branch ends with the thumbnail link or an empty string as the share image; a null
        // thumbnail link would throw here before anything else is set up.
        if (!videoInfo.getThumb_link().equals(""))
            shareImageUrl = videoInfo.getThumb_link();
        else
            shareImageUrl = "";
        //视频id
        videoId = videoInfo.getId() + "";
        //视频地址
        videoLink = videoInfo.getVideo_link();
        //系列id
        seriesId = videoInfo.getCatesubclass() + "";
        //标题
        video_title.setText(videoInfo.getTitle());
        //视频日期
        tv_date.setText(videoInfo.getAdd_date());
        // isLive and videoLink must be set before initPlayer runs, because initPlayer reads both
        // to configure progress display and the empty-source flag.
        isLive = false;
        videoType = "";
        //播放器
        player = initPlayer();
        //加载视频封面
        player.setCoverUrl(videoInfo.getThumb_link());
        //视频地址不为空时播放
        if (!videoLink.equals("")) {
            //点播视频地址
            player.setMute(false).setAutoPlay(false).play(videoLink);
        }
        // The header holding the related-videos list is attached here, before loadComments'
        // callback calls setAdapter on this list, which older ListView versions require.
        lv_about_video.addHeaderView(listHeaderView);
        //点赞、收藏的图标
        zanIcon = getResources().getDrawable(R.drawable.new_video_zan);
        zanSelectedIcon = getResources().getDrawable(R.drawable.new_video_zan1);
        collectIcon = getResources().getDrawable(R.drawable.new_video_collect);
        collectSelectedIcon = getResources().getDrawable(R.drawable.new_video_collect1);
        //请求相关视频
        loadAboutVideos();
        //视频详情，包括点赞收藏评论数据和点赞收藏的状态
        loadVideoInfo();
        //查看全部评论，放在ListView底部
        moreCommentsView = new TextView(this);
        // The footer view is only built here; loadComments attaches it when there are more
        // comments than the preview shows.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        moreCommentsView.setLayoutParams(params);
        moreCommentsView.setPadding(0, 30, 0, 30);
        moreCommentsView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        moreCommentsView.setTextColor(getResources().getColor(R.color.color_84849E));
        moreCommentsView.setTextSize(13);
        moreCommentsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentsPage();
            }
        });
    }

    /**
     * 获取“相关视频”数据
     */
    private void loadAboutVideos() {
        // The map is a shared static object reused by every request in this class, so it is
        // cleared first to drop parameters left by the previous call.
        AutomakerApplication.map.clear();
        AutomakerApplication.map.put("bseries_id", seriesId);
        AutomakerApplication.map.put("video_id", videoId);
        HttpLoader.get(relatedVideoUrl, AutomakerApplication.map, VideoAboutItem.class, 299, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int tag, RBResponse response) {
                VideoAboutItem aboutItem = (VideoAboutItem) response;
                // The first response creates the adapter with its data list; a later response only
                // calls notifyDataSetChanged on the existing adapter, which keeps the list it was
                // first given.
                if (aboutVideoAdapter == null) {
                    aboutVideoAdapter = new VideoAboutReadAdapter(SearchVideoPlayActivity.this, R.layout.layout_viode_single_item, aboutItem.getData());
                    aboutListView.setAdapter(aboutVideoAdapter);
                } else {
                    aboutVideoAdapter.notifyDataSetChanged();
                }
                // Comments are requested only from this success path; the error handler is empty,
                // so a failed related-videos request also leaves the comment preview empty.
                loadComments(0);
            }

            @Override
            public void onGetResponseError(int tag, VolleyError error) {
            }
        });
    }

    /**
     * 加载评论
     */
    private void loadComments(int i) {
        AutomakerApplication.map.clear();
        AutomakerApplication.map.put("id", videoId);
        AutomakerApplication.map.put("device_id", deviceId);
        // Only three comments are fetched for the preview; the totalNum check below decides
        // whether a "view all" footer is needed.
        AutomakerApplication.map.put("pagesize", "3");
        HttpLoader.get(commentsListUrl, AutomakerApplication.map, NewsComment1.class, 309, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int param, RBResponse response) {
                //获取评论对象实体
                commentResponse = (NewsComment1) response;
                //移除moreCommentsView
                lv_about_video.removeFooterView(moreCommentsView);
                moreCommentsView.setText("查看全部评论");
                // A new adapter is created and set on every load, so the list always shows exactly
                // the latest response.
                commentsAdapter = new VideoCommentsAdapter(SearchVideoPlayActivity.this, commentResponse.getData().getList(),
                        videoId, commentResponse.getData().getTotalNum());
                lv_about_video.setAdapter(commentsAdapter);
                //评论数>3时增加moreCommentsView到footer
                if (commentResponse.getData().getTotalNum() > 3) {
                    lv_about_video.addFooterView(moreCommentsView);
                }
                // Position 0 is the related-videos header, so selecting 1 scrolls the first
                // comment to the top.
                if (i == 1)
                    lv_about_video.setSelection(1);
            }

            @Override
            public void onGetResponseError(int param, VolleyError error) {
            }
        });
    }

    /**
     * 获取视频详情，包括点赞收藏评论数据和点赞收藏的状态
     */
    private void loadVideoInfo() {
        // The id goes in the query string, so no parameter map is sent and the shared map is left
        // alone.
        HttpLoader.get(videoInfoUrl + videoId, null, VideoInfoBean.class, 399, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int param, RBResponse response) {
                videoInfoResponse = (VideoInfoBean) response;
                videoData = videoInfoResponse.getData();
                //浏览量
                tv_pv.setText(videoData.getPv() + " · ");
                //点赞数量
                if (videoData.getZan() >= 10000) {
                    float wan = videoData.getZan() / 10000.0f;
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    tv_zan.setText(decimalFormat.format(wan) + "万");
                } else if (videoData.getZan() > 0) {
                    tv_zan.setText(videoData.getZan() + "");
                }
                //评论数量
                int anInt = Integer.parseInt(videoData.getComments());
                if (anInt >= 10000) {
                    float wan = anInt / 10000.0f;
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    tv_ping.setText(decimalFormat.format(wan) + "万");
                } else if (anInt > 0) {
                    tv_ping.setText(anInt + "");
                }
                //点赞状态
                if (videoData.getIs_zan() == 0) {
                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, zanIcon, null, null);
                } else {
                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, zanSelectedIcon, null, null);
                }
                //收藏状态
                if (videoData.getIs_collect() == 0) {
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectIcon, null, null);
                } else {
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelectedIcon, null, null);
                }
            }

            @Override
            public void onGetResponseError(int param, VolleyError error) {
            }
        });
    }

    /**
     * Starts a top-level comment: an empty hint and zero reply ids, which checkLoginAndComment
     * passes on as "0" strings.
     */
    public void onPublish(View view) {
        checkLoginAndComment("", 0, 0);
    }

    /**
     * Called from the dialog's bindView with the freshly inflated layout, so commentEditText and
     * publishButton always point at the currently shown dialog.
     */
    private void setupCommentInput(View view, String id, String replayUserId, String commentId, String contentHint) {
        commentEditText = (EditText) view.findViewById(R.id.et_comments);
        publishButton = (TextView) view.findViewById(R.id.tv_publish);
        // An empty hint means a new comment; otherwise the hint names the user being replied to.
        if ("".equals(contentHint)) {
            commentEditText.setHint(getString(R.string.edit_content));
        } else {
            commentEditText.setHint("回复 " + contentHint + "的评论：");
        }

        commentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish button is greyed and disabled whenever the field becomes empty and
                // enabled again once text is entered.
                if (TextUtils.isEmpty(s.toString())) {
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_d5d5d5));
                    publishButton.setEnabled(false);
                } else {
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_1590e3));
                    //设置按钮可用
                    publishButton.setEnabled(true);
                }
            }
        });
        commentEditText.requestFocus();
        // Showing the keyboard is posted so it runs after the view is attached to the window; an
        // immediate request on an unattached view may be ignored.
        commentEditText.post(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentEditText, 0);
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A second tap on the same view id within ButtonUtil's repeat window is dropped.
                if (ButtonUtil.isRepeatClickId(v.getId())) {
                    return;
                }
                // 设置发布评论
                commentDialog.dismiss();
                // The button stays unclickable during publishing to block double submissions and
                // is re-enabled only on failure; after success the dialog is gone and the next one
                // inflates a new button.
                publishButton.setClickable(false);
                publishManager = new PublishCommentManger(SearchVideoPlayActivity.this, commentEditText.getText().toString(),
                        id, commentId, replayUserId, "video");
                publishManager.publishComment(new PublishCommentManger.OnFinishListener() {
                    @Override
                    public void onPublishFinished(boolean isSuccess, int runCount) {
                        if (isSuccess) {
                            //加载评论列表
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadComments(1);
                                }
                            }, 100);
                        } else {
                            publishButton.setClickable(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * 打开评论列表页面
     */
    private void openCommentsPage() {
        // A local Intent is used here; the intent field is not touched.
        Intent intent = new Intent(this, VideoCommentsActivity.class);
        intent.putExtra("id", videoId);
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    /**
     * 检查登录并评论
     */
    private void checkLoginAndComment(String com1, int replayUserId, int commentId) {
        // sessionId comes from onResume; an empty value means no logged-in user, so the login
        // prompt is shown instead of the dialog.
        if (sessionId.equals("")) {
            InspectionUtil.showLogin(SearchVideoPlayActivity.this);
        } else {
            // The int ids are turned into strings ("0" for a top-level comment) because the dialog
            // and the publish manager take strings.
            showCommentDialog(com1, videoId + "", replayUserId + "", commentId + "");
        }
    }

    /**
     * 显示评论弹框
     */
    private void showCommentDialog(String contentHint, String id, String replayUserId, String commentId) {
        // A new BottomDialog is created on every call and stored in commentDialog so the publish
        // handler can dismiss it.
        commentDialog = BottomDialog.create(getSupportFragmentManager());
        commentDialog.setLayoutRes(R.layout.publish_news_comment)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        setupCommentInput(v, id, replayUserId, commentId, contentHint);
                    }

                })
                .setDimAmount(0.4f)
                .setCancelOutside(true)
                .setTag("comment")
                .show();
    }

    /**
     * 打开评论详细
     */
    private void openCommentDetail(int id) {
        // Overwrites the intent field, which held the launch Intent; that Intent is only read in
        // onCreate.
        intent = new Intent(this, NewsCommentsParticularsActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("comment_id", id);
        intent.putExtra("type", "video");
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    @Override
    public void onClick(View v) {
        // Like and collect need a login; opening the full comments page does not.
        switch (v.getId()) {
            case R.id.tv_collect:
                if (sessionId.isEmpty()) {
                    //显示登录
                    InspectionUtil.showLogin(SearchVideoPlayActivity.this);
                } else {
                    zanOrCollect("collect");
                }
                break;
            case R.id.tv_ping:
                openCommentsPage();
                break;
            case R.id.tv_share:
                // Shares the bean's app link and share title, using the thumbnail stored in
                // onCreate as the image.
                shareUtil.shareWebLink(SHARE_MEDIA.MORE, shareImageUrl, videoInfo.getAppurl(), videoInfo.getSharetitle(), 1);
                break;
            case R.id.tv_zan:
                if (sessionId.isEmpty()) {
                    //显示登录
                    InspectionUtil.showLogin(SearchVideoPlayActivity.this);
                } else {
                    zanOrCollect("zan");
                }
                break;
        }
    }


    protected ZPlayer initPlayer() {
        // Needs videoLink, isLive and videoInfo to be set already, since it reads all three.
        ZPlayer prePlayer = (ZPlayer) findViewById(R.id.view_super_player);
        isVideoLinkEmpty = videoLink.equals("") ? true : false;
        prePlayer.setLive(isLive)
                .setShowTopControl(true)
                .setOnNetChangeListener(SearchVideoPlayActivity.this)
                .setScaleType("fitParent")
                .setShowProgress(!isLive)
                .setEmptySource(isVideoLinkEmpty)
                .setTitle(videoInfo.getTitle())
                .setOnPreparedListener(new ZPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                    }
                })
                .setOnCompleteListener(new Runnable() {
                    @Override
                    public void run() {
                    }
                })
                .setOnInfoListener(new ZPlayer.OnInfoListener() {
                    @Override
                    public void onInfo(int what, int extra) {

                    }
                })
                .setOnErrorListener(new ZPlayer.OnErrorListener() {
                    @Override
                    public void onError(int what, int extra) {

                    }
                });

        return prePlayer;
    }

    /**
     * 点赞|收藏
     */
    private void zanOrCollect(final String str) {
        AutomakerApplication.map.clear();
        AutomakerApplication.map.put("type", "video");
        AutomakerApplication.map.put("id", videoId);
        AutomakerApplication.map.put("action", str);
        AutomakerApplication.map.put("device_id", deviceId);
        HttpLoader.post(zanOrCollectUrl, AutomakerApplication.map, ZanOrCollect.class, 303, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int param, VolleyError error) {
                // Any request error is reported as a network problem.
                MyToast.showShortToast(getApplicationContext(), "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int param, RBResponse response) {
                ZanOrCollect zanOrCollect1 = (ZanOrCollect) response;
                if (zanOrCollect1.getCode() == 200) {
                    //点赞
                    if (str.equals("zan")) {
                        // A successful like always shows the selected icon and the loaded count
                        // plus one; example: a loaded count of 9999 becomes 10000 and shows
                        // "1.0万".
                        tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, zanSelectedIcon, null, null);
                        if (videoData == null) {
                            // The count is unknown until the video details have loaded.
                        } else if (videoData.getZan() + 1 >= 10000) {
                            float wan = (videoData.getZan() + 1) / 10000.0f;
                            DecimalFormat decimalFormat = new DecimalFormat("0.0");
                            tv_zan.setText(decimalFormat.format(wan) + "万");
                        } else {
                            tv_zan.setText((videoData.getZan() + 1) + "");
                        }
                        tv_zan.setTextColor(getResources().getColor(R.color.color_FA4907));
                    } else {//收藏
                        // Collect follows the server's returned count: 0 means the item is now not
                        // collected, so the plain icon and dark text are restored; any other value
                        // shows it as collected.
                        if (zanOrCollect1.getData().getNum() == 0) {
                            tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectIcon, null, null);
                            tv_collect.setTextColor(getResources().getColor(R.color.color_050B25));
                        } else {
                            tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelectedIcon, null, null);
                            tv_collect.setTextColor(getResources().getColor(R.color.color_FA4907));
                        }
                    }
                    // The server's message is shown only for a 200 response.
                    MyToast.showToastMessage(zanOrCollect1.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so a share started from this screen can complete
        // its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press itself, the activity stays open.
        if (player != null && player.onBackPressed()) {
            return;
        }
        // finish comes before overridePendingTransition so the back animation applies to this
        // exit.
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) player.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.onDestroy();
        }
        // Releases the share SDK's hold on this activity before it is destroyed.
        UMShareAPI.get(this).release();

        //在onDestroy中 注销EventBus
        EventBus.getDefault().unregister(this);
        // Clears InspectionUtil's static context and dismisses its static dialog, which showLogin
        // may have set from this activity.
        if (InspectionUtil.context != null) {
            InspectionUtil.context = null;
        }
        if (InspectionUtil.dialog != null) {
            InspectionUtil.dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * EventBus calls this by name on the main thread; a nonzero comment id opens that comment's
     * details, while 0 means a reply request.
     */
    public void onEventMainThread(VideoCommentsEvent2 video) {
        if (video.getCommentId() != 0) {
            //打开评论详细
            openCommentDetail(video.getCommentId());
        } else {
            //检查登录并评论
            int replyUserId = video.getReplyUserId();
            // The parent id becomes the comment id of the reply, and the user name becomes the
            // dialog hint.
            int replyCommentId = video.getParentId();
            String replyUserName = video.getReplyUserName();
            checkLoginAndComment(replyUserName, replyUserId, replyCommentId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login finished in another screen takes effect on return.
        sessionId = SharedPreferencesUitl.getString(this, "session_id", "");
        if (player != null) player.onResume();
    }

    @Override
    public void onMobileConnected() {
    }

    @Override
    public void onNetDisconnected() {
        Toast.makeText(SearchVideoPlayActivity.this, "网络链接断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoNetwork() {
        Toast.makeText(SearchVideoPlayActivity.this, "无网络链接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWifiConnected() {
    }

    @Override
    protected void onStart() {
        // The listener is set again on every start; that list has no headers of its own, so
        // position indexes the adapter directly.
        super.onStart();
        //Aboutlist + listview  设置监听
        aboutListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    //点击每一项，打开这个视频
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        selectedAboutItem = (VideoAboutItem.DataBean) aboutVideoAdapter
                                .getItem(position);

                        // Opens the chosen related video in WebVideoPlayActivity, then finishes
                        // this screen instead of stacking players.
                        Intent intent = new Intent(SearchVideoPlayActivity.this,
                                WebVideoPlayActivity.class);
                        intent.putExtra("id", selectedAboutItem.getId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in,
                                R.anim.open_out);
                        finish();
                    }
                });
    }
}
