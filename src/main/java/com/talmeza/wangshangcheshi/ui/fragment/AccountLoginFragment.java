/*
 * Signs a user in with a phone number and password, and links out to password recovery,
 * registration and the service agreement. Taps on the four bound views all go through onClick. The
 * login button runs login, which checks the input and posts the credentials with the device ID. On
 * a success code it stores the returned session values in shared preferences, broadcasts login and
 * home-refresh events, and closes the host activity. The loading dialog for the request is kept in
 * a field so that both callbacks and onDestroy can close it.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Register;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.BackPasswordActivity;
import com.talmeza.wangshangcheshi.ui.activity.MeRegisterActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import de.greenrobot.event.EventBus;

public class AccountLoginFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.login_getPassword)
    TextView login_getPassword;
    @BindView(R.id.login_register_new)
    TextView login_register_new;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.but_comment)
    Button but_comment;
    /**
     * Agreement checkbox: login sends no request until it is checked. Unlike the other bound
     * views, it is public.
     */
    @BindView(R.id.cb)
    public CheckBox cb;

    private Intent intent;
    /**
     * Holds the most recent login response; it is assigned in the success callback before the code
     * check.
     */
    private Register registerResponse;
    private String phone;
    private String password;
    /**
     * Read once in createView and sent as device_id with every login request.
     */
    private String deviceId;
    /**
     * Created just before a login request and closed by the success callback, the error callback
     * and onDestroy.
     */
    private Dialog loadingDialog;
    private String pendingValue;

    /**
     * Hides the soft keyboard using the password field's window token. It returns quietly when the
     * field is not bound yet, the context is null, or no input method service is available.
     */
    private void hideKeyboard(Context context) {
        if (et_password == null || context == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        inputManager.hideSoftInputFromWindow(et_password.getWindowToken(), 0);
    }

    @Override
    public void initData() {
        but_comment.setOnClickListener(this);
        login_getPassword.setOnClickListener(this);
        login_register_new.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_account_login, null);
        ButterKnife.bind(this, rootView);
        deviceId = AppInfoUtil.getDeviceId(getActivity());
        // Combining the text class with the password variation masks the typed characters.
        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return rootView;
    }

    /**
     * Both fields are trimmed, so a phone number typed with trailing spaces is sent without them.
     * The checks run in order: network, then a non-empty phone, then the agreement checkbox. The
     * first one that fails shows a toast, and nothing is sent.
     */
    private void login() {
        phone = et_phone.getText().toString().trim();
        password = et_password.getText().toString().trim();

        hideKeyboard(getContext());

        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
            MyToast.showCustomToast(context, UIUtils.getString2(R.string.no_network));
        }else {

            if (phone.isEmpty()) {
                MyToast.showCustomToast(context, "请输入正确账户");
            } else if(!cb.isChecked()){

                MyToast.showCustomToast(context, "请同意并勾选畅途网络服务使用协议");

            }else {
                // extras is shared fragment state, so it is cleared before the five login
                // parameters go in. This keeps keys from an earlier request out of this one.
                extras.clear();
                extras.put("act", "login");
                extras.put("device_id", deviceId);
                extras.put("mobile", phone);
                extras.put("password", password);
                extras.put("source", "app");
                // The dialog is created before the post, so whichever callback runs has a dialog
                // to close.
                loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "加载中...");
                HttpLoader.post("https://apis.autoportal.example/c4/user-v1/execute", extras, Register.class, 257, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        registerResponse = (Register) response;
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        // Only code 200 counts as success. Any other code shows the server's
                        // message and leaves the screen open.
                        if (registerResponse.getCode() == 200) {
                            // The token, session ID, second token and user name are saved before
                            // the events below are posted, so the stored session is in place when
                            // they go out.
                            SharedPreferencesUitl.putString2(context, "token", registerResponse.getData().getToken());
                            SharedPreferencesUitl.putString2(context, "session_id", registerResponse.getData().getSession_id());
                            SharedPreferencesUitl.putString2(context, "cheshi_token", registerResponse.getData().getCheshi_token());
                            SharedPreferencesUitl.putString2(context, "user_name", registerResponse.getData().getUsername());
                            MyToast.showCustomToast(context, "登录成功");

                            EventBus.getDefault().post(new LoginEvent("更新"));
                            EventBus.getDefault().post(new HomeRefreshEvent(4, -1, false, ""));
                            // Also dismisses the verification SDK's login authorization activity,
                            // so no login screen is left after a successful sign-in.
                            JVerificationInterface.dismissLoginAuthActivity();

                            // The fragment may be detached by the time the response arrives, so
                            // the activity is checked before it is finished with the back
                            // animation.
                            if (getActivity() != null) {
                                getActivity().finish();
                                getActivity().overridePendingTransition(R.anim.back_in, R.anim.back_out);
                            }
                        } else {
                            MyToast.showCustomToast(context, registerResponse.getMessage());
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // On a network error only the dialog is closed; no toast is shown and the
                        // fields keep what was typed.
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_getPassword:
                intent = new Intent(getActivity(), BackPasswordActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_agreement:
                intent = new Intent(getActivity(), StaticPageActivity.class);
                intent.putExtra("url", "https://app.autoportal.example/service.html");
                intent.putExtra("title", "服务协议");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.login_register_new:
                intent = new Intent(getActivity(), MeRegisterActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.but_comment:
                login();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that is still open when the fragment is destroyed before the
        // request returns.
        LoadingDialogUtils.closeDialog(loadingDialog);
    }
}
