/*
 * Plays a swipeable vertical feed of short videos, one pager page per entry of a list taken from
 * WeakDataHolder, and lets the user like a video, follow its author, comment, share, ask for a
 * price or open related screens. onCreate reads the login state and intent extras, builds a single
 * IjkVideoView with a DouYinController, and calls initViewPager, which inflates the pages and
 * posts the first playCurrentVideo. That one player is moved into the selected page's container
 * each time a swipe settles. playCurrentVideo also rebinds the like and follow view fields to that
 * page and sends the view-count and status requests. Selecting the last page starts loadMore,
 * which appends videos and pages. currentPosition, videoId, the rebound view fields and the shared
 * params map carry state between methods, and on back the list, position and page are posted on
 * EventBus for channels 0 and 1.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkSmallVideoItem;
import com.talmeza.wangshangcheshi.bean.FocusInfo;
import com.talmeza.wangshangcheshi.bean.FocusMessage;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SmallVideoItem;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.bean.ZanOrCollect;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.DouYinAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.HisSmallVideoRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.VideoCommentsEvent;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.SmallVideoComPartDialog;
import com.talmeza.wangshangcheshi.ui.view.SmallVideoCommentsDialog;
import com.talmeza.wangshangcheshi.ui.view.VerticalViewPager;
import com.talmeza.wangshangcheshi.ui.widget.DouYinController;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.ShareSmallVideoUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.WeakDataHolder;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上下滑动短视频界面
 */
public class VerticalVideoActivity extends FragmentActivity {

    /**
     * Bound by ButterKnife in onCreate; its pages come from the DouYinAdapter built over
     * itemViews.
     */
    @BindView(R.id.verticalviewpager)
    VerticalViewPager mVerticalViewpager;

    /**
     * Replaced in onCreate by the list WeakDataHolder holds for the channel, and grown by
     * load-more; entry i belongs to itemViews entry i and to pager page i.
     */
    private List<NewsDetail> videoList = new ArrayList<>();
    /**
     * One inflated page per video, in videoList order; createItemViews only appends to it.
     */
    private List<View> itemViews = new ArrayList<>();
    /**
     * avatarView and the text views usernameView, typeView, shareView, commentView, inquiryView,
     * publishView and titleView are written and read only inside the createItemViews loop, so
     * afterwards they point at the last page inflated.
     */
    private CircleImg avatarView;
    /**
     * Follow icon of the page that is playing, set by playCurrentVideo and read by the status and
     * follow replies; createItemViews declares a local of the same name.
     */
    private ImageView addAttentionView;
    private TextView usernameView;
    private TextView typeView;
    private TextView shareView;
    private TextView commentView;
    /**
     * Like count view of the playing page, rebound in playCurrentVideo.
     */
    private TextView zanCountView;
    private TextView inquiryView;
    /**
     * Like icon of the playing page; likeVideo animates it and the status reply sets its drawable.
     */
    private ImageView zanIconView;
    /**
     * Tapping this layout on the playing page calls likeVideo.
     */
    private View zanLayout;
    private TextView publishView;
    private TextView titleView;
    /**
     * The "position" extra, or -1 when absent; the pager is only moved to it when it is not -1.
     */
    private int initialPosition;
    /**
     * The comments dialog opened last; onActivityResult hands it the new login and comment events
     * publish through it.
     */
    private SmallVideoCommentsDialog commentsDialog;
    private String userName;
    /**
     * Login token with 32 characters trimmed from each end of the stored value; empty means not
     * logged in, which makes follow and publish show the login screen.
     */
    private String token;
    private String deviceId;
    /**
     * The only player; it is moved between page containers and is null after onDestroy.
     */
    private IjkVideoView videoView;
    private ImageView coverImage;
    /**
     * Page whose container holds the player; a settled scroll only restarts playback when it
     * differs from currentPosition.
     */
    private int playingPosition;
    /**
     * Selected page, set in onCreate and by onPageSelected; every request and click handler
     * indexes videoList with it.
     */
    private int currentPosition;
    private DouYinAdapter adapter;
    private Status authorStatus;
    private String zanUrl = "https://api.carportal.example/user/person/zan-or-collect";
    private String incrPvUrl = "https://api.carportal.example/video/small-video/incr-pv";
    private String focusUserUrl = "https://api.carportal.example/bbs/thread/focus-user";
    private String checkDataUrl="https://api.carportal.example/video/small-video/check-data";
    private static String followUrl = "https://api.carportal.example/user/follow";
    /**
     * One request map shared by all main-thread requests; each request clears and refills it.
     */
    public HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Id of the video now playing, set by playCurrentVideo and sent by like, inquiry, share and
     * comment-part dialogs.
     */
    private String videoId;
    private DouYinController controller;
    private Intent launchIntent;
    /**
     * The "channel" extra, default 0: it picks the WeakDataHolder key in onCreate and the event
     * onBackPressed posts.
     */
    private int channel;
    private String newsIndexUrl = "https://api.carportal.example/news/story/news-index";
    /**
     * The "uid" extra, sent as member_uid when loading more of the general feed.
     */
    private String memberUid;
    /**
     * The "author_id" extra; when non-null, load-more fetches that author's videos instead of the
     * general feed.
     */
    private String authorId;
    /**
     * Next page number to request, from the "page" extra (-1 when absent); raised by one only
     * after a page with videos arrives.
     */
    private int page;
    /**
     * Dialog for a single comment's replies, opened by a VideoCommentsEvent with a comment id.
     */
    private SmallVideoComPartDialog commentPartDialog;
    private ShareSmallVideoUtil shareUtil;

