package com.talmeza.wangshangcheshi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.BindAccountActivity;
import com.talmeza.wangshangcheshi.ui.activity.BindPhoneActivity;
import com.talmeza.wangshangcheshi.ui.activity.ChangePasswordActivity;
import com.talmeza.wangshangcheshi.ui.activity.MePersonalActivity;
import com.talmeza.wangshangcheshi.ui.activity.SettingNickNnameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41-J44: profile, account security, logging out and closing the account, settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTest {

    /** Me tab (logged in as the first sample user) → the name → the profile and settings screen. */
    static MePersonalActivity openProfile() throws Exception {
        meTab("13800000001", "abc12345");
        click(R.id.my_name);
        MePersonalActivity me = next(main, MePersonalActivity.class);
        waitFor("the profile", () -> "车友小王".contentEquals(((TextView) me.findViewById(R.id.tv_nickname)).getText()));
        return me;
    }

    static String nickname(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_nickname)).getText().toString();
    }

    @Test
    public void changesTheNickname() throws Exception {
        MePersonalActivity me = openProfile();
        tap(root(me), R.id.me_personal_nickname);
        SettingNickNnameActivity edit = next(me, SettingNickNnameActivity.class);
        type(root(edit), R.id.edt_nick_name, "汉EV车主");
        tap(root(edit), R.id.tv_commit);
        waitFor("the answer", () -> toasted("修改成功"));
        later(800);
        assertTrue(edit.isFinishing());
        pause();
        click(R.id.iv_set);
        MePersonalActivity again = next(main, MePersonalActivity.class);
        waitFor("the new nickname", () -> nickname(again).equals("汉EV车主"));
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        MePersonalActivity me = openProfile();
        tap(root(me), R.id.me_personal_nickname);
        SettingNickNnameActivity edit = next(me, SettingNickNnameActivity.class);
        type(root(edit), R.id.edt_nick_name, " ");
        tap(root(edit), R.id.tv_commit);
        assertTrue(toasted("名称不能为空"));
    }

    @Test
    public void uploadsAnAvatarFromTheGallery() throws Exception {
        MePersonalActivity me = openProfile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(root(me), R.id.me_personal_avatar);
        click(R.id.btn_phone_select);
        File photo = new File(me.getCacheDir(), "me.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ShadowActivity screen = shadowOf(me);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertTrue(crop.getAction().equals("com.android.camera.action.CROP"));
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("the upload", () -> {
            later(100);
            return toasted("修改成功");
        });
    }

    @Test
    public void changesTheBoundPhone() throws Exception {
        MePersonalActivity me = openProfile();
        tap(root(me), R.id.me_personal_set_phone);
        BindPhoneActivity bind = next(me, BindPhoneActivity.class);
        type(root(bind), R.id.et_phone_number, "13600000006");
        type(root(bind), R.id.et_security_code, captchaAndSms(bind, R.id.get_code, "13600000006"));
        tap(root(bind), R.id.tv_commit);
        waitFor("the change", bind::isFinishing);
        assertTrue(toasted("更换成功"));
        assertEquals(200, send("act", "login", "mobile", "13600000006", "password", "abc12345").getCode());
    }

    @Test
    public void changesThePassword() throws Exception {
        MePersonalActivity me = openProfile();
        tap(root(me), R.id.me_personal_revise_password);
        ChangePasswordActivity change = next(me, ChangePasswordActivity.class);
        assertEquals("138****0001", ((TextView) change.findViewById(R.id.tv_phone_num)).getText().toString());
        type(root(change), R.id.code, captchaAndSms(change, R.id.get_code, "13800000001"));
        type(root(change), R.id.news_pw, "newpass9");
        tap(root(change), R.id.tv_commit);
        waitFor("the change", change::isFinishing);
        assertTrue(toasted("密码修改成功"));
        assertEquals(200, send("act", "login", "mobile", "13800000001", "password", "newpass9").getCode());
    }

    @Test
    public void passwordChangeNeedsThePictureCode() throws Exception {
        MePersonalActivity me = openProfile();
        tap(root(me), R.id.me_personal_revise_password);
        ChangePasswordActivity change = next(me, ChangePasswordActivity.class);
        tap(root(change), R.id.tv_commit);
        assertTrue(toasted("请输入图形验证码"));
    }

    @Test
    public void linksAndUnlinksSocialAccounts() throws Exception {
        MePersonalActivity me = openProfile();
        send("act", "bind-app", "type", "QQ", "openid", "qq-1");
        tap(root(me), R.id.me_personal_set_account);
        BindAccountActivity links = next(me, BindAccountActivity.class);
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
}
