/*
 * Runs the app's launch screen inside MainActivity. createView reads the stored launch flags and
 * calls handleLaunch, which takes one of three paths: it shows a consent dialog when no version
 * code has been saved, sends the user to the basic-mode activity, or requests a start ad. The ad
 * is shown either as an image with a one-second countdown or as a cached video whose countdown
 * starts only once playback begins, and an upward fling opens the ad's link. Each path ends in
 * finishSplash or a direct handleSplashAction call, which hands MainActivity a jump type taken
 * from the first ad's showtype. The Timer, its task, the ad list and the dialogs are fields shared
 * by these callbacks, and onDestroy cancels the timer, the pending requests and the arrow
 * animation.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.MapsInitializer;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.dueeeke.videoplayer.listener.VideoListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.player.VideoCacheManager;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AdPager;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.BaseAPPActivity;
import com.talmeza.wangshangcheshi.ui.activity.BasePatternActivity;
import com.talmeza.wangshangcheshi.ui.activity.BaseStaticPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.dialog.CenterDialog;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Works only with a MainActivity host: onAttach casts the host to that type, and most callbacks
 * reach back into it through mainActivity.
 */
public class SplashFragment extends BaseFragment {

    private String logTag = "SplashFragment";

    /**
     * Ad entries from the start-ad response. Only index 0 is ever displayed, reported or used for
     * the jump type. The list is null until the response arrives, so every reader checks it first.
     */
    private List<AdPager.DataBean> adList;
    /**
     * Link of the first ad, copied when the response has at least one entry; the fling handler
     * reads the list directly instead of this field.
     */
    public String adUrl;
    /**
     * Single timer that drives the ad countdown. finishSplash and onDestroy cancel it, and a
     * cancelled java.util.Timer refuses any further schedule call.
     */
    private Timer timer = new Timer();
    /**
     * Built once per ad response. It lowers countdown once per second on the UI thread and ends
     * the splash when countdown reaches zero or the activity is gone.
     */
    private TimerTask adTimerTask;
    public MainActivity mainActivity;
    /**
     * Seconds left on the ad. The first tick comes at 0 ms and then one every 1000 ms, so the
     * label reads 4, 3, 2, 1 and 0 at roughly 0, 1, 2, 3 and 4 seconds, and finishSplash runs
     * about four seconds after the first tick.
     */
    private int countdown = 5;
    private ImageView splashAdImage, splashImage, adTagImage;
    /**
     * Created by playSplashVideo only for video ads. Before the hand-off, finishSplash copies the
     * player's current position into videoPosition.
     */
    public IjkVideoView videoView;
    public int videoPosition;
    /**
     * 是否第一次启动
     */
    public boolean isFirstLaunch;
    private View splashAdLayout, upHintLayout, upArrow, confirmButton, wifiHint;
    private RelativeLayout videoLayout, skipLayout, hintLayout;
    private ImageView videoImageView, pageImage;
    private TextView timerText, contentText;
    private ViewPager viewPager;
    /**
     * Registered with MainActivity in createView so that touches on the activity reach
     * gestureDetector. The fling handler clears the activity's listeners before it opens the ad
     * link.
     */
    private MainActivity.MyTouchListener touchListener;
    /**
     * Drawables for the three guide pages. The array length also marks the last page in
     * onPageSelected.
     */
    private int[] pageImages = {R.drawable.page_1,
            R.drawable.page_2,
            R.drawable.page_3};
    private View rootView3;
    /**
     * privacyDialog is the main consent dialog, and basePrivacyDialog is offered after the main
     * one is declined. Each one is built at most once.
     */
    private CenterDialog privacyDialog, basePrivacyDialog;
    /**
     * Pair of arrow animators that restart each other in an endless loop.
     */
    private ObjectAnimator downAnimator, upAnimator;
    private String cheshiToken, token;
    /**
     * Link labels that the dialog texts must contain. The last occurrence of each label in its
     * string resource becomes a clickable span.
     */
    private String privacyLinkText = "《隐私政策》";
    private String agreementLinkText = "《用户协议》";
    private String patternLinkText = "【基础功能模式】";
    /**
     * Set from the ad's pic3_thumb only when showtype is 15; otherwise it stays empty.
     */
    public String pic3Thumb = "";
    private GestureDetector gestureDetector;
    private MyGestureListener gestureListener;
    /**
     * appVersionCode is the installed version, and savedCode is the code stored at the last
     * consent, read as 1 when none is stored. baseAppEnabled is the stored isBaseAPP flag, which
     * defaults to true. jumpType is the value finishSplash passes to MainActivity.
     */
    private int appVersionCode;
    private int savedCode;
    private boolean baseAppEnabled;
    private int jumpType;

