/*
 * Shows another user's profile page. It loads their base info, fills the header, builds one tab
 * per tag bound to a ViewPager, keeps a follow button in step with the server, and turns share or
 * like events into network calls. initView binds the views, reads the intent's "id" into userId,
 * registers for EventBus, wires the app bar fade and calls loadUserInfo. loadData re-reads the
 * follow state and attaches the click listeners. Every request first clears and refills the
 * inherited extras map, and userMessage stays null until the info request succeeds, which gates
 * onClick and feeds the tab adapter.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.FocusInfo;
import com.talmeza.wangshangcheshi.bean.FocusMessage;
import com.talmeza.wangshangcheshi.bean.HisPersonalList;
import com.talmeza.wangshangcheshi.bean.HisPersonalMessage;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.bean.ZanNum;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.HisPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ShareData;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Implements View.OnClickListener so that one onClick, keyed on view id, serves the header
 * counters, the two buttons and the back arrow.
 */
public class HisPersonalCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Endpoints: info-base is read by loadUserInfo, api.php takes bbs likes, focus-user toggles
     * following, and check-data reads the current follow state in refreshFollowState.
     */
    public String infoBaseUrl = "https://apis.autonews.example/c4/user-space/info-base";
    public String apiUrl = "https://api.autonews.example/services/community/api.php";
    public String focusUserUrl = "https://apis.autonews.example/bbs/thread/focus-user";
    private String checkDataUrl = "https://apis.autonews.example/video/small-video/check-data";

    /**
     * Null until loadUserInfo succeeds; onClick does nothing while it is null, and the navigator
     * adapter reads the tag list from it.
     */
    private HisPersonalMessage userMessage;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.but_attention)
    Button but_attention;
    @BindView(R.id.but_letter)
    Button but_letter;
    @BindView(R.id.ll_focus)
    LinearLayout ll_focus;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_publish)
    LinearLayout ll_publish;
    @BindView(R.id.iv_v)
    ImageView iv_v;
    @BindView(R.id.toolbar_back)
    ImageView back_img;
    @BindView(R.id.tv_rz)
    TextView tv_rz;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.loading_view)
    View loading_view;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_focus_num)
    TextView tv_focus_num;
    @BindView(R.id.tv_publish_num)
    TextView tv_publish_num;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_toolbar)
    View rl_toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    private CommonNavigator navigator;
    /**
     * Overwritten on every getTitleView call, so it holds only the most recently built tab title.
     */
    private SimplePagerTitleView currentTitleView;
    @BindView(R.id.toolbar_title)
    TextView toolBar_title;
    @BindView(R.id.pager)
    ViewPager pager;
    private int selectedTab;

    /**
     * Set by a ShareData event with position -1. Non-null means a share is in progress and a later
     * event's position is its new share count; null means the event asked for a like.
     */
    private TextView shareNumView;

    /**
     * Comes from the launching intent's "id" extra and is sent as uid or userid by the follow,
     * check and info requests.
     */
    private String userId;
    private ShareUtil shareUtil;
    private String sessionId;
    private String token;
    /**
     * The list item from the last position -1 event; its share_num is updated when the count event
     * arrives.
     */
    private HisPersonalList.DataBean shareItem;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * GETs check-data for the given uid (request id 365). An is_focus of "1" gives the grey "取消关注"
     * (unfollow) style and anything else the blue "关注" (follow) style. On error the button keeps
     * whatever loadUserInfo or the layout set.
     */
    private void refreshFollowState(String uid) {
        extras.clear();
        extras.put("uid", uid);
        HttpLoader.get(checkDataUrl, extras, FocusInfo.class, 365, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                FocusInfo focusInfo = (FocusInfo) response;
                FocusInfo.DataBean data = focusInfo.getData();
                if (data.getIs_focus().equals("1")) {
                    but_attention.setText("取消关注");
                    but_attention.setTextColor(getResources().getColor(R.color.color_8E8E93));
                    but_attention.setBackgroundResource(R.drawable.background_efeff4_1);
                } else {
                    but_attention.setText("关注");
                    but_attention.setTextColor(getResources().getColor(R.color.white));
                    but_attention.setBackgroundResource(R.drawable.background_0096ff_1);
                }
            }

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {

            }
        }, true);
    }
    //点赞
    private void sendLike(String type, String pid) {
        extras.clear();
        // bbs likes POST to api.php with api community.Community, act addLikeOrRemoveLike, type
        // like and the post id.
        if (type.equals("bbs")) {
            extras.put("api", "community.Community");
            extras.put("act", "addLikeOrRemoveLike");
            extras.put("type", "like");
            extras.put("pid", pid);
            HttpLoader.post(apiUrl, extras, ZanNum.class, 303, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestId, RBResponse response) {

                }

                @Override
                public void onGetResponseError(int requestId, VolleyError error) {

                }
            });
        } else if (type.equals("story")) {
            // story likes GET the mobile api with act dingnews, the story id, channelName as
            // device_id and the stored session id.
            extras.put("act", "dingnews");
            extras.put("story_id", pid);
            extras.put("device_id", channelName);
            extras.put("session_id", sessionId);
            HttpLoader.get("https://api.autonews.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", extras, Status.class, 303, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestId, RBResponse response) {

                }

                @Override
                public void onGetResponseError(int requestId, VolleyError error) {

                }
            });
        }
    }

    /**
     * POSTs userId to focus-user (request id 362); the server decides the new state. "cancel"
     * restyles the button to follow and "focus" to unfollow. Any other status leaves the button as
     * it was but still shows the toast with the returned message, score and exp.
     */
    private void toggleFollow() {
        extras.clear();
        extras.put("uid", userId);
        HttpLoader.post(focusUserUrl, extras, FocusMessage.class, 362, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                FocusMessage focusMessage = (FocusMessage) response;
                FocusMessage.DataBean data = focusMessage.getData();

                if (data.getStatus().equals("cancel")) {
                    but_attention.setText("关注");
                    but_attention.setTextColor(getResources().getColor(R.color.white));
                    but_attention.setBackgroundResource(R.drawable.background_0096ff_1);
                } else if (data.getStatus().equals("focus")) {
                    but_attention.setText("取消关注");
                    but_attention.setTextColor(getResources().getColor(R.color.color_8E8E93));
                    but_attention.setBackgroundResource(R.drawable.background_efeff4_1);
                }
                MyToast.showSignToast(focusMessage.getMessage(), data.getScore(), data.getExp());
            }

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {

            }
        });
    }

    /**
     * GETs info-base with userid (request id 352). On error it only toasts a check-network message
     * and the loading view stays up; on success with data it fills the header, builds the tabs and
     * then hides the loading view.
     */
    private void loadUserInfo() {
        extras.clear();
        extras.put("userid", userId);
        HttpLoader.get(infoBaseUrl, extras, HisPersonalMessage.class, 352, new HttpLoader.ResponseListener() {
            // Held on the anonymous listener, so each call of loadUserInfo gets its own copy.
            private HisPersonalMessage.DataBean dataBean;

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                MyToast.showShortToast(activity, "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                userMessage = (HisPersonalMessage) response;
                dataBean = userMessage.getData();
                if (dataBean != null) {
                    toolBar_title.setText(dataBean.getUsername());
                    tv_fans_num.setText(dataBean.getFan_count() + "");
                    tv_focus_num.setText(dataBean.getFocus_count() + "");
                    tv_publish_num.setText(dataBean.getPublish_count() + "");
                    // is_author 0 hides the verified badge; any other value shows it.
                    iv_v.setVisibility(dataBean.getIs_author() == 0 ? View.GONE : View.VISIBLE);
                    // Loads the avatar as a bitmap through the application context with center
                    // crop. setResource then wraps it in a circular RoundedBitmapDrawable, so the
                    // head image is shown round instead of square.
                    Glide.with(AutomakerApplication.getContext())
                            .asBitmap()
                            .load(dataBean.getAvator())
                            .centerCrop().into(new BitmapImageViewTarget(iv_head) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            iv_head.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                    // An empty approval string hides the label; otherwise it is shown with that
                    // text. The same rule is applied to the intro note below.
                    if (dataBean.getCheshihao_approve().equals("")) {
                        tv_rz.setVisibility(View.GONE);
                    } else {
                        tv_rz.setVisibility(View.VISIBLE);
                        tv_rz.setText(dataBean.getCheshihao_approve());
                    }

                    if (dataBean.getCheshihao_note().equals("")) {
                        tv_intro.setVisibility(View.GONE);
                    } else {
                        tv_intro.setVisibility(View.VISIBLE);
                        tv_intro.setText(dataBean.getCheshihao_note());
                    }
                    // Here is_focus is an int compared with 0, while check-data returns a string
                    // compared with "1". Both paths set the same two button styles, so whichever
                    // response arrives last decides what is shown.
                    if (dataBean.getIs_focus() == 0) {
                        but_attention.setText("关注");
                        but_attention.setTextColor(getResources().getColor(R.color.white));
                        but_attention.setBackgroundResource(R.drawable.background_0096ff_1);
                    } else {
                        but_attention.setText("取消关注");
                        but_attention.setTextColor(getResources().getColor(R.color.color_8E8E93));
                        but_attention.setBackgroundResource(R.drawable.background_efeff4_1);
                    }
                    // A missing tag list counts as no tags. The pager adapter reads its size as
                    // soon as it is set, so it must not be null.
                    if (dataBean.getTag_list() == null) {
                        dataBean.setTag_list(new java.util.ArrayList<HisPersonalMessage.DataBean.TagListBean>());
                    }
                    // One fragment page per tag, all for this userId; the list was made non-null
                    // just above.
                    pager.setAdapter(new HisPagerAdapter(getSupportFragmentManager(), userMessage.getData().getTag_list(), userId));
                    tabs.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    navigator = new CommonNavigator(AutomakerApplication.getContext());
                    navigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            // Tab count follows the tag list, so with zero tags the indicator
                            // shows no titles.
                            return userMessage.getData().getTag_list() == null ? 0 : userMessage.getData().getTag_list().size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            // Called once per index by CommonNavigator. Selected and normal
                            // colours are equal, so the selected tab stands out only by its 21
                            // size against 16 and by the line indicator.
                            currentTitleView = new SimplePagerTitleView(context);
                            currentTitleView.setText(userMessage.getData().getTag_list().get(index).getName());
                            currentTitleView.setNormalColor(Color.parseColor("#050B25"));
                            currentTitleView.setSelectedColor(Color.parseColor("#050B25"));
                            currentTitleView.setBold(true);
                            currentTitleView.setmSelectedSize(21);
                            currentTitleView.setmNormalSize(16);
                            currentTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a tab switches the page and collapses the app bar
                                    // without animation, so the list moves straight up under the
                                    // toolbar.
                                    pager.setCurrentItem(index);
                                    appBarLayout.setExpanded(false, false);
                                }
                            });
                            return currentTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            // A fixed 16dp by 4dp line in MODE_EXACTLY, so its width does not
                            // follow the title width.
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                            indicator.setLineWidth(UIUtil.dip2px(context, 16.0));
                            indicator.setColors(getResources().getColor(R.color.color_0096FF));
                            return indicator;
                        }
                    });
                    // The navigator must be set before ViewPagerHelper.bind so that pager
                    // scrolling drives this indicator.
                    tabs.setNavigator(navigator);
                    ViewPagerHelper.bind(tabs, pager);
                    pager.setCurrentItem(0);
                    // Keeps every tag page alive, for example 3 tags gives limit 3. With no tags
                    // the 0 passed is below ViewPager's minimum and it falls back to 1.
                    pager.setOffscreenPageLimit(userMessage.getData().getTag_list().size());

                    loading_view.setVisibility(View.GONE);

                }
            }
        });
    }

    //发送分享接口
    public void onEventMainThread(ShareData data) {
        if (data.getPosition() == -1) {
            shareItem = data.getData();
            String story_type = shareItem.getStory_type();
            String id = shareItem.getStory_id();
            shareNumView = data.getView();
            if (shareNumView != null) {
                //分享
                if (story_type.equals("bbs")) {
                    shareUtil.fetchAndShare(SHARE_MEDIA.MORE, "bbs", id, 4);
                } else if (story_type.equals("video")) {
                    shareUtil.fetchAndShare(SHARE_MEDIA.MORE, "video", id, 1);
                } else if (story_type.equals("story")) {
                    shareUtil.fetchAndShare(SHARE_MEDIA.MORE, "story", id, 0);
                }
            } else {//需要点赞,bbs和story的区别
                // bbs likes are keyed by the forum post id, while other types use the story id.
                String postId = shareItem.getStory_type().equals("bbs") ? shareItem.getBbs_pid() : shareItem.getStory_id();
                sendLike(story_type, postId);
            }
        } else {
            // A count event after a like request, with no view set, changes nothing.
            if (shareNumView != null) {
                shareNumView.setText(data.getPosition() + "");
                shareItem.setShare_num(data.getPosition());
            }
        }
    }

    @Override
    public void onPause() {
        // Events are received only while the page is in the foreground. initView registers the
        // first time and onResume re-registers on return.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Registers on return to the page; onResume follows and its isRegistered check stops a second
     * register call.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus 2 rejects registering the same subscriber twice. The first visit is registered
        // by initView and a return by onRestart, so this check avoids a repeat.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setStatusBar() {

    }

    /**
     * Starts the given activity with url, title and the flag as "type", then plays the open
     * animation. Here it always opens CommunityDetailsActivity with an empty title and flag 1.
     */
    public void openPage(String url, String title, int flag, Class<?> pageName) {
        Intent intent = new Intent(this, pageName);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", flag);
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    @Override
    public void onClick(View v) {
        // Re-read on every click, so a login finished on another page counts without restarting
        // this one.
        token = SharedPreferencesUitl.getString(activity, "cheshi_token", "");
        // Until the info request succeeds every click is ignored, including the back arrow, since
        // the target urls come from that response.
        if (userMessage != null && userMessage.getData() != null) {
            switch (v.getId()) {
                case R.id.ll_focus:
                    openPage(userMessage.getData().getFocus_url(), "", 1, CommunityDetailsActivity.class);
                    break;
                case R.id.ll_fans:
                    openPage(userMessage.getData().getFans_url(), "", 1, CommunityDetailsActivity.class);
                    break;
                case R.id.ll_publish:
                    // Collapses the header at once so the published-content tabs fill the screen.
                    appBarLayout.setExpanded(false, false);
                    break;
                case R.id.but_letter:
                    // An empty token means not logged in, so messaging and following show the
                    // login prompt instead.
                    if (token.isEmpty()) {
                        InspectionUtil.showLogin(this);
                    } else {
                        openPage(userMessage.getData().getSms_url(), "", 1, CommunityDetailsActivity.class);
                    }
                    break;
                case R.id.but_attention:
                    if (token.isEmpty()) {
                        InspectionUtil.showLogin(this);
                    } else {
                        toggleFollow();
                    }
                    break;
                case R.id.toolbar_back:
                    finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the share API, leaves EventBus and cancels the info, like and follow requests
        // by their ids so their callbacks don't touch views after destroy.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        InspectionUtil.dismissDialog();
        HttpLoader.cancelRequest(352);
        HttpLoader.cancelRequest(303);
        HttpLoader.cancelRequest(362);
        super.onDestroy();
    }

    @Override
    public void loadData() {
        // Reloads the session id used by story likes; the follow-state check needs userId, which
        // initView sets.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        //更新关注状态
        refreshFollowState(userId);

        // Click listeners are attached only here, so clicks do nothing until loadData runs.
        ll_focus.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        ll_publish.setOnClickListener(this);
        but_letter.setOnClickListener(this);
        but_attention.setOnClickListener(this);
        back_img.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind fills the @BindView fields, and userId
        // must be read before loadUserInfo uses it.
        setContentView(R.layout.activity_his_personal_center);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(HisPersonalCenterActivity.this);
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        token = SharedPreferencesUitl.getString(activity, "cheshi_token", "");
        userId = getIntent().getStringExtra("id");
        shareUtil = new ShareUtil(this);
        // First registration; onPause unregisters and onRestart or onResume registers again.
        EventBus.getDefault().register(this);

        // Fades the toolbar from clear to white as the header collapses. height is the distance
        // the app bar can collapse before the toolbar is fully opaque. For example, height 600 and
        // offset -150 give round(150/600*255)=64, still at most 126, so white icons and title;
        // offset -300 gives 128, so dark icons, a dark title and a light status bar.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                String verticalOffsetLog = "=====verticalOffset===" + verticalOffset;
                //获取控件View可见部分的Rect
                Rect rect = new Rect();
                // The top of the window's visible frame gives the status bar height, which is
                // taken out of the fade distance.
                HisPersonalCenterActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int statusBarHeight = rect.top; // 状态栏高度

                int height = appBarLayout.getHeight() - toolbar.getHeight() - tabs.getHeight() - statusBarHeight;
                String heightLog = "=====height===" + height;
                int precent = Math.abs(verticalOffset);
                // Fully expanded: the toolbar is fully clear, and the icons keep their last state.
                if (precent <= 0) {
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (precent > 0 && precent < height) {
                    precent = Math.round((float) (precent - 0) / height * 255f);
                    toolbar.setBackgroundColor(Color.argb(precent, 255, 255, 255));
                    if (precent <= 126) {
                        back_img.setImageResource(R.drawable.white_return);
                        toolBar_title.setTextColor(getResources().getColor(R.color.white));
                        Utils.setStatusBarLightMode(false, HisPersonalCenterActivity.this);
                    } else {
                        back_img.setImageResource(R.drawable.renturn);
                        toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                        Utils.setStatusBarLightMode(true, HisPersonalCenterActivity.this);
                    }
                    String setAlphaLog = "=====setAlpha===precent" + precent;
                } else if (precent >= height) {
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    toolBar_title.setVisibility(View.VISIBLE);
                    toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                    back_img.setImageResource(R.drawable.renturn);
                }
            }
        });

        // Runs last, after the views, the EventBus registration and the scroll listener are in
        // place.
        loadUserInfo();
    }

}
