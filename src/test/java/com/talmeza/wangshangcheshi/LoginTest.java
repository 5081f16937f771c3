package com.talmeza.wangshangcheshi;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.BackPasswordActivity;
import com.talmeza.wangshangcheshi.ui.activity.LoginActivity;
import com.talmeza.wangshangcheshi.ui.activity.MeRegisterActivity;
import com.talmeza.wangshangcheshi.ui.fragment.AccountLoginFragment;
import com.talmeza.wangshangcheshi.ui.fragment.FynamicLoginFragment;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J38-J40: logging in, registering and resetting the password, from the Me tab's login button. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTest {
    /** Me tab → login button: one-tap login is not available (its stand-in says so), so the login screen opens. */
    static LoginActivity openLogin() throws Exception {
        meTab(null, null);
        click(R.id.my_bt_login);
        return next(main, LoginActivity.class);
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        LoginActivity login = openLogin();
        View sms = page(login, FynamicLoginFragment.class);
        type(sms, R.id.et_phone, "13800000001");
        tap(sms, R.id.get_code);
        waitFor("the SMS code", () -> Backend.smsCode("13800000001") != null);
        type(sms, R.id.et_code, Backend.smsCode("13800000001"));
        check(sms, R.id.cb);
        tap(sms, R.id.but_comment);
        waitFor("login", login::isFinishing);
        assertTrue(toasted("登录成功"));
        waitFor("the nickname on the Me tab", () -> "车友小王".contentEquals(((TextView) main.findViewById(R.id.my_name)).getText()));
    }

    @Test
    public void passwordLogsIn() throws Exception {
        LoginActivity login = openLogin();
        View account = page(login, AccountLoginFragment.class);
        type(account, R.id.et_phone, "13900000002");
        type(account, R.id.et_password, "pass1234");
        check(account, R.id.cb);
        tap(account, R.id.but_comment);
        waitFor("login", login::isFinishing);
        assertTrue(toasted("登录成功"));
        assertFalse(SharedPreferencesUitl.getString(login, "cheshi_token", "").isEmpty());
    }

    @Test
    public void loginChecksAccountAgreementAndApps() throws Exception {
        LoginActivity login = openLogin();
        tap(page(login, AccountLoginFragment.class), R.id.but_comment);
        assertTrue(toasted("请输入正确账户"));
        tap(root(login), R.id.me_login_ib_microblog);
        assertTrue(toasted("请同意并勾选示例汽车网络服务使用协议"));
        check(page(login, FynamicLoginFragment.class), R.id.cb);
        tap(root(login), R.id.me_login_ib_microblog);
        assertTrue(toasted("授权失败sign-in not available")); // the UMeng stand-in's answer
        tap(root(login), R.id.me_login_ib_qq);
        assertTrue(toasted("您未安装QQ"));
        tap(root(login), R.id.me_login_ib_weixin);
        assertTrue(toasted("您未安装微信"));
    }

    /** The login screen's password tab → one of its links (register, forgotten password). */
    static <T extends Activity> T fromPasswordTab(int link, Class<T> screen) throws Exception {
        LoginActivity login = openLogin();
        tap(page(login, AccountLoginFragment.class), link);
        return next(login, screen);
    }

    @Test
    public void registersANewAccount() throws Exception {
        MeRegisterActivity reg = fromPasswordTab(R.id.login_register_new, MeRegisterActivity.class);
        View r = root(reg);
        type(r, R.id.register_phone, "13700000003");
        type(r, R.id.register_code, captchaAndSms(reg, R.id.register_getcode, "13700000003"));
        type(r, R.id.register_password, "car2024x");
        tap(r, R.id.me_ib_register);
        waitFor("registration", reg::isFinishing);
        assertTrue(toasted("注册成功"));
        assertFalse(SharedPreferencesUitl.getString(reg, "session_id", "").isEmpty());
    }

    @Test
    public void registerChecksThePassword() throws Exception {
        MeRegisterActivity reg = fromPasswordTab(R.id.login_register_new, MeRegisterActivity.class);
        type(root(reg), R.id.register_phone, "13700000003");
        type(root(reg), R.id.register_password, "abc");
        tap(root(reg), R.id.me_ib_register);
        assertTrue(toasted(reg.getString(R.string.password_error)));
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        BackPasswordActivity reset = fromPasswordTab(R.id.login_getPassword, BackPasswordActivity.class);
        View r = root(reset);
        type(r, R.id.et_phone, "13900000002");
        type(r, R.id.et_code, captchaAndSms(reset, R.id.back_getcode, "13900000002"));
        type(r, R.id.et_new_pw, "newpass9");
        tap(r, R.id.back_confirm);
        waitFor("the reset", reset::isFinishing);
        assertTrue(toasted("密码已重置"));
        assertEquals(200, send("act", "login", "mobile", "13900000002", "password", "newpass9").getCode());
    }

    @Test
    public void resetNeedsThePictureCode() throws Exception {
        BackPasswordActivity reset = fromPasswordTab(R.id.login_getPassword, BackPasswordActivity.class);
        type(root(reset), R.id.et_phone, "13900000002");
        tap(root(reset), R.id.back_confirm);
        assertTrue(toasted(reset.getString(R.string.code_graph_validate)));
    }
}
