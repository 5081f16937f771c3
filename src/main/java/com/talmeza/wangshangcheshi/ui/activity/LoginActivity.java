/*
 * Login screen with two tabs in a ViewPager, phone-number login and account login, under a
 * MagicIndicator tab strip. It also has Weibo, QQ and WeChat buttons for third-party login through
 * Umeng's UMShareAPI. For third-party login, onClick first checks that the needed app is
 * installed. thirdPartyLogin then checks the agreement checkbox on the current tab, fetches the
 * platform profile and posts an "oauth" request to the server. A first login opens
 * CompletionDataActivity with the profile extras. Otherwise the returned tokens are stored,
 * LoginEvent and HomeRefreshEvent are posted, and the screen closes. The EventBus registration
 * from initView is undone in onDestroy, and a FinishEvent posted elsewhere closes the screen the
 * same way.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Register;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.MyFrPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.FinishEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.fragment.AccountLoginFragment;
import com.talmeza.wangshangcheshi.ui.fragment.FynamicLoginFragment;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    private CommonNavigator navigator;
    private MagicIndicator magicIndicator;
    private int currentTab;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyFrPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private SimplePagerTitleView titleView;
    private Dialog loadingDialog;
    /**
     * Holds the last oauth reply, set in the success callback before its fields are read.
     */
    private Register response;
    /**
     * One shared map that is cleared and refilled before each oauth request, so values never carry
     * over from an earlier attempt.
     */
    private HashMap<String, String> params = new HashMap<>();
    private Intent loginIntent;
    private FynamicLoginFragment dynamicFragment;
    private AccountLoginFragment accountFragment;
    /**
     * Copied from the current tab's checkbox each time a third-party login starts.
     */
    private boolean agreed;
    private String adPic;
    private ImageButton backButton, weixinButton, weiboButton, qqButton;

    /**
     * The activity is the one listener for all four buttons, and onClick dispatches by view id.
     * This must run after initView has looked up the buttons.
     */
    private void bindClickListeners() {
        weixinButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {

    }

    /**
     * 第三方授权登录
     */
    private void thirdPartyLogin(final SHARE_MEDIA shareMedia) {
        // Index 0 is the phone-login fragment and 1 is the account fragment, matching the order
        // they are added to the fragments list in initView.
        if (viewPager.getCurrentItem() == 0) {
            agreed = dynamicFragment.cb.isChecked();
        } else if (viewPager.getCurrentItem() == 1) {
            agreed = accountFragment.cb.isChecked();
        }

        if (!agreed) {
            MyToast.showToastMessage("请同意并勾选示例汽车网络服务使用协议");
        } else {
            // The dialog is created only while the activity is alive. Every UMAuthListener path
            // and every HTTP callback closes it again.
            if (!this.isFinishing()) {
                loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
            }
            UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, shareMedia, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA shareMedia) {
                    LogUtils.error(shareMedia.getName());
                }

                @Override
                public void onComplete(SHARE_MEDIA media, final int i, Map<String, String> map) {

                        LogUtils.error(map.keySet().toString() + TAG);
                        String type;
                        // Maps the platform to the server's type name. SINA becomes "weibo", while
                        // QQ and WEIXIN are sent by their enum names.
                        if (media.toString().equals("SINA")) {
                            type = "weibo";
                            LogUtils.error("1");
                        } else {
                            type = media.toString();
                            LogUtils.error("2");
                        }
                        LogUtils.error(type);
                        String openId;
                        String unionId = "";
                        // For WeChat the profile's "uid" is sent as unionid and "openid" as
                        // openid. Other platforms send their "uid" as openid and an empty unionid.
                        if (media.toString().equals("WEIXIN")) {
                            unionId = map.get("uid").toString();
                            openId = map.get("openid").toString();
                        } else {
                            openId = map.get("uid").toString();
                        }
                        // The name, gender and iconurl keys must be present in the profile map,
                        // because each value is dereferenced directly.
                        final String nickName = map.get("name").toString();
                        final String sex = map.get("gender").toString();
                        final String avatarUrl = map.get("iconurl").toString();
                        LogUtils.error(nickName + TAG + shareMedia.toString().toUpperCase() + AppInfoUtil.getVersionName(LoginActivity.this));
                        params.clear();
                        params.put("act", "oauth");
                        // channelName comes from BaseActivity and is sent as the device id.
                        params.put("device_id", channelName);
                        params.put("type", type);
                        params.put("openid", openId);
                        params.put("nickname", nickName);
                        params.put("sex", sex);
                        params.put("avatarurl", avatarUrl);
                        params.put("unionid", unionId);
                        // Final copies are needed because the anonymous response listener captures
                        // these locals.
                        final String finalOpenId = openId;
                        final String finalType = type;
                        HttpLoader.post("https://api.automaker.example/c4/user-v1/execute", params, Register.class, 275, new HttpLoader.ResponseListener() {
                            @Override
                            public void onGetResponseSuccess(int i, RBResponse rbResponse) {
                                // HttpLoader is given Register.class, so the generic response can
                                // be cast back to Register here.
                                response = (Register) rbResponse;
                                LoadingDialogUtils.closeDialog(loadingDialog);
                                // Only code 200 counts as success. Any other code shows the
                                // server's message and leaves the screen open.
                                if (response.getCode() == 200) {
                                    // A first-time account goes to CompletionDataActivity with the
                                    // platform type, nickname, avatar, sex and openid as extras,
                                    // using request code 200.
                                    if (response.getData().isfirstlogin()) {
                                        finish();
                                        loginIntent = new Intent(LoginActivity.this, CompletionDataActivity.class);
                                        loginIntent.putExtra("type", finalType);
                                        loginIntent.putExtra("nickname", nickName);
                                        loginIntent.putExtra("avatarurl", avatarUrl);
                                        loginIntent.putExtra("sex", sex);
                                        loginIntent.putExtra("openid", finalOpenId);
                                        startActivityForResult(loginIntent, 200);
                                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    } else {
                                        // A returning user's token, session id, cheshi_token and
                                        // user name are saved before other screens are notified,
                                        // so subscribers that react to LoginEvent can read them.
                                        SharedPreferencesUitl.putString2(activity, "token", response.getData().getToken());
                                        SharedPreferencesUitl.putString2(activity, "session_id", response.getData().getSession_id());
                                        SharedPreferencesUitl.putString2(activity, "cheshi_token", response.getData().getCheshi_token());
                                        SharedPreferencesUitl.putString2(activity, "user_name", response.getData().getUsername());
                                        MyToast.showCustomToast(AutomakerApplication.getContext(),"登录成功");
                                        EventBus.getDefault().post(new LoginEvent("更新"));
                                        EventBus.getDefault().post(new HomeRefreshEvent(4,-1,false,""));
                                        // Dismisses the JVerification one-tap login page in case
                                        // it is still on screen under this one.
                                        JVerificationInterface.dismissLoginAuthActivity();
                                        finish();
                                        LoginActivity.this.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                    }
                                } else {
                                    MyToast.showShortToast(AutomakerApplication.getContext(), response.getMessage());
                                }
                            }
                            @Override
                            public void onGetResponseError(int i, VolleyError volleyError) {
                                // A transport failure shows a generic network-failure toast.
                                LoadingDialogUtils.closeDialog(loadingDialog);
                                MyToast.showShortToast(AutomakerApplication.getContext(), "登录失败，请检查网络");
                            }
                        });
                }

                @Override
                public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
                    LoadingDialogUtils.closeDialog(loadingDialog);
                    // The platform's error message is added to the authorization-failed toast.
                    MyToast.showShortToast(AutomakerApplication.getContext(), "授权失败" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA shareMedia, int i) {
                    // A cancelled authorization just closes the dialog and shows no message.
                    LoadingDialogUtils.closeDialog(loadingDialog);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // UMShareAPI needs the result that the QQ, Weibo or WeChat authorization screen returns to
        // finish authorizing and invoke the UMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 第三方授权登录接口
     */
    @Override
    public void onClick(View view) {

        // QQ and WeChat check first that their app is installed and show a toast if it is not.
        // Weibo starts authorization without that check.
        switch (view.getId()) {
            //新浪授权登录
            case R.id.me_login_ib_microblog:
                thirdPartyLogin(SHARE_MEDIA.SINA);
                break;
            //腾讯授权登录
            case R.id.me_login_ib_qq:
                boolean qqInstallflag = AppInfoUtil.isQQInstalled(this);
                if (qqInstallflag) {
                    thirdPartyLogin(SHARE_MEDIA.QQ);
                } else {
                    MyToast.showShortToast(activity, "您未安装QQ");
                }
                break;
            //微信授权登录
            case R.id.me_login_ib_weixin:
                boolean weixinInstallflag = AppInfoUtil.isWeixinInstalled(this);
                if (weixinInstallflag) {
                    thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    MyToast.showShortToast(activity, "您未安装微信");
                }
                break;
            case R.id.imgbtn_left_d:
                // After finishing, control falls through to the default case, which only breaks.
                finish();
                overridePendingTransition(R.anim.back_in,R.anim.back_out);
            default:
                break;
        }

    }

    @Override
    public void initView() {
        setContentView(R.layout.login_activity);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
        // The title order must match the fragment order below, since the adapter and the tab strip
        // pair them by index.
        titles.add("手机号登录");
        titles.add("账号登录");
        backButton = findViewById(R.id.imgbtn_left_d);
        viewPager = (ViewPager) findViewById(R.id.pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.tab_type);
        weixinButton = (ImageButton) findViewById(R.id.me_login_ib_weixin);
        weiboButton = (ImageButton) findViewById(R.id.me_login_ib_microblog);
        qqButton = (ImageButton) findViewById(R.id.me_login_ib_qq);
        dynamicFragment = new FynamicLoginFragment();
        accountFragment = new AccountLoginFragment();
        fragments.add(dynamicFragment);
        fragments.add(accountFragment);

        // Paired with unregister in onDestroy. A FinishEvent is delivered on the main thread to
        // onEventMainThread.
        EventBus.getDefault().register(this);
        bindClickListeners();
        adPic = SharedPreferencesUitl.getString(this, "ad_pic", "");
        // On the first pass the adapter is created and attached. If it already exists, it is only
        // told the data changed.
        if (pagerAdapter == null) {
            pagerAdapter = new MyFrPagerAdapter(getSupportFragmentManager(), titles, fragments);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The navigator builds one title view per entry in titles, so adding a tab needs an entry
        // in both titles and fragments.
        navigator = new CommonNavigator(AutomakerApplication.getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setColors(getResources().getColor(R.color.color_0096FF));
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal and selected sizes are the same, so only the colour marks the selected
                // tab. Tapping a title moves the pager to that index.
                titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(getResources().getColor(R.color.color_c7c7cc));
                titleView.setSelectedColor(getResources().getColor(R.color.color_050B25));
                titleView.setmSelectedSize(21f);
                titleView.setmNormalSize(21f);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        // Draws the splitter drawable between the two titles, inset 15dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Keeps the tab strip in step with pager swipes. Tab taps go the other way, through each
        // title's click listener.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here stops it from outliving the activity's window. Umeng resources
        // are then released and the EventBus registration is removed.
        LoadingDialogUtils.closeDialog(loadingDialog);
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the same two events as a returning third-party login and closes the screen, but stores
     * no tokens itself.
     */
    public void onEventMainThread(FinishEvent event) {
        EventBus.getDefault().post(new LoginEvent("更新"));
        EventBus.getDefault().post(new HomeRefreshEvent(4,-1,false,""));
        finish();
    }

}
