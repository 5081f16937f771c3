/*
 * A settings screen for checking for an app update, switching push notifications on or off,
 * clearing caches, opening static info pages, signing out, and starting account closure. initView
 * inflates the layout, registers with EventBus, finds the views, wires every click to the single
 * onClick switch, and restores the push toggle from preferences. loadData uses views found there,
 * so it must run after initView; it creates the shared dialog builder and reads the session id
 * that onClick checks before allowing sign-out or account closure. The update path runs
 * checkUpdate, then checkVersion, then startVersionUpdate. Sign-out clears stored keys and web
 * cookies, then broadcasts events so other screens refresh. onDestroy cancels download missions,
 * pending handler callbacks and the EventBus registration.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AppInfo;
import com.talmeza.wangshangcheshi.bean.NullData;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CloseAccountEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.SimpleHUD;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.DataCleanManager;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.io.File;

public class MeSetActivity extends BaseActivity implements View.OnClickListener{

    private ImageButton btnBack;
    /**
     * viewLogout is the account-closure entry (tv_logout), while viewLogOut is the sign-out row
     * (me_setting_logo_out); the two differ only in letter case.
     */
    private View viewUpdate, viewLogout, viewAboutUs, viewClean,viewLogOut,viewGetMessage;
    private TextView tvTitle;
    private DownloadBuilder downloadBuilder;
    private Intent intent;
    /**
     * customDialog is replaced each time either confirmation dialog is built, and the button
     * listeners dismiss whichever dialog it holds at click time.
     */
    private CustomDialog customDialog = null;
    /**
     * dialogBuilder is created once in loadData and reused by both the clear-cache and sign-out
     * dialogs, each call resetting message and buttons before create.
     */
    private CustomDialog.Builder dialogBuilder;
    private ImageView ivToggleOn,ivToggleOff;
    private TextView tvVersion,tvCache;

    private File cacheDir;
    private View layoutPrivacy;
    /**
     * pushEnabled mirrors the "JPush" preference (default true) and is flipped together with the
     * toggle icons in onClick.
     */
    private Boolean pushEnabled;
    private AppInfo appInfo;
    /**
     * The handler is created with the activity on the main thread and only delays finish after
     * sign-out; onDestroy removes its pending callbacks.
     */
    private Handler handler = new Handler();
    private TextView tvPrivacy;
    /**
     * sessionId is read once in loadData, and an empty value means no user is signed in, so a
     * sign-in made elsewhere is not seen until loadData runs again.
     */
    private String sessionId;
    private TextView tvUserAgreement;
    private String userApiUrl = "https://apis.autoportal.example/c4/user-v1/execute";
    private int retryCount;


    /**
     * Fetches the server's version record and compares its version string, parsed as an int,
     * against the installed versionCode. For example, a server value "12" against an installed 11
     * opens the update flow, while "11" shows the "already up to date" toast.
     */
    private void checkVersion() {
        // 版本升级检查
        String versionUrl = "https://apis.autoportal.example/c4/data-v1/execute?act=version-check&type=android";
        HttpLoader.get(versionUrl, null, AppInfo.class, 277, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                appInfo = (AppInfo) response;
                int version = AppInfoUtil.getVersionCode(getApplicationContext());
                    // The comparison is strict, so an equal version counts as current; both
                    // branches and the error callback dismiss the HUD shown by checkUpdate.
                    if (Integer.parseInt(appInfo.getData().getVersion()) > version){
                        // The loading HUD is dismissed before the update dialog appears so the two
                        // don't overlap.
                        SimpleHUD.dismiss();
                        startVersionUpdate(appInfo);
                    }else {
                        MyToast.showShortToast(activity, "版本号一致，无需更新");
                        SimpleHUD.dismiss();
                    }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                SimpleHUD.dismiss();
                MyToast.showShortToast(activity, "检查更新失败，请稍后重试");
            }
        });
    }

    /**
     * On confirm, clears Glide's disk cache, then the internal and external cache directories, and
     * blanks the size label rather than recomputing it.
     */
    private void showClearCacheDialog() {
        dialogBuilder.setMessage(UIUtils.getString2(R.string.clean_cache));
        dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                 // The Glide clear starts on a background thread and may still be running when the
                 // toast appears; its boolean result is ignored here.
                 clearImageCache();
                DataCleanManager.cleanInternalCache(activity);
                DataCleanManager.cleanExternalCache(activity);
                tvCache.setText("");
                MyToast.showShortToast(activity, "缓存文件已清空");
                customDialog.dismiss();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                customDialog.dismiss();
            }
        });
        customDialog = dialogBuilder.create();
        customDialog.show();
    }

    /**
     * 升级对话框的UI数据
     */
    private UIData buildUIData(AppInfo versionBean) {
        // Maps the server's title, appurl and desc into the UIData that both the download builder
        // and the custom dialog listener read.
        UIData uiData = UIData.create();
        uiData.setTitle(versionBean.getData().getTitle());
        uiData.setDownloadUrl(versionBean.getData().getAppurl());
        uiData.setContent(versionBean.getData().getDesc());
        return uiData;
    }

    /**
     * 自定义升级对话框
     */
    private CustomVersionDialogListener createVersionDialogListener() {
        // The update library calls this to get its dialog; only the title and content text views
        // from the layout are filled from the UIData.
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context,final UIData versionBean) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.version_dialog_layout);
                TextView textView = baseDialog.findViewById(R.id.tv_msg);
                TextView titleTxt = baseDialog.findViewById(R.id.tv_title);
                titleTxt.setText(versionBean.getTitle());
                textView.setText(versionBean.getContent());
                return baseDialog;

            }
        };
    }

    /**
     * 下载通知配置
     */
    private NotificationBuilder buildNotification() {
        // Download progress is shown only through this notification, because startVersionUpdate
        // turns off the in-app downloading dialog.
        NotificationBuilder notificationBuilder = NotificationBuilder.create().setRingtone(true).setIcon(R.mipmap.icon)
                .setTicker("正在下载。。。").setContentTitle("驾趣在线").setContentText(getString(R.string.custom_content_text));
        return notificationBuilder;
    }

    /**
     * Clears local sign-in state: eight preference keys are removed, then all WebView cookies, and
     * finally LoginEvent and HomeRefreshEvent are posted so subscribed screens refresh. Both the
     * sign-out dialog and the account-closure event handler call it.
     */
    private void logout() {
        SharedPreferencesUitl.remove2(activity, "session_id");//清空session_id
        SharedPreferencesUitl.remove2(activity, "comments_total");//清空评论总数量
        SharedPreferencesUitl.remove2(activity, "token");//清空token
        SharedPreferencesUitl.remove2(activity, "cheshi_token");//清空cheshi_token
        SharedPreferencesUitl.remove2(activity, "uid");//清空UID
        SharedPreferencesUitl.remove2(activity, "ad");//清空广告参数
        SharedPreferencesUitl.remove2(activity, "user_mobile");//清空绑定手机号码
        SharedPreferencesUitl.remove2(activity, "user_real_name");//清空真实姓名
        // The sync manager instance is created before CookieManager is used, as older platform
        // versions require.
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        EventBus.getDefault().post(new LoginEvent("更新"));
        EventBus.getDefault().post(new HomeRefreshEvent(4, -1,false,""));
    }
    /**
     * Asks the server to unbind this device's JPush registration id from the user, but only when
     * the id is non-empty. The reply is ignored in both callbacks, so the local sign-out goes
     * ahead whether or not this succeeds.
     */
    private void unregisterPushAlias() {
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        if (!rid.equals("")) {
            // 推送解绑用户：type add=注册，del=注销；reg_id 注册id
            extras.clear();
            extras.put("act", "pushalias");
            extras.put("type", "del");//注销
            extras.put("reg_id", rid);
            HttpLoader.post(userApiUrl, extras, NullData.class, 348, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
                }
            });
        }
    }


    private void showLogoutDialog() {
        dialogBuilder.setTitle(UIUtils.getString2(R.string.system_hint));
        dialogBuilder.setMessage(UIUtils.getString2(R.string.is_exit));
        dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The unbind request is sent before logout() clears local state, and finish is
                // delayed 800 ms after the dialog closes; if the activity is destroyed first,
                // onDestroy removes the pending runnable.
                unregisterPushAlias();
                logout();
                customDialog.dismiss();
                // 延迟800ms后关闭页面
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                        overridePendingTransition(R.anim.back_in, R.anim.back_out);
                    }
                }, 800);
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                customDialog.dismiss();
            }
        });
        customDialog = dialogBuilder.create();
        customDialog.show();
    }

    /**
     * Starts a download-only update with the server's data. Force redownload fetches the APK even
     * if a copy exists, and the custom listener supplies the dialog. The file is saved under
     * external storage, and onDestroy cancels any mission still running for this activity.
     */
    private void startVersionUpdate(AppInfo appInfo) {
        downloadBuilder = AllenVersionChecker
                .getInstance()
                .downloadOnly(buildUIData(appInfo));
        downloadBuilder.setForceRedownload(true);
        downloadBuilder.setNotificationBuilder(buildNotification());
        downloadBuilder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
        downloadBuilder.setShowDownloadingDialog(false);
        downloadBuilder.setCustomVersionDialogListener(createVersionDialogListener());
        downloadBuilder.setDownloadAPKPath(Environment.getExternalStorageDirectory() + "/ALLEN/AllenVersionPath2/");
        downloadBuilder.executeMission(this);
    }

    /**
     * The worker thread immediately posts back to the UI thread, so the HUD and checkVersion both
     * run on the main thread.
     */
    private void checkUpdate(){
        new Thread(){
            @Override
            public void run() {
                //UI界面的更新等相关操作
                MeSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SimpleHUD.showLoading(MeSetActivity.this, "正在检查版本中...", true);
                        checkVersion();
                    }
                });
            }
        }.start();
    }

    /**
     * 清除图片磁盘缓存
     */
    public boolean clearImageCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(AutomakerApplication.getContext()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(AutomakerApplication.getContext()).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left://返回
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;

            case R.id.me_setting_update://检查更新
                checkUpdate();
                break;

            case R.id.me_setting_getmessage:
                // Each tap flips the icons, persists the new state under "JPush" (read back in
                // initView next time) and stops or resumes JPush to match.
                if (pushEnabled) {
                    ivToggleOff.setVisibility(View.VISIBLE);
                    ivToggleOn.setVisibility(View.GONE);
                    SharedPreferencesUitl.putBoolean2(activity, "JPush", false);//数据存储SharedPreference
                    pushEnabled = false;
                    JPushInterface.stopPush(getApplicationContext());
                } else {
                    ivToggleOn.setVisibility(View.VISIBLE);
                    ivToggleOff.setVisibility(View.GONE);
                    SharedPreferencesUitl.putBoolean2(activity, "JPush", true);
                    pushEnabled = true;
                    JPushInterface.resumePush(getApplicationContext());
                }
                break;
            case R.id.me_setting_clean://清除缓存
                showClearCacheDialog();
                break;

            case R.id.me_setting_logo_out://退出登录
                // Sign-out is offered only when loadData found a session id; otherwise a "not
                // logged in" toast is shown.
                if(sessionId.isEmpty()){
                    MyToast.showShortToast(activity, "您还没有登录");
                }else {
                    showLogoutDialog();
                }
                break;
            case R.id.me_setting_we://关于我们
                intent = new Intent(activity, StaticPageActivity.class);
                intent.putExtra("url", "https://a.autoportal.example/aboutus/know_us_wap_app.html");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;

            case R.id.tv_privacy://隐私政策
                intent = new Intent(activity, StaticPageActivity.class);
                intent.putExtra("url", "https://a.autoportal.example/aboutus/ys.html");
                intent.putExtra("title", "");
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.me_user_agreement://用户协议
                intent = new Intent(activity, StaticPageActivity.class);
                intent.putExtra("url", "https://a.autoportal.example/aboutus/fw.html");
                intent.putExtra("title", "");
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_logout://注销账号
                // When not signed in, the toast is shown and control falls through to default,
                // which just breaks; when signed in, the closure screen opens, and its result
                // comes back as a CloseAccountEvent.
                if(sessionId.isEmpty()){
                    MyToast.showShortToast(activity, "您还没有登录");
                }else {
                    intent = new Intent(activity, CloseAccountActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any HUD still up and cancels version downloads tied to this activity before
        // the base teardown.
        SimpleHUD.dismiss();
        AllenVersionChecker.getInstance().cancelAllMission(this);
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * EventBus 2 delivers events to onEventMainThread methods on the main thread by name; after
     * account closure, local sign-in state is cleared and the screen closes, without the push
     * unbind that sign-out sends.
     */
    public void onEventMainThread(CloseAccountEvent event) {
        logout();
        finish();
    }
    @Override
    public void loadData() {
        dialogBuilder = new CustomDialog.Builder(this);
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        tvVersion.setText(AppInfoUtil.getVersionName(activity));
        // The sign-out row is hidden when no session id is stored, so it only appears for a
        // signed-in user.
        if(sessionId.isEmpty()){
            viewLogOut.setVisibility(View.GONE);
        }else{
            viewLogOut.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.me_setting_activity);
        // This registration is paired with the unregister in onDestroy and lets onEventMainThread
        // receive CloseAccountEvent.
        EventBus.getDefault().register(this);
        btnBack = (ImageButton) this.findViewById(R.id.imgbtn_left);
        viewUpdate = this.findViewById(R.id.me_setting_update);
        ivToggleOn = (ImageView) this.findViewById(R.id.me_toggle_on_selected);
        ivToggleOff= (ImageView) this.findViewById(R.id.me_toggle_on_normal);
        layoutPrivacy = findViewById(R.id.rl_privacy);
        viewLogout = findViewById(R.id.tv_logout);
        tvUserAgreement = findViewById(R.id.me_user_agreement);//用户协议
        tvPrivacy = findViewById(R.id.tv_privacy);
        viewClean = this.findViewById(R.id.me_setting_clean);
        viewAboutUs = this.findViewById(R.id.me_setting_we);
        viewLogOut = this.findViewById(R.id.me_setting_logo_out);
        viewGetMessage=this.findViewById(R.id.me_setting_getmessage);
        tvCache = this.findViewById(R.id.tv_cache);
        tvTitle = (TextView) this.findViewById(R.id.txt_title);
        tvVersion =  this.findViewById(R.id.tv_versionName);
        cacheDir = AutomakerApplication.getContext().getCacheDir();
        // The size shown covers only the app's internal cache directory, although clearing also
        // removes the external cache.
        tvCache.setText(DataCleanManager.getCacheSize(cacheDir));//得到缓存文件夹大小
        btnBack.setOnClickListener(this);
        viewUpdate.setOnClickListener(this);
        viewGetMessage.setOnClickListener(this);
        layoutPrivacy.setOnClickListener(this);
        viewClean.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        viewAboutUs.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        viewLogout.setOnClickListener(this);
        viewLogOut.setOnClickListener(this);
        // Push defaults to enabled when the preference has never been written, and the matching
        // icon is shown.
        pushEnabled = SharedPreferencesUitl.getBoolean(activity, "JPush", true);
        if(pushEnabled){//开启推送
            ivToggleOn.setVisibility(View.VISIBLE);
            ivToggleOff.setVisibility(View.GONE);
        }else{
            ivToggleOff.setVisibility(View.VISIBLE);
            ivToggleOn.setVisibility(View.GONE);
        }
        tvTitle.setText(getString(R.string.me_set));
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