    /**
     * These flags stay true after the first request, so a repeated call cannot build a second
     * dialog, even before the dialog field has been assigned.
     */
    private boolean privacyDialogRequested = false;
    private boolean basePrivacyDialogRequested = false;
    /**
     * Chooses one of three launch paths from the values createView read. On a fresh install no
     * code is stored, so savedCode is 1: an add_user event is posted and the consent dialog opens.
     * On later launches with isBaseAPP false, the SDKs are granted again, the stored flags are
     * refreshed and the ad loads. When isBaseAPP is true or missing, the user goes straight to
     * BaseAPPActivity with map privacy agreement and data collection turned off.
     */
    private void handleLaunch() {
        // 新安装启动
        if (savedCode == 1) {
            CollectionActionUtils.postHomeEvent(mainActivity, "add_user", "");

            // 只创建一次弹窗
            if (privacyDialog == null && !privacyDialogRequested) {
                privacyDialogRequested = true;
                showPrivacyDialog();
            }
        } else {
            // Both consent confirm buttons in this class store isBaseAPP as false, so this branch
            // re-enables the map, analytics and verification SDKs on every launch after a full
            // consent.
            if (!baseAppEnabled) {
                MapsInitializer.updatePrivacyShow(context, true, true);
                MapsInitializer.updatePrivacyAgree(context, true);
                UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
                // Pre-login uses a 5000 ms timeout, and the result callback ignores the outcome.
                JVerificationInterface.preLogin(mainActivity, 5000, new PreLoginListener() {

                    @Override
                    public void onResult(int code, String content, JSONObject datas) {
                    }
                });
                StatService.setAuthorizedState(mainActivity, true);
                StatService.start(context);
                SharedPreferencesUitl.putBoolean2(AutomakerApplication.getContext(), "is_First", false);
                // Stores the current version code, which the next launch reads back into
                // savedCode.
                SharedPreferencesUitl.putInt2(AutomakerApplication.getContext(), "code", appVersionCode);
                SharedPreferencesUitl.putBoolean2(AutomakerApplication.getContext(), "privacy_status", true);

                // 老用户启动
                viewPager.setVisibility(View.GONE);
                loadSplashAd();
            } else {
                MapsInitializer.updatePrivacyShow(context, true, false);
                MapsInitializer.updatePrivacyAgree(context, false);
                JCollectionAuth.setAuth(mainActivity, false);

                // Basic mode replaces MainActivity entirely: BaseAPPActivity starts with the
                // shared open animation, and MainActivity is finished.
                Intent intent = new Intent(mainActivity, BaseAPPActivity.class);
                startActivity(intent);
                mainActivity.overridePendingTransition(R.anim.open_in, R.anim.open_out);

                mainActivity.finish();
            }
        }
    }


