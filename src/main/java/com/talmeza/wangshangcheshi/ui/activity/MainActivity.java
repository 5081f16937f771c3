/*
 * Runs the app's main screen: a five-tab indicator over one fragment container, with a splash
 * fragment shown first and several network tasks in the background. onCreate sets up the views and
 * storage paths, and it builds the tabs at once only when the "isBaseAPP" preference is false.
 * handleSplashAction also builds them, animates the splash away, and after one second starts the
 * version, icon, patch and ad checks on a worker thread. A logged-out user may get an ad dialog
 * that leads through Weixin authorisation and a one-tap phone-number login page to loginWithToken
 * and then showCommunityDetail. Request parameters, the login profile and the loading dialog are
 * held in fields shared by these callbacks, so the steps depend on running in that order.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.ui.BaseDialog;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AdPager;
import com.talmeza.wangshangcheshi.bean.AppInfo;
import com.talmeza.wangshangcheshi.bean.MessageBean;
import com.talmeza.wangshangcheshi.bean.NewStatus;
import com.talmeza.wangshangcheshi.bean.NullData;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Register;
import com.talmeza.wangshangcheshi.bean.TinkerInfo;
import com.talmeza.wangshangcheshi.bean.User;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.eventbus.CloseMainEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.fragment.SplashFragment;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.BuyNewCarFragment;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.ChoicenessFragment;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.CommunityFragment;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.MeFragment;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.RecommendFragment1;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.SelectCarFragment;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.HomeListPlayer;
import com.talmeza.wangshangcheshi.ui.view.ListPlayer;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.ui.view.PushToast;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.AndroidBug54971Workaround;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.ExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.ImageUtil;
import com.talmeza.wangshangcheshi.utils.JPushUtils;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.PermissionInterceptor;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.talmeza.wangshangcheshi.utils.ZipUtils;
import com.skydoves.transformationlayout.OnTransformFinishListener;
import com.skydoves.transformationlayout.TransformationLayout;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity {

    /**
     * Tab view at index 4 of the indicator; loadUserInfo shows a dot on it when isNewMessage or
     * isFouceMessage is true and removes the dot otherwise.
     */
    public AlphaTabView meTab;
    /**
     * Tab view at TAB_BUY_CAR; selectTab removes its dot while that tab is selected and shows the
     * dot on every other tab.
     */
    private AlphaTabView buyCarTab;
    /**
     * Static flag, true between onResume and onPause, so other code can check whether this screen
     * is in front without holding a reference to it.
     */
    public static boolean isForeground = false;
    /**
     * Paths built in onCreate: the icon zip and the unzipped icon folder both live under baseDir,
     * which is also where update APKs and patches are downloaded.
     */
    private String baseDir, iconZipPath, iconDir;
    public View splashView;
    private View messageLayout, adLayout;
    private CircleImg adImage;
    private ImageView adCloseButton;
    private AppInfo appInfo;
    /**
     * appVersionCode is the installed version code and savedVersionCode the value stored under
     * "code" (default 1). When they match, initFragments reselects the restored tab; when they
     * differ, handleSplashAction forces tab 0. selectedIndex is set only from the saved instance
     * state and otherwise stays 0.
     */
    private int appVersionCode, selectedIndex, savedVersionCode;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always fall outside the two-second window.
     */
    private long lastBackPressTime = 0;
    /**
     * Set at creation and after each home refresh; the home tab handler derives
     * minutesSinceRefresh from it to auto-refresh after 10 minutes.
     */
    private long lastRefreshTime;
    private double minutesSinceRefresh;
    /**
     * Parameter map shared by loadIndexAd, loadUserInfo, initUserSession and loginWithToken; each
     * of them clears and refills it just before its request.
     */
    public HashMap<String, String> mainParams = new HashMap();
    public HashMap<String, String> homeAdParams = new HashMap();
    public HashMap<String, String> versionParams = new HashMap();
    private TextView messageName, messageType, messageContent;
    private ImageView messageImage, messageIcon;
    private MessageReceiver messageReceiver;
    private Register registerResult;
    private Dialog loadingDialog;
    private FragmentManager fragmentManager;
    private RecommendFragment1 recommendFragment;
    private ChoicenessFragment choicenessFragment;
    private BuyNewCarFragment buyNewCarFragment;
    private SelectCarFragment selectCarFragment;
    private CommunityFragment communityFragment;
    private MeFragment meFragment;
    private FragmentTransaction fragmentTransaction;
    public AlphaTabsIndicator tabIndicator;
    /**
     * Profile from the last Weixin authorisation in loginWithWeixin; openLoginPage and
     * loginWithToken read these fields later, so they stay null when that step has not run.
     */
    private String sessionId, openId, nickname, gender, avatarUrl, unionId, loginPlatform;
    /**
     * Ads from the index-layer request; showCommunityDetail reads element 0 of this list, so it
     * relies on loadIndexAd having filled it with at least one entry.
     */
    private List<AdPager.DataBean> indexAdList;
    private String homeAdUrl;
    /**
     * Extra keys and action of the local broadcast that MessageReceiver handles; a sender has to
     * use exactly these names for its message to be picked up.
     */
    public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";
    public static final String EXTRAS_KEY = "extras";
    public static final String NOTIFICATION_ID_KEY = "notifactionId";
    public static final String MESSAGE_ACTION = "com.talmeza.wangshangcheshi.MESSAGE_RECEIVED_ACTION";
    private DownloadBuilder downloadBuilder;
    private HashMap<String, String> oauthParams = new HashMap();
    private String userApiUrl = "https://apis.carsite.example/c4/user-v1/execute";
    private String deviceId;
    private String iconVersion;
    /**
     * Positions in the tab indicator as used by selectTab; the me tab at position 4 has no
     * constant and appears as a literal.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_SELECT_CAR = 1;
    public static final int TAB_CHOICENESS = 2;
    public static final int TAB_BUY_CAR = 3;
    /**
     * Bundle key under which selectedIndex survives recreation.
     */
    private static final String PREV_INDEX_KEY = "PREV_SELINDEX";
    /**
     * Tags indexed like the tab positions 0 to 4. selectTab adds each fragment under its tag and
     * initFragments finds restored fragments by the same tag, so this order must match the
     * selectTab cases.
     */
    private static final String[] FRAGMENT_TAGS = {"recommendFragment", "selectCarFragment", "reducePriceFragment", "mallFragment", "meFragment"};
    private TransformationLayout transformationLayout;
    private CustomDialog.Builder customDialogBuilder;
    private CustomDialog customDialog;
    private Transition enterTransition;
    private String cityName, channelName;
    private Runnable pendingTask;
    /**
     * Cleared when the user closes the floating splash ad; from then on selectTab keeps that ad
     * hidden on the home tab for the life of this activity.
     */
    private boolean adEnabled = true;

    /**
     * Position of the previous accepted tap; a tap on the same position again triggers a refresh
     * in setTabChangeListener. Starting at -1 means the first tap never counts as a repeat.
     */
    private int lastTabIndex = -1;

    /**
     * Requests the "indexlayer" ad and, when at least one comes back, shows the first entry in a
     * bottom dialog that only its close image can dismiss. Tapping the image stores the ad's
     * second picture under "ad_pic" and the ad as JSON under "ad", then starts Weixin
     * authorisation if Weixin is installed, or the one-tap login page if not. An empty or missing
     * list clears "ad_pic"; a failed request changes nothing. Only initUserSession calls this, and
     * only when no session is stored.
     */
    private void loadIndexAd() {
        mainParams.clear();
        mainParams.put("act", "get-ad");
        mainParams.put("pos", "indexlayer");
        mainParams.put("device_id", deviceId);
        HttpLoader.get("https://apis.carsite.example/c4/data-v1/execute", mainParams, AdPager.class, 370, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                AdPager adPager = (AdPager) result;
                indexAdList = adPager.getData();
                // The list goes into the field before the check, so showCommunityDetail later
                // reads the same ads that this dialog shows.
                if (adPager.getData() != null && indexAdList.size() > 0) {
                    final BottomDialog adDialog = BottomDialog.create(getSupportFragmentManager());
                    adDialog.setLayoutRes(R.layout.ad_dialog_layout)
                            .setViewListener(new BottomDialog.ViewListener() {
                                @Override
                                public void bindView(View v) {
                                    ImageView iv_ad = v.findViewById(R.id.iv_ad);
                                    ImageView close = v.findViewById(R.id.close);
                                    // skipMemoryCache(true) keeps Glide from serving this picture
                                    // out of its memory cache, so the image is loaded again each
                                    // time the dialog is built.
                                    Glide.with(MainActivity.this).load(indexAdList.get(0).getPic()).skipMemoryCache(true).into(iv_ad);
                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            adDialog.dismiss();
                                            Map<String, String> stringMap = new HashMap<>();
                                            stringMap.put("city", cityName);
                                            stringMap.put("model", AppInfoUtil.getDeviceModel(MainActivity.this));
                                            stringMap.put("type", "android_index_layer");
                                        }
                                    });
                                    iv_ad.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Both entries are written before the dialog closes;
                                            // openLoginPage clears "ad" again when the login page
                                            // reports event 1.
                                            SharedPreferencesUitl.putString2(getApplicationContext(), "ad_pic", indexAdList.get(0).getPic2());
                                            SharedPreferencesUitl.putString2(getApplicationContext(), "ad", GsonUtil.toJson3(indexAdList.get(0)));
                                            adDialog.dismiss();
                                            Map<String, String> stringMap = new HashMap<>();
                                            stringMap.put("city", cityName);
                                            stringMap.put("model", AppInfoUtil.getDeviceModel(MainActivity.this));
                                            stringMap.put("type", "android_index_layer");
                                            if (AppInfoUtil.isWeixinInstalled(MainActivity.this)) {
                                                loginWithWeixin();
                                            } else {
                                                openLoginPage(false);
                                            }
                                        }
                                    });
                                }
                            })
                            .setDimAmount(0.4f)
                            .setCancelOutside(false)
                            .show();
                    // setCancelable(false) after show also stops the back key from closing the
                    // dialog, in addition to setCancelOutside(false) for taps outside it.
                    adDialog.setCancelable(false);
                } else {
                    SharedPreferencesUitl.putString2(getApplicationContext(), "ad_pic", "");
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Same request shape as loadIndexAd, but for the "homelayer" position and with the channel
     * name added; handleSplashAction's worker thread runs it whether or not a user is logged in.
     * The dialog shows the first ad; tapping it opens StaticPageActivity with the ad's link and
     * title, and close only dismisses. An empty list clears "ad_pic", as in loadIndexAd.
     */
    private void loadHomeAd() {
        homeAdParams.clear();
        homeAdParams.put("act", "get-ad");
        homeAdParams.put("pos", "homelayer");
        homeAdParams.put("device_id", deviceId);
        homeAdParams.put("from", channelName);
        HttpLoader.get("https://apis.carsite.example/c4/data-v1/execute", homeAdParams, AdPager.class, 380, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                final AdPager adPager = (AdPager) result;
                final List<AdPager.DataBean> adList = adPager.getData();
                if (adList != null && adList.size() > 0) {
                    final BottomDialog adDialog = BottomDialog.create(getSupportFragmentManager());
                    adDialog.setLayoutRes(R.layout.home_ad_dialog_layout)
                            .setViewListener(new BottomDialog.ViewListener() {
                                @Override
                                public void bindView(View v) {
                                    ImageView iv_ad = v.findViewById(R.id.iv_ad);
                                    ImageView close = v.findViewById(R.id.close);
                                    // Kept in a field so the click handler below can extend the
                                    // link with the channel before opening it.
                                    homeAdUrl = adList.get(0).getUrl();
                                    Glide.with(MainActivity.this).load(adList.get(0).getPic()).skipMemoryCache(true).into(iv_ad);
                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            adDialog.dismiss();
                                        }
                                    });
                                    iv_ad.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(MainActivity.this, StaticPageActivity.class);
                                            // The separator depends on whether the link already
                                            // has a query: "page?id=5" becomes
                                            // "page?id=5&from=chan", while "page" becomes
                                            // "page?from=chan".
                                            if (homeAdUrl.indexOf("?") >= 0) {
                                                homeAdUrl = homeAdUrl + "&from=" + channelName;
                                            } else {
                                                homeAdUrl = homeAdUrl + "?from=" + channelName;
                                            }
                                            intent.putExtra("url", homeAdUrl);
                                            intent.putExtra("title", adList.get(0).getTitle());
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                        }
                                    });
                                }
                            })
                            .setDimAmount(0.4f)
                            .setCancelOutside(false)
                            .show();
                    adDialog.setCancelable(false);
                } else {
                    SharedPreferencesUitl.putString2(getApplicationContext(), "ad_pic", "");
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Fetches the logged-in user's info and uses it to set the dot on the me tab. Code 202 runs
     * ReLogin, reads the session id again from preferences and repeats the same request, so each
     * further 202 leads to another round of re-login and retry.
     */
    private void loadUserInfo() {
        mainParams.clear();
        mainParams.put("act", "get-user-info");
        HttpLoader.get("https://apis.carsite.example/c4/data-v1/execute", mainParams, User.class, 349, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                User user = (User) result;
                if (user.getCode() == 202) {
                    new ReLogin().relogin(getApplicationContext());
                    sessionId = SharedPreferencesUitl.getString(getApplicationContext(), "session_id", "");
                    loadUserInfo();
                } else {
                    if (!user.getData().isFouceMessage()) {
                        if (user.getData().isFouceMessage() && meFragment != null) {
                            meFragment.getView().findViewById(R.id.iv_dot).setVisibility(View.VISIBLE);
                        }
                    }
                    // The non-short-circuit | evaluates both getters, and the result is the same
                    // as with ||: the dot shows when either flag is set.
                    if (user.getData().isNewMessage() | user.getData().isFouceMessage()) {
                        meTab.showPoint();
                    } else {
                        meTab.removeShow();
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        }, true);
    }

    /**
     * Builds the look of the one-tap login page that openLoginPage opens. The SDK's own return
     * button is hidden, and a left-aligned image added through addNavControlView takes its place,
     * so tapping back in the nav bar leads to showGiftExitDialog rather than closing the page. A
     * centred gift message is added as a custom TextView 148 dp from the top, and the logo, number
     * field, login button and privacy text are placed by the offsets in the chain below.
     */
    private JVerifyUIConfig buildLoginAuthConfig() {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        //自定义关闭按钮
        ImageView btn = new ImageView(this);
        btn.setImageResource(R.drawable.jg_return);
        RelativeLayout.LayoutParams btnParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        btnParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        btn.setLayoutParams(btnParam);
        // The 16 dp left inset is converted to pixels by UIUtils.dp2px and set on the same params
        // object that the image uses.
        btnParam.setMargins(UIUtils.dp2px(16.0F), 0, 0, 0);
        btn.setLayoutParams(btnParam);

        TextView tv = new TextView(this);
        tv.setTextSize(21);
        tv.setTextColor(getResources().getColor(R.color.color_050B25));
        tv.setText("恭喜您\n200元加油券领取成功");
        tv.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textParam.setMargins(0, UIUtils.dp2px(148.0F), 0, 0);
        tv.setLayoutParams(textParam);
        // setPrivacyState(true) opens the page with the agreement already ticked, and
        // setNavReturnBtnHidden(true) leaves the custom image as the only return control in the
        // nav bar.
        configBuilder
                .setAuthBGImgPath("main_bg")
                .setStatusBarColorWithNav(true)
                .setNavColor(getResources().getColor(R.color.color_f9f9fc))
                .setNavText("新人礼领取")
                .setNavTextColor(getResources().getColor(R.color.color_050B25))
                .setNavTextSize(18)
                .setNavReturnImgPath("renturn")
                .setNavReturnBtnHidden(true)
                .setNavReturnBtnOffsetX(16)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(false)
                .setNumberColor(getResources().getColor(R.color.color_050B25))
                .setNumberSize(18)
                .setLogBtnText("存入我的账户")
                .setLogBtnWidth(240)
                .setLogBtnHeight(44)
                .setLogBtnTextSize(16)
                .setLogBtnTextColor(getResources().getColor(R.color.white))
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setAppPrivacyColor(0xff666666, 0xff0085d0)
                .setPrivacyTextSize(12)
                .setPrivacyWithBookTitleMark(true)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganHidden(true)
                .setLogoOffsetY(50)
                .setLogoImgPath("succeed")
                .setNumFieldOffsetY(284)
                .setLogBtnOffsetY(329)
                .setPrivacyState(true)
                .setNavTransparent(false)
                .setPrivacyOffsetY(35)
                .addCustomView(tv, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {

                    }
                })
                .addNavControlView(btn, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("city", cityName);
                        stringMap.put("model", AppInfoUtil.getDeviceModel(MainActivity.this));
                        stringMap.put("type", "new_close");
                        // The context handed over by the SDK is passed on, but showGiftExitDialog
                        // only uses it on its first call, when the builder is created; later calls
                        // reuse that builder.
                        showGiftExitDialog(context);
                    }
                });

        return configBuilder.build();
    }

    /**
     * Adds a hide step to the caller's transaction for each of the five tab fragments that has
     * been created. Nothing is committed here, so the caller must then show or add the chosen
     * fragment and commit.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (recommendFragment != null) {
            fragmentTransaction.hide(recommendFragment);
        }
        if (buyNewCarFragment != null) {
            fragmentTransaction.hide(buyNewCarFragment);
        }
        if (meFragment != null) {
            fragmentTransaction.hide(meFragment);
        }
        if (choicenessFragment != null) {
            fragmentTransaction.hide(choicenessFragment);
        }
        if (selectCarFragment != null) {
            fragmentTransaction.hide(selectCarFragment);
        }
    }

    /**
     * Replaces the normal and selected icons of tabs 0 to 4 with PNGs from the unzipped icon pack,
     * matching each file name to a fixed position. It does nothing unless the icon folder exists
     * and storage permission is granted. The icon views are updated inside runOnUiThread,
     * whichever thread calls this, and each tab is invalidated so the new bitmaps are drawn at
     * once.
     */
    private void loadCustomTabIcons() {
        if (new File(iconDir).exists() && XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < tabIndicator.getChildCount(); i++) {
                        if (i == 0) {
                            Bitmap normalIcon = ImageUtil.loadBitmapFromSdcard(iconDir + "Home_Normal@3x.png");
                            Bitmap selectedIcon = ImageUtil.loadBitmapFromSdcard(iconDir + "Home_Selected@3x.png");
                            tabIndicator.getTabView(i).setIconNormal(normalIcon);
                            tabIndicator.getTabView(i).setIconSelected(selectedIcon);
                            tabIndicator.getTabView(i).invalidate();
                        } else if (i == 1) {
                            Bitmap normalIcon = ImageUtil.loadBitmapFromSdcard(iconDir + "SelCar_Normal@3x.png");
                            Bitmap selectedIcon = ImageUtil.loadBitmapFromSdcard(iconDir + "SelCar_Selected@3x.png");
                            tabIndicator.getTabView(i).setIconNormal(normalIcon);
                            tabIndicator.getTabView(i).setIconSelected(selectedIcon);
                            tabIndicator.getTabView(i).invalidate();
                        } else if (i == 2) {
                            Bitmap normalIcon = ImageUtil.loadBitmapFromSdcard(iconDir + "ChooseCar_Normal@3x.png");
                            Bitmap selectedIcon = ImageUtil.loadBitmapFromSdcard(iconDir + "ChooseCar_Selected@3x.png");
                            tabIndicator.getTabView(i).setIconNormal(normalIcon);
                            tabIndicator.getTabView(i).setIconSelected(selectedIcon);
                            tabIndicator.getTabView(i).invalidate();
                        } else if (i == 3) {
                            Bitmap normalIcon = ImageUtil.loadBitmapFromSdcard(iconDir + "Community_Normal@3x.png");
                            Bitmap selectedIcon = ImageUtil.loadBitmapFromSdcard(iconDir + "Community_Selected@3x.png");
                            tabIndicator.getTabView(i).setIconNormal(normalIcon);
                            tabIndicator.getTabView(i).setIconSelected(selectedIcon);
                            tabIndicator.getTabView(i).invalidate();
                        } else if (i == 4) {
                            Bitmap normalIcon = ImageUtil.loadBitmapFromSdcard(iconDir + "Me_Normal@3x.png");
                            Bitmap selectedIcon = ImageUtil.loadBitmapFromSdcard(iconDir + "Me_Selected@3x.png");
                            tabIndicator.getTabView(i).setIconNormal(normalIcon);
                            tabIndicator.getTabView(i).setIconSelected(selectedIcon);
                            tabIndicator.getTabView(i).invalidate();
                        }
                    }
                }
            });

        }
    }

    /**
     * Inflates activity_fade and sets it as the window's enter transition; initFragments calls
     * this during setup.
     */
    private void setupEnterTransition() {
        TransitionInflater transitionInflater = TransitionInflater.from(this);
        enterTransition = transitionInflater.inflateTransition(R.transition.activity_fade);
        getWindow().setEnterTransition(enterTransition);
    }

    /**
     * Hands a newer app version to the version-check library in download-only mode, so the library
     * makes no request of its own; buildUpdateData supplies the text and the link, and
     * buildVersionDialogListener supplies the dialog. The APK is always downloaded again into
     * baseDir, progress appears in a notification instead of a dialog, and a cancel does nothing
     * here. onDestroy cancels any mission started this way.
     */
    private void showVersionUpdate(AppInfo info) {
        downloadBuilder = AllenVersionChecker
                .getInstance()
                .downloadOnly(buildUpdateData(info));
        downloadBuilder.setForceRedownload(true);
        downloadBuilder.setNotificationBuilder(buildNotificationBuilder());
        downloadBuilder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                //用户取消下载的时候的回调

            }
        });
        downloadBuilder.setShowDownloadingDialog(false);
        downloadBuilder.setCustomVersionDialogListener(buildVersionDialogListener());
        downloadBuilder.setDownloadAPKPath(baseDir);
        downloadBuilder.executeMission(this);
    }

    /**
     * Asks the patch endpoint about the version stored under "Tinker_version", or the app's
     * version name if none is stored yet. When the answer's update flag is 1, it requests storage
     * permission, downloads the patch into baseDir, stores the new patch version and passes the
     * file to TinkerInstaller. With any other flag, a patch file already present in baseDir is
     * passed to Tinker again. checkAppVersion calls this only when the server has no newer full
     * version.
     */
    private void checkTinkerPatch() {
        versionParams.clear();
        tinkerVersion = SharedPreferencesUitl.getString(getApplicationContext(), "Tinker_version", AppInfoUtil.getVersionName(MainActivity.this));
        versionParams.put("version", tinkerVersion);
        HttpLoader.post("https://apis.carsite.example/jike/public/version", versionParams, TinkerInfo.class, 412, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                final TinkerInfo info = (TinkerInfo) result;
                final String patchPath = baseDir + "patch_signed_7zip.apk";
                File patchFile = new File(patchPath);
                if (info.getData().getUpdate() == 1) {
                    XXPermissions.with(MainActivity.this).permission(Permission.Group.STORAGE)
                            .interceptor(new PermissionInterceptor("存储权限说明：\n用于下载补丁包"))
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never is true when the user has refused and asked not to be
                                    // asked again; only that case shows the warning toast.
                                    if (never) {
                                        MyToast.showShortToast(MainActivity.this, "没有保存权限，无法保证正常运行");
                                    }
                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    OkGo.<File>get(info.getData().getWgtUrl()).execute(new FileCallback(baseDir, "patch_signed_7zip.apk") {
                                        @Override
                                        public void onError(Response<File> response) {

                                        }

                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // The version is saved before the install call, so
                                                        // later checks ask about patches after this one even
                                                        // if the call throws; any exception here is ignored.
                                                        SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "Tinker_version", info.getData().getVersion());
                                                        TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), patchPath);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void downloadProgress(Progress progress) {
                                            super.downloadProgress(progress);
                                        }

                                        @Override
                                        public void onFinish() {

                                        }
                                    });

                                }
                            });
                } else {
                    if (patchFile.exists()) {
                        TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), patchPath);
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Patch version sent by checkTinkerPatch; it is read again from preferences on each run of
     * that method.
     */
    private String tinkerVersion;

    /**
     * Fetches the server's version info and makes two separate decisions from it. If the server's
     * version code is above the installed one, the update dialog shows; otherwise the hot-patch
     * check runs. The icon version is then compared with the one read in onCreate: stored "3" with
     * server "4" downloads and applies a new icon pack, server "3" changes nothing, and server "0"
     * stores "0" and restores the built-in drawables. A NumberFormatException or Error anywhere in
     * these steps is caught and ignored, and the steps after it are skipped.
     */
    private void checkAppVersion() {
        HttpLoader.get("https://apis.carsite.example/c4/data-v1/execute?act=version-check&type=android", null, AppInfo.class, 277, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                // Stored in a field because the permission and download callbacks below read it
                // after this method has returned.
                appInfo = (AppInfo) result;
                try {
                    int serverVersionCode = Integer.parseInt(appInfo.getData().getVersion());
                    LogUtils.error(appVersionCode + "" + serverVersionCode);
                    if (serverVersionCode > appVersionCode) {
                        showVersionUpdate(appInfo);
                    } else {
                        checkTinkerPatch();
                    }
                    if (Integer.parseInt(appInfo.getData().getIcon_version()) > 0 && Integer.parseInt(iconVersion) != Integer.parseInt(appInfo.getData().getIcon_version())) {

                        XXPermissions.with(MainActivity.this).permission(Permission.Group.STORAGE)
                                .interceptor(new PermissionInterceptor("存储权限说明：\n用于下载新版包"))
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            MyToast.showShortToast(MainActivity.this, "没有保存权限，无法保证正常运行");
                                        }
                                    }

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        OkGo.<File>get(appInfo.getData().getIcon_url()).execute(new FileCallback(baseDir, "icon.zip") {
                                            @Override
                                            public void onError(Response<File> response) {
                                                LogUtils.error(response.toString());
                                            }

                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                // The new icon version is stored before unzipping,
                                                // so on the next start onCreate treats that version
                                                // as installed even if the unzip below fails.
                                                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "Icon_version", appInfo.getData().getIcon_version());
                                                try {
                                                    // OkGo saved the download as baseDir + "icon.zip",
                                                    // the same path as iconZipPath; it is unpacked into
                                                    // baseDir, and loadCustomTabIcons then reads from
                                                    // iconDir under that base.
                                                    ZipUtils.unzipFile(iconZipPath, baseDir);
                                                    loadCustomTabIcons();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                // The zip is deleted after the unzip attempt,
                                                // whether or not the unzip succeeded.
                                                File file = response.body();
                                                if (file != null) {
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void downloadProgress(Progress progress) {
                                                super.downloadProgress(progress);
                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                    }
                                });
                    } else if (Integer.parseInt(appInfo.getData().getIcon_version()) == 0) {
                        // For icon version 0 the bundled drawables are applied here directly,
                        // without the permission and folder checks of loadCustomTabIcons, because
                        // they come from app resources.
                        SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "Icon_version", "0");
                        for (int i = 0; i < tabIndicator.getChildCount(); i++) {
                            if (i == 0) {
                                Bitmap normalIcon = ImageUtil.loadBitmapResource(MainActivity.this, R.drawable.tab_bar_recommend_normal);
                                Bitmap selectedIcon = ImageUtil.loadBitmapResource(MainActivity.this, R.drawable.tab_ber_recommend_selected);
                                tabIndicator.getTabView(i).setIconNormal(normalIcon);
                                tabIndicator.getTabView(i).setIconSelected(selectedIcon);
                                tabIndicator.getTabView(i).invalidate();
                            } else if (i == 1) {
                                Bitmap normalIcon = ImageUtil.loadBitmapResource(MainActivity.this, R.drawable.tab_bar_selected_normal);
                                Bitmap selectedIcon = ImageUtil.loadBitmapResource(MainActivity.this, R.drawable.tab_bar_selected_selected);
                                tabIndicator.getTabView(i).setIconNormal(normalIcon);
                                tabIndicator.getTabView(i).setIconSelected(selectedIcon);
                                tabIndicator.getTabView(i).invalidate();
                            } else if (i == 2) {
                                Bitmap normalIcon = ImageUtil.loadBitmapResource(MainActivity.this, R.drawable.tab_bar_choose_normal);
                                Bitmap selectedIcon = ImageUtil.loadBitmapResource(MainActivity.this, R.drawable.tab_bar_choose_selected);
                                tabIndicator.getTabView(i).setIconNormal(normalIcon);
                                tabIndicator.getTabView(i).setIconSelected(selectedIcon);
                                tabIndicator.getTabView(i).invalidate();
                            } else if (i == 3) {
                                Bitmap normalIcon = ImageUtil.loadBitmapResource(MainActivity.this, R.drawable.tab_bar_buy_cars_normal);
                                Bitmap selectedIcon = ImageUtil.loadBitmapResource(MainActivity.this, R.drawable.tab_bar_buy_cars_selected);
                                tabIndicator.getTabView(i).setIconNormal(normalIcon);
                                tabIndicator.getTabView(i).setIconSelected(selectedIcon);
                                tabIndicator.getTabView(i).invalidate();
                            } else if (i == 4) {
                                Bitmap normalIcon = ImageUtil.loadBitmapResource(MainActivity.this, R.drawable.tab_bar_me_normal);
                                Bitmap selectedIcon = ImageUtil.loadBitmapResource(MainActivity.this, R.drawable.tab_bar_me_selected);
                                tabIndicator.getTabView(i).setIconNormal(normalIcon);
                                tabIndicator.getTabView(i).setIconSelected(selectedIcon);
                                tabIndicator.getTabView(i).invalidate();
                            }
                        }
                    }
                } catch (Error | NumberFormatException error) {

                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Copies the title, download link and description into the library's UIData; the update type
     * travels in the extra slot, where buildVersionDialogListener reads it.
     */
    private UIData buildUpdateData(AppInfo info) {
        UIData uiData = UIData.create();
        uiData.setTitle(info.getData().getTitle());
        uiData.setDownloadUrl(info.getData().getAppurl());
        uiData.setContent(info.getData().getDesc());
        uiData.setExtra(info.getData().getUpdate_type());
        return uiData;
    }

    //自定义版本更新ui
    private CustomVersionDialogListener buildVersionDialogListener() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.version_dialog_layout);
                TextView textView = baseDialog.findViewById(R.id.tv_msg);
                TextView tvTitle = baseDialog.findViewById(R.id.tv_title);
                Button cancelButton = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
                textView.setText(versionBundle.getContent());
                tvTitle.setText(versionBundle.getTitle());
                if (versionBundle.getExtra().equals("0")) {
                    cancelButton.setVisibility(View.VISIBLE);
                    baseDialog.setCanceledOnTouchOutside(false);
                } else {
                    cancelButton.setVisibility(View.GONE);
                    baseDialog.setCancelable(false);
                }
                return baseDialog;
            }
        };
    }

    /**
     * Notification shown while the APK downloads, with ringtone and the app icon; its text comes
     * from the custom_content_text string.
     */
    private NotificationBuilder buildNotificationBuilder() {
        NotificationBuilder builder = NotificationBuilder
                .create()
                .setRingtone(true)
                .setIcon(R.mipmap.icon)
                .setTicker("正在下载。。。")
                .setContentTitle("悦行")
                .setContentText(getString(R.string.custom_content_text));
        return builder;
    }

    /**
     * Asks the user on the one-tap login page whether to leave and give up the gift. The positive
     * button dismisses the dialog and drops the reference to it. The negative button dismisses it
     * and closes the one-tap login page through JVerificationInterface. The builder is created
     * once and then reused, and each call replaces customDialog with a new dialog; onDestroy
     * dismisses whichever one is current.
     */
    private void showGiftExitDialog(Context context) {

        if (customDialogBuilder == null) {
            customDialogBuilder = new CustomDialog.Builder(context);
        }
        customDialogBuilder.setBackground(getResources().getDrawable(R.drawable.background_ec3035));
        customDialogBuilder.setMessage("您现在离开，200元新人礼无法存入账户");
        customDialogBuilder.setPositiveButton("继续领取",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        customDialog.dismiss();
                        customDialog = null;
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("city", cityName);
                        stringMap.put("model", AppInfoUtil.getDeviceModel(MainActivity.this));
                        stringMap.put("type", "gift_continue");
                    }
                });
        customDialogBuilder.setNegativeButton("放弃礼品",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        customDialog.dismiss();
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("city", cityName);
                        stringMap.put("model", AppInfoUtil.getDeviceModel(MainActivity.this));
                        stringMap.put("type", "gift_abandon");
                        JVerificationInterface.dismissLoginAuthActivity();
                    }
                });
        customDialog = customDialogBuilder.create();
        customDialog.show();
    }

    /**
     * Last step after a one-tap login: posts to the URL held in the first index ad's cate field,
     * closes the loading dialog, and shows a success toast for code 200 or the server's message
     * otherwise. It then opens CommunityDetailsActivity with the ad's link whether or not the code
     * was 200. A network error only closes the dialog. indexAdList must already hold at least one
     * ad from loadIndexAd.
     */
    public void showCommunityDetail() {

        HttpLoader.post(indexAdList.get(0).getCate(), null, NewStatus.class, 372, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                NewStatus newStatus = (NewStatus) result;
                LoadingDialogUtils.closeDialog(loadingDialog);
                if (newStatus.getCode() == 200) {
                    MyToast.showShortToast(MainActivity.this, "恭喜您存入成功");
                } else {
                    MyToast.showShortToast(MainActivity.this, newStatus.getMessage());
                }
                Intent intent = new Intent(MainActivity.this, CommunityDetailsActivity.class);
                intent.putExtra("url", indexAdList.get(0).getUrl());
                intent.putExtra("ad", true);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                LoadingDialogUtils.closeDialog(loadingDialog);
            }
        });
    }

    /**
     * Registers MessageReceiver with LocalBroadcastManager for MESSAGE_ACTION, so only broadcasts
     * sent through the local manager in this process reach it; onDestroy unregisters it.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }

    /**
     * Handles in-app push messages. The extras JSON is parsed into a MessageBean; when is_global
     * is "0", PushToast shows the message inside this activity. For a logged-in user, loadUserInfo
     * then runs again to refresh the me-tab dot. A missing notification id defaults to 0.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_ACTION.equals(intent.getAction())) {
                int notifactionId = intent.getIntExtra(NOTIFICATION_ID_KEY, 0);
                String extras = intent.getStringExtra(EXTRAS_KEY);
                MessageBean messageBean = GsonUtil.fromJson2(extras, MessageBean.class);
                if (messageBean.getIs_global().equals("0")) {
                    PushToast.getInstance().setContext(getApplicationContext());
                    PushToast.getInstance().showNotification(MainActivity.this, messageBean, notifactionId);
                }
                if (!sessionId.equals("")) {
                    loadUserInfo();
                }
                LogUtils.error(extras);

            }
        }
    }

    /**
     * Listeners that see every touch before normal dispatch; addTouchListener fills the list, and
     * handleSplashAction empties it through clearTouchListeners.
     */
    private ArrayList<MyTouchListener> touchListeners = new ArrayList<>();


    /**
     * Null is ignored but duplicates are not, so a listener added twice receives each event twice.
     */
    public void addTouchListener(MyTouchListener listener) {
        if (listener != null) {
            touchListeners.add(listener);
        }
    }

    /**
     * dispatchTouchEvent ignores the returned value, so a listener can observe touches but cannot
     * consume them.
     */
    public interface MyTouchListener {
        boolean onTouchEvent(MotionEvent event);
    }

    public void clearTouchListeners() {
        touchListeners.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A copy: the splash's listener clears the list when a swipe opens the ad.
        for (MyTouchListener listener : new ArrayList<>(touchListeners)) {
            listener.onTouchEvent(ev);
        }
        // Normal dispatch runs after the listeners whatever they return, so views below still get
        // every event.
        return super.dispatchTouchEvent(ev);
    }



    /**
     * Makes one tab's fragment the only visible one, in a single transaction. Every fragment that
     * exists is hidden, then the chosen one is shown, or created and added under its tag the first
     * time. Each case also sets the status bar icon mode and the dot on the buy-car tab.
     * commitAllowingStateLoss lets a selection made after onSaveInstanceState go through, at the
     * cost of being lost if the activity is then recreated. A position outside 0 to 4 commits a
     * transaction that only hides.
     */
    public void selectTab(int selectedItem) {
        fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        if (recommendFragment != null) {
            // The floating splash ad is shown only on the home tab, only when the splash supplied
            // a thumbnail, and only until the user closes it; before the home fragment exists, its
            // visibility is left as it is.
            if (selectedItem == 0 && !splashFragment.pic3Thumb.equals("") && adEnabled) {
                adLayout.setVisibility(View.VISIBLE);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
        switch (selectedItem) {
            case TAB_HOME:
                Utils.setStatusBarLightMode(true, MainActivity.this);
                buyCarTab.showPoint();
                if (recommendFragment == null) {
                    recommendFragment = new RecommendFragment1();
                    fragmentTransaction.add(R.id.content, recommendFragment, FRAGMENT_TAGS[0]);
                } else {
                    fragmentTransaction.show(recommendFragment);
                }
                break;
            case TAB_SELECT_CAR:
                Utils.setStatusBarLightMode(false, MainActivity.this);
                buyCarTab.showPoint();
                if (selectCarFragment == null) {
                    selectCarFragment = new SelectCarFragment();
                    fragmentTransaction.add(R.id.content, selectCarFragment, FRAGMENT_TAGS[1]);
                } else {
                    fragmentTransaction.show(selectCarFragment);
                }
                break;
            case TAB_CHOICENESS:
                Utils.setStatusBarLightMode(false, MainActivity.this);
                buyCarTab.showPoint();
                if (choicenessFragment == null) {
                    choicenessFragment = new ChoicenessFragment();
                    fragmentTransaction.add(R.id.content, choicenessFragment, FRAGMENT_TAGS[2]);
                } else {
                    fragmentTransaction.show(choicenessFragment);
                }
                break;
            case TAB_BUY_CAR:
                Utils.setStatusBarLightMode(true, MainActivity.this);
                buyCarTab.removeShow();
                if (buyNewCarFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://a.carsite.example/leads_app/index/");
                    // The buy-car page is a fragment that loads a fixed web address passed in its
                    // arguments bundle.
                    buyNewCarFragment = BuyNewCarFragment.newInstance(bundle);
                    fragmentTransaction.add(R.id.content, buyNewCarFragment, FRAGMENT_TAGS[3]);
                } else {
                    fragmentTransaction.show(buyNewCarFragment);
                }
                break;
            case 4:
                Utils.setStatusBarLightMode(false, MainActivity.this);
                buyCarTab.showPoint();
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    fragmentTransaction.add(R.id.content, meFragment, FRAGMENT_TAGS[4]);
                } else {
                    fragmentTransaction.show(meFragment);
                }
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Gets the Weixin profile through Umeng and logs in on the user endpoint with the oauth
     * action. For WEIXIN, the "uid" value is sent as unionid and "openid" as openid; any other
     * platform sends "uid" as openid and an empty unionid. A first login goes on to
     * openLoginPage(true). For a returning user, the tokens are stored and LoginEvent and
     * HomeRefreshEvent tell other screens to update. The loading dialog opened in onStart is
     * closed on error, on cancel and when the login request answers.
     */
    private void loginWithWeixin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (!isFinishing()) {
                    // Skipped while the activity is finishing, so no dialog is attached to a
                    // closing window.
                    loadingDialog = null;
                    loadingDialog = LoadingDialogUtils.createLoadingDialog(MainActivity.this, "加载中...");
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                loginPlatform = share_media.toString();
                if (share_media.toString().equals("WEIXIN")) {
                    unionId = map.get("uid").toString();
                    openId = map.get("openid").toString();
                } else {
                    openId = map.get("uid").toString();
                    unionId = "";
                }
                nickname = map.get("name").toString();
                gender = map.get("gender").toString();
                avatarUrl = map.get("iconurl").toString();
                oauthParams.clear();
                oauthParams.put("act", "oauth");
                oauthParams.put("device_id", deviceId);
                oauthParams.put("type", loginPlatform);
                oauthParams.put("openid", openId);
                oauthParams.put("nickname", nickname);
                oauthParams.put("sex", gender);
                oauthParams.put("avatarurl", avatarUrl);
                oauthParams.put("unionid", unionId);
                HttpLoader.post(userApiUrl, oauthParams, Register.class, 275, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse result) {
                        registerResult = (Register) result;
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        if (registerResult.getCode() == 200) {
                            if (registerResult.getData().isfirstlogin()) {
                                openLoginPage(true);
                            } else {
                                SharedPreferencesUitl.putString2(MainActivity.this, "token", registerResult.getData().getToken());
                                SharedPreferencesUitl.putString2(MainActivity.this, "session_id", registerResult.getData().getSession_id());
                                SharedPreferencesUitl.putString2(MainActivity.this, "cheshi_token", registerResult.getData().getCheshi_token());
                                SharedPreferencesUitl.putString2(MainActivity.this, "user_name", registerResult.getData().getUsername());
                                MyToast.showShortToast(AutomakerApplication.getContext(), "对不起，您不是新用户！登录成功");
                                EventBus.getDefault().post(new LoginEvent("更新"));
                                EventBus.getDefault().post(new HomeRefreshEvent(4, -1, false, ""));
                            }
                        } else {
                            MyToast.showShortToast(AutomakerApplication.getContext(), registerResult.getMessage());
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        MyToast.showShortToast(AutomakerApplication.getContext(), "登录失败");
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LoadingDialogUtils.closeDialog(loadingDialog);
                MyToast.showShortToast(AutomakerApplication.getContext(), "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LoadingDialogUtils.closeDialog(loadingDialog);
            }
        });
    }

    /**
     * Opens the one-tap phone-number login page when JVerificationInterface reports it usable on
     * this device, styled by buildLoginAuthConfig. If it is not usable, the method falls back to
     * activities: with isRegister true it opens CompletionDataActivity with the profile kept from
     * loginWithWeixin, and otherwise it opens LoginActivity.
     */
    private void openLoginPage(boolean isRegister) {
        if (JVerificationInterface.checkVerifyEnable(this)) {
            JVerificationInterface.setCustomUIWithConfig(buildLoginAuthConfig());
            JVerificationInterface.loginAuth(this, true, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator, JSONObject jsonObject) {
                    // 6000 is the result code this listener treats as success; its content is the
                    // token passed on to loginWithToken.
                    if (code == 6000) {
                        loginWithToken(content);
                    }
                    // on success the content is the login token, which is kept out of the log
                    LogUtils.error("[" + code + "]message=" + (code == 6000 ? "***" : content) + ", operator=" + jsonObject);
                }
            }, new AuthPageEventListener() {
                @Override
                public void onEvent(int i, String s) {
                    LogUtils.error("[onEvent]. [" + i + "]message=" + s);
                    // Event 8 opens the loading dialog, created on the UI thread, that
                    // loginWithToken or showCommunityDetail closes later. Event 1 clears the ad
                    // JSON stored when the index ad was tapped.
                    if (i == 8) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog = null;
                                loadingDialog = LoadingDialogUtils.createLoadingDialog(MainActivity.this, "领取中...");
                                Map<String, String> stringMap = new HashMap<>();
                                stringMap.put("city", cityName);
                                stringMap.put("model", AppInfoUtil.getDeviceModel(MainActivity.this));
                                stringMap.put("type", "new_deposit");
                            }
                        });

                    } else if (i == 1) {
                        SharedPreferencesUitl.putString2(getApplicationContext(), "ad", "");
                    }
                }
            });

        } else {
            if (isRegister) {
                Intent intent = new Intent(this, CompletionDataActivity.class);
                intent.putExtra("type", loginPlatform);
                intent.putExtra("nickname", nickname);
                intent.putExtra("avatarurl", avatarUrl);
                intent.putExtra("sex", gender);
                intent.putExtra("openid", openId);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }
    }

    /**
     * Sends the one-tap token, together with the profile fields kept from loginWithWeixin, to the
     * oauth action. On code 200 it stores token, session_id, cheshi_token and user_name in
     * preferences, posts LoginEvent and HomeRefreshEvent, and leaves closing the loading dialog to
     * showCommunityDetail. Any other code, or a network error, closes the dialog here.
     */
    public void loginWithToken(String token) {
        // mainParams is shared, so this overwrites whatever an earlier request put into it.
        mainParams.clear();
        mainParams.put("act", "oauth");
        mainParams.put("device_id", deviceId);
        mainParams.put("type", loginPlatform);
        mainParams.put("openid", openId);
        mainParams.put("nickname", nickname);
        mainParams.put("sex", gender);
        mainParams.put("avatarurl", avatarUrl);
        mainParams.put("token", token);
        HttpLoader.post(userApiUrl, mainParams, Register.class, 276, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                Register register = (Register) result;
                if (register.getCode() == 200) {
                    SharedPreferencesUitl.putString2(MainActivity.this, "token", register.getData().getToken());
                    SharedPreferencesUitl.putString2(MainActivity.this, "session_id", register.getData().getSession_id());
                    SharedPreferencesUitl.putString2(MainActivity.this, "cheshi_token", register.getData().getCheshi_token());
                    SharedPreferencesUitl.putString2(MainActivity.this, "user_name", register.getData().getUsername());
                    EventBus.getDefault().post(new LoginEvent("更新"));
                    EventBus.getDefault().post(new HomeRefreshEvent(4, -1, false, ""));
                    showCommunityDetail();
                } else {
                    LoadingDialogUtils.closeDialog(loadingDialog);
                    MyToast.showShortToast(MainActivity.this, register.getMessage());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                LoadingDialogUtils.closeDialog(loadingDialog);
            }
        });
    }

    /**
     * Sets up the tabs. fragmentManager must be assigned before selectTab runs, and fragments
     * restored after recreation are found by their FRAGMENT_TAGS, so selectTab reuses them instead
     * of adding duplicates. It then starts the user session work and the enter transition,
     * reselects the saved tab when the app version is unchanged, and sends an exposure for this
     * screen. onCreate calls it when "isBaseAPP" is false, and handleSplashAction calls it as
     * well.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        setTabChangeListener();
        recommendFragment = (RecommendFragment1) fragmentManager.findFragmentByTag(FRAGMENT_TAGS[0]);
        selectCarFragment = (SelectCarFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAGS[1]);
        choicenessFragment = (ChoicenessFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAGS[2]);
        buyNewCarFragment = (BuyNewCarFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAGS[3]);
        meFragment = (MeFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAGS[4]);
        initUserSession();
        setupEnterTransition();
        if (appVersionCode == savedVersionCode) {
            selectTab(selectedIndex);
            tabIndicator.setTabCurrenItem(selectedIndex);
        }
        ExposureUrlUtils.sendExposure(this, this.getClass().getSimpleName());
    }

    /**
     * Maps indicator taps to selectTab and decides when a tap also refreshes a page;
     * ButtonUtil.checkRepeatClick with a 1000 ms window can drop a tap before any of this runs.
     */
    private void setTabChangeListener() {
        tabIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int num) {
                if (ButtonUtil.checkRepeatClick(num, 1000)) return;
                // the second tab opens the choiceness page, the third the car selection page
                switch (num) {
                    case TAB_HOME:
                        // The divisions are on long values and truncate before the floor: 650,000
                        // ms since the last refresh gives 650 s and then 10 minutes, so home
                        // refreshes; 599,999 ms gives 9 and does not, unless the tap repeats the
                        // previous one.
                        minutesSinceRefresh = Math.floor((System.currentTimeMillis() - lastRefreshTime) / 1000 / 60);
                        selectTab(TAB_HOME);
                        // A refresh also needs the home fragment and its pager to exist;
                        // lastRefreshTime moves forward only when a refresh actually runs.
                        if ((lastTabIndex == num || minutesSinceRefresh >= 10) && recommendFragment != null && recommendFragment.pager != null) {
                            recommendFragment.refreshAll();
                            lastRefreshTime = System.currentTimeMillis();
                        }

                        break;
                    case 1:
                        selectTab(TAB_CHOICENESS);
                        if (lastTabIndex == num && choicenessFragment != null) {
                            choicenessFragment.onRefresh();
                        }
                        break;
                    case 2:
                        selectTab(TAB_SELECT_CAR);
                        break;
                    case TAB_BUY_CAR:
                        selectTab(TAB_BUY_CAR);
                        if (lastTabIndex == num && buyNewCarFragment != null) {
                            buyNewCarFragment.onRefresh();
                        }
                        break;
                    case 4:
                        selectTab(4);
                        break;
                }
                // Stored after the switch so the checks above compare with the previous accepted
                // tap.
                lastTabIndex = num;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance that is not the task's root and was started with the launcher's main intent
        // finishes at once, leaving the screens already in the task as they are.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // From Android 10 the app-specific external folder is used, which needs no storage
        // permission; earlier versions use a folder in shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            baseDir = getExternalFilesDir(null) + "/悦行/";
        } else {
            baseDir = Environment.getExternalStorageDirectory().getPath() + "/悦行/";
        }
        iconZipPath = baseDir + "icon.zip";
        iconDir = baseDir + "icon/";
        lastRefreshTime = System.currentTimeMillis();
        // Resets the stored badge count; the launcher badge itself is cleared with ShortcutBadger
        // when the fragments are built below.
        SharedPreferencesUitl.putInt2(this, "badgeCount", 0);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        AndroidBug54971Workaround.assistActivity(findViewById(R.id.drawerlayout));
        Utils.initStatusBar(this, false, true);
        messageLayout = findViewById(R.id.ll_message);
        messageImage = (ImageView) findViewById(R.id.iv_image);
        messageName = (TextView) findViewById(R.id.tv_name);
        messageType = (TextView) findViewById(R.id.tv_type);
        messageContent = (TextView) findViewById(R.id.tv_content);
        messageIcon = (ImageView) findViewById(R.id.iv_r);
        splashView = findViewById(R.id.rl_splash);
        adImage = (CircleImg) findViewById(R.id.ad_image);
        adLayout = findViewById(R.id.rl_ad_im);
        adCloseButton = findViewById(R.id.im_delete);
        transformationLayout = findViewById(R.id.transformationLayout);

        tabIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
        // Tab views are fetched by position, so 4 and TAB_BUY_CAR must match the tab order in the
        // layout.
        meTab = tabIndicator.getTabView(4);
        buyCarTab = tabIndicator.getTabView(TAB_BUY_CAR);
        meTab.removeShow();
        buyCarTab.showPoint();
        // The stored icon version decides whether downloaded icons replace the defaults at start,
        // and checkAppVersion later compares the server's value against this same string.
        iconVersion = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "Icon_version", "0");
        if (Integer.parseInt(iconVersion) > 0) {
            loadCustomTabIcons();
        }
        tabIndicator.setTabCurrenItem(0);
        // Kept in a field because selectTab and handleSplashAction read its thumbnail, ad link and
        // video position.
        splashFragment = new SplashFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.splash, splashFragment, "splash").commit();

        SharedPreferencesUitl.putString2(getBaseContext(), "other_type", "-1");
        // The city sent with tracking data is the stored province name, with a default, followed
        // by the stored city name.
        cityName=SharedPreferencesUitl.getString(getBaseContext(),"provincename","北京")+SharedPreferencesUitl.getString(getBaseContext(),"cityname","");
        savedVersionCode = SharedPreferencesUitl.getInt(getApplicationContext(), "code", 1);
        appVersionCode = AppInfoUtil.getVersionCode(getApplicationContext());
        channelName = AppInfoUtil.getChannel(AutomakerApplication.getContext());
        if (savedInstanceState != null) {
            // The restored tab index is applied in initFragments when the app version has not
            // changed.
            selectedIndex = savedInstanceState.getInt(PREV_INDEX_KEY, selectedIndex);
        }
        // "isBaseAPP" defaults to true, so unless it has been stored as false, the tabs wait for
        // handleSplashAction.
        if (!SharedPreferencesUitl.getBoolean(getApplicationContext(), "isBaseAPP", true)) {
            initFragments();
            ShortcutBadger.removeCount(this);
        }
    }

    /**
     * With a stored session and a non-empty JPush registration id, refreshes user info and
     * registers the id as the push alias, ignoring that response. It then registers the message
     * receiver and clears the stored "ad_pic" and "ad" entries. Without a session, it preloads
     * one-tap login with a 3000 ms timeout and requests the index ad, whose dialog starts the
     * login flow.
     */
    private void initUserSession() {
        sessionId = SharedPreferencesUitl.getString(getApplicationContext(), "session_id", "");
        String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        deviceId = AppInfoUtil.getDeviceId(this);
        if (!sessionId.equals("") && !registrationId.equals("")) {
            loadUserInfo();
            mainParams.clear();
            mainParams.put("act", "pushalias");
            mainParams.put("type", "set");
            mainParams.put("reg_id", registrationId);
            HttpLoader.post(userApiUrl, mainParams, NullData.class, 348, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse result) {

                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {

                }
            });
        }
        registerMessageReceiver();
        SharedPreferencesUitl.putString2(getApplicationContext(), "ad_pic", "");
        SharedPreferencesUitl.putString2(getApplicationContext(), "ad", "");
        if (sessionId.equals("")) {
            JVerificationInterface.preLogin(this, 3000, new PreLoginListener() {
                @Override
                public void onResult(int code, String msg, JSONObject jsonObject) {

                }
            });
            loadIndexAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * Releases what this activity set up or fed: the gift exit dialog, Umeng, the dialog behind
     * CarMarkAttentionUtil, both list players, the EventBus and local broadcast registrations,
     * PushToast's context and toast references, pending version-check downloads and the home
     * fragment's video view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customDialog != null) {
            customDialog.dismiss();
        }
        customDialog = null;
        UMShareAPI.get(this).release();
        CarMarkAttentionUtil.dismissDialog();
        ListPlayer.getInstance().destroy();
        HomeListPlayer.getInstance().destroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        PushToast.getInstance().context = null;
        PushToast.getInstance().notifyContext = null;
        PushToast.getInstance().toast = null;
        AllenVersionChecker.getInstance().cancelAllMission(this);
        if (recommendFragment != null) {
            recommendFragment.videoView.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The index stored here is read back in onCreate through PREV_INDEX_KEY.
        outState.putInt(PREV_INDEX_KEY, selectedIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // created the activity.
        setIntent(intent);
        getIntent().putExtras(intent);
    }

    private SplashFragment splashFragment;

    /**
     * Ends the splash phase. It clears the touch listeners and builds the tabs, forcing tab 0 when
     * the app version changed. Then it acts on the splash's action code: 0 simply hides the
     * splash, 1 morphs it into the home banner and continues its video there, and 2 morphs it into
     * the floating ad thumbnail. Meanwhile a worker thread waits one second and then starts the
     * version check, the home ad, the home fragment's ads and JPush notification handling.
     */
    public void handleSplashAction(final int action) {
        clearTouchListeners();
        initFragments();
        if (appVersionCode != savedVersionCode) {
            tabIndicator.setTabCurrenItem(0);
            selectTab(0);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The one-second wait happens on this worker thread, so the splash transition
                    // on the main thread is not held up.
                    Thread.sleep(1000);
                    checkAppVersion();
                    loadHomeAd();
                    if (recommendFragment != null) {
                        recommendFragment.loadSelectCarAd();
                        recommendFragment.loadHomeAdDialog();
                    }
                    JPushUtils.handleNotificationOpen(MainActivity.this);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();


        //处理广告
        if (action == 0) {
            splashView.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
            splashFragment.onDestroy();
        } else if (action == 1) {
            adLayout.setVisibility(View.GONE);
            splashView.setVisibility(View.GONE);
            // The splash morphs into the home banner; only after a completed morph does the banner
            // continue the splash video from videoPosition and the splash fragment is torn down.
            transformationLayout.bindTargetView(recommendFragment.mBanner);
            transformationLayout.startTransform();
            transformationLayout.setOnTransformFinishListener(new OnTransformFinishListener() {
                @Override
                public void onFinish(boolean isTransformed) {
                    if (isTransformed && action == 1) {
                        recommendFragment.playVideoInBanner(splashFragment.videoPosition);
                        splashFragment.onDestroy();
                    }
                }
            });

        } else if (action == 2) {
            adLayout.setVisibility(View.VISIBLE);
            splashView.setVisibility(View.GONE);
            // With action 2 the floating ad stays visible with the splash thumbnail; closing it
            // sets adEnabled to false so selectTab stops showing it, and tapping it opens the
            // splash ad link in StaticPageActivity.
            Glide.with(AutomakerApplication.getContext()).load(splashFragment.pic3Thumb).dontAnimate().into(adImage);
            transformationLayout.bindTargetView(adLayout);
            transformationLayout.startTransform();
            transformationLayout.setOnTransformFinishListener(new OnTransformFinishListener() {
                @Override
                public void onFinish(boolean isTransformed) {
                    if (isTransformed) {
                        splashFragment.onDestroy();
                    }
                }
            });
            adCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adLayout.setVisibility(View.GONE);
                    adEnabled = false;
                }
            });
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, StaticPageActivity.class);
                    intent.putExtra("url", splashFragment.adUrl);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus delivers a posted CloseMainEvent to this method on the main thread, and this screen
     * then closes.
     */
    public void onEventMainThread(CloseMainEvent event) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                UIUtils.showToast(UIUtils.getString2(R.string.exit_hint));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                JVerificationInterface.clearPreLoginCache();
                finish();
                AutomakerApplication.exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
