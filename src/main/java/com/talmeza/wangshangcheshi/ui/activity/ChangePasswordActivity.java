/*
 * Lets a user, whose phone number arrives in the launching intent, change their password in two
 * server steps. Tapping get_code checks the number and the typed image captcha, starts the
 * countdown button and posts a request for an SMS code. Tapping tv_commit checks the captcha
 * field, the SMS code and the new password, then posts the password together with that code. The
 * captcha image is loaded into iv_graph_validate when the view is built, again when the image is
 * tapped, and again after a rejected SMS request. The countdown button's finished state gates
 * repeat SMS requests, and the countdown is cancelled on destroy.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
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
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.CountDownButton;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.news_pw)
    EditText news_pw;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_code)
    CountDownButton get_code;
    @BindView(R.id.iv_graph_validate)
    ImageView iv_graph_validate;
    @BindView(R.id.et_graph_validate)
    EditText et_graph_validate;
    private int pendingCount = 0;
    /**
     * Set once in initView from the "phoneNum" intent extra; it is shown masked but sent unmasked
     * as the mobile parameter.
     */
    private String phoneNumber;
    private String sessionId;
    /**
     * Both the commit path and the send-code path read the captcha EditText into this field before
     * checking it, so it holds the latest typed text.
     */
    private String graphCode;

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true,this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
    }

    @Override
    public void initView() {
        setContentView(R.layout.change_password_activity);
        ButterKnife.bind(this);
        tv_title_content.setText("修改密码");
        phoneNumber = getIntent().getStringExtra("phoneNum");
        // Holds an empty string when no "session_id" preference is stored.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        tv_phone_num.setText(StringUtils.maskSensitiveInfo(phoneNumber));
        // Memory and disk caching are both off, so each load of the same device-scoped URL fetches
        // a new captcha instead of a cached image; the graph drawable shows until it arrives.
        Glide.with(this).load("https://api.autoportal.example/c4/user-v1/get-captcha?" + "device_id=" + channelName).placeholder(R.drawable.graph).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_graph_validate);
    }

    @Override
    public void loadData() {
        // All four views share this activity as their listener, so onClick tells them apart by
        // view id.
        iv_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        get_code.setOnClickListener(this);
        iv_graph_validate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When ButtonUtil.checkRepeatClick(-1, 1000) returns true, the tap is dropped before the
        // id switch, for every view including back.
        if (ButtonUtil.checkRepeatClick(-1, 1000)) {
            return;
        }
        String newPassword = "";
        String verCode = "";
        switch (v.getId()) {
            case R.id.imgbtn_left:// 返回
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_commit:// 确定
                newPassword = news_pw.getText().toString().trim();
                verCode = code.getText().toString().trim();
                graphCode = et_graph_validate.getText().toString().trim();
                // The checks run in a fixed order: captcha text, then SMS code, then
                // NetWorkUtils.isValidPassword. The first failure shows its toast and leaves the
                // switch without any request. Here the captcha is only checked for being non-empty
                // and is not sent with the password change.
                if (graphCode.isEmpty()) {
                    MyToast.showShortToast(activity, UIUtils.getString2(R.string.code_graph_validate));
                    break;
                }
                if (verCode.isEmpty()){
                    MyToast.showShortToast(activity,UIUtils.getString2(R.string.code_error));
                    break;
                }
                if (!(NetWorkUtils.isValidPassword(newPassword))) {
                    MyToast.showShortToast(activity, UIUtils.getString2(R.string.password_error));
                    break;
                }
                // 修改密码
                modifyPassword(newPassword, verCode);
                break;
            case R.id.get_code:// 发送验证码
                sendVerificationCode();
                break;
            case R.id.iv_graph_validate:	// 刷新验证码
                // Uses the same no-cache load as initView, so tapping the image shows a fresh
                // captcha.
                Glide.with(this).load("https://api.autoportal.example/c4/user-v1/get-captcha?" + "device_id=" + channelName).placeholder(R.drawable.graph).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_graph_validate);
                break;
            default:
                break;
        }

    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        graphCode=et_graph_validate.getText().toString().trim();
        // Validation runs in this order: network, phone format, captcha text, then countdown
        // state. Any failure returns without posting.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            if (!NetWorkUtils.isMobileNumber(phoneNumber)) {
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
                return;
            }

            if (graphCode.isEmpty()) {
                MyToast.showShortToast(activity, UIUtils.getString2(R.string.code_graph_validate));
                return;
            }

            // A running countdown means the tap is ignored. Otherwise the countdown starts before
            // the request is sent, which blocks further taps while the request is in flight.
            if (get_code.isFinish()){
                get_code.start();
            }else {
                return;
            }


            HashMap<String, String> params = new HashMap<String, String>();
            // The "getPW" type and the captcha go with the unmasked number. device_id is
            // channelName, the same value used in the captcha image URL.
            params.put("act", "get-mobile-code");
            params.put("mobile", phoneNumber);
            params.put("device_id", channelName);
            params.put("type", "getPW");
            params.put("captcha", graphCode);
            HttpLoader.post("https://api.autoportal.example/c4/user-v1/execute", params, NewStatus.class, 253, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int what, RBResponse response) {
                    NewStatus status = (NewStatus) response;
                    // A 200 code with a true status means the SMS was sent. A 200 code with a
                    // false status only shows the server message and leaves the countdown running.
                    if (status.getCode() == 200) {
                        if (status.isStatus()) {
                            MyToast.showShortToast(activity, "短信已发送，请注意查收");
                            return;
                        }else {
                            MyToast.showShortToast(activity, status.getMessage());
                        }
                    } else {
                        // Any other code resets the button to its idle text and finished state so
                        // the user can retry at once, and loads a new captcha image for that
                        // retry.
                        get_code.cancel();
                        get_code.setText(getString(R.string.gain_check_code));
                        get_code.setFinish(true);
                        MyToast.showShortToast(activity,status.getMessage());
                        Glide.with(ChangePasswordActivity.this).load("https://api.autoportal.example/c4/user-v1/get-captcha?" + "device_id=" + channelName).placeholder(R.drawable.graph).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_graph_validate);
                    }
                }

                @Override
                public void onGetResponseError(int what, VolleyError volleyError) {
                    // A network error is only logged; the countdown keeps running, so the user
                    // must wait for it to finish before retrying.
                    LogUtils.error("请求失败");
                }
            }, false);
        } else {
            MyToast.showShortToast(activity, UIUtils.getString2(R.string.no_network));
        }
    }

    /**
     * 修改密码
     */
    private void modifyPassword(String newestPassword, final String verCode) {
        // The network check comes before extras is touched, so a tap while offline leaves the map
        // unchanged.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            UIUtils.showToast("当前没有可用的网络,请稍后重试");
        } else {
            // extras comes from the base class; clearing it first keeps keys from any earlier
            // request out of this one.
            extras.clear();
            extras.put("act", "modify-password");
            extras.put("password", newestPassword);
            extras.put("code", verCode);
            HttpLoader.post("https://api.autoportal.example/c4/user-v1/execute", extras, NewStatus.class, 265, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int what, RBResponse response) {
                    NewStatus status = (NewStatus) response;
                    // On a 200 code with a true status the screen finishes before the server
                    // message is shown; every other outcome shows the message and keeps the screen
                    // open.
                    if (status.getCode() == 200) {
                        if (status.isStatus()) {
                            finish();
                        }
                        MyToast.showShortToast(activity, status.getMessage());
                    } else {
                        MyToast.showShortToast(activity, status.getMessage());
                    }
                }

                @Override
                public void onGetResponseError(int what, VolleyError volleyError) {

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a running countdown is cancelled, so its timer stops ticking once the activity is
        // destroyed.
        if (!get_code.isFinish()){
            get_code.cancel();
        }
    }
}
