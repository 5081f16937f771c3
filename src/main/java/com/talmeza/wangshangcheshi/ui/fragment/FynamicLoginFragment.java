/*
 * Runs a login screen that uses a phone number and an SMS code. The user types a mobile number and
 * taps the countdown button to request a code. They then enter the code, tick the agreement box
 * and submit. onClick routes taps to sendSmsCode or fastLogin. Both check the network and the
 * input before calling HttpLoader, and report results with toasts. A successful login stores the
 * returned credentials in shared preferences and posts EventBus events. It then either closes the
 * host activity or, when an ad was cached at creation, goes through jumpToAdPage. The fields
 * phone, deviceId and adJson and the countdown state are shared between these steps.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AdPager;
import com.talmeza.wangshangcheshi.bean.NewStatus;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Register;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.CountDownButton;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.ui.view.dialog.CenterDialog;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 动态登录fragment
 */
public class FynamicLoginFragment extends BaseFragment implements View.OnClickListener {

    //协议
    private Intent agreementIntent;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.but_comment)
    Button but_comment;
    /**
     * Countdown button. Its finished flag gates sendSmsCode. The flag is reset by the phone
     * watcher, by a non-200 SMS reply and, if still running, by onDestroy.
     */
    @BindView(R.id.get_code)
    CountDownButton get_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Agreement checkbox. fastLogin sends no request while it is unchecked and shows a toast
     * instead.
     */
    @BindView(R.id.cb)
    public CheckBox cb;

    /**
     * Set from et_phone by onClick and by fastLogin. sendSmsCode reads this field and does not
     * reread the text box, so the field must be set before it runs.
     */
    private String phone;
    private String code;
    /**
     * Last login reply, kept from the success callback of fastLogin.
     */
    private Register loginResponse;

    /**
     * Read once in createView. It is sent with the SMS and login requests and in the captcha image
     * URL, and it is mixed into the SMS token.
     */
    private String deviceId;

    /**
     * Shown while fastLogin waits. It is closed by both login callbacks and again in onDestroy, in
     * case the fragment dies mid-request.
     */
    private Dialog loadingDialog;

    // 图文验证码
    private EditText graphCodeEdit;
    private ImageView graphCodeImage;

    /**
     * Trimmed text from the captcha dialog's edit box, written when its confirm button is tapped.
     */
    private String graphCode;
    /**
     * Lowercased digest of the phone number, a fixed salt and deviceId, recomputed for every SMS
     * request that passes the checks.
     */
    private String token;

    /**
     * Raw ad JSON from the preference key "ad". An empty string means no ad, and after login it
     * selects the path that just finishes the activity.
     */
    private String adJson;
    /**
     * Parsed only when adJson is non-empty, so it stays null when no ad is stored. jumpToAdPage
     * dereferences it and is reached only on the non-empty path.
     */
    private AdPager.DataBean adData;

    /**
     * Built on the first showGraphCaptchaDialog call and reused after that. onDestroy sets it back
     * to null.
     */
    private CenterDialog graphDialog;
    private View confirmButton;
    private View cancelButton;

    private ProgressBar captchaProgress;

    /**
     * Largest window Y seen for the tracked edit text. Keeping the maximum matters because
     * scrolling moves the view up, and that smaller position must not shrink the scroll target on
     * the next layout pass.
     */
    private int scrollOffset;

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_fynamic_login, null);
        // Fills the @BindView fields from this view. FynamicLoginFragment_ViewBinding does the
        // actual lookups.
        ButterKnife.bind(this, view);

        // 获取设备号
        deviceId = AppInfoUtil.getDeviceId(getActivity());

        // 广告
        adJson = SharedPreferencesUitl.getString(context, "ad", "");
        // GsonUtil is skipped for an empty string, which leaves adData null.
        if (!adJson.equals("")) {
            adData = GsonUtil.fromJson2(adJson, AdPager.DataBean.class);
        }
        return view;
    }

    /**
     * Wires the three clickable views to onClick and watches the phone field.
     */
    @Override
    public void initData() {
        // 注册点击事件
        tv_agreement.setOnClickListener(this);
        but_comment.setOnClickListener(this);
        get_code.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit that leaves fewer than 11 characters stops a running countdown and
                // returns the button to its idle label. For example, deleting one digit of an
                // 11-digit number resets it, so a corrected number can request a code at once.
                if (s.length() < 11) {
                    get_code.cancel();
                    get_code.setText(getString(R.string.gain_check_code));
                    get_code.setFinish(true);
                }
            }
        });
    }

    // 键盘弹出时滚动布局，使editText保持可见
    private void adjustScrollForKeyboard(final View parent, final View editText) {
        // The listener runs on every layout pass of parent, so the scroll follows the keyboard as
        // it opens and closes.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                parent.getWindowVisibleDisplayFrame(r);
                int screenHeight = parent.getRootView().getHeight();
                // The part of the root view below the visible frame is taken as the keyboard, and
                // above 100 px it counts as open. Example: a root of 1920 with r.bottom 1100 gives
                // 820, so the layout scrolls.
                int keyboardHeight = screenHeight - r.bottom;
                if (keyboardHeight > 100) {
                    int[] location = new int[2];
                    editText.getLocationInWindow(location);
                    if (scrollOffset < location[1]) {
                        scrollOffset = location[1];
                    }
                    // Puts the edit text's bottom at the visible bottom. With the view at Y 1200,
                    // height 100 and r.bottom 1100, this gives scrollTo(0, 200).
                    int scrollHeight = (scrollOffset + editText.getHeight()) - r.bottom;
                    parent.scrollTo(0, scrollHeight);
                } else {
                    // Keyboard closed or only a small inset: restore the unscrolled position.
                    parent.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // Checks the network first and the number format second. Each failure only shows a toast
        // and sends nothing.
        if (NetWorkUtils.isNetworkAvailable(context)) { // 连接网络
            // 判断手机号格式是否正确
            if (NetWorkUtils.isMobileNumber(phone)) {
                // 计算token参数
                token = AppInfoUtil.digest(phone + "<TOKEN_SALT>" + deviceId).toLowerCase();
                // The request goes out only while get_code reports its countdown as finished.
                if (get_code.isFinish()) {// 判断倒计时是否完成
                    HashMap<String, String> extras = new HashMap<String, String>();
                    extras.put("act", "get-mobile-code");
                    extras.put("mobile", phone);
                    extras.put("device_id", deviceId);
                    extras.put("type", "fast");
                    extras.put("token", token);
                    // GET with request code 253. A network error is only logged, and the countdown
                    // keeps running.
                    HttpLoader.get("https://apis.carsite.example/c4/user-v1/execute", extras, NewStatus.class, 253,
                            new HttpLoader.ResponseListener() {
                                @Override
                                public void onGetResponseError(int requestCode, VolleyError error) {
                                    LogUtils.error("请求失败");
                                }

                                @Override
                                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                    NewStatus newBaseModel = (NewStatus) response;
                                    // Code 200 with status false is a refusal that the server
                                    // explains in its message. The countdown is left running in
                                    // that case.
                                    if (newBaseModel.getCode() == 200) {
                                        if (newBaseModel.isStatus()) {
                                            MyToast.showCustomToast(context, "短信已发送，请注意查收");
                                        } else {
                                            MyToast.showCustomToast(context, newBaseModel.getMessage());
                                        }
                                    } else {
                                        // Any code other than 200 resets the countdown to its idle
                                        // label and finished state, so the user can retry
                                        // immediately.
                                        get_code.cancel();
                                        get_code.setText(getString(R.string.gain_check_code));
                                        get_code.setFinish(true);
                                        MyToast.showCustomToast(context, newBaseModel.getMessage());
                                    }
                                }
                            }, false);
                }
            } else {
                MyToast.showShortToast(context, UIUtils.getString2(R.string.phone_number_no_exists));
            }
        } else {
            MyToast.showCustomToast(context, UIUtils.getString2(R.string.no_network));
        }
    }

    /**
     * 快速登录
     */
    private void fastLogin() {
        // Both fields are reread and trimmed on each submit, so surrounding spaces do not fail the
        // checks.
        phone = et_phone.getText().toString().trim();
        code = et_code.getText().toString().trim();
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            // 判断手机号格式正确
            if (NetWorkUtils.isMobileNumber(phone)) {
                // 判断验证码是否为空
                if (!(code.isEmpty())) {
                    if (cb.isChecked()) {
                        // The shared extras map is cleared so that keys left on it by an earlier
                        // request are not sent with the login.
                        extras.clear();
                        extras.put("act", "fast-login");
                        extras.put("device_id", deviceId);
                        extras.put("mobile", phone);
                        extras.put("code", code);
                        extras.put("source", "app");
                        loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "加载中...");
                        // POST with request code 257. The loading dialog created just above is
                        // closed in both callbacks.
                        HttpLoader.post("https://apis.carsite.example/c4/user-v1/execute",
                                extras, Register.class, 257,
                                new HttpLoader.ResponseListener() {
                                    @Override
                                    public void onGetResponseError(int requestCode, VolleyError error) {
                                        // On failure only the dialog and the button focus are
                                        // restored, and no message is shown to the user.
                                        LoadingDialogUtils.closeDialog(loadingDialog);
                                        but_comment.setFocusable(true);
                                    }

                                    @Override
                                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                        loginResponse = (Register) response;
                                        LoadingDialogUtils.closeDialog(loadingDialog);
                                        if (loginResponse.getCode() == 200) {
                                            // The four credentials from the reply are written
                                            // before the login events are posted.
                                            SharedPreferencesUitl.putString2(context, "token", loginResponse.getData().getToken());
                                            SharedPreferencesUitl.putString2(context, "session_id", loginResponse.getData().getSession_id());
                                            SharedPreferencesUitl.putString2(context, "cheshi_token", loginResponse.getData().getCheshi_token());
                                            SharedPreferencesUitl.putString2(context, "user_name", loginResponse.getData().getUsername());
                                            EventBus.getDefault().post(new LoginEvent("更新"));
                                            EventBus.getDefault().post(new HomeRefreshEvent(4, -1, false, ""));
                                            // Also closes the JVerification one-tap login page if
                                            // it is showing.
                                            JVerificationInterface.dismissLoginAuthActivity();
                                            // adJson, not adData, picks the path. With an ad, the
                                            // activity is finished inside jumpToAdPage once its
                                            // request succeeds.
                                            if (adJson.equals("")) { // 广告不在
                                                MyToast.showShortToast(context, "登录成功");
                                                // Guards against the fragment being detached by the
                                                // time the reply arrives.
                                                if (getActivity() != null) {
                                                    getActivity().finish();
                                                    getActivity().overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                                }
                                            } else {// 广告在
                                                jumpToAdPage();
                                            }
                                        } else {
                                            MyToast.showCustomToast(context, loginResponse.getMessage());
                                        }
                                        but_comment.setFocusable(true);
                                    }
                                });
                    } else {
                        MyToast.showCustomToast(context, "请同意并勾选示例应用网络服务使用协议");
                    }
                } else {
                    MyToast.showCustomToast(getActivity(), UIUtils.getString2(R.string.code_error));
                    but_comment.setFocusable(true);
                }
            } else {
                MyToast.showCustomToast(getActivity(), UIUtils.getString2(R.string.phone_number_no_exists));
                but_comment.setFocusable(true);
            }
        } else {
            MyToast.showCustomToast(context, UIUtils.getString2(R.string.no_network));
        }
    }

    /**
     * 显示图文验证码的Dialog
     */
    private void showGraphCaptchaDialog() {
        // The first call builds the dialog and wires its views. Later calls only show the existing
        // instance until onDestroy clears it.
        if (graphDialog == null) {
            graphDialog = CenterDialog.newInstance(getFragmentManager());
            graphDialog.setLayoutRes(R.layout.loyout_graph_validate_dialog)
                    .setViewListener(new CenterDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            graphCodeEdit = (EditText) v.findViewById(R.id.et_graph_validate);
                            graphCodeImage = (ImageView) v.findViewById(R.id.iv_graph_validate);
                            captchaProgress = (ProgressBar) v.findViewById(R.id.progressBar);
                            cancelButton = v.findViewById(R.id.cancel_btn);
                            confirmButton = v.findViewById(R.id.confirm_btn);

                            graphCodeEdit.setFocusableInTouchMode(true);
                            graphCodeEdit.requestFocus();
                            // Showing the keyboard is posted so that it runs after the focused
                            // edit text has been laid out in the dialog.
                            graphCodeEdit.post(new Runnable() {
                                @Override
                                public void run() {
                                    InputMethodManager imm = (InputMethodManager) graphCodeEdit.getContext()
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(graphCodeEdit, 0);
                                }
                            });
                            // Tapping the image reloads the captcha from the same URL. Skipping
                            // Glide's memory and disk caches forces a fresh download instead of
                            // the previous bitmap.
                            graphCodeImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 解决Glide 加载不刷新的问题
                                    Glide.with(getActivity())
                                            .load("https://apis.carsite.example/c4/user-v1/get-captcha?device_id=" + deviceId)
                                            .placeholder(R.drawable.graph)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(graphCodeImage);
                                }
                            });
                            confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only stores the trimmed text in graphCode. The dialog stays
                                    // open.
                                    graphCode = graphCodeEdit.getText()
                                            .toString().trim();
                                }
                            });
                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    graphDialog.dismiss();
                                }
                            });
                            // Loads the first captcha with the same cache-bypassing options as the
                            // tap handler.
                            Glide.with(getActivity())
                                    .load("https://apis.carsite.example/c4/user-v1/get-captcha?device_id=" + deviceId)
                                    .placeholder(R.drawable.graph)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(graphCodeImage);
                        }
                    })
                    .setDim(0.7f)
                    .setCancelOutside(false)
                    .showDialog();
            // Together with setCancelOutside(false), this stops both the back key and outside taps
            // from closing the dialog, so the cancel button is the only way out.
            graphDialog.setCancelable(false);
        } else {
            graphDialog.showDialog();
        }
    }

    // 跳转到广告页面
    public void jumpToAdPage() {
        // POSTs with no parameters to the URL held in the ad's cate field, using request code 372.
        // On a network error nothing happens and the current screen stays open.
        HttpLoader.post(adData.getCate(), null, NewStatus.class, 372, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                NewStatus newBaseModel1 = (NewStatus) response;
                if (newBaseModel1.getCode() == 200) {
                    MyToast.showCustomToast(context, "恭喜您存入成功");
                } else {
                    MyToast.showCustomToast(context, newBaseModel1.getMessage());
                }
                // Both a 200 and any other code end here. The activity finishes and
                // CommunityDetailsActivity opens with the ad's URL and the ad flag set to true.
                getActivity().finish();
                Intent intent1 = new Intent(getActivity(), CommunityDetailsActivity.class);
                intent1.putExtra("url", adData.getUrl());
                intent1.putExtra("ad", true);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view are dropped; keyed by the view, so the toast's own repeat
        // check (keyed -1) still lets its message through.
        if (ButtonUtil.isRepeatClickId(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.but_comment:
                // Focus is taken off the submit button before the request, and fastLogin gives it
                // back on most outcomes.
                but_comment.setFocusable(false);
                fastLogin();
                break;
            case R.id.get_code:
                // The number is read here because sendSmsCode uses the phone field as it stands.
                // The countdown starts before the request is sent.
                phone = et_phone.getText().toString().trim();
                if (NetWorkUtils.isMobileNumber(phone)) {
                    get_code.start();
                    sendSmsCode();
                } else {
                    MyToast.showCustomToast(context, UIUtils.getString2(R.string.phone_number_no_exists));
                }
                break;
            case R.id.tv_agreement:
                // Opens the service agreement in StaticPageActivity, passing its URL and title as
                // extras.
                agreementIntent = new Intent(getActivity(), StaticPageActivity.class);
                agreementIntent.putExtra("url", "https://app.carsite.example/service.html");
                agreementIntent.putExtra("title", "服务协议");
                startActivity(agreementIntent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
        }
    }

    /**
     * Stops a running countdown, closes any loading dialog and drops the captcha dialog so a later
     * call builds a fresh one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!get_code.isFinish()) {
            get_code.cancel();
        }
        LoadingDialogUtils.closeDialog(loadingDialog);

        graphDialog = null;
    }
}
