package com.talmeza.wangshangcheshi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.BindAccountActivity;
import com.talmeza.wangshangcheshi.ui.activity.BindPhoneActivity;
import com.talmeza.wangshangcheshi.ui.activity.ChangePasswordActivity;
import com.talmeza.wangshangcheshi.ui.activity.CloseAccountActivity;
import com.talmeza.wangshangcheshi.ui.activity.MePersonalActivity;
import com.talmeza.wangshangcheshi.ui.activity.SettingNickNnameActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.SuggestBackActivity;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41-J44: profile, account security, logging out and closing the account, settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTest {
    static MePersonalActivity me;

    /** Me tab (logged in as the first sample user) → the name → the profile and settings screen. */
    static void openProfile() throws Exception {
        meTab("13800000001", "abc12345");
        click(R.id.my_name);
        me = next(main, MePersonalActivity.class);
        waitFor("the profile", () -> nickname().equals("车友小王"));
    }

    static String nickname() {
        return ((TextView) me.findViewById(R.id.tv_nickname)).getText().toString();
    }

    /** Taps an item of the profile screen and starts the screen it asks for. */
    static <T extends Activity> T open(int item, Class<T> screen) throws Exception {
        tap(root(me), item);
        return next(me, screen);
    }

    @Test
    public void changesNicknameAndAvatar() throws Exception {
        openProfile();
        SettingNickNnameActivity edit = open(R.id.me_personal_nickname, SettingNickNnameActivity.class);
        type(root(edit), R.id.edt_nick_name, "汉EV车主");
        tap(root(edit), R.id.tv_commit);
        waitFor("the answer", () -> toasted("修改成功"));
        later(800);
        assertTrue(edit.isFinishing());
        shadowOf(me.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(root(me), R.id.me_personal_avatar);
        click(R.id.btn_phone_select);
        File photo = new File(me.getCacheDir(), "me.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ShadowActivity screen = shadowOf(me);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("the upload, then the profile again", () -> {
            later(100);
            return nickname().equals("汉EV车主");
        });
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        openProfile();
        SettingNickNnameActivity edit = open(R.id.me_personal_nickname, SettingNickNnameActivity.class);
        type(root(edit), R.id.edt_nick_name, " ");
        tap(root(edit), R.id.tv_commit);
        assertTrue(toasted("名称不能为空"));
    }

    @Test
    public void changesThePassword() throws Exception {
        openProfile();
        ChangePasswordActivity change = open(R.id.me_personal_revise_password, ChangePasswordActivity.class);
        assertEquals("138****0001", ((TextView) change.findViewById(R.id.tv_phone_num)).getText().toString());
        type(root(change), R.id.code, captchaAndSms(change, R.id.get_code, "13800000001"));
        type(root(change), R.id.news_pw, "newpass9");
        tap(root(change), R.id.tv_commit);
        waitFor("the password change", change::isFinishing);
        assertTrue(toasted("密码修改成功"));
        assertEquals(200, send("act", "login", "mobile", "13800000001", "password", "newpass9").getCode());
    }

    @Test
    public void changesTheBoundPhone() throws Exception {
        openProfile();
        BindPhoneActivity bind = open(R.id.me_personal_set_phone, BindPhoneActivity.class);
        type(root(bind), R.id.et_phone_number, "13600000006");
        type(root(bind), R.id.et_security_code, captchaAndSms(bind, R.id.get_code, "13600000006"));
        tap(root(bind), R.id.tv_commit);
        waitFor("the phone change", bind::isFinishing);
        assertTrue(toasted("更换成功"));
        assertEquals(200, send("act", "login", "mobile", "13600000006", "password", "abc12345").getCode());
    }

    @Test
    public void passwordChangeNeedsThePictureCode() throws Exception {
        openProfile();
        ChangePasswordActivity change = open(R.id.me_personal_revise_password, ChangePasswordActivity.class);
        tap(root(change), R.id.tv_commit);
        assertTrue(toasted("请输入图形验证码"));
    }

    @Test
    public void linksAndUnlinksSocialAccounts() throws Exception {
        openProfile();
        send("act", "bind-app", "type", "QQ", "openid", "qq-1");
        BindAccountActivity links = open(R.id.me_personal_set_account, BindAccountActivity.class);
        TextView qq = links.findViewById(R.id.bt_qq);
        waitFor("the linked QQ", () -> qq.getText().toString().equals("已绑定"));
        tap(root(links), R.id.bt_wechat);
        assertTrue(toasted("授权失败")); // the UMeng stand-in's answer
        tap(root(links), R.id.bt_qq);
        assertTrue(shows("是否取消与QQ的绑定"));
        press("确定");
        waitFor("QQ unlinked", () -> qq.getText().toString().equals("立即绑定"));
        assertTrue(toasted("已解除绑定"));
    }

    @Test
    public void logsOut() throws Exception {
        openProfile();
        tap(root(me), R.id.tv_logo_out);
        assertTrue(shows("确定退出登录吗？"));
        press("确定");
        assertEquals("", SharedPreferencesUitl.getString(me, "session_id", ""));
        later(800);
        assertTrue(me.isFinishing());
    }

    @Test
    public void closesTheAccount() throws Exception {
        openProfile();
        CloseAccountActivity close = open(R.id.tv_logout, CloseAccountActivity.class);
        tap(root(close), R.id.tv_commit);
        assertTrue(shows("确认注销138****0001的账号"));
        press("确定");
        waitFor("the answer", () -> toasted("账号已注销"));
        assertTrue(me.isFinishing());
        assertEquals("", SharedPreferencesUitl.getString(me, "session_id", ""));
        later(1000);
        assertTrue(close.isFinishing());
        assertEquals(400, send("act", "login", "mobile", "13800000001", "password", "abc12345").getCode());
    }

    @Test
    public void settingsAndFeedback() throws Exception {
        openProfile();
        tap(root(me), R.id.me_setting_clean);
        assertTrue(shows("确定清除缓存吗？"));
        press("确定");
        assertTrue(toasted("缓存文件已清空"));
        tap(root(me), R.id.me_setting_update);
        waitFor("the version check", () -> toasted("版本号一致，无需更新"));
        tap(root(me), R.id.message_toggle_selected);
        assertTrue(toasted("关闭后将不再进行个性化内容的推荐"));
        assertFalse(SharedPreferencesUitl.getBoolean(me, "messageStatus", true));
        tap(root(me), R.id.tv_share_app); // the UMeng stand-in shows no share board
        tap(root(me), R.id.tv_base_app);
        assertTrue(shows("请先退出登录"));
        press("取消");
        assertEquals("https://a.autosite.example/aboutus/know_us_wap_app.html", loadedUrl(open(R.id.tv_about_we, StaticPageActivity.class)));
        SuggestBackActivity feedback = open(R.id.tv_opinion, SuggestBackActivity.class);
        type(root(feedback), R.id.et_suggest, "希望增加新能源车的充电地图");
        tap(root(feedback), R.id.tv_commit);
        waitFor("the answer", () -> toasted("提交成功"));
    }

    @Test
    public void feedbackNeedsLoginAndElevenCharacters() throws Exception {
        meTab(null, null);
        click(R.id.iv_set);
        me = next(main, MePersonalActivity.class);
        tap(root(me), R.id.tv_opinion);
        assertTrue(toasted("您还没有登录"));
        logIn("13800000001", "abc12345");
        SuggestBackActivity feedback = open(R.id.tv_opinion, SuggestBackActivity.class);
        type(root(feedback), R.id.et_suggest, "很好用");
        tap(root(feedback), R.id.tv_commit);
        assertTrue(shows("抱歉，反馈内容需在10个字以上!"));
    }
}
