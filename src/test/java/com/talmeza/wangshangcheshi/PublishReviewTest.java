package com.talmeza.wangshangcheshi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Register;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarsPublishCommentsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MyPublishActivity;
import com.talmeza.wangshangcheshi.ui.activity.OwnersCommentsActivity1;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J30: publishing an owner review over its two pages. */
@RunWith(RobolectricTestRunner.class)
public class PublishReviewTest extends AppTest {
    @Before
    public void reset() throws Exception {
        SharedPreferencesUitl.preferences = null;
        DiscoverTest.pause();
    }

    /** Logs user 1 in through the stand-in and keeps the answer as the app's password login does. */
    static void login() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        HashMap<String, String> p = new HashMap<>();
        p.put("act", "login");
        p.put("device_id", AppInfoUtil.getDeviceId(c));
        p.put("mobile", "13800000001");
        p.put("password", "abc12345");
        p.put("source", "app");
        final Register[] answer = new Register[1];
        HttpLoader.post("https://apis.autoportal.example/c4/user-v1/execute", p, Register.class, 257, new HttpLoader.ResponseListener() {
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                answer[0] = (Register) response;
            }

            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
        waitFor("the login", () -> answer[0] != null);
        Register.DataBean d = answer[0].getData();
        SharedPreferencesUitl.putString2(c, "token", d.getToken());
        SharedPreferencesUitl.putString2(c, "session_id", d.getSession_id());
        SharedPreferencesUitl.putString2(c, "cheshi_token", d.getCheshi_token());
        SharedPreferencesUitl.putString2(c, "user_name", d.getUsername());
        SharedPreferencesUitl.putString2(c, "uid", d.getToken().substring(32, d.getToken().length() - 32));
    }

    /** The text of the latest toast, plain or with the app's custom view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView custom = t.getView() == null ? null : t.getView().findViewById(R.id.tv_toast);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Series 汉 → 口碑 → 写口碑. */
    static CarsPublishCommentsActivity form() throws Exception {
        CarSpecificsActivity car = DiscoverTest.series();
        waitFor("the series", () -> "汉".equals(DiscoverTest.text(car, R.id.tv_car_name)));
        car.findViewById(R.id.rl_comment).performClick();
        OwnersCommentsActivity1 reviews = next(car, OwnersCommentsActivity1.class);
        reviews.findViewById(R.id.ib_edit).performClick();
        return next(reviews, CarsPublishCommentsActivity.class);
    }

    static void tap(CarsPublishCommentsActivity form, int id) throws Exception {
        DiscoverTest.pause();
        form.findViewById(id).performClick();
        idle();
    }

    /** Taps a row that slides the picker drawer open, and shows the drawer at its end (Robolectric draws no frames for the slide). */
    static void pick(CarsPublishCommentsActivity form, int id, String choice) throws Exception {
        tap(form, id);
        ((DrawerLayout) form.findViewById(R.id.drl_cars_publish)).openDrawer(Gravity.RIGHT, false);
        DiscoverTest.tapRow(form, choice);
    }

    @Test
    public void aReviewIsPublishedOverBothPages() throws Exception {
        CarsPublishCommentsActivity form = form();
        login();
        pick(form, R.id.rl_cars_model, "2024款 EV 冠军版 605km 尊贵型");
        ((EditText) form.findViewById(R.id.et_prices)).setText("19.8");
        tap(form, R.id.rl_time);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pick(form, R.id.rl_site, "广东");
        pick(form, R.id.rl_dealers, "广州比亚迪天河店");
        ((EditText) form.findViewById(R.id.et_mileage)).setText("3000");
        ((EditText) form.findViewById(R.id.et_use_oil)).setText("14");
        assertEquals("广州比亚迪天河店", DiscoverTest.text(form, R.id.tv_dealers));
        tap(form, R.id.tv_next);

        tap(form, R.id.but_publish);
        assertEquals("请填写您最满意一点", toast());
        DiscoverTest.pause();
        ((EditText) form.findViewById(R.id.et_satisfied)).setText(new String(new char[200]).replace('\0', '好'));
        assertEquals("您已超过200字数限制", toast());
        ((EditText) form.findViewById(R.id.et_satisfied)).setText("续航扎实");
        ((EditText) form.findViewById(R.id.et_no_satisfied)).setText("充电桩少");
        tap(form, R.id.but_publish);
        waitFor("the success", () -> "发布成功".equals(lastSign()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent mine = shadowOf(form).getNextStartedActivity();
        assertEquals(MyPublishActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(2, mine.getIntExtra("type", 0));
    }

    static String lastSign() {
        Toast t = ShadowToast.getLatestToast();
        TextView tip = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tipTextView);
        return tip == null ? null : tip.getText().toString();
    }

    @Test
    public void theFirstPageAsksForWhatIsMissing() throws Exception {
        CarsPublishCommentsActivity form = form();
        tap(form, R.id.rl_dealers);
        assertEquals("请选择购买车型或地点", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.tv_next);
        assertEquals("请选择购买车款", toast());
        pick(form, R.id.rl_cars_model, "2024款 EV 冠军版 605km 尊贵型");
        tap(form, R.id.tv_next);
        assertEquals("请填写裸车价格", toast());
    }
}
