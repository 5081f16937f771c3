/*
 * Registration screen that collects a phone number, a picture captcha, an SMS code and a password,
 * then creates an account through a remote endpoint. initView inflates the layout, binds the views
 * and loads the first captcha image. loadData then sends clicks on five views to onClick, which
 * dispatches to requestSmsCode, register, back navigation, the agreement page or a captcha reload.
 * requestSmsCode checks the phone and captcha, starts the countdown button and asks the server to
 * text a code; register checks all four inputs, shows a loading dialog and saves the returned
 * tokens to shared preferences. The countdown button is state shared across these paths: the phone
 * watcher, a rejected code request and onDestroy all stop it.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewStatus;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Register;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.FinishEvent;
import com.talmeza.wangshangcheshi.ui.view.CountDownButton;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 注册页面
 */
public class MeRegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.register_phone)
    EditText register_phone;//输入手机号

    @BindView(R.id.register_code)
    EditText me_register_code;//验证码

    @BindView(R.id.register_password)
    EditText register_password;//密码

    @BindView(R.id.register_getcode)
    CountDownButton register_getcode;//获取验证码

    @BindView(R.id.me_ib_register)
    Button me_ib_register;//注册按钮

    @BindView(R.id.register_user_agreement)
    TextView register_user_agreement;//服务协议

    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.et_graph_validate)
    EditText et_graph_validate;

    @BindView(R.id.iv_graph_validate)
    ImageView iv_graph_validate;

    /**
     * Last registration response, assigned in the success callback of register.
     */
    private Register result;

    /**
     * These four hold trimmed input read at the start of each request; requestSmsCode and register
     * both overwrite phone and graphCode.
     */
    private String password;
    private String code;
    private String phone;
    private String graphCode;

    /**
     * Loading dialog created in register and closed by either of its callbacks and again in
     * onDestroy.
     */
    private Dialog progressDialog;
    private Intent intent;

    private int colorId;


    /**
     * Sends the phone number and typed captcha to request an SMS code. The countdown guard makes
     * taps during a running countdown do nothing, so at most one request is sent per countdown.
     */
    private void requestSmsCode() {
        phone = register_phone.getText().toString().trim();
        graphCode = et_graph_validate.getText().toString().trim();
        if (NetWorkUtils.isNetworkAvailable(this)) {
            if (!NetWorkUtils.isMobileNumber(phone)) {
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
            } else if (graphCode.isEmpty()) {
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.code_graph_validate));
            } else {
                // isFinish is true only when the button is idle; start() runs before the request
                // so a second tap is ignored at once.
                if (register_getcode.isFinish()) {
                    register_getcode.start();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("act", "get-mobile-code");
                    params.put("mobile", phone);
                    // channelName is sent as device_id here, and the same value is the device_id
                    // in the captcha image URL.
                    params.put("device_id", channelName);
                    params.put("type", "reg");
                    params.put("captcha", graphCode);
                    HttpLoader.post("https://apis.autoportal.example/c4/user-v1/execute", params, NewStatus.class, 253, new HttpLoader.ResponseListener() {

                        @Override
                        public void onGetResponseSuccess(int sign, RBResponse response) {
                            NewStatus post = (NewStatus) response;
                            if (post.getCode() == 200) {
                                // On code 200, a false status only shows the server message, and
                                // the countdown keeps running.
                                if (post.isStatus()) {
                                    MyToast.showShortToast(activity, "短信已发送，请注意查收");
                                } else {
                                    MyToast.showShortToast(activity, post.getMessage());
                                }
                            } else {
                                // Any code other than 200 returns the button to its idle label and
                                // state, then loads a new captcha image so the user can retry.
                                register_getcode.cancel();
                                register_getcode.setText(getString(R.string.gain_check_code));
                                register_getcode.setFinish(true);
                                MyToast.showShortToast(activity, post.getMessage());
                                Glide.with(MeRegisterActivity.this).load("https://apis.autoportal.example/c4/user-v1/get-captcha?device_id=" + channelName)
                                        .placeholder(R.drawable.graph)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(iv_graph_validate);
                            }
                        }

                        @Override
                        public void onGetResponseError(int sign, VolleyError error) {
                            // A network error is only logged; the countdown is left running.
                            LogUtils.error("请求失败");
                        }
                    }, false);
                }
            }
        } else {
            MyToast.showShortToast(activity, UIUtils.getString2(R.string.no_network));
        }
    }

    /**
     * Validates in a fixed order (phone format, password format, captcha not empty, SMS code not
     * empty). The first failure shows its toast and no request is sent.
     */
    private void register() {
        password = register_password.getText().toString().trim();
        code = me_register_code.getText().toString().trim();
        phone = register_phone.getText().toString().trim();
        graphCode = et_graph_validate.getText().toString().trim();
        if (NetWorkUtils.isNetworkAvailable(this)) {
            if (!NetWorkUtils.isMobileNumber(phone)) {//检查手机格式
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
            } else if (!NetWorkUtils.isValidPassword(password)) {//密码格式
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.password_error));
            } else if (graphCode.isEmpty()) {
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.code_graph_validate));
            } else if (code.equals("")) {
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.code_error));
            } else {
                // The dialog stays up until one of the two callbacks below closes it.
                progressDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("act", "register");
                params.put("mobile", phone);
                params.put("device_id", channelName);
                params.put("password", password);
                params.put("source", "app");
                params.put("code", code);
                HttpLoader.post("https://apis.autoportal.example/c4/user-v1/execute", params, Register.class, 252, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int sign, RBResponse response) {
                        // A null response closes the dialog but shows no message.
                        result = (Register) response;
                        LoadingDialogUtils.closeDialog(progressDialog);
                        if (result != null) {
                            // Tokens are saved whenever data is present, before status is checked,
                            // so a response with data but a false status still overwrites them.
                            if (result.getData() != null) {
                                SharedPreferencesUitl.putString2(activity, "token", result.getData().getToken());//存储token
                                SharedPreferencesUitl.putString2(activity, "session_id", result.getData().getSession_id());//存储sid
                                SharedPreferencesUitl.putString2(activity, "cheshi_token", result.getData().getCheshi_token());//存储cheshi_token
                            }
                            // On success, a FinishEvent goes to the default bus for any
                            // subscribers, then this screen closes with the back animation.
                            if (result.isStatus()) {
                                EventBus.getDefault().post(new FinishEvent());
                                MyToast.showShortToast(activity, "注册成功");
                                finish();
                                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                            } else {
                                MyToast.showShortToast(activity, result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onGetResponseError(int sign, VolleyError error) {
                        // On failure the dialog is closed and nothing is shown to the user.
                        LoadingDialogUtils.closeDialog(progressDialog);
                    }
                });
            }
        } else {
            MyToast.showShortToast(activity, UIUtils.getString2(R.string.no_network));
        }
    }

    @Override
    public void onClick(View v) {
        // Every listener set in loadData lands here; unknown ids fall to default and do nothing.
        switch (v.getId()) {
            case R.id.me_ib_register:
                register();
                break;
            case R.id.register_getcode:
                requestSmsCode();
                break;
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.register_user_agreement:
                // Opens StaticPageActivity with the agreement page URL and title as extras.
                intent = new Intent(activity, StaticPageActivity.class);
                intent.putExtra("url", "http://app.autoportal.example/service.html");
                intent.putExtra("title", "服务协议");
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.iv_graph_validate:
                LogUtils.error("https://apis.autoportal.example/c4/user-v1/get-captcha?device_id=" + channelName + "device_id");
                // Tapping the image reloads it. Memory and disk caching are disabled because the
                // URL never changes, so a cached copy would show the same captcha again.
                Glide.with(this).load("https://apis.autoportal.example/c4/user-v1/get-captcha?device_id=" + channelName)
                        .placeholder(R.drawable.graph)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv_graph_validate);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it does not keep ticking after the screen is gone.
        if (!register_getcode.isFinish()) {
            register_getcode.cancel();
        }
        LoadingDialogUtils.closeDialog(progressDialog);
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, or the annotated fields cannot be found.
        setContentView(R.layout.me_register_activity);
        ButterKnife.bind(this);
        txt_title.setText("");


        register_user_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置下划线

        // 手机号不足 11 位时重置获取验证码按钮
        register_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, deleting one digit from an 11-digit number resets the button to
                // idle, so a code can be requested again for the corrected number.
                if (s.length() < 11) {
                    register_getcode.cancel();
                    register_getcode.setText(getString(R.string.gain_check_code));
                    register_getcode.setFinish(true);
                }
            }
        });

        LogUtils.error(channelName + "device_id");
        Glide.with(this).load("https://apis.autoportal.example/c4/user-v1/get-captcha?device_id=" + channelName)
                .placeholder(R.drawable.graph)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv_graph_validate);
    }

    @Override
    public void loadData() {
        // These listeners use fields that ButterKnife.bind sets in initView, so this must run
        // after initView.
        imgbtn_left.setOnClickListener(this);
        register_getcode.setOnClickListener(this);
        me_ib_register.setOnClickListener(this);
        register_user_agreement.setOnClickListener(this);
        iv_graph_validate.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
        // Paints the status bar white.
        colorId = getResources().getColor(R.color.white);
        StatusBarUtil.setColor(this, colorId);
    }

}
