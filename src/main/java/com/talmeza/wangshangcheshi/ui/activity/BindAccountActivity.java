/*
 * Lets a signed-in user link or unlink QQ, WeChat and Weibo accounts. initView finds the views,
 * and loadData wires the clicks, asks the server for current bindings through refreshBindState and
 * creates the dialog builder. A platform tap reads that platform's bound flag. If it is set,
 * showCancelBindDialog posts an unbind request; if not, authorize runs the UMeng authorization and
 * posts the returned ids as a bind request. Both paths end in refreshBindState, which rebuilds the
 * three flags and labels from the server's list. onActivityResult forwards results to UMShareAPI
 * so the authorization callbacks can fire.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.BindData;
import com.talmeza.wangshangcheshi.bean.NewStatus;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.ui.view.SelfDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定更多个人账号页面
 */

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BindAccountActivity";

    /**
     * 与微博对应的内容
     */
    private TextView sinaText;

    /**
     * 与qq对应的内容
     */
    private TextView qqText;

    /**
     * 与微信对应的内容
     */
    private TextView wechatText;

    /**
     * These three flags mirror the server's last reported bindings; refreshBindState rewrites them
     * and onClick reads them to choose between unbinding and authorizing.
     */
    private boolean weiboBound;
    private boolean wechatBound;
    private boolean qqBound;

    /**
     * Request body for the bind call only; it is cleared before each use.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Created when authorization starts and closed in each terminal authorization or bind
     * callback.
     */
    private Dialog loadingDialog;
    private String sessionId;
    /**
     * Kept in a field so its own yes-callback can dismiss it; nulled in onDestroy.
     */
    private SelfDialog selfDialog;
    private int pending;
    /**
     * Built once in loadData and reconfigured on every showCancelBindDialog call, so the cancel
     * dialog cannot be shown before loadData runs.
     */
    private CustomDialog.Builder dialogBuilder;
    private CustomDialog cancelDialog;
    private TextView titleText;
    private ImageView leftImage;

    /**
     * Sends a GET with act=get-app-bind through the inherited extras map (request tag 307). The
     * response's data list holds the names of the bound platforms.
     */
    private void refreshBindState() {
        extras.clear();
        extras.put("act", "get-app-bind");
        HttpLoader.get("https://api.autoportal.example/c4/user-v1/execute", extras, BindData.class, 307, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int flag, RBResponse response) {
                BindData bindData = (BindData) response;
                //每次请求数据时，先初始化绑定状态
                qqBound = false;
                wechatBound = false;
                weiboBound = false;
                qqText.setText("立即绑定");
                sinaText.setText("立即绑定");
                wechatText.setText("立即绑定");
                if (bindData.getData().size() > 0) {
                    for (String string : bindData.getData()) {
                        // Matching is exact and case-sensitive; any other string in the list is
                        // ignored.
                        switch (string) {
                            case "QQ":
                                qqText.setText("已绑定");
                                qqBound = true;
                                break;
                            case "WEIXIN":
                                wechatText.setText("已绑定");
                                wechatBound = true;
                                break;
                            case "WEIBO":
                                sinaText.setText("已绑定");
                                weiboBound = true;
                                break;
                        }
                    }
                }
            }

            @Override
            public void onGetResponseError(int flag, VolleyError error) {
            }
        },false);
    }

    /**
     * Runs UMeng's getPlatformInfo for the chosen platform and, on success, posts the resulting
     * ids to the server to bind them to the current account.
     */
    private void authorize(final SHARE_MEDIA shareMedia) {
        UMShareAPI.get(this).getPlatformInfo(BindAccountActivity.this, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // The isFinishing check keeps a dialog from being created on an activity that is
                // closing.
                if (!isFinishing()) {
                    loadingDialog = LoadingDialogUtils.createLoadingDialog(BindAccountActivity.this, "加载中...");
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
                LogUtils.error(map.keySet().toString() + TAG);
                // A media whose upper-cased string is SINA is sent as "weibo"; any other media is
                // sent as its own string.
                String type = shareMedia.toString().toUpperCase().equals("SINA") ? "weibo" : shareMedia.toString();

                // unionid is filled only for WeChat and only when the map has it; otherwise an
                // empty string is sent.
                String unionid = shareMedia.toString().toUpperCase().equals("WEIXIN") && map.get("unionid") != null ? map.get("unionid").toString() : "";
                // The map must contain uid, name, gender and iconurl, because toString on a
                // missing entry throws.
                String openid = map.get("uid").toString();
                String name = map.get("name").toString();
                String gender = map.get("gender").toString();
                String iconurl = map.get("iconurl").toString();

                LogUtils.error(name + TAG + shareMedia.toString().toUpperCase() + AppInfoUtil.getAppInfo(BindAccountActivity.this));
                //上传数据
                params.clear();
                params.put("act", "bind-app");
                params.put("device_id", channelName);
                params.put("type", type);
                params.put("openid", openid);
                params.put("unionid", unionid);
                // POST with request tag 306; device_id carries the inherited channelName.
                HttpLoader.post("https://api.autoportal.example/c4/user-v1/execute", params, Status.class, 306, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int flag, RBResponse response) {
                        Status status = (Status) response;
                        // The server's message is always shown, whether or not the bind succeeded.
                        // The bind state is refreshed only when the user taps "知道了".
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        selfDialog = new SelfDialog(BindAccountActivity.this);
                        selfDialog.setMessage(status.getData().getMsg());
                        selfDialog.setButton("知道了", new SelfDialog.onYesOnclickListener() {
                            @Override
                            public void onYes() {
                                refreshBindState();
                                selfDialog.dismiss();
                            }
                        });
                        selfDialog.show();
                    }

                    @Override
                    public void onGetResponseError(int flag, VolleyError error) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        MyToast.showShortToast(AutomakerApplication.getContext(), "绑定失败");
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA media, int i, Throwable throwable) {
                // Closing the loading dialog in onError and onCancel as well as on completion
                // means no path leaves it on screen.
                LoadingDialogUtils.closeDialog(loadingDialog);
                MyToast.showShortToast(AutomakerApplication.getContext(), "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int i) {
                LoadingDialogUtils.closeDialog(loadingDialog);
            }
        });
    }

    /**
     * 取消绑定第三方账户的弹框
     *
     * @param platform
     */
    private void showCancelBindDialog(final String platform) {
        dialogBuilder.setMessage("是否取消与" + platform + "的绑定");
        dialogBuilder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // extras is also written by refreshBindState, so it is cleared before the
                        // unbind fields are added.
                        extras.clear();
                        extras.put("act", "cancel-bind-third-party");
                        extras.put("type", platform);
                        // POST with request tag 265.
                        HttpLoader.post("https://api.autoportal.example/c4/user-v1/execute", extras, NewStatus.class, 265, new HttpLoader.ResponseListener() {
                            @Override
                            public void onGetResponseSuccess(int flag, RBResponse response) {
                                NewStatus status = (NewStatus) response;
                                cancelDialog.dismiss();
                                // Either way the server's message is toasted; only code 200
                                // refreshes the bind flags.
                                if (status.getCode() == 200) {
                                    refreshBindState();
                                    MyToast.showShortToast(activity, status.getMessage());
                                } else {
                                    MyToast.showShortToast(activity, status.getMessage());
                                }
                            }

                            @Override
                            public void onGetResponseError(int flag, VolleyError error) {
                            }
                        });
                    }
                });
        dialogBuilder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelDialog.dismiss();
                    }
                });
        // A new dialog is created on each call, replacing the previous reference that onDestroy
        // and the buttons dismiss.
        cancelDialog = dialogBuilder.create();
        cancelDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, UMeng would not receive the result from the platform's login
        // screen and the callbacks in authorize would not run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        // When ButtonUtil.checkRepeatClick reports a repeat within its 1000 ms window, the whole
        // handler returns, so a double tap cannot start a second authorization or dialog.
        if (ButtonUtil.checkRepeatClick(-1, 1000L)) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_qq:
                //判断该账号是否已经绑定QQ
                if (qqBound) {
                    showCancelBindDialog("QQ");
                } else {
                    authorize(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.bt_sina:
                //判断该账号是否已经绑定微博
                if (weiboBound) {
                    showCancelBindDialog("WEIBO");
                } else {
                    authorize(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.bt_wechat:
                //判断该账号是否已经绑定微信
                if (wechatBound) {
                    showCancelBindDialog("WEIXIN");
                } else {
                    authorize(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the UMeng instance and dismisses any open cancel dialog so it is not left
        // attached to a destroyed activity.
        super.onDestroy();
        AppInfoUtil.clear();
        UMShareAPI.get(this).release();
        selfDialog = null;
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
    }


    @Override
    public void loadData() {
        // The platform TextViews themselves act as buttons; their ids are the bt_* cases in
        // onClick.
        wechatText.setOnClickListener(this);
        sinaText.setOnClickListener(this);
        qqText.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        refreshBindState();

        dialogBuilder = new CustomDialog.Builder(this);
    }

    @Override
    public void initView() {
        // The views looked up here are used by loadData and onClick.
        setContentView(R.layout.activity_bind_account);
        titleText = (TextView) findViewById(R.id.txt_title);
        titleText.setText("绑定第三方账号");
        leftImage = (ImageView) findViewById(R.id.imgbtn_left);

        // 微信
        wechatText = (TextView) findViewById(R.id.bt_wechat);
        // 新浪微博
        sinaText = (TextView) findViewById(R.id.bt_sina);
        // qq
        qqText = (TextView) findViewById(R.id.bt_qq);
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
    }

    @Override
    protected void setStatusBar() {
        // Light status-bar mode (dark icons) is paired with a white status-bar color.
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);

    }
}