    /**
     * Requests the start ad under request id 293 and sends the screen size as width:height, for
     * example 1080:2340. A network error ends the splash at once. On success, the first ad decides
     * between video and image. A null or empty list shows the static splash image and ends the
     * splash after a one-second pause.
     */
    private void loadSplashAd() {
        // extras is an inherited map, and its pixel key is overwritten on every call.
        extras.put("pixel", AppInfoUtil.getScreenWidth(mainActivity) + ":" + AppInfoUtil.getScreenHeight(mainActivity));
        HttpLoader.get("https://apis.carportal.example/c4/data-v1/execute?act=get-ad&pos=start", extras, AdPager.class, 293, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                finishSplash();
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                AdPager pager = (AdPager) response;
                // The task is built before the list is checked. It is scheduled right away for
                // image ads, or only once playback starts for video ads.
                adTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's own thread, so view updates are posted
                        // through runOnUiThread. If the activity is finishing or destroyed, or the
                        // fragment is detached, the splash ends instead.
                        if (!isActivityGone(mainActivity) && isAdded()) {
                            mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    --countdown;
                                    // finishSplash is called first, and the label is still set to
                                    // 0 afterwards.
                                    if (countdown == 0)
                                        finishSplash();
                                    timerText.setText(countdown + "");
                                }
                            });

                        } else {
                            finishSplash();
                        }
                    }
                };
                adList = pager.getData();
                if (adList != null && pager.getData().size() > 0) {
                    adUrl = adList.get(0).getUrl();

                    // Only the exact string "1" shows the ad tag icon; any other value hides it.
                    if (adList.get(0).getIs_show_icon().equals("1")) {
                        adTagImage.setVisibility(View.VISIBLE);
                    } else {
                        adTagImage.setVisibility(View.GONE);
                    }

                    skipLayout.setVisibility(View.VISIBLE);
                    splashImage.setVisibility(View.GONE);

                    // An exposure is reported, through the ad's pvurl, only when the ad's exposure
                    // flag is set.
                    if (adList.get(0).isIs_exposure())
                        ADExposureUrlUtils.reportExposure(context, adList.get(0).getPvurl());

                    // Showtypes 14, 15 and 16 play getPic as a video. Every other showtype shows
                    // getPic_thumb as an image.
                    if (adList.get(0).getShowtype().equals("14") || adList.get(0).getShowtype().equals("15") || adList.get(0).getShowtype().equals("16")) {
                        // The cache check only logs whether the URL is already in the video cache;
                        // playback takes the same path either way.
                        if (VideoCacheManager.getInstance(getContext().getApplicationContext()).isCached(adList.get(0).getPic())) {
                            LogUtils.error("已缓存");
                        } else {
                            LogUtils.error("未缓存");
                        }
                        playSplashVideo(adList.get(0).getPic());
                    } else {
                        wifiHint.setVisibility(View.GONE);
                        splashAdImage.setVisibility(View.VISIBLE);
                        videoImageView.setVisibility(View.GONE);
                        // Image ads start the countdown at once, with the first tick at 0 ms.
                        if (adTimerTask != null && timer != null)
                            timer.schedule(adTimerTask, 0, 1000);
                        Glide.with(mainActivity).load(adList.get(0).getPic_thumb()).into(new DrawableImageViewTarget(splashAdImage));
                    }
                    // The swipe-up hint and its bouncing arrow appear for both image and video
                    // ads.
                    upHintLayout.setVisibility(View.VISIBLE);
                    startArrowAnimation();
                } else {
                    splashAdImage.setVisibility(View.GONE);
                    skipLayout.setVisibility(View.GONE);
                    upHintLayout.setVisibility(View.GONE);
                    splashImage.setVisibility(View.VISIBLE);

                    // With no ad, the splash image stays for about one second before finishSplash;
                    // the sleep runs inside the posted runnable.
                    if (!isActivityGone(mainActivity) && isAdded()) {
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    finishSplash();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        finishSplash();
                    }
                }
            }
        });
    }

    /**
     * Replaces the image ad area with a new IjkVideoView that fills videoLayout, built with
     * caching enabled, and starts playing url with sound. The timer text shows a loading label
     * until the player reports info code 3. At that point the placeholder image is hidden, the
     * wifi hint appears and the countdown task is scheduled. A slow-loading video therefore delays
     * the five-second countdown instead of using it up.
     */
    private void playSplashVideo(String url) {
        splashAdImage.setVisibility(View.GONE);
        splashAdLayout.setVisibility(View.GONE);
        videoImageView.setVisibility(View.VISIBLE);
        timerText.setText("正在加载");
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .enableCache()
                .build();
        // A fresh view is created on each call from the application context.
        videoView = new IjkVideoView(AutomakerApplication.getContext());
        if (videoView.getParent() != null) {
            videoLayout.removeView(videoView);
        }
        // The video fills videoLayout.
        videoLayout.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        videoView.setBooleanOption(false);
        videoView.setPlayerConfig(playerConfig);

        videoView.setUrl(url);
        videoView.setScreenScale(3);
        videoView.start();
        videoView.setMute(false);
        // Setting a click listener makes the video clickable, so taps on it are consumed without
        // any action.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        videoView.setVideoListener(new VideoListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onInfo(int what, int extra) {
                // Info code 3 is the only code handled here; every other code is ignored.
                if (what == 3) {
                    videoImageView.setVisibility(View.GONE);
                    wifiHint.setVisibility(View.VISIBLE);
                    try {
                        // 计时器已取消或任务已调度时忽略
                        timer.schedule(adTimerTask, 0, 1000);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onPrepared() {
            }
        });
    }

    /**
     * Turns an upward fling into opening the first ad's link. The distance is the start y minus
     * the end y, so upward motion is positive. A fling from y=900 to y=820 gives 80, which is
     * above the 40-pixel threshold, and it opens the page if the ad's url is not empty. The
     * handler returns true for every fling, whether or not it acted.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float y = e1.getY() - e2.getY();
            if (y > 40 && adList != null && !adList.isEmpty()) {
                if (!adList.get(0).getUrl().equals("")) {
                    if (mainActivity != null) {
                        // Touch listeners are cleared first, so later gestures no longer reach
                        // this fragment while the ad page opens.
                        mainActivity.clearTouchListeners();
                    }
                    openStaticPage(adList.get(0).getUrl(), adList.get(0).getTitle());
                }
            }
            return true;
        }
    }

    /**
     * Bounces upArrow without end. upAnimator moves it 30 px down and back over 500 ms, and its
     * end listener then starts downAnimator, which moves it 30 px up and back. The end listener of
     * downAnimator starts upAnimator again, giving a one-second linear cycle. Only onDestroy
     * breaks the loop, by removing both listeners and cancelling both animators.
     */
    private void startArrowAnimation() {
        upAnimator = ObjectAnimator.ofFloat(upArrow, "translationY", 0, 30, 0);
        downAnimator = ObjectAnimator.ofFloat(upArrow, "translationY", 0, -30, 0);
        upAnimator.setDuration(500);
        downAnimator.setDuration(500);
        upAnimator.setInterpolator(new LinearInterpolator());
        downAnimator.setInterpolator(new LinearInterpolator());
        upAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                downAnimator.start();
            }
        });
        downAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                upAnimator.start();
            }
        });

        upAnimator.start();
    }

    /**
     * Shows the second consent dialog, offered after the first one is declined. Confirm runs the
     * same SDK setup and stores the same flags as the main dialog, then ends the splash. Cancel
     * closes MainActivity. The basic-mode text opens BaseAPPActivity and finishes MainActivity.
     * The guard makes repeated calls, or calls while the fragment is detached, return without
     * building anything.
     */
    private void showBasePrivacyDialog() {
        if (!isAdded() || basePrivacyDialog != null || basePrivacyDialogRequested) {
            return;
        }
        basePrivacyDialogRequested = true; // 标记已请求，防止重复

        basePrivacyDialog = CenterDialog.newInstance(mainActivity.getSupportFragmentManager());
        basePrivacyDialog.setLayoutRes(R.layout.layout_dialog_privacy_base)
                .setViewListener(new CenterDialog.ViewListener() {
                    @Override
                    public void bindView(View rootView) {
                        TextView contentText = (TextView) rootView.findViewById(R.id.tv_content);
                        Button cancelBtn = (Button) rootView.findViewById(R.id.cancel_btn);
                        Button confirmBtn = (Button) rootView.findViewById(R.id.confirm_btn);
                        TextView tvBase = rootView.findViewById(R.id.tv_base_app);

                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // isRepeatClick drops rapid repeat taps, so the SDK setup and
                                // stored flags run once for a burst of taps.
                                if (ButtonUtil.isRepeatClick()) {
                                    return;
                                }
                                basePrivacyDialog.dismiss();
                                //初始化友盟
                                UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
                                Tencent.setIsPermissionGranted(true);
                                //显示隐私政策
                                MapsInitializer.updatePrivacyShow(context, true, true);
                                MapsInitializer.updatePrivacyAgree(context, true);
                                //初始化百度统计
                                StatService.setAuthorizedState(mainActivity, true);
                                StatService.start(context);
                                //极光数据采集授权
                                JCollectionAuth.setAuth(context, true);
                                //初始化推送
                                JPushInterface.init(context);
                                //初始化极光认证
                                JVerificationInterface.init(context);
                                JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
                                    @Override
                                    public void onResult(int code, String content, JSONObject datas) {
                                    }
                                });

                                // These four flags send later launches down the full-mode path in
                                // handleLaunch: isBaseAPP false, a stored version code and
                                // recorded consent.
                                SharedPreferencesUitl.putBoolean2(AutomakerApplication.getContext(), "isBaseAPP", false);
                                SharedPreferencesUitl.putBoolean2(AutomakerApplication.getContext(), "is_First", false);
                                SharedPreferencesUitl.putInt2(AutomakerApplication.getContext(), "code", appVersionCode);
                                SharedPreferencesUitl.putBoolean2(AutomakerApplication.getContext(), "privacy_status", true);

                                finishSplash();
                            }
                        });

                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ButtonUtil.isRepeatClick()) {
                                    return;
                                }
                                basePrivacyDialog.dismiss();
                                mainActivity.finish();
                            }
                        });

                        String content2 = getString(R.string.base_app_privacy_hint);
                        final SpannableStringBuilder style2 = new SpannableStringBuilder(content2);
                        // The resource must contain the link label. Otherwise lastIndexOf returns
                        // -1 and setSpan rejects the range.
                        int privacyStart = content2.lastIndexOf(privacyLinkText);
                        style2.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                                // The span draws as link-coloured text with no underline.
                                ds.setColor(getResources().getColor(R.color.color_1590e3));
                            }
                            @Override
                            public void onClick(@NonNull View view) {
                                if (ButtonUtil.isRepeatClick()) {
                                    return;
                                }
                                Intent intent = new Intent(mainActivity, BaseStaticPageActivity.class);
                                intent.putExtra("url", "https://a.carportal.example/aboutus/ys.html");
                                intent.putExtra("title", "");
                                startActivity(intent);
                                mainActivity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                            }
                        }, privacyStart, privacyStart + privacyLinkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        // The pattern label opens BasePatternActivity with the shared open
                        // animation, and the dialog stays up underneath.
                        int patternStart = content2.lastIndexOf(patternLinkText);
                        style2.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                                ds.setColor(getResources().getColor(R.color.color_1590e3));
                            }
                            @Override
                            public void onClick(@NonNull View view) {
                                if (ButtonUtil.isRepeatClick()) {
                                    return;
                                }
                                Intent intent = new Intent(mainActivity, BasePatternActivity.class);
                                startActivity(intent);
                                mainActivity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                            }
                        }, patternStart, patternStart + patternLinkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // 使 SpannableString 中的 ClickableSPan 点击事件
                        contentText.setMovementMethod(LinkMovementMethod.getInstance());
                        // 设置点击高亮色
                        contentText.setHighlightColor(getResources().getColor(R.color.white));
                        contentText.setText(style2);

                        // Unlike confirm, this path writes no stored flags before leaving
                        // MainActivity.
                        tvBase.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mainActivity, BaseAPPActivity.class);
                                startActivity(intent);
                                mainActivity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                mainActivity.finish();
                            }
                        });

                    }
                })
                .setDim(0.4f)
                .setCancelOutside(false)
                .showDialog();
        // Made non-cancelable as well as not closable by outside taps.
        basePrivacyDialog.setCancelable(false);
    }

    /**
     * Builds the main consent dialog once, with two links in its text and two buttons. Confirm
     * dismisses the dialog, grants and starts the map, analytics, push and verification SDKs,
     * stores the full-mode flags and ends the splash. Cancel dismisses the dialog, opens the
     * basic-mode dialog and withdraws map privacy agreement and data collection.
     */
    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = CenterDialog.newInstance(mainActivity.getSupportFragmentManager());
            privacyDialog.setLayoutRes(R.layout.privacy_dialog_layout)
                    .setViewListener(new CenterDialog.ViewListener() {
                        @Override
                        public void bindView(View view) {
                            // bindView stores the dialog's views in the fragment's fields,
                            // replacing any earlier values.
                            contentText = view.findViewById(R.id.tv_content);
                            rootView3 = view.findViewById(R.id.cancel_btn);
                            confirmButton = view.findViewById(R.id.confirm_btn);

                            confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ButtonUtil.isRepeatClick()) {
                                        return;
                                    }
                                    privacyDialog.dismiss();
                                    //初始化友盟
                                    UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
                                    Tencent.setIsPermissionGranted(true);
                                    //显示隐私政策
                                    MapsInitializer.updatePrivacyShow(context, true, true);
                                    MapsInitializer.updatePrivacyAgree(context, true);
                                    //初始化百度统计
                                    StatService.setAuthorizedState(mainActivity, true);
                                    StatService.start(context);
                                    //极光数据采集授权
                                    JCollectionAuth.setAuth(context, true);
                                    //初始化推送
                                    JPushInterface.init(context);
                                    //初始化极光认证
                                    JVerificationInterface.init(context);
                                    JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
                                        @Override
                                        public void onResult(int code, String content, JSONObject datas) {
                                        }
                                    });

                                    SharedPreferencesUitl.putBoolean2(AutomakerApplication.getContext(), "isBaseAPP", false);
                                    SharedPreferencesUitl.putBoolean2(AutomakerApplication.getContext(), "is_First", false);
                                    SharedPreferencesUitl.putInt2(AutomakerApplication.getContext(), "code", appVersionCode);
                                    SharedPreferencesUitl.putBoolean2(AutomakerApplication.getContext(), "privacy_status", true);

                                    finishSplash();
                                }
                            });
                            rootView3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ButtonUtil.isRepeatClick()) {
                                        return;
                                    }
                                    privacyDialog.dismiss();

                                    // The basic-mode dialog is requested before the SDK flags are
                                    // turned off. showBasePrivacyDialog returns at once if the
                                    // fragment is detached.
                                    showBasePrivacyDialog();
                                    MapsInitializer.updatePrivacyShow(context, true, false);
                                    MapsInitializer.updatePrivacyAgree(context, false);
                                    JCollectionAuth.setAuth(mainActivity, false);
                                }
                            });

                            // getString needs an attached fragment, so the text and links are set
                            // only when isAdded is true; otherwise the content text keeps its
                            // layout default.
                            if (isAdded()) {
                                final String content = getString(R.string.privacy_hint);
                                SpannableStringBuilder style = new SpannableStringBuilder(content);
                                // The privacy label opens the privacy policy page in
                                // BaseStaticPageActivity with an empty title.
                                int privacyStart = content.lastIndexOf(privacyLinkText);
                                style.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                        ds.setColor(getResources().getColor(R.color.color_1590e3));
                                    }

                                    @Override
                                    public void onClick(View widget) {
                                        if (ButtonUtil.isRepeatClick()) {
                                            return;
                                        }
                                        Intent intent = new Intent(mainActivity, BaseStaticPageActivity.class);
                                        intent.putExtra("url", "https://a.carportal.example/aboutus/ys.html");
                                        intent.putExtra("title", "");
                                        startActivity(intent);
                                        mainActivity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    }
                                }, privacyStart, privacyStart + privacyLinkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // The agreement label opens the user agreement page in the same
                                // way.
                                int agreementStart = content.lastIndexOf(agreementLinkText);
                                style.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                        ds.setColor(getResources().getColor(R.color.color_1590e3));
                                    }

                                    @Override
                                    public void onClick(View widget) {
                                        if (ButtonUtil.isRepeatClick()) {
                                            return;
                                        }
                                        Intent intent = new Intent(mainActivity, BaseStaticPageActivity.class);
                                        intent.putExtra("url", "https://a.carportal.example/aboutus/fw.html");
                                        intent.putExtra("title", "");
                                        startActivity(intent);
                                        mainActivity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    }
                                }, agreementStart, agreementStart + agreementLinkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // 使 SpannableString 中的 ClickableSPan 点击事件
                                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                                // 设置点击高亮色
                                contentText.setHighlightColor(getResources().getColor(R.color.white));
                                contentText.setText(style);
                            }
                        }
                    })
                    .setDim(0.4f)
                    .setCancelOutside(false)
                    .showDialog();
            privacyDialog.setCancelable(false);
        }
    }

    /**
     * Ends the splash and tells MainActivity how to continue. It dismisses the consent dialog,
     * cancels the timer and task, and saves the video position. It then maps the first ad's
     * showtype to jumpType: 14 gives 1, and 15 gives 2 and copies pic3_thumb. Showtype 16, any
     * other value or an empty list gives 0, so a showtype-15 ad leads to handleSplashAction(2).
     * Once onDestroy has cleared mainActivity, only the cancellations take effect.
     */
    private void finishSplash() {
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        // Cancelling both the Timer and the task stops any further ticks.
        if (timer != null)
            timer.cancel();
        if (adTimerTask != null)
            adTimerTask.cancel();
        if (videoView != null)
            videoPosition = videoView.getCurrentPosition();

        if (adList != null && adList.size() > 0) {
            //判断类型
            if (adList.get(0).getShowtype().equals("14")) {
                jumpType=1;
            } else if (adList.get(0).getShowtype().equals("15")) {
                jumpType=2;
                pic3Thumb = adList.get(0).getPic3_thumb();
            } else {
                jumpType=0;
            }
        } else {
            jumpType=0;
        }
        if (mainActivity != null) {
            mainActivity.handleSplashAction(jumpType);
        }
    }

    /**
     * Activity是否已经销毀
     */
    protected boolean isActivityGone(Activity activity) {

        // isDestroyed exists only from API 17, so older devices rely on the null and isFinishing
        // checks alone. A null activity, as left after onDestroy clears mainActivity, counts as
        // gone.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
    }

    /**
     * Wires the skip button and the guide pager after createView has found the views. Skipping
     * cancels only the countdown task and always passes jump type 0 straight to MainActivity. It
     * does not go through finishSplash, so a skipped video ad reports neither its position nor its
     * type.
     */
    @Override
    public void initData() {
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isRepeatClick()) {
                    return;
                }
                if (adTimerTask != null) {
                    adTimerTask.cancel();
                }
                mainActivity.handleSplashAction(0);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //判断当前是不是最后一页
                if (position == pageImages.length - 1) {
                    pageImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtil.isRepeatClick()) {
                                return;
                            }
                            finishSplash();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inflates the layout, switches the status bar to light mode and places hintLayout at the top
     * right below the status bar. Its top margin is the status bar height plus 5dp, and its other
     * margins are 20dp; for example, a 72 px status bar with 5dp at 15 px gives an 87 px top
     * margin. It then reads the stored launch flags and calls handleLaunch. The touch listener and
     * gesture detector are created afterwards, just before the view is returned.
     */
    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.activity_splash, null);
        Utils.initStatusBar(mainActivity, false, false);

        Utils.setStatusBarLightMode(true, mainActivity);
        int statusHeight = StatusBarUtil.getStatusBarHeight(AutomakerApplication.getContext());
        int baseMargin20 = (int) getResources().getDimension(R.dimen.base20dp);
        int baseMargin5 = (int) getResources().getDimension(R.dimen.base5dp);
        splashAdImage = (ImageView) rootView.findViewById(R.id.splash_ad);
        splashImage = (ImageView) rootView.findViewById(R.id.splash_iv);
        skipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_skip);
        hintLayout = (RelativeLayout) rootView.findViewById(R.id.rl_hint);
        splashAdLayout = rootView.findViewById(R.id.rl_splash_ad);
        upHintLayout = rootView.findViewById(R.id.ll_up_hint);
        upArrow = rootView.findViewById(R.id.up_arrow);
        wifiHint = rootView.findViewById(R.id.tv_wifi);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = statusHeight + baseMargin5;
        layoutParams.leftMargin = baseMargin20;
        layoutParams.rightMargin = baseMargin20;
        layoutParams.bottomMargin = baseMargin20;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        hintLayout.setLayoutParams(layoutParams);
        timerText = (TextView) rootView.findViewById(R.id.tv_timer);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        videoImageView = (ImageView) rootView.findViewById(R.id.iv_video);
        videoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video);
        adTagImage = (ImageView) rootView.findViewById(R.id.ad_tag);
        //判断是不是第一次启动
        isFirstLaunch = SharedPreferencesUitl.getBoolean(mainActivity.getApplicationContext(), "is_First", true);
        // A missing code reads as 1, which handleLaunch treats as a new install.
        savedCode = SharedPreferencesUitl.getInt(mainActivity.getApplicationContext(), "code", 1);
        appVersionCode = AppInfoUtil.getVersionCode(mainActivity.getApplicationContext());
        // Keeps up to two pages on each side alive, so all three guide pages can stay instantiated
        // at once.
        viewPager.setOffscreenPageLimit(2);

        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");

        // A missing isBaseAPP reads as true, which sends a user who already has a stored code into
        // basic mode.
        baseAppEnabled = SharedPreferencesUitl.getBoolean(AutomakerApplication.getContext(), "isBaseAPP", true);
        // handleLaunch may already start the ad request or open a dialog here, before the gesture
        // handling below exists.
        handleLaunch();

        touchListener = new com.talmeza.wangshangcheshi.ui.activity.MainActivity.MyTouchListener() {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                /*
                 * 将Activity上触摸事件交给GestureDetector 处理
                 */
                return gestureDetector.onTouchEvent(event);
            }
        };

        if (mainActivity != null) {
            // 将listener 注册到 MainActivity 中
            mainActivity.addTouchListener(touchListener);
        }



        // 创建手势识别监听器
        gestureListener = new MyGestureListener();
        gestureDetector = new GestureDetector(context, gestureListener);

        return rootView;
    }

    /**
     * Caches the host as MainActivity, so any other host fails the cast. onDestroy clears the
     * field again.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    /**
     * Stops every source of later callbacks: the timer and its task, pending requests 101, 284 and
     * 293, and the arrow loop. Clearing mainActivity makes any timer tick still running treat the
     * activity as gone, and leaves finishSplash without a hand-off.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();

        if (adTimerTask != null)
            adTimerTask.cancel();

        privacyDialog = null;
        mainActivity = null;
        HttpLoader.cancelRequest(101);
        HttpLoader.cancelRequest(284);
        HttpLoader.cancelRequest(293);
        if (downAnimator != null) {
            // Each animator's end listener starts the other, so they are unhooked before cancelling.
            downAnimator.removeAllListeners();
            upAnimator.removeAllListeners();
            downAnimator.cancel();
            upAnimator.cancel();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Forwards the pause to the push SDK. onPause always comes before onDestroy, so mainActivity
     * is still set here.
     */
    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(mainActivity);
    }

    /**
     * The push SDK is told about the resume through the fragment's context, before super.onResume
     * runs.
     */
    @Override
    public void onResume() {
        JPushInterface.onResume(context);
        super.onResume();

    }

    /**
     * Pager adapter for the three guide images. Each page inflates image_page, shows one drawable
     * and is removed when the pager discards it. instantiateItem also overwrites pageImage, which
     * is the view onPageSelected gives the last-page click.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, because instantiateItem returns the inflated view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //通过视图创建一个对象
            View pageView = View.inflate(AutomakerApplication.getContext(), R.layout.image_page, null);
            pageImage = (ImageView) pageView.findViewById(R.id.img_page);
            pageImage.setImageDrawable(getResources().getDrawable(pageImages[position]));
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