    /**
     * 将视频浏览量加1
     */
    private void incrementPlayCount() {
        // The shared params map is cleared and refilled before every main-thread request, so its
        // contents belong only to the request built last. The response is ignored.
        params.clear();
        params.put("id", videoList.get(currentPosition).getId());
        params.put("type", videoList.get(currentPosition).getMedia_type());
        // Success and error handlers are both empty, so a failed count is neither retried nor
        // shown.
        HttpLoader.post (incrPvUrl, params, Status.class, 282, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int status, RBResponse response) {

            }

            @Override
            public void onGetResponseError(int status, VolleyError error) {

            }
        }, true);

    }

    /**
     * 创建每一个短视频对应的View
     */
    private void createItemViews() {
        // One item view is inflated per video that has none yet, so a load-more call adds views
        // for the new videos only, and the pages built before keep their player and listeners.
        // The follow and like views that requests update stay those playCurrentVideo bound for
        // the page playing.
        for (final NewsDetail entity : videoList.subList(itemViews.size(), videoList.size())) {
            // Inflated with no parent; the adapter places the view in the pager.
            View view = LayoutInflater.from(this).inflate(R.layout.view_video_item, null);
            // coverImage and zanLayout are overwritten for every item here as well, but
            // playCurrentVideo reads both again from the playing page before using them.
            coverImage = (ImageView) view.findViewById(R.id.cover_img);
            avatarView = (CircleImg) view.findViewById(R.id.iv_user_avatar);
            ImageView addAttentionView = (ImageView) view.findViewById(R.id.iv_add_attention);
            usernameView = (TextView) view.findViewById(R.id.tv_username);
            typeView = (TextView) view.findViewById(R.id.tv_type);
            shareView = (TextView) view.findViewById(R.id.tv_share);
            commentView = (TextView) view.findViewById(R.id.tv_comment);
            TextView zanCountView = (TextView) view.findViewById(R.id.tv_zan);
            inquiryView=(TextView)view.findViewById(R.id.tv_query);
            ImageView zanIconView = (ImageView) view.findViewById(R.id.iv_zan);
            zanLayout = view.findViewById(R.id.ll_zan);
            publishView = (TextView) view.findViewById(R.id.tv_publish);
            titleView = (TextView) view.findViewById(R.id.tv_video_title);
            // The first picture in piclist is the cover, loaded through the application context;
            // playCurrentVideo later copies it into the controller's thumbnail once it has a
            // drawable.
            Glide.with(AutomakerApplication.getContext()).load(entity.getPiclist().get(0)).dontAnimate().into(coverImage);
            Glide.with(AutomakerApplication.getContext()).load(entity.getAuthor_img()).dontAnimate().into(avatarView);
            usernameView.setText("@ " + entity.getAuthor());
            commentView.setText(entity.getPlnum());
            titleView.setText(entity.getTitle());
            // Only the first detail entry is read; an empty series name hides both the series tag
            // and the inquiry button, any other name shows both and labels the tag with it.
            if (entity.getDetail().get(0).getBseries_name().equals("")){
                typeView.setVisibility(View.GONE);
                inquiryView.setVisibility(View.GONE);
            }else{
                typeView.setVisibility(View.VISIBLE);
                inquiryView.setVisibility(View.VISIBLE);
                typeView.setText(entity.getDetail().get(0).getBseries_name());
            }
            // Initial icons come from the list's flags; for the playing page the status reply in
            // loadVideoInfo overwrites them.
            if (entity.getIs_focus() == 1) {
                addAttentionView.setImageDrawable(getResources().getDrawable(R.drawable.is_attention));
            } else {
                addAttentionView.setImageDrawable(getResources().getDrawable(R.drawable.add_attention));
            }
            if (entity.getIs_ding() == 1) {
                zanIconView.setImageDrawable(getResources().getDrawable(R.drawable.video_is_zan));
            } else {
                zanIconView.setImageDrawable(getResources().getDrawable(R.drawable.video_zan));
            }
            zanCountView.setText("" + entity.getDetail().get(0).getZan());
            // openAuthorCenter reads the author of the video at currentPosition, not of this
            // entity.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAuthorCenter();
                }
            });
            usernameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAuthorCenter();
                }
            });

            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The series tag opens the car series screen with the series name and the
                    // series id as a string.
                    Intent intent=new Intent(VerticalVideoActivity.this, CarSpecificsActivity.class);
                    intent.putExtra("name",entity.getDetail().get(0).getBseries_name());
                    intent.putExtra("id",""+entity.getDetail().get(0).getBseries_id());
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in,R.anim.open_out);
                }
            });

            /**
             * 询价
             */
            inquiryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is logged with videoId, the video playing, and the enquiry screen
                    // gets the same channel tag and this entity's series id.
                    CollectionActionUtils.postHomeEvent(VerticalVideoActivity.this,"w_cx_inquiry",videoId);
                    launchIntent = new Intent(VerticalVideoActivity.this, EnquiryActivity.class);
                    launchIntent.putExtra("channel", "w_cx_inquiry");
                    launchIntent.putExtra("bseries_id",entity.getDetail().get(0).getBseries_id());
                    startActivity(launchIntent);
                }
            });

            publishView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Publishing needs a login; an empty token shows the login screen instead of
                    // the dialog.
                    if (token.equals("")) {
                        InspectionUtil.showLogin(VerticalVideoActivity.this);
                    } else {
                        commentsDialog = new SmallVideoCommentsDialog(VerticalVideoActivity.this, entity.getId(),
                                userName, token, deviceId,1,videoList.get(currentPosition).getMedia_type());
                    }
                }
            });

            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opening the comment list needs no login; the dialog is kept in
                    // commentsDialog so later events and logins reach it.
                    commentsDialog = new SmallVideoCommentsDialog(VerticalVideoActivity.this, entity.getId(),
                            userName, token, deviceId,0,videoList.get(currentPosition).getMedia_type());
                }
            });

            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the video playing via videoId with this entity's media type; the
                    // helper is kept so onDestroy can release it.
                    shareUtil=new ShareSmallVideoUtil(VerticalVideoActivity.this,entity.getMedia_type(),
                            videoId);

                }
            });
            // Appending keeps itemViews index-aligned with videoList.
            itemViews.add(view);
        }
    }

    /**
     * 对用户喜爱该短视频动作进行相应动画
     */
    private void likeVideo() {
        // The icon grows from half to full size around its centre over 500 ms and switches to the
        // liked drawable at once, whether or not a request is sent.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(.5f, 1.0f, .5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        animationSet.addAnimation(scaleAnimation);
        zanIconView.startAnimation(scaleAnimation);
        zanIconView.setImageDrawable(getResources().getDrawable(R.drawable.video_is_zan));
        // The request is sent only if the video is not already liked or being liked, so repeated
        // taps or double taps never count twice. The reply updates the video and the count view of
        // the page the like was sent from, even if the user has swiped on meanwhile.
        final NewsDetail video = videoList.get(currentPosition);
        final TextView countView = zanCountView;
        if (video.getIs_ding()==0){
            video.setIs_ding(1);
            params.clear();
            params.put("id", videoId);
            params.put("type", videoList.get(currentPosition).getMedia_type());
            params.put("action", "zan");
            params.put("device_id",deviceId);
            HttpLoader.post(zanUrl, params, ZanOrCollect.class, 282, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseSuccess(int status, RBResponse response) {
                            // The count changes only after the server accepts. Example: a count of
                            // 41 becomes 42.
                            int zan=video.getDetail().get(0).getZan();
                            countView.setText(""+(zan+1));
                            video.getDetail().get(0).setZan(zan+1);
                        }

                        @Override
                        public void onGetResponseError(int status, VolleyError error) {
                            // Not liked after all, so a later tap sends the like again.
                            video.setIs_ding(0);
                        }
                    }
                    , true);
        }
    }

    /**
     * 查询当前视频的关注状态与点赞信息
     */
    private void loadVideoInfo(){
        // A reply that comes after the user has swiped to another video is dropped, so it sets
        // neither that video's flags nor its page; that page's own request answers for it.
        final int position = currentPosition;
        // The video's type, author id as a string, video id and device id tell the server which
        // status to report.
        params.clear();
        params.put("type", videoList.get(currentPosition).getMedia_type());
        params.put("uid", videoList.get(currentPosition).getAuthor_id()+"");
        params.put("video_id", videoList.get(currentPosition).getId());
        params.put("device_id",deviceId);
        HttpLoader.get(checkDataUrl, params, FocusInfo.class, 365, new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int status, RBResponse response) {
                        if (position != currentPosition) {
                            return;
                        }
                        FocusInfo focusMessage=(FocusInfo)response;
                        // An is_myself of 1 hides the follow icon; otherwise the string is_focus
                        // decides the icon and is copied into the video, so the icon's click
                        // handler chooses between following and opening the author's page.
                        if (focusMessage.getData().getIs_myself()==1){
                            addAttentionView.setVisibility(View.GONE);
                        }else{
                            addAttentionView.setVisibility(View.VISIBLE);
                            if (focusMessage.getData().getIs_focus().equals("1")){
                                addAttentionView.setImageDrawable(getResources().getDrawable(R.drawable.is_attention));
                                videoList.get(currentPosition).setIs_focus(1);
                            }else{
                                addAttentionView.setImageDrawable(getResources().getDrawable(R.drawable.add_attention));
                                videoList.get(currentPosition).setIs_focus(0);
                            }
                        }
                        // A reply of "not liked" sets the icon but leaves the local is_ding flag
                        // as it was. This reply only ever changes the flag from 0 to 1.
                        if (focusMessage.getData().getIs_ding()==1){
                            zanIconView.setImageDrawable(getResources().getDrawable(R.drawable.video_is_zan));
                            videoList.get(currentPosition).setIs_ding(1);
                        }else{
                            zanIconView.setImageDrawable(getResources().getDrawable(R.drawable.video_zan));
                        }
                        // The count shown is the server's ding value, replacing the count built
                        // from the list.
                        zanCountView.setText(""+focusMessage.getData().getDing());
                    }

                    @Override
                    public void onGetResponseError(int status, VolleyError error) {

                    }
                }
                , true);

    }

    /**
     * 关注当前视频的作者
     */
    private void loadFocusState() {
        // The reply updates the video and the icon of the page the follow was sent from.
        final NewsDetail video = videoList.get(currentPosition);
        final ImageView attentionView = addAttentionView;
        // An author id of 0 sends nothing and leaves the follow flag unchanged.
        if (videoList.get(currentPosition).getAuthor_id() != 0) {
            // Marked followed at once, so a later tap on the icon opens the author's page instead
            // of sending the follow again, which the server takes as an unfollow.
            video.setIs_focus(1);
            params.clear();
            // Videos of media type "smallvideo" are followed through the focus-user endpoint with
            // uid; every other type goes to the follow endpoint with id and type "1".
            if (videoList.get(currentPosition).getMedia_type().equals("smallvideo")) {
                params.put("uid", videoList.get(currentPosition).getAuthor_id() + "");
                HttpLoader.post(focusUserUrl, params, FocusMessage.class, 362, new HttpLoader.ResponseListener() {

                            @Override
                            public void onGetResponseSuccess(int status, RBResponse response) {
                                FocusMessage focusMessage=(FocusMessage)response;
                                // The icon changes only on success.
                                attentionView.setImageDrawable(getResources().getDrawable(R.drawable.is_attention));

                            }
                            @Override
                            public void onGetResponseError(int status, VolleyError error) {
                                video.setIs_focus(0);
                            }
                        }
                        , true);
            } else {
                params.put("id", "" + videoList.get(currentPosition).getAuthor_id());
                params.put("type", "1");
                HttpLoader.post(followUrl, params, Status.class, 161, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int status, RBResponse response) {
                        authorStatus = (Status) response;
                        attentionView.setImageDrawable(getResources().getDrawable(R.drawable.is_attention));
                    }

                    @Override
                    public void onGetResponseError(int status, VolleyError error) {
                        // Failure clears the flag, so the next tap on the icon tries to follow
                        // again.
                        video.setIs_focus(0);
                    }
                }, false);
            }
        }
    }

    /**
     * 当最后一个短视频滑动完后，加载数据
     */
    private void loadMore(){
        new Thread(){
            public void run() {
                super.run();
                // A non-null authorId means the pager was opened from one author's videos, so
                // their next page is fetched; otherwise the general small-video feed.
                if (authorId!=null){
                    loadCarMarkPage();
                }else{
                    loadSmallVideoPage();
                }
            }
        }.start();
    }

    /**
     * 打开作者中心
     */
    private void openAuthorCenter() {
        // An author id of 0 opens nothing.
        if (videoList.get(currentPosition).getAuthor_id() != 0) {
            // Media type "cheshihao_smallvideo" opens the car-mark personal centre; every other
            // type opens the user personal centre, both with the author id as a string.
            if (videoList.get(currentPosition).getMedia_type().equals("cheshihao_smallvideo")){
                launchIntent = new Intent(VerticalVideoActivity.this, CarMarkPersonalCenterActivity.class);
                launchIntent.putExtra("id", "" + videoList.get(currentPosition).getAuthor_id() );
            }else{
                launchIntent = new Intent(VerticalVideoActivity.this, HisPersonalCenterActivity.class);
                launchIntent.putExtra("id", "" + videoList.get(currentPosition).getAuthor_id() );
            }
            // Request code 1 makes onActivityResult re-read the login and refresh the status when
            // the user returns.
            startActivityForResult(launchIntent, 1);
            overridePendingTransition(R.anim.open_in,R.anim.open_out);
        }
    }

    /**
     * 播放该位置对应的视频
     */
    private void playCurrentVideo(){
        // Sent before the view fields below are rebound; its reply handler reads addAttentionView,
        // zanIconView and zanCountView when it runs.
        loadVideoInfo();
        // The selected page's views replace the fields, so likes and follows from now on update
        // this page.
        View view = itemViews.get(currentPosition);
        FrameLayout container = (FrameLayout) view.findViewById(R.id.container);
        coverImage = (ImageView) view.findViewById(R.id.cover_img);
        zanLayout = view.findViewById(R.id.ll_zan);
        zanIconView = (ImageView) view.findViewById(R.id.iv_zan);
        zanCountView = (TextView) view.findViewById(R.id.tv_zan);
        addAttentionView = (ImageView) view.findViewById(R.id.iv_add_attention);
        addAttentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 0 follows (after a login check); 1 opens the author's page. After a
                // follow the flag is 1, so a second tap opens the author's page.
                if (videoList.get(currentPosition).getIs_focus() == 0) {
                    if (token.isEmpty()) {
                        InspectionUtil.showLogin(VerticalVideoActivity.this);
                    } else {
                        loadFocusState();
                    }
                } else {
                    openAuthorCenter();
                }
            }
        });
        zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeVideo();
            }
        });
        // A double tap on the video likes it just as a tap on the like layout does.
        controller.setListener(new DouYinController.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                likeVideo();
            }
        });
        // Clears the controller's selection and both progress bars, so the new video does not show
        // the previous one's progress.
        controller.setSelect(false);
        controller.bottomProgress.setProgress(0);
        controller.bottomProgress.setSecondaryProgress(0);
        // If the cover has finished loading, its drawable becomes the controller's thumbnail.
        if (coverImage != null && coverImage.getDrawable() != null) {
            controller.getThumb().setImageDrawable(coverImage.getDrawable());
        }
        // A view with a parent cannot be added to another ViewGroup, so the player's old container
        // is emptied first.
        ViewGroup videoViewParent = (ViewGroup) videoView.getParent();
        if (videoViewParent != null) {
            videoViewParent.removeAllViews();
        }
        // videoId is updated here, so like, share and inquiry act on this video.
        videoId = videoList.get(currentPosition).getId();
        container.addView(videoView);
        videoView.setUrl(videoList.get(currentPosition).getDetail().get(0).getSourceurl());
        videoView.setScreenScale(0);
        videoView.start();
        // Marks this page as holding the player; the scroll listener skips work while the selected
        // page equals it.
        playingPosition = currentPosition;
        incrementPlayCount();
    }

    /**
     * 加载指定作者的短视频数据
     */
    public void loadCarMarkPage(){
        // Runs on the load-more thread, so it fills a map of its own, not the shared params.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("author_id",authorId);
        params.put("type","cheshihao_smallvideo");
        params.put("page", "" + page);
        HttpLoader.get(newsIndexUrl, params, CarMarkSmallVideoItem.class, 364, new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int status, RBResponse response) {
                        CarMarkSmallVideoItem carMarkSmallVideoItem = (CarMarkSmallVideoItem) response;
                        // A null or empty page changes neither page nor list, so the next visit to
                        // the last page asks for the same page again. Example: page 3 bringing 10
                        // videos to a list of 20 makes 30 videos, page 4, and 10 new pages at
                        // indices 20 to 29.
                        if (carMarkSmallVideoItem.getData() != null && carMarkSmallVideoItem.getData().size() > 0) {
                            page += 1;
                            videoList.addAll(carMarkSmallVideoItem.getData());
                            createItemViews();
                            // The adapter gets itemViews again and is notified, so the pager shows
                            // the appended pages.
                            adapter.setViews(itemViews);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onGetResponseError(int status, VolleyError error) {

                    }
                }
                , true);

    }

    public void initViewPager() {
        // Pages are inflated before the adapter is built over them.
        createItemViews();
        adapter = new DouYinAdapter(itemViews);
        mVerticalViewpager.setAdapter(adapter);
        // -1 leaves the pager on its first page.
        if (initialPosition!=-1){
            mVerticalViewpager.setCurrentItem(initialPosition);
        }
        // The listener is attached after setCurrentItem, so the initial jump does not go through
        // onPageSelected; onCreate already set currentPosition.
        mVerticalViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Nothing to do when the selected page already plays, as after a swipe that
                // springs back.
                if (playingPosition == currentPosition) return;
                // Waiting for the idle state moves the player once the scroll has settled, not
                // during a drag.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    videoView.stopPlayback();
                    ViewParent parent = videoView.getParent();
                    if (parent != null && parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(videoView);
                    }
                    playCurrentVideo();

                }
            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition changes on selection, before the scroll settles, so click
                // handlers already use the new page.
                currentPosition=position;
                // Selecting the last page fetches more; with 20 videos that is index 19.
                if (currentPosition==videoList.size()-1){
                    loadMore();
                }
            }
        });

        // Posted so the first video starts only after the pager has laid out its pages.
        mVerticalViewpager.post(new Runnable() {
            @Override
            public void run() {
                playCurrentVideo();
            }
        });
    }

    /**
     * 加载短视频列表数据
     */
    public void loadSmallVideoPage(){
        // Runs on the load-more thread, so it fills a map of its own, not the shared params.
        HashMap<String, String> params = new HashMap<String, String>();
        // The page number, feed name "smallvideo", device id and member uid select the next page
        // of the general feed.
        params.put("page", ""+page);
        params.put("name", "smallvideo");
        params.put("device_id",deviceId);
        params.put("member_uid",memberUid);
        HttpLoader.get(newsIndexUrl, params, SmallVideoItem.class, 364, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int status, RBResponse response) {
                        SmallVideoItem smallVideoItem = (SmallVideoItem) response;
                        // The videos sit in the data's own data list; the same non-empty rule as
                        // in loadCarMarkPage decides whether the page counter moves.
                        if (smallVideoItem.getData() != null && smallVideoItem.getData().getData().size() > 0) {
                            page += 1;
                            videoList.addAll(smallVideoItem.getData().getData());
                            createItemViews();
                            adapter.setViews(itemViews);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onGetResponseError(int status, VolleyError error) {

                    }
                }
                , true);
    }

    @OnClick(R.id.ll_back)
    void back() {
        // The back button takes the same path as system back, so the refresh event is posted too.
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from openAuthorCenter; the user may have logged in or out on the
        // author's page.
        if (requestCode == 1) {
            userName = SharedPreferencesUitl.getString(this, "user_name", "");
            token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
            if (!token.isEmpty()) {
                // Keeps the stored value without its first and last 32 characters; a 100-character
                // value leaves the 36 characters from index 32 to 67.
                token = token.substring(32, token.length() - 32);
            } else {
                token = "";
            }
            if (commentsDialog != null) {
                commentsDialog.setUserToken(token);
                commentsDialog.setUserName(userName);
            }
            if (commentPartDialog != null) {
                // The comment-part dialog receives the trimmed token through setUserId.
                commentPartDialog.setUserId(token);
            }
            // The follow and like state of the current video may depend on the new login, so it is
            // asked for again.
            loadVideoInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // Channel 1 posts a HisSmallVideoRefreshEvent and channel 0 a HomeRefreshEvent, each with
        // the list, the current position and the next page; channel 2 posts no event.
        super.onBackPressed();
        if (channel==1){
            EventBus.getDefault().post(new HisSmallVideoRefreshEvent(videoList,currentPosition,page));
        }else if (channel==0){
            EventBus.getDefault().post(new HomeRefreshEvent(2,"",videoList,currentPosition,page));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_video);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive VideoCommentsEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        userName = SharedPreferencesUitl.getString(this, "user_name", "");
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        if (!token.isEmpty()) {
            token = token.substring(32, token.length() - 32);
        } else {
            token = "";
        }
        // The device id goes with the like, status and feed requests.
        deviceId= AppInfoUtil.getDeviceId(VerticalVideoActivity.this);
        channel=getIntent().getIntExtra("channel",0);
        memberUid=getIntent().getStringExtra("uid");
        authorId=getIntent().getStringExtra("author_id");
        // The channel picks which WeakDataHolder list to show: 1 and 2 have their own keys, any
        // other value uses "videoUrlList".
        if (channel==1){
            videoList = (List<NewsDetail>) WeakDataHolder.getInstance().get("hisVideoUrlList");
        }else if (channel==2){
            videoList = (List<NewsDetail>) WeakDataHolder.getInstance().get("homeVideoUrlList");
        }else {
            videoList = (List<NewsDetail>) WeakDataHolder.getInstance().get("videoUrlList");
        }
        initialPosition = getIntent().getIntExtra("position",-1);
        // The next page to request when the last video is reached; -1 when the extra is absent.
        page=getIntent().getIntExtra("page",-1);
        currentPosition = initialPosition;
        // One player for all pages, looping its video and with caching enabled.
        videoView = new IjkVideoView(this);
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .enableCache()
                .build();
        videoView.setPlayerConfig(playerConfig);
        controller = new DouYinController(this);
        videoView.setVideoController(controller);
        // Opening on the last video triggers no onPageSelected, so more videos are requested here.
        if (initialPosition==videoList.size()-1){
            loadMore();
        }

        // Runs last because it needs the list, currentPosition, the player and the controller set
        // above.
        initViewPager();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback stops before the player reference is dropped.
        videoView.stopPlayback();
        videoView = null;
        if (shareUtil!=null){
            shareUtil.release();
        }
        if (commentsDialog != null) {
            commentsDialog.dismissDialog();
        }
        if (commentPartDialog!=null){
            commentPartDialog.release();
        }
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        InspectionUtil.dismissDialog();
        UMShareAPI.get(this).release();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for each posted
     * VideoCommentsEvent.
     */
    public void onEventMainThread(final VideoCommentsEvent event) {
        // A non-zero comment id opens that comment's reply dialog for the video playing.
        if (event.getCommentId()!=0){
            commentPartDialog = new SmallVideoComPartDialog(VerticalVideoActivity.this,
                    videoId, event.getCommentId()+"", token, deviceId);
        }else{
            int type=event.getPosition();
            int commentId=event.getParentId();
            int replyId=event.getReplyUserId();
            String content=event.getReplyUserName();
            // A position of -2 replies through the comment-part dialog; any other value publishes
            // through the comments dialog with that value as type. The getReplyUserName value is
            // passed as the content.
            if (type !=-2){

                commentsDialog.checkLoginAndPublish(content,commentId,replyId,type);

            }else{
                commentPartDialog.showCommentDialog(content,commentId,replyId);
            }



        }

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set through this activity also gets a transparent status bar.
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the player and hiding the controller's play icon keeps the video still while the
        // screen is in the background.
        videoView.pause();
        if (controller!=null){
            controller.getIvPlay().setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen may have changed the login, so the name and token are read and trimmed
        // again as in onCreate.
        userName = SharedPreferencesUitl.getString(this, "user_name", "");
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        if (!token.isEmpty()) {
            token = token.substring(32, token.length() - 32);
        } else {
            token = "";
        }

        // The player resumes and the controller is reset with clearListener; playCurrentVideo sets
        // the double-tap listener again for the next page it starts.
        videoView.resume();
        if (controller!=null){
            controller.setSelect(false);
            controller.clearListener();
        }

    }


}
