/*
 * Binds a mobile number to the account or replaces the existing one, using a picture captcha and
 * an SMS code. The intent's title chooses the mode: "手机绑定" means bind, anything else means modify.
 * The user loads a captcha image, requests an SMS code with phone and captcha through
 * requestSmsCode, then submits phone and code through submitBind. A CountDownButton throttles SMS
 * requests; it is reset when the server rejects the request or the phone field drops below 11
 * characters. submitBind re-logs in and resubmits on code 202 and closes the page on 200.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewStatus;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.CountDownButton;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.HashMap;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    protected static final String TAG = "BindPhoneActivity";

    protected Button actionButton;
    /**
     * 手机号码 输入框
     */
    protected EditText phoneEdit;

    /**
     * 安全验证码 输入框
     */
    protected EditText securityCodeEdit;

    /**
     * 输入手机号码的界面
     */
    protected LinearLayout phoneLayout;

    /**
     * 返回按钮
     */
    protected ImageButton backButton;

    private String phone;

    /**
     * Either "bind" or "modify", set from the title in initView; sent as type with the SMS request
     * and used to pick the act in submitBind.
     */
    private String bindType;

    private String uid;

    private String sessionId;

    /**
     * Re-read from the captcha field on every SMS request and every submit.
     */
    private String graphCode;

    private TextView commitText;
    private CountDownButton countDownButton;

    private int pendingState;
    private TextView titleText;

    private EditText graphCodeEdit;
    private ImageView graphImage;


    /**
     * 请求发送短信
     */
    private void requestSmsCode() {
        phone = phoneEdit.getText().toString().trim();
        graphCode = graphCodeEdit.getText().toString().trim();
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            MyToast.showShortToast(activity, UIUtils.getString2(R.string.no_network));
        } else {
            //电话号码
            if (!(NetWorkUtils.isMobileNumber(phone))) {
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
            } else {
                if(graphCode.isEmpty()){
                    MyToast.showShortToast(activity,UIUtils.getString2(R.string.code_graph_validate));
                }else if (countDownButton.isFinish()) {
                    // The timer starts before the request goes out, so repeated taps are blocked
                    // while it is in flight; a non-200 reply undoes it.
                    countDownButton.start();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("act", "get-mobile-code");
                    params.put("mobile", phone);
                    params.put("device_id", channelName);
                    params.put("type", bindType);
                    params.put("captcha",graphCode);
                    // POST with request tag 253; device_id is the same channelName used in the
                    // captcha URL.
                    HttpLoader.post("https://api.autoportal.example/c4/user-v1/execute", params, NewStatus.class, 253, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseSuccess(int flag, RBResponse response) {
                            NewStatus status = (NewStatus) response;
                            if (status.getCode() == 200) {
                                // With code 200 but status false, the server's message is shown
                                // and the countdown keeps running.
                                if (status.isStatus()) {
                                    MyToast.showShortToast(activity, "短信已发送，请注意查收");
                                } else {
                                    MyToast.showShortToast(activity, status.getMessage());
                                }
                            } else {
                                // On any other code the button is reset to its initial label and
                                // marked finished, and a new captcha image is loaded.
                                countDownButton.cancel();
                                countDownButton.setText(getString(R.string.gain_check_code));
                                countDownButton.setFinish(true);
                                MyToast.showShortToast(activity, status.getMessage());
                                // skipMemoryCache and DiskCacheStrategy.NONE make Glide fetch a
                                // fresh image each time, since the captcha URL never changes for a
                                // device.
                                Glide.with(BindPhoneActivity.this).load("https://api.autoportal.example/c4/user-v1/get-captcha?device_id=" + channelName).placeholder(R.drawable.graph).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(graphImage);
                            }
                        }

                        @Override
                        public void onGetResponseError(int flag, VolleyError error) {
                            // A network error is only logged; the countdown keeps running until it
                            // ends.
                            LogUtils.error("解析失败");
                        }
                    },false);
                }
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                requestSmsCode();
                break;
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_commit:
                submitBind();
                break;
            case R.id.iv_graph_validate:
                // Tapping the captcha image reloads it with caching off, giving the user a new
                // picture.
                Glide.with(this).load("https://api.autoportal.example/c4/user-v1/get-captcha?device_id=" + channelName).placeholder(R.drawable.graph).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(graphImage);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running timer is cancelled so it does not keep ticking after the activity is gone.
        if (!countDownButton.isFinish()) {
            countDownButton.cancel();
        }
    }


    @Override
    public void loadData() {
        // Clicks are routed to onClick; the phone field's watcher is added in initView.
        backButton.setOnClickListener(this);
        commitText.setOnClickListener(this);
        countDownButton.setOnClickListener(this);
        graphImage.setOnClickListener(this);
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_bindphonenumber);
        titleText = (TextView) findViewById(R.id.txt_title);
        backButton = (ImageButton) findViewById(R.id.imgbtn_left);
        commitText = (TextView) findViewById(R.id.tv_commit);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone_number);
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        securityCodeEdit = (EditText) findViewById(R.id.et_security_code);
        graphCodeEdit = (EditText) findViewById(R.id.et_graph_validate);
        countDownButton = (CountDownButton) findViewById(R.id.get_code);
        graphImage = (ImageView) findViewById(R.id.iv_graph_validate);
        // The first captcha loads as the view is built, so it is ready before any SMS request.
        Glide.with(this).load("https://api.autoportal.example/c4/user-v1/get-captcha?device_id=" + channelName).placeholder(R.drawable.graph).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(graphImage);
        // The intent must carry a title extra, since the equals call below would throw on null.
        String title = getIntent().getStringExtra("title");
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        uid = SharedPreferencesUitl.getString(activity, "uid", "");
        titleText.setText(title);
        // Only an exact title match selects bind; every other title selects modify.
        if (title.equals("手机绑定")) {
            bindType = "bind";
        } else {
            bindType = "modify";
        }
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: deleting one digit of an 11-digit number leaves 10 characters, so the
                // timer is cancelled and the button re-enabled, letting a corrected number request
                // a code at once.
                if(s.length()<11){
                    countDownButton.cancel();
                    countDownButton.setText(getString(R.string.gain_check_code));
                    countDownButton.setFinish(true);
                }
            }
        });
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);

    }

    /**
     * Validates network, phone format, a non-empty captcha and a non-empty SMS code in that order,
     * then posts the bind or change request.
     */
    public void submitBind() {
        phone = phoneEdit.getText().toString().trim();
        String securityCode = securityCodeEdit.getText().toString().trim();
        graphCode = graphCodeEdit.getText().toString().trim();
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            MyToast.showShortToast(activity, UIUtils.getString2(R.string.no_network));
        } else {
            //电话号码
            if (!(NetWorkUtils.isMobileNumber(phone))) {
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
            } else if (graphCode.isEmpty()) {
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.code_graph_validate));
            } else if (securityCode.isEmpty()) {
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.code_error));
            } else {
                // extras is shared with other requests, so it is cleared before this request's
                // fields are added.
                extras.clear();
                //本地无手机号直接绑定
                if (bindType.equals("bind")) {
                    extras.put("act", "bind-mobile");
                    extras.put("uid", uid);
                } else {//本地有手机进行更换
                    extras.put("act", "change-mobile");
                }
                extras.put("mobile", phone);
                extras.put("code", securityCode);
                // POST with request tag 276.
                HttpLoader.post("https://api.autoportal.example/c4/user-v1/execute", extras, NewStatus.class, 276, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int flag, RBResponse response) {
                        NewStatus status = (NewStatus) response;
                        // On 202 the code re-logs in and then calls submitBind again, which
                        // re-reads the fields and posts once more; this repeats for each 202
                        // reply.
                        if (status.getCode() == 202) {
                            new ReLogin().relogin(activity);
                            submitBind();
                        } else if (status.getCode() == 200) {
                            // Code 200 shows the message for the current mode and closes the page
                            // with the back animation.
                            if (bindType.equals("bind")) {
                                MyToast.showShortToast(activity, "绑定成功");
                            } else {
                                MyToast.showShortToast(activity, "更换成功");
                            }
                            finish();
                            overridePendingTransition(R.anim.back_in, R.anim.back_out);
                        } else {
                            // Any other code leaves the page open and shows the server's message.
                            MyToast.showShortToast(activity, status.getMessage());
                        }
                    }

                    @Override
                    public void onGetResponseError(int flag, VolleyError error) {
                    }
                });

            }
        }

    }
}
