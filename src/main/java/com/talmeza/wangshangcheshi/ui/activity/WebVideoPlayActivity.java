/*
 * Plays one video and builds its detail page: a header of title, counts, related car series and
 * related videos, above a paged list of comments. onCreate picks one of two modes from the
 * "channel" extra, which swaps the request URLs, share type and comment type and decides which
 * count loaders run. loadVideoDetail then chains related series, related videos, comments and the
 * player. Zan, collect, comment and reply actions need the session id read in onResume, and
 * replies arriving through EventBus are appended to the loaded comment items in place. The
 * requests that use AutomakerApplication.map share that one map and clear it before filling it.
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
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CheShiHaoVideoInfoBean;
import com.talmeza.wangshangcheshi.bean.NewsComment1;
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
import com.talmeza.wangshangcheshi.ui.adapter.VideoCarMarkCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.VideoCarsRecommendAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.VideoCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.ui.widget.VideoController;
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
 * Acts as the click listener for every header and toolbar control registered in onCreate, and as
 * the load-more listener of the comment adapter, whose onLoadMore advances page.
 */
public class WebVideoPlayActivity extends FragmentActivity implements RecyclerArrayAdapter.OnLoadMoreListener, View.OnClickListener {
    private EasyRecyclerView recyclerView;
    private View loadingView;
    private VideoController videoController;
    private View headView;
    /**
     * Query for loadCheShiHaoInfo, cleared and refilled with the id on each call.
     */
    public HashMap<String, String> cheshihaoParams = new HashMap<>();
    private List<VideoRelatedSeries.DataData.RelatechexiData> relatedCarList;
    private VideoCarMarkCommentsAdapter carMarkCommentsAdapter;
    /**
     * Query for loadRelatedSeries, cleared and refilled with the id on each call.
     */
    public HashMap<String, String> relatedParams = new HashMap<>();
    /**
     * First entry of the related series list. The query, series and payment clicks read it, and it
     * is null until loadRelatedSeries has found a series.
     */
    private VideoRelatedSeries.DataData.RelatechexiData selectedCar;
    private VideoAboutReadAdapter aboutVideoAdapter;
    private VideoAboutItem.DataBean selectedAboutVideo;
    private VideoCommentsAdapter commentsAdapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_pv)
    TextView tv_pv;
    @BindView(R.id.tv_pv1)
    TextView tv_pv1;
    @BindView(R.id.tv_msrp)
    TextView tv_msrp;
    @BindView(R.id.tv_reduce_price)
    TextView tv_reduce_price;
    @BindView(R.id.tv_ping)
    TextView tv_ping;
    @BindView(R.id.ll_model)
    LinearLayout ll_model;
    @BindView(R.id.ll_reduce_price)
    LinearLayout ll_reduce_price;
    @BindView(R.id.cv)
    LinearLayout cv;
    @BindView(R.id.ll_wechat)
    View ll_wechat;
    @BindView(R.id.ll_des)
    View ll_des;
    @BindView(R.id.tv_wechat_title)
    TextView tv_wechat_title;
    @BindView(R.id.tv_video_date)
    TextView tv_video_date;
    @BindView(R.id.gv_recommend_car)
    NoScrollGridView gv_recommend_car;
    @BindView(R.id.categoryName)
    TextView categoryName;
    /**
     * Backs the whole RecyclerView: the header sits at position 0 and the comments follow it, so
     * position 1 is the first comment.
     */
    VideoAllCommentsAdapter allCommentsAdapter;
    @BindView(R.id.rl_csh)
    View rl_csh;
    /**
     * Set in onResume from the stored token with 32 characters cut from each end, and parsed as an
     * int when a reply is appended locally.
     */
    String userId;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    private VideoCarsRecommendAdapter recommendAdapter;

    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_ali_pay)
    TextView tv_ali_pay;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.ll_car_series)
    RelativeLayout ll_car_series;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_share)
    TextView tv_share;
    EditText commentEdit;
    TextView publishButton;
    BottomDialog commentDialog;
    PublishCommentManger publishManager;
    String userName;
    private String sessionId;
    private Intent intent;
    private NestListView aboutList;
    @BindView(R.id.lv_about_video)
    NestListView lv_about_video;
    /**
     * Total comment count from the first page. The comment-count clicks scroll only when it is
     * above zero.
     */
    private int commentTotal = 0;
    private IjkVideoView player;
    @BindView(R.id.video_title)
    TextView video_title;
    private VideoInfoBean videoInfo;
    private VideoInfoBean.DataDTO videoInfoData;
    @BindView(R.id.short_summary)
    TextView short_summary;

    public String deviceId;
    private Drawable zanDrawable, zanSelectedDrawable, hisZanDrawable, hisZanSelectedDrawable, collectDrawable, collectSelectedDrawable;
    /**
     * Default comment list URL. onCreate swaps this URL and the related URLs for media-account
     * ones when a channel is given.
     */
    private String commentsUrl = "https://api.autoportal.example/comments/index/video-list";
    private String relatedVideosUrl = "https://api.autoportal.example/news/video/related-video-list";
    private String videoInfoUrl = "https://api.autoportal.example/video/video/info/?id=";
    private String articleInfoUrl = "https://api.autoportal.example/c4/self-media/article-info";
    private String wechatInfoUrl = "https://api.autoportal.example/active/ad/news-tips?id=";
    private String relatedSeriesUrl = "https://api.autoportal.example/news/video/index";
    private String videoId, channel, seriesId;
    // comment type: "video" by default, the channel when one is given
    String type = "video";
    private View shareButton;
    private ImageButton zanButton;
    /**
     * Only built in channel mode, on a first-page answer that has comments, so it stays null
     * otherwise.
     */
    private BadgeView commentCountBadge;
    private BadgeView zanBadge;
    private TextView commentCountView;
    /**
     * Channel-mode zan count. loadCheShiHaoInfo seeds it, and each zanOrCollect answer then moves
     * it by one.
     */
    private int zanCount;
    private NewsComment1 commentsResponse;
    private View commentTargetView;
    private String shareLogo;
    private ShareUtil shareUtil;
    private String sourceUrl;
    private WebVideoInfo.DataBean videoData;
    private WebVideoInfo.DataBean.DetailBean videoDetail;
    /**
     * Toggle state for the tv_ping1 click, which alternates between the header and the first
     * comment.
     */
    private boolean isScrolledDown = false;
    private BadgeView collectBadge;
    /**
     * Passed to ShareUtil.shareWebLink. It is 1 by default and 10 in channel mode.
     */
    private int shareType = 1;
    private View placeholderView;
    private AppBarLayout.LayoutParams appBarLayoutParams;
    private String placeholderText;
    private String alipayQuery;
    /**
     * Link of the first news-tip entry, set by loadWechatInfo and used as the path in
     * openMiniProgram. It is null until that answer arrives.
     */
    private String miniProgramPath;

    private String zanOrCollectUrl = "https://api.autoportal.example/user/person/zan-or-collect";

    /**
     * Fetches the current page of comments into allCommentsAdapter. Page 1 clears the adapter and
     * rereads the total, so a refresh after publishing replaces the list instead of appending a
     * second copy of the first page. Later pages, driven by onLoadMore, only append. Failures are
     * ignored and leave the loading view as it was.
     */
    final void loadComments() {
        AutomakerApplication.map.clear(); // Clear the existing parameters
        AutomakerApplication.map.put("id", videoId);
        AutomakerApplication.map.put("device_id", deviceId);
        AutomakerApplication.map.put("page", String.valueOf(page));
        HttpLoader.get(commentsUrl, AutomakerApplication.map, NewsComment1.class, 309, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                commentsResponse = (NewsComment1) response;
                if (page == 1) {
                    allCommentsAdapter.clear();
                    commentTotal = commentsResponse.getData().getTotalNum();

                    // Only channel mode shows the toolbar comment target. With zero comments, a
                    // badge from an earlier load is hidden instead of a new one being built.
                    if (channel != null) {
                        // Handle the comment count badge when channel is not null
                        if (commentTotal < 1) {
                            if (commentCountBadge != null) {
                                commentCountBadge.setVisibility(View.GONE);
                            }
                        } else {
                            // Each first-page answer with comments builds a new badge for
                            // commentTargetView and replaces the reference held in this field.
                            commentCountBadge = new BadgeView(getApplicationContext());
                            commentCountBadge.setBadgeCount(commentTotal);
                            commentCountBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
                            commentCountBadge.setBadgeMargin(32, 4, 0, 0);
                            commentCountBadge.setTargetView(commentTargetView);
                        }
                    }
                }

                // Runs for every page; on page 1 it follows the clear above.
                allCommentsAdapter.addAll(commentsResponse.getData().getList());
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
            }
        });
    }

    /**
     * Standard-mode header counts. Fills views, date, zan and comment counts, and picks the zan
     * and collect icons from the flags the server returns. onCreate calls it only when no channel
     * is given.
     */
    private void loadVideoInfo() {
        HttpLoader.get(videoInfoUrl + videoId, null, VideoInfoBean.class, 399, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int i, RBResponse rbResponse) {
                videoInfo = (VideoInfoBean) rbResponse;
                videoInfoData = videoInfo.getData();
                // A video taken down comes back without data, and its page keeps the layout's counts.
                if (videoInfoData == null) {
                    return;
                }
                tv_pv.setText(videoInfoData.getPv() + " · ");
                tv_video_date.setText(videoInfoData.getTime());
                // Counts of 10000 or more are shown in units of 10000 with one decimal and the 万
                // suffix, e.g. 15000 gives 1.5 and "1.5万". A count of zero leaves the layout's
                // text untouched.
                if (videoInfoData.getZan() >= 10000) {
                    float zanWan = videoInfoData.getZan() / 10000f;
                    DecimalFormat df = new DecimalFormat("0.0");
                    tv_zan.setText(df.format(zanWan) + "万");
                } else if (videoInfoData.getZan() > 0) {
                    tv_zan.setText(videoInfoData.getZan() + "");
                }
                // The comment count arrives as a string and is parsed before the same formatting
                // is applied, e.g. "23456" gives 2.3456 and "2.3万".
                int commentsNum = Integer.parseInt(videoInfoData.getComments());
                if (commentsNum >= 10000) {
                    DecimalFormat df = new DecimalFormat("0.0");
                    tv_ping.setText(df.format(commentsNum / 10000f) + "万");
                } else if (commentsNum > 0) {
                    tv_ping.setText(commentsNum + "");
                }

                // A flag of 0 picks the plain icon; any other value picks the selected one. The
                // collect flag below follows the same rule.
                if (videoInfoData.getIs_zan() == 0) {
                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, zanDrawable, null, null);
                } else {
                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, zanSelectedDrawable, null, null);
                }

                if (videoInfoData.getIs_collect() == 0) {
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectDrawable, null, null);
                } else {
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelectedDrawable, null, null);
                }
            }

            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {

            }
        });
    }

    /**
     * Shows the tip row only when the response lists at least one entry. It uses the first entry's
     * title and keeps that entry's link for openMiniProgram; an empty list hides the row.
     */
    private void loadWechatInfo() {
        HttpLoader.get(wechatInfoUrl + videoId, null, WechatInfoBean.class, 411, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int i, RBResponse rbResponse) {
                WechatInfoBean wechatInfoBean = (WechatInfoBean) rbResponse;
                if (wechatInfoBean.getData().size() > 0) {
                    ll_wechat.setVisibility(View.VISIBLE);
                    tv_wechat_title.setText(wechatInfoBean.getData().get(0).getTitle());
                    miniProgramPath = wechatInfoBean.getData().get(0).getLink();
                } else {
                    ll_wechat.setVisibility(View.GONE);
                }

            }

            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {

            }
        });
    }

    /**
     * Wires the comment dialog's view once the dialog binds it. The ids are strings in which "0"
     * means absent. viewPosition -1 marks a new top-level comment; any other value is the adapter
     * index of the comment being replied to.
     */
    private void showCommentInput(View v, final String targetId, final String replyUserId, final String parentId, final String replyUserName, final int viewPosition) {
        commentEdit = (EditText) v.findViewById(R.id.et_comments);
        publishButton = (TextView) v.findViewById(R.id.tv_publish);

        // An empty reply name means a new comment, so the generic hint is shown; otherwise the
        // hint names the person being replied to.
        if ("".equals(replyUserName)) {
            commentEdit.setHint(getString(R.string.edit_content));
        } else {
            commentEdit.setHint("回复 " + replyUserName + "的评论：");
        }

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Publish is enabled only while the field holds text, so the button cannot send an
            // empty comment once typing has started.
            @Override
            public void afterTextChanged(Editable s) {
                String commentContent = s.toString();
                boolean isNotEmpty = !TextUtils.isEmpty(commentContent);

                if (isNotEmpty) {
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_1590e3));
                    publishButton.setEnabled(true);

                } else {
                    publishButton.setBackground(getResources().getDrawable(R.drawable.background_d5d5d5));
                    publishButton.setEnabled(false);

                }
            }
        });

        // Posting queues the keyboard request to run after the dialog view is attached, since
        // showSoftInput needs a view that belongs to a window.
        commentEdit.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentEdit, 0);
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            private String commentText;

            @Override
            public void onClick(View v) {
                // ButtonUtil.isRepeatClickId drops repeated taps on the same id, so a double tap
                // does not publish twice.
                if (ButtonUtil.isRepeatClickId(v.getId())) {
                    return;
                }
                commentDialog.dismiss();
                // The button stays unclickable unless a failure re-enables it below; on success
                // the dialog is already gone.
                publishButton.setClickable(false);
                commentText = commentEdit.getText().toString();
                // type is "video", or the channel in channel mode, as set in onCreate.
                publishManager = new PublishCommentManger(WebVideoPlayActivity.this, commentEdit.getText().toString(), targetId, parentId, replyUserId, type);
                publishManager.publishComment(new PublishCommentManger.OnFinishListener() {
                    @Override
                    public void onPublishFinished(boolean success, int commentId) {
                        if (success) {
                            // A zero delay still defers the list update to a later pass of the
                            // current thread's looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A new comment resets to page 1, which clears and refills the
                                    // list, then scrolls to position 1, the first comment below
                                    // the header.
                                    if (viewPosition == -1) {
                                        page = 1;
                                        loadComments();
                                        layoutManager.scrollToPositionWithOffset(1, 0);
                                    } else {
                                        // Both ids set means a reply to a reply, so the local copy
                                        // records whom it answers. parentId "0" with a reply user
                                        // means a reply to the top-level comment, with an empty
                                        // target name. Other combinations add nothing locally.
                                        if (!parentId.equals("0") && !replyUserId.equals("0")) {
                                            // The entry is built locally from the sent text, the
                                            // id returned by the server and the user fields read
                                            // in onResume, so the reply shows without refetching
                                            // the page.
                                            NewsComment1.DataBean.ListBean.ReplysBean replysBean = new NewsComment1.DataBean.ListBean.ReplysBean();
                                            replysBean.setComments(commentText);
                                            replysBean.setDt("刚刚");
                                            replysBean.setId(commentId);
                                            replysBean.setUserid(Integer.parseInt(userId));
                                            replysBean.setTo_username(replyUserName);
                                            LogUtils.error(replyUserName);
                                            replysBean.setUsername(userName);

                                            allCommentsAdapter.getItem(viewPosition).getReplys().add(replysBean);
                                            allCommentsAdapter.notifyDataSetChanged();
                                        } else if (parentId.equals("0") && !replyUserId.equals("0")) {
                                            NewsComment1.DataBean.ListBean.ReplysBean replysBean = new NewsComment1.DataBean.ListBean.ReplysBean();
                                            replysBean.setComments(commentText);
                                            replysBean.setDt("刚刚");
                                            replysBean.setId(commentId);
                                            replysBean.setTo_username("");
                                            replysBean.setUserid(Integer.parseInt(userId));
                                            replysBean.setUsername(userName);

                                            allCommentsAdapter.getItem(viewPosition).getReplys().add(replysBean);
                                            allCommentsAdapter.notifyDataSetChanged();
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

    /**
     * Gate shared by every comment path. An empty session id opens the login prompt. Otherwise the
     * int ids are turned into strings and the dialog targets this video; onPublish passes 0, 0 and
     * -1 for a new comment.
     */
    private void checkLoginAndComment(final String replyUserName, final int replyUserId, final int parentId, final int viewPosition) {
        if (sessionId.equals("")) {
            InspectionUtil.showLogin(WebVideoPlayActivity.this);
        } else {
            showCommentDialog(replyUserName, videoId + "", replyUserId + "", parentId + "", viewPosition);
        }
    }

    /**
     * Launches the release build of the mini program at the path kept by loadWechatInfo, through
     * the WeChat SDK. No result is handled here.
     */
    private void openMiniProgram() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = miniProgramPath;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Creates a new bottom dialog on each call and keeps it in commentDialog so the publish click
     * can dismiss it. The input is wired only when the dialog binds its layout.
     */
    private void showCommentDialog(final String replyUserName, final String targetId, final String replyUserId, final String parentId, final int viewPosition) {
        (commentDialog = BottomDialog.create(getSupportFragmentManager()))
                .setLayoutRes(R.layout.publish_news_comment)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        showCommentInput(v, targetId, replyUserId, parentId, replyUserName, viewPosition);
                    }
                })
                .setDimAmount(0.4f)
                .setCancelOutside(true)
                .setTag("comment")
                .show();
    }

    /**
     * Opens one comment's thread with the same type value used when publishing: the channel, or
     * "video".
     */
    private void openCommentDetail(int id) {
        intent = new Intent(WebVideoPlayActivity.this, NewsCommentsParticularsActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("comment_id", id);
        if (channel != null) {
            intent.putExtra("type", channel);
        } else {
            intent.putExtra("type", "video");
        }
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    /**
     * Needs videoData and videoDetail from loadVideoDetail, so it is called only from that
     * callback and only after a detail was found. The player loops, caches and registers with the
     * player manager, then starts at once.
     */
    private void initPlayer() {
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .enableCache()
                .addToPlayerManager()
                .build();
        player.setPlayerConfig(playerConfig);
        player.setTitle(videoData.getTitle());
        player.setUrl(videoDetail.getSourceurl());

        // The thumbnail shows a bundled banner until the first picture, if there is one, is loaded
        // over it with Glide.
        videoController = new VideoController(this);
        videoController.getThumb().setImageDrawable(getResources().getDrawable( R.drawable.banner2x));
        // The controller's back button closes the page with the same animation as onBackPressed.
        videoController.setOnPlaybackListener(new VideoController.OnPlaybackListener() {
            @Override
            public void onBackClick() {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
        });
        if (videoData.getPiclist().size()>0){
            GlideUtils.loadImage(videoData.getPiclist().get(0),videoController.getThumb());
        }

        player.setVideoController(videoController);
        player.start();
    }

    /**
     * Posts a zan or collect toggle and updates the matching control from the answer. Channel mode
     * uses the returned status to move zanCount up or down, and stores "1" or "0" under
     * "cheshihao" plus seriesId. Standard mode shows the selected icon and the loaded count plus
     * one. Collect reads the returned num, where 0 shows the plain icon. Nothing changes unless
     * the code is 200.
     */
    private void zanOrCollect(String action) {
        AutomakerApplication.map.clear(); // Clear the existing parameters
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

            public void onGetResponseError(int i, VolleyError volleyError) {
                // Only a failed request shows the network toast; a non-200 answer is silent.
                MyToast.showShortToast(getApplicationContext(), "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int i, RBResponse rbResponse) {
                ZanOrCollect zanOrCollect = (ZanOrCollect) rbResponse;
                if (zanOrCollect.getCode() == 200) {
                    if (action.equals("zan")) {
                        if (channel != null) {
                            // Status 1 means the toggle left the video zanned, e.g. 41 becomes 42.
                            // Any other status takes one away, e.g. 42 goes back to 41.
                            if (zanOrCollect.getData().getStatus() == 1) {
                                zanButton.setImageResource(R.drawable.his_zan_1);
                                zanButton.setSelected(true);
                                zanCount += 1;
                                if (zanBadge != null) {
                                    zanBadge.setBadgeCount(zanCount);
                                } else {
                                    zanBadge = new BadgeView(WebVideoPlayActivity.this.getApplicationContext());
                                    zanBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
                                    zanBadge.setBadgeMargin(22, 0, 0, 0);
                                    zanBadge.setTargetView(zanButton);
                                    zanBadge.setBadgeCount(zanCount);
                                }
                                SharedPreferencesUitl.putString2(WebVideoPlayActivity.this.getApplicationContext(), "cheshihao" + seriesId, "1");
                            } else {
                                zanCount -= 1;
                                // No badge yet when the zan is taken back before loadCheShiHaoInfo
                                // has answered.
                                if (zanBadge != null) {
                                    zanBadge.setBadgeCount(zanCount);
                                }
                                zanButton.setImageResource(R.drawable.his_zan);
                                zanButton.setSelected(false);
                                SharedPreferencesUitl.putString2(WebVideoPlayActivity.this.getApplicationContext(), "cheshihao" + seriesId, "0");

                            }
                        } else {

                            tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, zanSelectedDrawable, null, null);
                            if (videoInfoData == null) {
                                // The count is unknown until the video details have loaded.
                            } else if ((videoInfoData.getZan() + 1) >= 10000) {
                                // Example: a loaded count of 9999 becomes 10000 and shows as 1.0
                                // with the 万 suffix, while a count of 42 shows as 43.
                                float zanWan = (videoInfoData.getZan() + 1) / 10000f;
                                DecimalFormat df = new DecimalFormat("0.0");
                                tv_zan.setText(df.format(zanWan) + "万");
                            } else {
                                tv_zan.setText((videoInfoData.getZan() + 1) + "");

                            }
                            tv_zan.setTextColor(getResources().getColor(R.color.color_FA4907));

                        }

                    } else {
                        // A num of 0 shows the plain collect icon in the dark text color; any
                        // other value shows the selected icon in the highlight color.
                        if (zanOrCollect.getData().getNum() == 0) {
                            tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectDrawable, null, null);
                            tv_collect.setTextColor(getResources().getColor(R.color.color_050B25));

                        } else {
                            tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelectedDrawable, null, null);
                            tv_collect.setTextColor(getResources().getColor(R.color.color_FA4907));
                        }

                    }
                    // The server's message is shown for both actions once the code is 200.
                    MyToast.showToastMessage(zanOrCollect.getMessage());
                }
            }
        });
    }

    /**
     * Fills the related-series card and the recommended-models grid. When both lists are null or
     * empty, the whole card is hidden. Otherwise each part is shown or hidden on its own, and the
     * car part always shows the first series.
     */
    private void loadRelatedSeries() {
        relatedParams.clear();
        relatedParams.put("id", videoId);
        HttpLoader.get(relatedSeriesUrl, relatedParams, VideoRelatedSeries.class, 415, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int i, RBResponse rbResponse) {

                VideoRelatedSeries videoRelatedSeries = (VideoRelatedSeries) rbResponse;
                relatedCarList = videoRelatedSeries.getData().getRelatechexi();
                if ((relatedCarList == null || relatedCarList.size() < 1) && (videoRelatedSeries.getData().getContinueview() == null || videoRelatedSeries.getData().getContinueview().size() < 1)) {
                    cv.setVisibility(View.GONE);
                } else {
                    if (relatedCarList != null && relatedCarList.size() > 0) {
                        ll_car_series.setVisibility(View.VISIBLE);
                        selectedCar = relatedCarList.get(0);
                        tv_name.setText(selectedCar.getName());
                        tv_msrp.setText(selectedCar.getMsrp());
                        // An empty reduced price hides its row instead of showing a blank value.
                        if (selectedCar.getReduce_price().equals("")) {
                            ll_reduce_price.setVisibility(View.GONE);
                        } else {
                            tv_reduce_price.setText(selectedCar.getReduce_price());
                            ll_reduce_price.setVisibility(View.VISIBLE);
                        }
                        GlideUtils.loadImage(selectedCar.getImgurl(), iv_img);
                    } else {
                        ll_car_series.setVisibility(View.GONE);
                    }
                    if (videoRelatedSeries.getData().getContinueview() == null || videoRelatedSeries.getData().getContinueview().size() < 1) {
                        ll_model.setVisibility(View.GONE);
                    } else {
                        ll_model.setVisibility(View.VISIBLE);
                        // The grid adapter is built from the first answer's list. Later calls only
                        // notify it and do not hand it the new list.
                        if (recommendAdapter == null) {
                            recommendAdapter = new VideoCarsRecommendAdapter(WebVideoPlayActivity.this, R.layout.loyout_news_recommend_car_item, videoRelatedSeries.getData().getContinueview());
                            gv_recommend_car.setAdapter(recommendAdapter);
                        } else {
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {

            }
        });
    }

    /**
     * Channel-mode header: play count, zan badge on the toolbar button and its zanned icon. It
     * sets zanCount, which zanOrCollect later moves by one.
     */
    private void loadCheShiHaoInfo() {
        cheshihaoParams.clear();
        cheshihaoParams.put("id", videoId);

        HttpLoader.get(articleInfoUrl, cheshihaoParams, CheShiHaoVideoInfoBean.class, 399, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int i, RBResponse rbResponse) {
                CheShiHaoVideoInfoBean cheShiHaoVideoInfoBean = (CheShiHaoVideoInfoBean) rbResponse;
                CheShiHaoVideoInfoBean.DataData data = cheShiHaoVideoInfoBean.getData();
                // Uses the same 10000 rule as the other counts, e.g. 123456 views gives 12.3456,
                // shown as 12.3 with the play-count suffix.
                if (data.getViews() >= 10000) {
                    float pvWan = data.getViews() / 10000f;
                    DecimalFormat df = new DecimalFormat("0.0");
                    tv_pv1.setText(df.format(pvWan) + "万次播放 · ");
                } else if (data.getViews() > 0) {
                    tv_pv1.setText(data.getViews() + "次播放 · ");
                }

                zanCount = data.getLikes();
                if (zanCount < 1) {
                    if (zanBadge != null) {
                        zanBadge.setVisibility(View.GONE);
                    }
                } else {
                    zanBadge = new BadgeView(WebVideoPlayActivity.this.getApplicationContext());
                    zanBadge.setBadgeCount(zanCount);
                    zanBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
                    // The badge's left margin shrinks as the count gains digits: 22 below 100, 21
                    // up to 999, 15 up to 9999, 14 up to 99999, 9 up to 999999 and 7 from 1000000.
                    // For example, 2500 zans gives 15.
                    if (zanCount >= 1000) {
                        if (zanCount >= 1000000) {
                            zanBadge.setBadgeMargin(7, 0, 0, 0);
                        } else if (zanCount >= 100000) {
                            zanBadge.setBadgeMargin(9, 0, 0, 0);
                        } else if (zanCount >= 10000) {
                            zanBadge.setBadgeMargin(14, 0, 0, 0);
                        } else {
                            zanBadge.setBadgeMargin(15, 0, 0, 0);
                        }

                    } else if (zanCount >= 100) {
                        zanBadge.setBadgeMargin(21, 0, 0, 0);
                    } else {
                        zanBadge.setBadgeMargin(22, 0, 0, 0);
                    }

                    zanBadge.setTargetView(zanButton);
                }


                // The button icon follows the server flag even when the count is zero and no badge
                // is shown.
                if (data.getIs_zan() == 0) {
                    zanButton.setImageResource(R.drawable.his_zan);
                } else {
                    zanButton.setImageResource(R.drawable.his_zan_1);
                }
            }

            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {

            }
        });
    }

    /**
     * Lists other videos of the same series, then starts the first comment load. That initial load
     * is started only here, so if this request fails, page 1 of the comments is not fetched by
     * this path.
     */
    private void loadAboutVideos() {
        AutomakerApplication.map.clear();
        AutomakerApplication.map.put("bseries_id", seriesId);
        AutomakerApplication.map.put("video_id", videoId);
        HttpLoader.get(relatedVideosUrl, AutomakerApplication.map, VideoAboutItem.class, 299, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int i, RBResponse rbResponse) {
                VideoAboutItem videoAboutItem = (VideoAboutItem) rbResponse;
                // As with the recommend grid, the adapter keeps the first answer's list; later
                // calls only notify it.
                if (aboutVideoAdapter == null) {
                    aboutVideoAdapter = new VideoAboutReadAdapter(WebVideoPlayActivity.this, R.layout.layout_viode_single_item, videoAboutItem.getData());
                    lv_about_video.setAdapter(aboutVideoAdapter);
                } else {
                    aboutVideoAdapter.notifyDataSetChanged();
                }
                loadComments();
            }

            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {

            }
        });
    }

    /**
     * Entry point for the page content. Its callback sets videoData, videoDetail, videoId and
     * seriesId, then starts the related series, related videos (and so comments) and the player,
     * in that order; the player only when the answer has a detail to play.
     */
    private void loadVideoDetail() {
        // Clearing drops keys left in the shared map by whichever request used it last, such as
        // page or bseries_id.
        AutomakerApplication.map.clear();
        AutomakerApplication.map.put("act", "get-appcallback");
        if (channel != null) {
            AutomakerApplication.map.put("type", "cheshihao_video");
        } else {
            AutomakerApplication.map.put("type", "video");
        }
        AutomakerApplication.map.put("id", videoId);

        HttpLoader.get("https://api.autoportal.example/c4/data-v1/execute", AutomakerApplication.map, WebVideoInfo.class, 351, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int i, RBResponse rbResponse) {
                WebVideoInfo webVideoInfo = (WebVideoInfo) rbResponse;
                videoData = webVideoInfo.getData();
                // The data, the detail list and a first detail must all be present. Without them,
                // videoId and seriesId keep their earlier values and the player is not started.
                if (webVideoInfo.getData() != null && webVideoInfo.getData().getDetail() != null && !webVideoInfo.getData().getDetail().isEmpty()) {
                    videoDetail = webVideoInfo.getData().getDetail().get(0);
                    // The share image falls back from the share logo to the first picture, then to
                    // an empty string.
                    if (!videoData.getShare_logo().isEmpty()) {
                        shareLogo = videoData.getShare_logo();
                    } else if (!videoData.getPiclist().isEmpty()) {
                        shareLogo = videoData.getPiclist().get(0);
                    } else {
                        shareLogo = "";
                    }
                    if (channel != null) {
                        // The category label is only handled in channel mode; an empty name hides
                        // it.
                        if (videoDetail.getCategoryName().equals("")) {
                            categoryName.setVisibility(View.GONE);
                        } else {
                            categoryName.setText(videoDetail.getCategoryName());
                        }
                    }
                    // The id from the answer replaces the intent's id for the requests that
                    // follow, and seriesId lets loadAboutVideos ask for videos of the same series.
                    videoId = videoData.getId() + "";
                    sourceUrl = videoDetail.getSourceurl();
                    seriesId = videoDetail.getBseries_id() + "";
                    short_summary.setText(videoData.getShort_summary().trim());
                    video_title.setText(videoData.getTitle());
                    tv_date.setText(videoData.getStory_date());
                }
                // These two run whether or not a detail came back.
                loadRelatedSeries();
                loadAboutVideos();
                if (videoDetail != null) {
                    initPlayer();
                }
            }

            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {
                MyToast.showShortToast(getApplicationContext(), "请检查网络");

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // All cases come from the listeners set in onCreate. Positions refer to the adapter, where
        // 0 is the header.
        switch (v.getId()) {
            // Scrolls to position 1, the first comment right after the header.
            case R.id.tv_ping:
                if (commentTotal > 0) {
                    layoutManager.scrollToPositionWithOffset(1, 0);
                }
                break;
            case R.id.ll_wechat:
                openMiniProgram();
                break;
            case R.id.tv_ping1:
                if (commentTotal > 0) {
                    // Each click flips between the header and the first comment, remembering the
                    // side in isScrolledDown.
                    if (isScrolledDown) {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        isScrolledDown = false;
                    } else {
                        layoutManager.scrollToPositionWithOffset(1, 0);
                        isScrolledDown = true;
                    }

                }
                break;
            case R.id.tv_zan:
            case R.id.ib_zan:
                // The session id is reread in every onResume, so logging in elsewhere and
                // returning enables the action.
                if (sessionId.isEmpty()) {
                    InspectionUtil.showLogin(WebVideoPlayActivity.this);
                } else {
                    zanOrCollect("zan");
                }
                break;
            case R.id.tv_query:
                // The first related series' id is sent as a string to the event and as an Integer
                // extra to the enquiry page.
                String chexiIdQ = selectedCar.getId();
                CollectionActionUtils.postHomeEvent(getBaseContext(), "w_wzy_chexi_inquiry", chexiIdQ);
                Intent enquiryIntent = new Intent(getBaseContext(), EnquiryActivity1.class);
                enquiryIntent.putExtra("channel", "w_wzy_chexi_inquiry");
                enquiryIntent.putExtra("bseries_id", Integer.valueOf(chexiIdQ));
                startActivity(enquiryIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
                case R.id.tv_collect:
                    if (sessionId.isEmpty()) {
                        InspectionUtil.showLogin(WebVideoPlayActivity.this);
                    } else {
                        zanOrCollect("collect");
                    }
                    break;
                case R.id.imgbtn_right:
                case R.id.tv_share:
                    // 分享的内容
                    if (videoData != null) {
                        shareUtil.shareWebLink(SHARE_MEDIA.MORE, shareLogo, videoData.getUrl(), videoData.getSharetitle(), shareType);
                    }
                    break;
                // Opens the details page of the series shown in the card, by name and id.
                case R.id.ll_car_series:
                    Intent intent = new Intent(this, CarSpecificsActivity.class);
                    intent.putExtra("name", selectedCar.getName());
                    intent.putExtra("id", selectedCar.getId());

                    startActivity(intent);

                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                case R.id.tv_ali_pay:
                    alipayQuery = selectedCar.getAlipay_query();
                    // With an empty query link the click does nothing.
                    if (alipayQuery.equals("")) {
                        return;
                    }

                    // The link is opened with ACTION_VIEW only when the installed-app check
                    // passes; otherwise a toast is shown.
                    boolean isAli = AppInfoUtil.isAlipayInstalled(getApplicationContext());
                    if (isAli) {

                        Uri uri = Uri.parse(alipayQuery);
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent1);
                    } else {
                        MyToast.showToastMessage("您未安装支付宝");
                    }

                    break;


        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay2);
        player = findViewById(R.id.ijk);
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        loadingView = findViewById(R.id.loading);
        commentTargetView = findViewById(R.id.tv_ping1);
        zanButton = (ImageButton) findViewById(R.id.ib_zan);
        shareButton = findViewById(R.id.imgbtn_right);
        headView = View.inflate(this, R.layout.layout_video_head, null);
        // Binds the @BindView fields against the header view, not the activity content, so those
        // ids are looked up in layout_video_head.
        ButterKnife.bind(this, headView);
        // deviceId is sent with comment loads and zan or collect requests.
        deviceId = AppInfoUtil.getDeviceId(this);
        tv_ping.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentTargetView.setOnClickListener(this);
        tv_zan.setOnClickListener(this);
        zanButton.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        ll_car_series.setOnClickListener(this);
        tv_ali_pay.setOnClickListener(this);
        EventBus.getDefault().register(this);
        shareUtil = new ShareUtil(this);
        intent = getIntent();
        // The id extra is read as a string. channel is null for plain videos, and that null check
        // drives every mode switch in this class.
        videoId = getIntent().getStringExtra("id");
        channel = getIntent().getStringExtra("channel");
        zanDrawable = getResources().getDrawable(R.drawable.new_video_zan);
        hisZanDrawable = getResources().getDrawable(R.drawable.his_zan);
        zanSelectedDrawable = getResources().getDrawable(R.drawable.new_video_zan1);
        hisZanSelectedDrawable = getResources().getDrawable(R.drawable.his_zan_1);
        collectDrawable = getResources().getDrawable(R.drawable.new_video_collect);
        collectSelectedDrawable = getResources().getDrawable(R.drawable.new_video_collect1);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Channel mode switches to media-account URLs, share type 10 and the channel as comment
        // type. It shows the toolbar controls and loads counts through loadCheShiHaoInfo.
        if (channel != null) {
            commentsUrl = "https://api.autoportal.example/comments/media-account/list";
            relatedVideosUrl = "https://api.autoportal.example/news/media-account/related-video-list";
            relatedSeriesUrl = "https://api.autoportal.example/news/media-account/index";
            shareType = 10;
            type = channel;
            rl_csh.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            commentTargetView.setVisibility(View.VISIBLE);
            zanButton.setVisibility(View.VISIBLE);
            ll_des.setVisibility(View.GONE);
            loadCheShiHaoInfo();
        } else {
            relatedSeriesUrl = "https://api.autoportal.example/news/video/index";
            shareButton.setVisibility(View.GONE);
            commentTargetView.setVisibility(View.GONE);
            zanButton.setVisibility(View.GONE);
            rl_csh.setVisibility(View.GONE);
            ll_des.setVisibility(View.VISIBLE);
            loadVideoInfo();
            loadWechatInfo();
        }
        loadVideoDetail();
        allCommentsAdapter = new VideoAllCommentsAdapter(this, videoId);
        recyclerView.setAdapter(allCommentsAdapter);
        // The progress footer is shown while onLoadMore fetches the next page.
        allCommentsAdapter.setMore(R.layout.load_progress_foot, this);
        allCommentsAdapter.setNoMore(null);
        // The header item returns the same bound headView every time and binds nothing, since the
        // loaders fill its content.
        allCommentsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        player.release();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);

        if (InspectionUtil.context != null) {
            InspectionUtil.context = null;
        }
        if (InspectionUtil.dialog != null) {
            InspectionUtil.dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * EventBus delivers VideoCommentsEvent here on the main thread, as the onEventMainThread name
     * requests. A non-zero comment id opens that comment's thread. Otherwise position -2 is
     * ignored, and any other position starts a reply, with -1 meaning a new top-level comment.
     */
    public void onEventMainThread(VideoCommentsEvent videoCommentsEvent) {
        if (videoCommentsEvent.getCommentId() != 0) {
            openCommentDetail(videoCommentsEvent.getCommentId());
        } else {
            int viewPosition = videoCommentsEvent.getPosition();
            if (viewPosition != -2) {
                int replyUserId = videoCommentsEvent.getReplyUserId();
                int parentId = videoCommentsEvent.getParentId();
                checkLoginAndComment(videoCommentsEvent.getReplyUserName(), replyUserId, parentId, viewPosition);
            }
        }

    }

    @Override
    public void onLoadMore() {
        page++;
        loadComments();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    /**
     * Comment page to request next, where 1 means a fresh list. It is reset to 1 after publishing
     * a new top-level comment.
     */
    int page = 1;

    /**
     * Starts a new top-level comment: empty reply name, ids 0 and position -1.
     */
    public void onPublish(View view) {
        checkLoginAndComment("", 0, 0, -1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();

        userName = SharedPreferencesUitl.getString(this, "user_name", "");
        sessionId = SharedPreferencesUitl.getString(this, "session_id", "");
        userId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        // The token's first and last 32 characters are dropped, e.g. a 70-character token leaves
        // its middle 6 as userId.
        if (!userId.isEmpty()){
            userId = userId.substring(32,userId.length()-32);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        lv_about_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedAboutVideo = (VideoAboutItem.DataBean) aboutVideoAdapter.getItem(i);

                Intent intent = new Intent(WebVideoPlayActivity.this, WebVideoPlayActivity.class);
                if (channel != null) {
                    intent.putExtra("channel", channel);
                }

                intent.putExtra("id", selectedAboutVideo.getId());
                WebVideoPlayActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                finish();
            }
        });
    }
}
