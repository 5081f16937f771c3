package com.talmeza.wangshangcheshi;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmeza.wangshangcheshi.Tinker.util.SampleApplicationContext;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.LoginActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.MePersonalActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.fragment.AccountLoginFragment;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.tencent.tinker.lib.tinker.Tinker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J52 push, J54 event reporting and session renewal, J55 the crash handler, J56 the Application's start. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppTest {
    /** User 1 of the sample data (who has an unread message) logged in, the stand-in knowing only session s1. */
    private static void logInWithSession(String sessionId, String cheshiToken) throws Exception {
        serve(data -> data.replace("\"sessions\": []", "\"sessions\": [{\"uid\": 1, \"session_id\": \"s1\", \"token\": \"t1\","
                + " \"cheshi_token\": \"c1\"}]"));
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUitl.putString2(app, "session_id", sessionId);
        SharedPreferencesUitl.putString2(app, "token", "t1");
        SharedPreferencesUitl.putString2(app, "cheshi_token", cheshiToken);
    }

    private static boolean meBadgeShown(MainActivity main) {
        Canvas canvas = new Canvas();
        main.meTab.draw(canvas);
        return shadowOf(canvas).getCirclePaintHistoryCount() > 0;
    }

    /**
     * Waits as waitFor does, but runs the main looper only while none of the app's requests is on its way, so that
     * answers that came in together are handled together, in the order they came. The app retries a call that met an
     * expired session as soon as it has asked for the renewal; the retry carries the renewed session only when the
     * renewal's answer is handled after the expired call's answer was read (which clears the session) and before that
     * answer is handled (which sends the retry). Otherwise it asks again, and may do so for as long as the test waits.
     */
    private static void waitQuietlyFor(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            if (quiet()) {
                idle();
                if (condition.call()) return;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Whether no request of the app is queued or on its way: its network threads all wait for the next one. */
    private static boolean quiet() {
        RequestQueue queue = ReflectionHelpers.getStaticField(HttpLoader.class, "requestQueue");
        if (queue == null) return true;
        // the queue first: a request taken from it after this look is seen on its thread
        if (!((Collection<?>) ReflectionHelpers.getField(queue, "mNetworkQueue")).isEmpty()) return false;
        for (Thread t : (Thread[]) ReflectionHelpers.getField(queue, "mDispatchers")) {
            if (t.getState() != Thread.State.WAITING) return false;
        }
        return true;
    }

    @Test
    public void inAppMessageShowsTheBannerAndTheBadge() throws Exception {
        logInWithSession("s1", "c1");
        MainActivity main = launchAndAgree();
        // as the JPush receiver (missing) would pass it on
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(MainActivity.MESSAGE_ACTION)
                .putExtra(MainActivity.NOTIFICATION_ID_KEY, 7).putExtra(MainActivity.EXTRAS_KEY,
                        "{\"is_global\": \"0\", \"type\": \"news_comment\", \"alert\": \"评论了你的文章\", \"content\": \"写得真好\"}"));
        waitFor("the badge on the Me tab", () -> meBadgeShown(main));
        View banner = ShadowToast.getLatestToast().getView();
        assertEquals("评论了你的文章", ((TextView) banner.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("写得真好", ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());
    }

    /** Logging in sets this install's push alias at the stand-in; logging out removes it. */
    @Test
    public void logInSetsThePushAliasAndLogOutRemovesIt() throws Exception {
        LoginActivity login = AccountTest.openLogin();
        View form = AccountTest.page(login, AccountLoginFragment.class);
        AccountTest.type(form, R.id.et_phone, "13800000001", R.id.et_password, "abc12345");
        AccountTest.check(form, R.id.cb);
        tap(form, R.id.but_comment);
        waitFor("the alias", () -> !Backend.records("pushes").isEmpty());
        assertEquals(JPushInterface.getRegistrationID(login), Backend.records("pushes").get(0).get("reg_id"));
        MePersonalActivity me = AccountTest.open(AccountTest.main, R.id.iv_set, MePersonalActivity.class);
        tap(me, R.id.tv_logo_out);
        AccountTest.press("确定");
        waitFor("the alias removed", () -> Backend.records("pushes").isEmpty());
    }

    @Test
    public void notificationOpensTheArticleItNames() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("JMessageExtra",
                "{\"msg_id\": \"88\", \"rom_type\": 0, \"n_title\": \"车市早报\", \"n_extras\": {\"is_global\": \"1\", \"id\": \"1001\","
                        + " \"url\": \"https://m.autonews.example/app_news_1001/?v=2\", \"title\": \"比亚迪汉2024款上市\", \"small\": \"\"}}");
        MainActivity main = start(MainActivity.class, launcher);
        click(R.id.confirm_btn);
        waitFor("the article", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("1001", next(main, NewDetaActivity.class).getIntent().getStringExtra("id"));
    }

    /** J53: a location fix is stored and its city sent; the city the stand-in names becomes the market province. */
    @Test
    public void locationFixStoresAndSendsTheCity() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("amap.location.fix", "23.13,113.26,广东省,广州市,天河区");
        // The home asks for its city also before any fix and keeps the first answer; the stand-in answers its first
        // city then, here the fix's own, so that the answers may come in either order.
        String beijing = " {\"id\": 101, \"proid\": 1, \"name\": \"北京\", \"names\": [\"北京\", \"北京市\"]},\n";
        String guangzhou = " {\"id\": 201, \"proid\": 2, \"name\": \"广州\", \"names\": [\"广州\", \"广州市\"]},\n";
        serve(data -> data.replace(beijing + guangzhou, guangzhou + beijing));
        try {
            MainActivity main = launchAndAgree();
            waitFor("the city", () -> "广东".equals(SharedPreferencesUitl.getString(main, "provincename", "")));
            assertEquals("广州市", SharedPreferencesUitl.getString(main, "sp_city", ""));
            assertEquals("201", SharedPreferencesUitl.getString(main, "city", ""));
        } finally {
            System.clearProperty("amap.location.fix");
        }
    }

    /** J53: without the location permission the home says how to turn it on. */
    @Test
    public void noLocationPermissionIsExplained() throws Exception {
        launchAndAgree();
        waitFor("the message", () -> "定位失败,请在设置中打开应用定位权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstLaunchReportsTheNewUser() throws Exception {
        launch();
        waitFor("the add_user event", () -> !Backend.records("events").isEmpty());
        Map event = Backend.records("events").get(0);
        assertEquals("add_user", event.get("type"));
        assertTrue(String.valueOf(event.get("data")).contains("agent"));
    }

    @Test
    public void expiredSessionIsRenewedAndTheCallRetried() throws Exception {
        logInWithSession("s0", "c0"); // a session the stand-in no longer knows, and a valid re-login token
        MainActivity main = launchAndAgree();
        // a push message makes the tabs reload the user's data (straight to this start's receiver: the
        // broadcast manager is a process-wide singleton that still holds the receivers of earlier tests)
        main.new MessageReceiver().onReceive(main, new Intent(MainActivity.MESSAGE_ACTION)
                .putExtra(MainActivity.EXTRAS_KEY, "{\"is_global\": \"1\", \"type\": \"news_comment\"}"));
        waitQuietlyFor("the Me badge from the retried call", () -> meBadgeShown(main));
        assertTrue(ShadowToast.showedToast("登录已过期，请重新登录"));
        String renewed = SharedPreferencesUitl.getString(main, "session_id", "");
        assertTrue(Backend.records("sessions").stream().anyMatch(s -> renewed.equals(s.get("session_id")) && !"s1".equals(renewed)));
        endRequests(); // the renewal's calls end, and the toasts' one-second repeat guard passes
        settle(1000);
        logInWithSession("s0", "c0"); // expired again, as the Me tab opens: its message, no crash, the session renewed
        ShadowToast.reset();
        tap(main.meTab, View.NO_ID);
        waitQuietlyFor("the Me tab's renewal", () -> ShadowToast.showedToast("登录已过期，请重新登录") && !SharedPreferencesUitl.getString(main, "session_id", "s0").matches("s0|"));
    }

    @Test
    public void applicationStartsTheSharedServices() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AutomakerApplication);
        assertSame(app, AutomakerApplication.getContext());
        assertSame(app, SampleApplicationContext.application);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(Tinker.isTinkerInstalled());
    }

    @Test
    public void crashOnAThreadIsShownAndEndsTheProcess() throws Exception {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("测试崩溃");
            }
        });
        worker.start();
        worker.join();
        waitFor("the crash toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("测试崩溃\n"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("BackgroundTest"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
