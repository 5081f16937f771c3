/*
 * Robolectric tests that drive the account screens and the Me tab through their real views,
 * against a Backend loaded from a sample data file. Before and after each test, fresh ends pending
 * requests, empties the preferences, reloads the backend data and swaps recorders into MyToast.
 * Each test then navigates from the main activity with helpers that tap views, poll conditions and
 * take the next started activity. The static fields main and me hold the screens the helpers and
 * later steps share, so a test sets them through meTab or openProfile before using them. Toast
 * checks go through toasted, which combines the recorded texts with those Robolectric's shadow
 * saw.
 */
package com.talmeza.wangshangcheshi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.ui.activity.*;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.AccountLoginFragment;
import com.talmeza.wangshangcheshi.ui.fragment.FynamicLoginFragment;
import com.talmeza.wangshangcheshi.ui.fragment.WebViewFragment;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.MeFragment;
import com.talmeza.wangshangcheshi.ui.fragment.myPublish.MyCommentOnFragment;
import com.talmeza.wangshangcheshi.ui.fragment.myPublish.MyPostFragment;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38-J48: the account (log in, register, password, profile, security, log out, settings) and the Me tab's services. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {
    /**
     * Set by meTab; tab and the steps after it look views up in this activity, so each test calls
     * meTab first.
     */
    static MainActivity main;
    /**
     * Assigned inside openProfile and then read by a polling lambda. A local would have to be
     * effectively final, while the static field can be read there and by the test afterwards.
     */
    static MePersonalActivity me;

    /**
     * Each test starts on the sample data as a first launch, with the app's own toasts recorded; the prefs a late
     * reader may still hold are emptied, before each test and after it (for other test classes). The requests under
     * way end first, on the data they were sent for.
     */
    @Before
    @After
    public void fresh() throws Exception {
        endRequests();
        if (SharedPreferencesUitl.preferences != null) SharedPreferencesUitl.preferences.edit().clear().commit(); // late readers may still hold it
        SharedPreferencesUitl.preferences = null;
        // Reloading the sample file brings back accounts an earlier test changed: a new password,
        // a moved phone or a closed account.
        Backend.start("stubs/backend/data.json");
        toasts.clear();
        // Each of the three static Toast fields of MyToast gets its own recorder, so a text is
        // caught whether the app sets it directly or swaps in a custom view.
        for (String kind : new String[]{"toast", "customToast", "floatingToast"}) ReflectionHelpers.setStaticField(MyToast.class, kind, recorder());
        pause();
    }

    /** Starts the app (logged in as the given user if not null) and opens the Me tab. */
    static void meTab(String mobile, String password) throws Exception {
        main = launchAndAgree();
        if (mobile != null) logIn(mobile, password);
        tab(4);
    }

    /** Taps a bottom tab of the main screen (0 home ... 4 Me). */
    static void tab(int position) throws Exception {
        // View.NO_ID is passed here, and in press and tapRow, where the view itself is the target
        // rather than a child found by id.
        tap(((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(position), View.NO_ID);
    }
    /** The view of a page (fragment) of an activity. */
    static View page(FragmentActivity a, Class<? extends Fragment> type) {
        // Returns the view of the first added fragment that is an instance of type, subclasses
        // included. It returns null when no such fragment is added or its view has not been
        // created yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    /** Types into fields: (id, text) pairs. */
    static void type(Object where, Object... idText) {
        // Reads idText in pairs: index i is an Integer id and i+1 its text. For example,
        // (R.id.et_phone, phone, R.id.et_password, "pass1234") fills two fields, and an odd-length
        // array throws on the last id.
        for (int i = 0; i < idText.length; i += 2) ((EditText) in(where).findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    /**
     * Only ever checks the box; calling it on a checked box leaves it checked.
     */
    static void check(Object where, int id) {
        ((CheckBox) in(where).findViewById(id)).setChecked(true);
    }

    /** Taps an item of a screen, as shown to the user (visible and laid out with a size), and starts the screen it asks for. */
    static <T extends Activity> T open(Activity from, int item, Class<T> screen) throws Exception {
        View v = from.findViewById(item);
        // Fails the way a user could not tap: a hidden view, a view in a hidden parent, or one not
        // yet laid out (width or height 0) stops the test. An unknown id makes v null and throws
        // here.
        assertTrue("not shown: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        tap(from, item);
        return next(from, screen);
    }

    /** Reads the picture code off the captcha image and asks for the SMS code, which it returns (as read on the phone). */
    static String captchaAndSms(BaseActivity a, int getCode, String mobile) throws Exception {
        // Waits until the backend holds a captcha under the activity's channelName, so the image
        // has been requested before its code is typed.
        waitFor("the captcha", () -> Backend.captcha(a.channelName) != null);
        type(a, R.id.et_graph_validate, Backend.captcha(a.channelName));
        tap(a, getCode);
        // The SMS code exists only once the tap has reached the backend with a correct picture
        // code, so it is polled rather than read at once.
        waitFor("the SMS code", () -> Backend.smsCode(mobile) != null);
        return Backend.smsCode(mobile);
    }

    /** Taps the button that shows exactly this text, in the topmost window that has one. */
    static void press(String text) throws Exception {
        // Searches from the last root back to the first, so a confirm dialog is searched before
        // the activity beneath it, which may show the same text.
        for (int i = roots().size() - 1; i >= 0; i--) {
            TextView v = find(roots().get(i), TextView.class, text, true);
            if (v != null) {
                tap(v, View.NO_ID);
                return;
            }
        }
        // Reached only when no root holds a view with exactly that text.
        throw new AssertionError("no button " + text);
    }

    /** Taps the row of the list that shows this text. */
    static void tapRow(View list, String text) throws Exception {
        // Polls first because the list may still be filling its rows from a request.
        waitFor(text, () -> find(list, TextView.class, text, true) != null);
        View row = find(list, TextView.class, text, true);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row, View.NO_ID);
    }

    /** The texts of the app's own toasts: MyToast reuses one Toast per kind, so the toasts shown keep only the last one. */
    static final List<String> toasts = Collections.synchronizedList(new ArrayList<String>());

    static boolean toasted(String text) {
        // True for a text recorded through MyToast's instances or for a toast shown through Toast
        // that the shadow saw.
        return toasts.contains(text) || ShadowToast.showedToast(text);
    }

    static Toast recorder() {
        // An anonymous Toast on the application context; its two overrides cover both ways the app
        // may fill a toast.
        return new Toast(RuntimeEnvironment.getApplication()) {
            @Override
            public void setText(CharSequence s) {
                super.setText(s);
                // Appended on every call, so the same text set twice is recorded twice.
                toasts.add(s.toString());
            }

            @Override
            public void setView(View v) {
                super.setView(v);
                // The text of a custom view may sit in any nested TextView, so the whole tree is
                // walked.
                record(v);
            }
        };
    }

    static void record(View v) {
        // Depth first: the text of v is added if it is a TextView (EditText and Button included),
        // then each child of a ViewGroup is visited. The loop condition re-checks the type, so a
        // plain view ends at once.
        if (v instanceof TextView) toasts.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) record(((ViewGroup) v).getChildAt(i));
    }

    /** Lets the given time pass on the app's clock, so delayed steps run. */
    static void later(long millis) {
        // idleFor advances the paused main looper's clock and runs the tasks due by then. For
        // example, later(800) in logsOut lets the profile screen reach isFinishing before it is
        // asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // J38-J40: log in, register, reset the password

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
        // First tap with every field empty: the phone rule fails before any other.
        tap(sms, R.id.but_comment);
        assertTrue(toasted(login.getString(R.string.phone_number_no_exists)));
        type(sms, R.id.et_phone, "13800000001");
        // With a phone but no code, the code rule is the next one reached.
        tap(sms, R.id.but_comment);
        assertTrue(toasted(login.getString(R.string.code_error)));
        tap(sms, R.id.get_code);
        // Waiting for the sent toast means the backend has issued the code, so smsCode below is
        // not null.
        waitFor("the SMS code", () -> toasted("短信已发送，请注意查收"));
        type(sms, R.id.et_code, Backend.smsCode("13800000001"));
        // Everything is filled except the agreement box, which is checked after the fields.
        tap(sms, R.id.but_comment);
        assertTrue(toasted("请同意并勾选示例应用网络服务使用协议"));
        check(sms, R.id.cb);
        tap(sms, R.id.but_comment);
        // The screen finishing signals that the login answer arrived and was handled.
        waitFor("login", login::isFinishing);
        assertTrue(toasted("登录成功"));
        // The Me tab refreshes with the sample user's nickname only after the login.
        waitFor("the nickname on the Me tab", () -> text(main, R.id.my_name).equals("车友小王"));
    }

    @Test
    public void passwordLogsIn() throws Exception {
        LoginActivity login = openLogin();
        View account = page(login, AccountLoginFragment.class);
        type(account, R.id.et_phone, "13900000002", R.id.et_password, "pass1234");
        check(account, R.id.cb);
        tap(account, R.id.but_comment);
        waitFor("login", login::isFinishing);
        assertTrue(toasted("登录成功"));
        // A non-empty cheshi_token shows the answer was stored, not only toasted.
        assertFalse(SharedPreferencesUitl.getString(login, "cheshi_token", "").isEmpty());
    }

    /** J38: the user leaves the password login (back arrow) while its answer is on the way: the login is still stored. */
    @Test
    public void passwordLoginLeftWhileSentStillLogsIn() throws Exception {
        meTab(null, null);
        click(R.id.my_bt_login);
        // The login activity is built by hand from the intent main started, so the test holds its
        // controller and can destroy it mid-request.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        View account = page(login.get(), AccountLoginFragment.class);
        type(account, R.id.et_phone, "13900000002", R.id.et_password, "pass1234");
        check(account, R.id.cb);
        account.findViewById(R.id.but_comment).performClick();
        // The back arrow is pressed right after sending, before the answer can arrive.
        login.get().findViewById(R.id.imgbtn_left_d).performClick();
        // Runs the rest of the lifecycle, so the activity is destroyed while the request is still
        // under way.
        login.pause().stop().destroy();
        waitFor("the answer", AppTest::answered);
        // Read through main because the login activity is gone; a token here shows the late answer
        // was still stored.
        assertFalse(SharedPreferencesUitl.getString(main, "cheshi_token", "").isEmpty());
    }

    @Test
    public void loginChecksAccountAgreementAndApps() throws Exception {
        LoginActivity login = openLogin();
        // An empty account tab fails the account rule first.
        tap(page(login, AccountLoginFragment.class), R.id.but_comment);
        assertTrue(toasted("请输入正确账户"));
        // The third-party buttons check the agreement before anything else.
        tap(login, R.id.me_login_ib_microblog);
        assertTrue(toasted("请同意并勾选示例汽车网络服务使用协议"));
        // The box on the SMS tab is the one these buttons read; once it is checked, they go on to
        // their authorization step.
        check(page(login, FynamicLoginFragment.class), R.id.cb);
        tap(login, R.id.me_login_ib_microblog);
        assertTrue(toasted("授权失败sign-in not available")); // the UMeng stand-in's answer
        tap(login, R.id.me_login_ib_qq);
        // Neither app is installed on the emulated device, so each button reports it missing.
        assertTrue(toasted("您未安装QQ"));
        tap(login, R.id.me_login_ib_weixin);
        assertTrue(toasted("您未安装微信"));
    }

    /** The login screen's password tab → one of its links (register, forgotten password). */
    static <T extends Activity> T fromPasswordTab(int link, Class<T> screen) throws Exception {
        LoginActivity login = openLogin();
        // link is looked up inside the password tab's view, not the whole activity.
        tap(page(login, AccountLoginFragment.class), link);
        return next(login, screen);
    }

    @Test
    public void registersANewAccount() throws Exception {
        MeRegisterActivity reg = fromPasswordTab(R.id.login_register_new, MeRegisterActivity.class);
        // A three-letter password is refused before any code is asked for.
        type(reg, R.id.register_phone, "13700000003", R.id.register_password, "abc");
        tap(reg, R.id.me_ib_register);
        assertTrue(toasted(reg.getString(R.string.password_error)));
        // The real code is kept for use after the wrong one is refused.
        String code = captchaAndSms(reg, R.id.register_getcode, "13700000003");
        type(reg, R.id.register_code, "000000", R.id.register_password, "car2024x"); // a wrong code: refused, the form stays
        tap(reg, R.id.me_ib_register);
        // The refusal comes from the backend, so it is polled rather than asserted at once.
        waitFor("the refusal", () -> toasted("验证码错误"));
        type(reg, R.id.register_code, code);
        tap(reg, R.id.me_ib_register);
        waitFor("registration", reg::isFinishing);
        assertTrue(toasted("注册成功"));
        // A stored session_id shows that registration also left a session behind.
        assertFalse(SharedPreferencesUitl.getString(reg, "session_id", "").isEmpty());
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        BackPasswordActivity reset = fromPasswordTab(R.id.login_getPassword, BackPasswordActivity.class);
        type(reset, R.id.et_phone, "13900000002");
        tap(reset, R.id.back_confirm);
        // Without the picture code, the screen stops at that check.
        assertTrue(toasted(reset.getString(R.string.code_graph_validate)));
        // Arguments are evaluated left to right, so captchaAndSms fills the captcha and asks for
        // the code before the code and new password are typed.
        type(reset, R.id.et_code, captchaAndSms(reset, R.id.back_getcode, "13900000002"), R.id.et_new_pw, "newpass9");
        tap(reset, R.id.back_confirm);
        waitFor("the reset", reset::isFinishing);
        assertTrue(toasted("密码已重置"));
        // A 200 from the backend for the new password shows the reset reached the server, not just
        // the screen.
        assertEquals(200, send("act", "login", "mobile", "13900000002", "password", "newpass9").getCode());
    }

    // J41-J44: profile, account security, log out or close the account, settings

    /** Me tab (logged in as the first sample user) → the name → the profile and settings screen. */
    static void openProfile() throws Exception {
        // Logs in as the sample user whose nickname is awaited below.
        meTab("13800000001", "abc12345");
        click(R.id.my_name);
        me = next(main, MePersonalActivity.class);
        // Waits for the profile request, so the tests start from loaded values.
        waitFor("the profile", () -> text(me, R.id.tv_nickname).equals("车友小王"));
    }

    @Test
    public void changesNicknameAndAvatar() throws Exception {
        openProfile();
        SettingNickNnameActivity edit = open(me, R.id.me_personal_nickname, SettingNickNnameActivity.class);
        // A single space is refused as an empty name.
        type(edit, R.id.edt_nick_name, " ");
        tap(edit, R.id.tv_commit);
        assertTrue(toasted("名称不能为空"));
        type(edit, R.id.edt_nick_name, "汉EV车主");
        tap(edit, R.id.tv_commit);
        waitFor("the answer", () -> toasted("修改成功"));
        // The edit screen closes only after a delay, so the clock is moved before checking.
        later(800);
        assertTrue(edit.isFinishing());
        // Granted up front, so the avatar picker opens without a permission request.
        shadowOf(me.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(me, R.id.me_personal_avatar);
        click(R.id.btn_phone_select);
        File photo = new File(me.getCacheDir(), "me.png");
        // A tiny file beginning with the PNG signature gives the gallery answer a real file URI.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ShadowActivity screen = shadowOf(me);
        // Answering the gallery request with the file's URI makes the screen ask for a crop next.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Each poll moves the clock 100 ms so delayed steps after the upload can run. The poll
        // passes once the reloaded profile shows the nickname set earlier.
        waitFor("the upload, then the profile again", () -> {
            later(100);
            return text(me, R.id.tv_nickname).equals("汉EV车主");
        });
    }

    @Test
    public void changesThePassword() throws Exception {
        openProfile();
        ChangePasswordActivity change = open(me, R.id.me_personal_revise_password, ChangePasswordActivity.class);
        // The bound phone is shown with its middle four digits masked.
        assertEquals("138****0001", text(change, R.id.tv_phone_num));
        tap(change, R.id.tv_commit);
        // With the form empty, the picture code is the first check.
        assertTrue(toasted("请输入图形验证码"));
        type(change, R.id.code, captchaAndSms(change, R.id.get_code, "13800000001"), R.id.news_pw, "newpass9");
        tap(change, R.id.tv_commit);
        waitFor("the change", change::isFinishing);
        assertTrue(toasted("密码修改成功"));
        // Logging in through the backend with the new password confirms the change on the server.
        assertEquals(200, send("act", "login", "mobile", "13800000001", "password", "newpass9").getCode());
    }

    @Test
    public void changesTheBoundPhone() throws Exception {
        openProfile();
        BindPhoneActivity bind = open(me, R.id.me_personal_set_phone, BindPhoneActivity.class);
        type(bind, R.id.et_phone_number, "13600000006");
        type(bind, R.id.et_security_code, captchaAndSms(bind, R.id.get_code, "13600000006"));
        tap(bind, R.id.tv_commit);
        waitFor("the change", bind::isFinishing);
        assertTrue(toasted("更换成功"));
        // The old password now works with the new number, so the same account moved rather than a
        // new one being created.
        assertEquals(200, send("act", "login", "mobile", "13600000006", "password", "abc12345").getCode());
    }

    @Test
    public void linksAndUnlinksSocialAccounts() throws Exception {
        openProfile();
        // Links are made directly on the backend before the screen opens, so it loads both as
        // already linked.
        send("act", "bind-app", "type", "QQ", "openid", "qq-1");
        send("act", "bind-app", "type", "weibo", "openid", "wb-1"); // the app links Weibo as "weibo"
        BindAccountActivity links = open(me, R.id.me_personal_set_account, BindAccountActivity.class);
        waitFor("the linked QQ and Weibo", () -> text(links, R.id.bt_qq).equals("已绑定") && text(links, R.id.bt_sina).equals("已绑定"));
        tap(links, R.id.bt_wechat);
        assertTrue(toasted("授权失败")); // the UMeng stand-in's answer
        tap(links, R.id.bt_qq);
        // Tapping a linked account asks for confirmation instead of unlinking at once.
        assertTrue(shows("是否取消与QQ的绑定"));
        press("确定");
        waitFor("QQ unlinked", () -> text(links, R.id.bt_qq).equals("立即绑定"));
        assertTrue(toasted("已解除绑定"));
        tap(links, R.id.bt_sina);
        // press searches the topmost window again, which now holds the second dialog.
        press("确定");
        waitFor("Weibo unlinked", () -> text(links, R.id.bt_sina).equals("立即绑定"));
    }

    @Test
    public void logsOut() throws Exception {
        openProfile();
        tap(me, R.id.tv_logo_out);
        assertTrue(shows("确定退出登录吗？"));
        press("确定");
        // The session is cleared as soon as the user confirms, before the delayed finish checked
        // below.
        assertEquals("", SharedPreferencesUitl.getString(me, "session_id", ""));
        later(800);
        assertTrue(me.isFinishing());
        // Back on main, the Me tab shows its logged-out state.
        comeBack(main);
        assertTrue(visible(main.findViewById(R.id.my_bt_login)));
        // Once logged out, neither the name nor the profession may be visible.
        assertFalse(visible(main.findViewById(R.id.my_name)) || visible(main.findViewById(R.id.tv_profession)));
    }

    @Test
    public void closesTheAccount() throws Exception {
        openProfile();
        CloseAccountActivity close = open(me, R.id.tv_logout, CloseAccountActivity.class);
        tap(close, R.id.tv_commit);
        assertTrue(shows("确认注销138****0001的账号"));
        press("确定");
        waitFor("the answer", () -> toasted("账号已注销"));
        // The profile screen under the close screen finishes with the answer.
        assertTrue(me.isFinishing());
        assertEquals("", SharedPreferencesUitl.getString(me, "session_id", ""));
        later(1000);
        // The close screen itself finishes only after the 1000 ms delay.
        assertTrue(close.isFinishing());
        // A 400 for the old credentials shows the backend refuses the closed account.
        assertEquals(400, send("act", "login", "mobile", "13800000001", "password", "abc12345").getCode());
    }

    @Test
    public void settingsAndFeedback() throws Exception {
        meTab(null, null);
        // Opened from the settings icon while logged out, so the feedback guard can be checked
        // first.
        me = open(main, R.id.iv_set, MePersonalActivity.class);
        tap(me, R.id.tv_opinion);
        assertTrue(toasted("您还没有登录"));
        // Logging in while the settings screen is open; its later taps see the logged-in state.
        logIn("13800000001", "abc12345");
        tap(me, R.id.me_setting_clean);
        assertTrue(shows("确定清除缓存吗？"));
        press("确定");
        assertTrue(toasted("缓存文件已清空"));
        tap(me, R.id.me_setting_update);
        waitFor("the version check", () -> toasted("版本号一致，无需更新"));
        tap(me, R.id.message_toggle_selected);
        assertTrue(toasted("关闭后将不再进行个性化内容的推荐"));
        // The read defaults to true, so false proves the toggle wrote the preference.
        assertFalse(SharedPreferencesUitl.getBoolean(me, "messageStatus", true));
        tap(me, R.id.tv_share_app); // the UMeng stand-in shows no share board
        tap(me, R.id.tv_base_app);
        // This entry needs the user logged out first, so it only shows a dialog, which is
        // cancelled.
        assertTrue(shows("请先退出登录"));
        press("取消");
        assertEquals("https://a.autosite.example/aboutus/know_us_wap_app.html", loadedUrl(open(me, R.id.tv_about_we, StaticPageActivity.class)));
        SuggestBackActivity feedback = open(me, R.id.tv_opinion, SuggestBackActivity.class);
        type(feedback, R.id.et_suggest, "很好用");
        tap(feedback, R.id.tv_commit);
        // A three-character text fails the ten-character minimum; the next text has 13 characters
        // and passes.
        assertTrue(shows("抱歉，反馈内容需在10个字以上!"));
        type(feedback, R.id.et_suggest, "希望增加新能源车的充电地图");
        tap(feedback, R.id.tv_commit);
        waitFor("the answer", () -> toasted("提交成功"));
    }

    // J45-J48: points, my activity, my account pages, car-life services

    @Test
    public void signsInDailyAndOpensThePointsPages() throws Exception {
        meTab("13800000001", "abc12345");
        // The sample user starts with a score of 0.
        waitFor("the score", () -> text(main, R.id.tv_score).equals("0"));
        click(R.id.iv_sign_in);
        waitFor("the sign-in", () -> toasted("签到成功") && toasted("+5"));
        // The new score, 5, is the starting 0 plus the +5 just toasted.
        waitFor("the new score", () -> text(main, R.id.tv_score).equals("5"));
        // Once signed in, the same button opens the points page instead of signing in again.
        tap(main, R.id.iv_sign_in);
        // Polled because the page is not started synchronously by the tap.
        waitFor("the sign page", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("https://service.autoportal.example/user/integral/?c=index&uid=1", loadedUrl(next(main, IntegralPageActivity.class)));
        assertEquals("https://service.autoportal.example/user/integral/?c=index&a=scoreLog&uid=1", loadedUrl(open(main, R.id.ll_score, IntegralPageActivity.class)));
        // A goods row in the Me tab's list opens that item's detail page.
        tapRow(page(main, MeFragment.class), "车载手机支架");
        assertEquals("https://service.autoportal.example/user/integral/?c=goods&id=1&uid=1", loadedUrl(next(main, MallDetailsActivity.class)));
        tab(0);
        RecyclerView tools = main.findViewById(R.id.rv_tool);
        waitFor("the home tools", () -> tools.getAdapter() != null && tools.getAdapter().getItemCount() > 3); // the mall is the fourth tool of the sample data
        // Scrolls so the fourth item is bound; tapRow finds only rows the RecyclerView has laid
        // out.
        tools.scrollToPosition(3);
        tapRow(tools, "积分商城");
        assertEquals("https://service.autoportal.example/user/integral/?c=goods&uid=1", loadedUrl(next(main, MallActivity.class)));
    }

    @Test
    public void showsMyActivityAndHistory() throws Exception {
        meTab("13800000001", "abc12345");
        MyPublishActivity mine = open(main, R.id.tv_publish, MyPublishActivity.class);
        // The reply appears once the list's request has been answered.
        waitFor("my reply", () -> shows("补充一下冬季续航"));
        tapRow(page(mine, MyCommentOnFragment.class), "2024款 DM-i 110km 旗舰型：油耗低，空间大"); // my owner review
        OwnersCommentsDetailsActivity review = next(mine, OwnersCommentsDetailsActivity.class);
        waitFor("my review", () -> "一家五口坐得下".equals(text(review, R.id.tv_space_describe)));
        assertEquals("https://a.cheshi.com/protected/?c=user/user&a=myx", loadedUrl(page(mine, WebViewFragment.class))); // drafts
        tapRow(page(mine, MyPostFragment.class), "提车汉EV一个月作业");
        assertEquals("https://bbs.autoportal.example/thread-1.html", loadedUrl(next(mine, CommunityDetailsActivity.class)));
        MyBrowsingHistoryActivity history = open(main, R.id.tv_history, MyBrowsingHistoryActivity.class);
        waitFor("the article read", () -> shows("比亚迪汉2024款上市"));
        // The title bar's right action asks before clearing the history.
        tap(history, R.id.tv_ridht);
        assertTrue(shows("确认清除新闻浏览记录？"));
        press("确定");
        waitFor("the list cleared", () -> !shows("比亚迪汉2024款上市"));
    }

    @Test
    public void opensMyAccountPagesLoggedIn() throws Exception {
        meTab("13800000001", "abc12345");
        waitFor("my car in the garage banner", () -> shows("2024款 EV 冠军版 605km 尊贵型"));
        TextView badge = main.findViewById(R.id.BadgeView);
        // The badge must be visible and show exactly one unread message.
        waitFor("the unread message badge", () -> visible(badge) && badge.getText().toString().equals("1"));
        assertTrue(has(main.findViewById(R.id.rl_message_center), "消息") && has(main.findViewById(R.id.ll_fans), "粉丝") && has(main.findViewById(R.id.ll_focus), "关注"));
        assertEquals("https://a.autoportal.example/protected/?c=user/user&a=message", loadedUrl(open(main, R.id.rl_message_center, CommunityDetailsActivity.class)));
        assertEquals("https://a.autoportal.example/protected/?c=user/user&a=focus", loadedUrl(open(main, R.id.ll_focus, CommunityDetailsActivity.class)));
        // The cart entry passes its own label as the title extra.
        assertEquals(text(main, R.id.tv_shopping_cart), open(main, R.id.tv_shopping_cart, IntegralPageActivity.class).getIntent().getStringExtra("title"));
        CommunityDetailsActivity fans = open(main, R.id.ll_fans, CommunityDetailsActivity.class);
        String url = "https://a.autoportal.example/protected/?c=user/user&a=fan";
        assertEquals(url, loadedUrl(fans));
        // The web page receives the stored login token as a cookie for its URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("cheshi_token=" + SharedPreferencesUitl.getString(fans, "cheshi_token", "")));
        // The page's WebView has a JavaScript interface registered under the name "bbs".
        assertNotNull(shadowOf((WebView) fans.findViewById(R.id.news_detail_wv)).getJavascriptInterface("bbs"));
        assertEquals("https://a.autoportal.example/coupon/my.html", loadedUrl(open(main, R.id.tv_coupon, StaticPageActivity.class)));
        tab(0);
        // Leaving and returning to the Me tab makes it show the unread state again.
        tab(4);
        waitFor("the badge cleared by opening the fans page", () -> !visible(badge));
    }

    /** The page's own client is asked about a link the page opens (as the WebView does when a link is followed). */
    static void follow(Activity page, String link) {
        WebView web = page.findViewById(R.id.news_detail_wv);
        // Calls the installed WebViewClient with the link as the WebView would, and idle then runs
        // what that posts.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        idle();
    }

    @Test
    public void carLifeServicesAndTheirPayments() throws Exception {
        meTab("13800000001", "abc12345");
        tap(main, R.id.tv_add_oli);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Robolectric shows no permission dialog, so a denial is fed back through the result
        // callback, which yields the location hint.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(toasted("请开启定位权限，以保证正常使用"));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Once the permission is granted, the same tap opens the fuel page.
        assertEquals("https://a.autoportal.example/gas", loadedUrl(open(main, R.id.tv_add_oli, CommunityDetailsActivity.class)));
        assertEquals("https://a.autoportal.example/tools/traffic", loadedUrl(open(main, R.id.tv_pay_fine, ExternalPageActivity.class)));
        ExternalPageActivity wash = open(main, R.id.tv_car_wash, ExternalPageActivity.class);
        assertEquals("https://a.autoportal.example/wash/#/", loadedUrl(wash));
        follow(wash, "https://pay.example/wash/cashier?id=7");
        // The page's client reloads the cashier link with an added Referer header.
        assertEquals("https://pay.cx580.com", shadowOf((WebView) wash.findViewById(R.id.news_detail_wv)).getLastAdditionalHttpHeaders().get("Referer"));
        follow(wash, "weixin://wap/pay?prepayid=7");
        // A payment scheme for an app that is not installed gives the missing-app toast.
        assertTrue(toasted("您未安装微信"));
        // With checkActivities on, starting an intent no activity resolves fails, so the page sees
        // the app as missing; it is switched off again right after.
        shadowOf(main.getApplication()).checkActivities(true); // no Alipay app to take the link
        follow(wash, "alipays://platformapi/startApp?appId=20000067");
        shadowOf(main.getApplication()).checkActivities(false);
        assertTrue(shows("未检测到支付宝客户端，请安装后重试。"));
        press("立即安装");
        // The install button starts a view intent for the download link.
        assertEquals("https://d.alipay.com", shadowOf(wash).getNextStartedActivity().getDataString());
        follow(wash, "https://pay.example/oauth?pay_id=7");
        // A pay link of this form opens the order screen and passes the link as the url extra.
        assertEquals("https://pay.example/oauth?pay_id=7", next(wash, OrderActivity.class).getIntent().getStringExtra("url"));
    }

}
