/*
 * Drives one-tap carrier login through the JVerification SDK. startOneKeyLogin throttles taps,
 * checks that the SDK is ready, builds either a dialog or a full-page auth UI, and opens it. When
 * a token comes back, loginWithToken trades it with the server for session fields, closes the auth
 * page, posts refresh and login events, and calls fetchUserInfo to cache profile data. If the SDK
 * is not initialised or verification is unavailable, it falls back to LoginActivity. Two pieces of
 * static state are shared: the loading dialog shown while the dialog-style page is open, and the
 * last accepted tap time.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Register;
import com.talmeza.wangshangcheshi.bean.User;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.LoginActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 一键登录工具
 * </pre>
 */


public class LoginAuthUtils {


    /**
     * The one loading dialog. showLoadingDialog replaces it, dismissLoadingDialog closes and
     * clears it, and both are reached from the UI thread through runOnUiThread.
     */
    private static AlertDialog loadingDialog ;
    /**
     * Zero until the first accepted call. isRapidClick shares it across every caller, so a tap
     * from any screen resets the window.
     */
    private static long lastClickTime;

    /**
     * 登录，使用一键登录的token传入
     * @param token
     */
    public  static void loginWithToken(String token){
        Map<String, String> params;
        params = new HashMap<>();
        // The device id goes with act "quick-mobile-login" and the one-tap token to the execute
        // endpoint.
        String device_id = AppInfoUtil.getDeviceId(AutomakerApplication.getContext());
        params.clear();
        params.put("act", "quick-mobile-login");
        params.put("device_id", device_id);
        params.put("token", token);

        // Request code 257 is passed back to both callbacks, and the body is parsed as Register.
        HttpLoader.post("https://api.carsite.example/c4/user-v1/execute", params, Register.class, 257, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                Register Register = (Register) response;
                // Only code 200 counts as success. Any other code shows the server message and
                // stores nothing.
                if (Register.getCode() == 200) {
                    // session_id stored here is what LoginUtils.isLogin checks, so this write is
                    // what marks the user as logged in.
                    SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"token",Register.getData().getToken());
                    SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"session_id",Register.getData().getSession_id());
                    SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"cheshi_token",Register.getData().getCheshi_token());
                    SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"user_name",Register.getData().getUsername());
                    MyToast.showCustomToast(AutomakerApplication.getContext(),"登录成功");


                    // The events and the profile fetch run only once the auth page has been
                    // dismissed, whatever result code the callback gets.
                    JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                        @Override
                        public void onResult(int i, String s) {
                            EventBus.getDefault().post( new HomeRefreshEvent(4,-1, false,""));
                            EventBus.getDefault().post( new LoginEvent("更新"));
                            // Runs after the session fields above are stored, so the profile
                            // request follows a completed login.
                            fetchUserInfo();
                        }
                    });

                    } else {
                    MyToast.showToastMessage(Register.getMessage());
                    }
                }

            // A network error shows nothing and leaves the stored session values as they were.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }
    /**
     * 关闭登录加载页面
     */
    public static void dismissLoadingDialog(){
        // A dialog that exists but is not showing is left in place. After a dismiss the field is
        // nulled, so repeat calls do nothing.
        if(loadingDialog  != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog  =null;
        }
    }

    /**
     * 点击登录成功以后，获取用户信息
     */
    public static void fetchUserInfo(){
        Map<String, String> params;
        params = new HashMap<>();
        params.put("act", "get-user-info");
        // Request code 264, parsed as User. The cached values are overwritten on each success.
        HttpLoader.get("https://api.carsite.example/c4/data-v1/execute", params, User.class, 264, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                User user = (User) response;
                // Replaces the user_name saved in loginWithToken with the nickname.
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"user_name",user.getData().getNickname());
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"user_head_phone",user.getData().getPhotoUrl());
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"uid",user.getData().getUid());
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"user_mobile",user.getData().getMobile());
                // An empty real name falls back to the nickname, so user_real_name always holds
                // some display name after a success.
                if (user.getData().getRealname().equals("")){
                    SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"user_real_name",user.getData().getNickname());
                }else {
                    SharedPreferencesUitl.putString2(AutomakerApplication.getContext(),"user_real_name",user.getData().getRealname());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }
    /**
     * 设置自定义登录
     */
    private static JVerifyUIConfig buildAuthUiConfig(Activity activity , boolean alwaysShow){

        // Two layouts are built. With alwaysShow true, the page is a 310 by 350 dialog with a
        // background image, welcome text and a close button at the top right. Otherwise it is a
        // full page with a white nav bar, a 90 by 90 logo and the close button in the nav bar.
        JVerifyUIConfig.Builder uiConfig = new JVerifyUIConfig.Builder();

        //关闭按钮
        ImageView closeImage=new ImageView(AutomakerApplication.getContext());
        closeImage.setImageResource(R.drawable.delete1);
        // 16dp padding on every side enlarges the touch area around the small icon.
        closeImage.setPadding(UIUtils.dp2px(16),UIUtils.dp2px(16),UIUtils.dp2px(16),UIUtils.dp2px(16));

        //切换手机号
        TextView changePhone=new TextView(activity);
        changePhone.setTextSize(14);
        changePhone.setTextColor(activity.getResources().getColor(R.color.color_8E8E93));
        changePhone.setText("切换手机号");
        changePhone.setGravity(Gravity.CENTER);

        //顶部返回按钮
        ImageView back=new ImageView(AutomakerApplication.getContext());
        back.setPadding(UIUtils.dp2px(16),UIUtils.dp2px(16),UIUtils.dp2px(16),UIUtils.dp2px(16));
        back.setImageResource(R.drawable.renturn);
        RelativeLayout.LayoutParams back_params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        back_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        back.setLayoutParams(back_params);

        //加载框
        ImageView loadingView = new ImageView(AutomakerApplication.getContext());
        loadingView.setImageResource(R.drawable.dialog_loading_img);
        RelativeLayout.LayoutParams loadingParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(loadingParam);
        // Handed to the SDK together with loadingView, so the SDK plays it while the login request
        // runs.
        Animation loadingAnim= AnimationUtils.loadAnimation(AutomakerApplication.getContext(),R.anim.umcsdk_anim_loading);


        // One agreement entry; the "、" argument is its separator text in the privacy line.
        List<PrivacyBean> vales_url= new ArrayList<>();
        PrivacyBean privacyBean=new PrivacyBean("示例平台网络服务使用协议","https://app.carsite.example/service.html","、");
        vales_url.add(privacyBean);
        //弹窗样式
        if (alwaysShow){

            //自定义关闭按钮
            RelativeLayout.LayoutParams close_image_params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 equals RelativeLayout.TRUE, so the close button is pinned to the right edge.
            close_image_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
            closeImage.setLayoutParams(close_image_params);

            //切换手机号
            RelativeLayout.LayoutParams change_params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            change_params.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
            // The 234dp top margin puts the link under the login button, whose offset of 183 plus
            // a height of 39 ends at 222.
            change_params.setMargins(UIUtils.dp2px(15),UIUtils.dp2px(234),UIUtils.dp2px(15),UIUtils.dp2px(30));
            changePhone.setLayoutParams(change_params);

            //顶部欢迎信息
            TextView welcome=new TextView(activity);
            welcome.setTextSize(18);
            welcome.setTextColor(activity.getResources().getColor(R.color.color_333333));
            welcome.setText("Dear车友\n登录后解锁更多精彩功能");
            welcome.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams welcome_params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            welcome_params.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
            welcome_params.setMargins(0,UIUtils.dp2px(60),0,0);
            welcome.setLayoutParams(welcome_params);

            // Dialog style: the nav bar and logo are hidden, and the number field, button and
            // privacy line use small offsets sized to fit the 310 by 350 dialog set further down.
            uiConfig.setAuthBGImgPath("main_bg")
                    .setNavHidden(true)

                    //logo
                    .setLogoHidden(true)

                    // 号码栏
                    .setNumberSize(16)
                    .setNumberColor(activity.getResources().getColor(R.color.color_050B25))
                    .setNumFieldOffsetY(140)
                    //登录按钮
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextSize(16)
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("background_0096ff_1")
                    .setLogoOffsetY(25)
                    .setLogBtnWidth(270)
                    .setLogBtnHeight(39)
                    .setLogBtnOffsetY(183)

                    .setPrivacyOffsetY(25)
                    .setPrivacyOffsetX(30)
                    .setPrivacyTextSize(12)
                    .setPrivacyCheckboxSize(16)
                    .setCheckedImgPath("check_select1")
                    .setUncheckedImgPath("check_normal1")
                    .setPrivacyCheckboxHidden(false)
                    .enableHintToast(true, null)
                    //协议文字编辑
                    //添加书名号
                    .setPrivacyWithBookTitleMark(true)
                    //协议文字
                    .setPrivacyNameAndUrlBeanList(vales_url)
                    // 设置隐私条款文字颜色：文字颜色、协议文字中特殊文字颜色
                    .setAppPrivacyColor(activity.getResources().getColor(R.color.color_cccccc), activity.getResources().getColor(R.color.color_0D568F))

                    .setPrivacyNavColor(activity.getResources().getColor(R.color.white))
                    .setPrivacyNavTitleTextColor(activity.getResources().getColor(R.color.color_050B25))
                    .setPrivacyNavTitleTextSize(18)
                    .setPrivacyStatusBarDarkMode(true)
                    .setPrivacyNavReturnBtn(back)
                    .setSloganHidden(true)
                    //dialog样式
                    .setDialogTheme(310,350,0,0,false)
                    //加载框
                    .setLoadingView(loadingView,loadingAnim)
                    //切换手机号
                    .addCustomView(changePhone, false, new JVerifyUIClickCallback() {
                        // Opens the regular LoginActivity on top of the auth page so the user can
                        // sign in with another number.
                        @Override
                        public void onClicked(Context context, View view) {
                            // When ButtonUtil.checkRepeatClick reports a repeat, the tap is
                            // ignored so LoginActivity is not opened twice.
                            if (ButtonUtil.checkRepeatClick(-1,1000)){
                                return;
                            }
                            // The cast below needs the context the SDK passes in to be an
                            // Activity.
                            context.startActivity(new Intent(context, LoginActivity.class));
                            ((Activity)context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    })
                    .addCustomView(closeImage, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            // Closing the page this way leads the SDK to report the closed event
                            // handled in startOneKeyLogin, which dismisses the loading dialog.
                            JVerificationInterface.dismissLoginAuthActivity();
                        }
                    })
                    .addCustomView(welcome,false,null);
        }else {



            // In full-page mode the link sits at 348dp, below the button that ends at 297 + 39 =
            // 336.
            RelativeLayout.LayoutParams change_params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            change_params.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
            change_params.setMargins(UIUtils.dp2px(15),UIUtils.dp2px(348),UIUtils.dp2px(15),UIUtils.dp2px(30));
            changePhone.setLayoutParams(change_params);

            // The close image fills the nav bar height on the left and takes the place of the SDK
            // return button, which is hidden below.
            RelativeLayout.LayoutParams close_params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            close_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
            closeImage.setLayoutParams(close_params);





            // Full-page style: a white nav bar with dark status bar icons, the title "一键登录", a
            // visible logo and larger vertical offsets than the dialog layout.
            uiConfig.setNavColor(Color.WHITE)
                    .setStatusBarColorWithNav(true)
                    .setStatusBarDarkMode(true)

                    //顶部导航栏
                    .setNavText("一键登录")
                    .setNavTextColor(activity.getResources().getColor(R.color.color_050B25))
                    .setNavTextSize(18)
                    .setNavReturnImgPath("renturn")
                    .setNavReturnBtnHidden(true)
                    .setNavReturnBtnOffsetX(16)

                    // 号码栏
                    .setNumberSize(16)
                    .setNumberColor(activity.getResources().getColor(R.color.color_050B25))
                    .setNumFieldOffsetY(254)
                    //logo图标
                    .setLogoWidth(90)
                    .setLogoHeight(90)
                    .setLogoOffsetY(99)
                    .setLogoHidden(false)
                    //登录按钮
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextSize(16)
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("background_0096ff_1")
                    .setLogBtnWidth(270)
                    .setLogBtnHeight(39)
                    .setLogBtnOffsetY(297)


                    //勾选
                    .setPrivacyOffsetY(88)
                    .setPrivacyOffsetX(16)
                    .setPrivacyTextSize(12)
                    .setPrivacyCheckboxSize(16)
                    .setCheckedImgPath("check_select1")
                    .setUncheckedImgPath("check_normal1")
                    .setPrivacyCheckboxHidden(false)
                    .enableHintToast(true, null)

                    //协议文字编辑
                    //添加书名号
                    .setPrivacyWithBookTitleMark(true)
                    //协议文字
                    .setPrivacyNameAndUrlBeanList(vales_url)
                    // 设置隐私条款文字颜色：文字颜色、协议文字中特殊文字颜色
                    .setAppPrivacyColor(activity.getResources().getColor(R.color.color_cccccc), activity.getResources().getColor(R.color.color_0D568F))
                    //协议网页
                    .setPrivacyNavColor(activity.getResources().getColor(R.color.white))
                    .setPrivacyNavTitleTextColor(activity.getResources().getColor(R.color.color_050B25))
                    .setPrivacyNavTitleTextSize(18)
                    .setPrivacyStatusBarDarkMode(true)
                    .setPrivacyNavReturnBtn(back)
                    .setSloganHidden(true)
                    //加载框
                    .setLoadingView(loadingView,loadingAnim)
                    .addCustomView(changePhone, false, new JVerifyUIClickCallback() {
                        // Same behaviour as the dialog-mode link: a repeat check, then open
                        // LoginActivity with the open_in and open_out transition.
                        @Override
                        public void onClicked(Context context, View view) {
                            if (ButtonUtil.checkRepeatClick(-1,1000)){
                                return;
                            }
                            context.startActivity(new Intent(context,LoginActivity.class));
                            ((Activity)context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    })

                    //自定义控件
                    .addNavControlView(closeImage,new JVerifyUIClickCallback() {
                        // Closes the auth page when the nav-bar close image is tapped.
                        @Override
                        public void onClicked(Context context, View view) {
                            JVerificationInterface.dismissLoginAuthActivity();
                        }
                    });

        }

        // Builds the settings from whichever branch ran. The caller must apply them with
        // setCustomUIWithConfig before loginAuth.
        return uiConfig.build();

    }

    /**
     *  前后调用第一次相隔 >= time，返回false；
     *
     * @return
     */
    public static boolean isRapidClick(long time) {
        // With time 2000, a first call at t=10000 is accepted and stored. A call at t=11500 gives
        // diff 1500 and returns true, and the stored time stays 10000. A call at t=12100 gives
        // diff 2100 and is accepted. Rejected calls never move the window.
        long currentTime = System.currentTimeMillis();
        if (lastClickTime > 0){
            long diffTime = currentTime - lastClickTime;
            if (diffTime < time){
                return true;
            }
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 开始一键登录
     */
    public static void startOneKeyLogin(Activity activity,boolean alwaysShow){
        // Taps within 2000 ms of the last accepted one are dropped with no feedback.
        if (LoginAuthUtils.isRapidClick(2000)) return;
        // An SDK that is not initialised, or an environment where verification is unavailable,
        // both fall through to LoginActivity.
        if (JVerificationInterface.isInitSuccess()) {
            if(JVerificationInterface.checkVerifyEnable(activity)) {
                //初始化成功 设置自定义窗口样式，并且开启登录页面
                JVerifyUIConfig uiConfig = buildAuthUiConfig(activity, alwaysShow);
                JVerificationInterface.setCustomUIWithConfig(uiConfig);
                JVerificationInterface.loginAuth(activity, false, new VerifyListener() {
                        @Override
                        public void onResult(final int code, final String message, String linkUrl, final JSONObject jsonObject ) {
                        // Code 6000 passes the token in message. Code 6001 returns before logging.
                        // Code 6002 skips the toast but is still logged. Any other code shows
                        // message as a toast.
                        if (code == 6000){
                            //获取token成功
                            LoginAuthUtils.loginWithToken(message);
                        }else if (code==6001){
                            return;
                        }else if (code!=6002){
                            MyToast.showToastMessage(message);
                        }
                        LogUtils.error("["+code+"]message=" + message + ", jsonObject=" + jsonObject.toString()+",s1="+linkUrl);
                        }
                }, new AuthPageEventListener() {

                            // Page events are told apart by exact message text. Only the started
                            // and closed strings are handled, and any other text is just logged.
                            @Override
                            public void onEvent(int cmd, String msg) {
                                LogUtils.error("[onEvent]. [" + cmd + "]message=" + msg);
                                 if (msg.equals("login activity started.")){
                                     // The dialog work is posted to the activity's UI thread
                                     // because dialogs must be touched from it.
                                     activity.runOnUiThread(new Runnable() {
                                         @Override
                                         public void run() {
                                             // The loading dialog is only shown in dialog mode,
                                             // behind the auth page.
                                             if (alwaysShow){
                                             showLoadingDialog(activity);}
                                         }

                                     });
                                }
                                 else if (msg.equals("login activity closed.")){
                                     activity.runOnUiThread(new Runnable() {
                                         @Override
                                         public void run() {
                                             dismissLoadingDialog();
                                         }

                                     });
                                }
                            }
                });
            }else {
                // Verification is not possible here, so the regular login screen opens with the
                // same transition the custom views use.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }



    } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    }

    /**
     * 加载进度
     */
    public static void showLoadingDialog(Activity activity){
        // Any previous dialog is closed first, so the static field never drops a dialog that is
        // still showing.
        dismissLoadingDialog();
        //设置背景颜色
        loadingDialog = new AlertDialog.Builder(activity).create();
        // A default ColorDrawable is transparent, so only the dialog content shows and no frame is
        // drawn.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Neither back nor an outside touch closes it. Only dismissLoadingDialog does.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
    }
}
