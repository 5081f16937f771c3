package com.talmeza.wangshangcheshi;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Register;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account and "Me" tab tests (issue 18). */
public abstract class AccountTest extends AppTest {
    static MainActivity main;

    /**
     * Each test starts on the sample data, as a first launch. The app keeps its prefs, request queue and event bus in
     * static fields: the screens of an earlier test would still get answers and events (and, their sessions gone,
     * ask again and again), so the requests of a test are let end and these are dropped, before each test and after
     * it (for the tests of other classes).
     */
    @Before
    @After
    public void fresh() throws Exception {
        RequestQueue queue = (RequestQueue) field(HttpLoader.class, "requestQueue").get(null);
        if (queue != null) {
            Set<?> pending = (Set<?>) field(RequestQueue.class, "mCurrentRequests").get(queue);
            for (long end = System.currentTimeMillis() + 5000; !pending.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) idle();
            queue.stop();
        }
        field(HttpLoader.class, "requestQueue").set(null, null);
        field(EventBus.class, "defaultInstance").set(null, null);
        if (SharedPreferencesUitl.preferences != null) SharedPreferencesUitl.preferences.edit().clear().commit(); // late readers may still hold it
        SharedPreferencesUitl.preferences = null;
        Backend.start("stubs/backend/data.json");
        pause();
    }

    static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The app drops taps (and its own toasts) that follow another tap within a second or two; a user waits that long. */
    static void pause() throws Exception {
        field(ButtonUtil.class, "lastClickTime").set(null, 0L);
        field(LoginAuthUtils.class, "lastClickTime").set(null, 0L);
    }

    /** Starts the app (logged in as the given user if not null) and opens the Me tab. */
    static MainActivity meTab(String mobile, String password) throws Exception {
        main = launchAndAgree();
        if (mobile != null) logIn(mobile, password);
        tab(4);
        return main;
    }

    /** Taps a bottom tab of the main screen (0 home ... 4 Me). */
    static void tab(int position) throws Exception {
        tap(((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(position), View.NO_ID);
        pause();
    }

    /** Logs in through the stand-in's password login and stores the answer under the keys the app's login screens use. */
    static void logIn(String mobile, String password) throws Exception {
        Register.DataBean d = send("act", "login", "mobile", mobile, "password", password).getData();
        String[] keys = {"token", "session_id", "cheshi_token", "user_name"}, values = {d.getToken(), d.getSession_id(), d.getCheshi_token(), d.getUsername()};
        for (int i = 0; i < keys.length; i++) SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), keys[i], values[i]);
    }

    /** Sends a user request (as the logged-in user, if any) to the stand-in and waits for its answer. */
    static Register send(String... kv) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        final Register[] answer = new Register[1];
        HttpLoader.post("https://apis.autoportal.example/c4/user-v1/execute", form, Register.class, 257, new HttpLoader.ResponseListener() {
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                answer[0] = (Register) response;
            }

            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
        waitFor("the answer", () -> answer[0] != null);
        return answer[0];
    }

    /** The view of the given page (fragment) of an activity. */
    static View page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void type(View in, int id, String text) {
        ((EditText) in.findViewById(id)).setText(text);
    }

    static void check(View in, int id) {
        ((CheckBox) in.findViewById(id)).setChecked(true);
    }

    /** Taps the view with this id under the given one (the view itself for NO_ID). */
    static void tap(View in, int id) throws Exception {
        pause();
        (id == View.NO_ID ? in : in.findViewById(id)).performClick();
        idle();
    }

    /** Reads the picture code off the captcha image and asks for the SMS code, which it returns (as read on the phone). */
    static String captchaAndSms(BaseActivity a, int getCode, String mobile) throws Exception {
        waitFor("the captcha", () -> Backend.captcha(a.channelName) != null);
        type(root(a), R.id.et_graph_validate, Backend.captcha(a.channelName));
        tap(root(a), getCode);
        waitFor("the SMS code", () -> Backend.smsCode(mobile) != null);
        return Backend.smsCode(mobile);
    }

    /** Taps the button that shows exactly this text, in the topmost window that has one. */
    static void press(String text) throws Exception {
        pause();
        List<View> windows = roots();
        for (int i = windows.size() - 1; i >= 0; i--) {
            TextView v = find(windows.get(i), TextView.class, text, true);
            if (v != null) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Taps the row of the list that shows this text. */
    static void tapRow(View list, String text) throws Exception {
        waitFor(text, () -> find(list, TextView.class, text, true) != null);
        View row = find(list, TextView.class, text, true);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        pause();
        row.performClick();
        idle();
    }

    /** Whether a toast showed this text (MyToast's custom toasts show it in a text view of their own). */
    static boolean toasted(String text) {
        if (ShadowToast.showedToast(text)) return true;
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && find(t.getView(), TextView.class, text, false) != null) return true;
        }
        return false;
    }

    static String loadedUrl(Activity a) throws Exception {
        return loadedUrl(root(a));
    }

    /** The URL the first web view under this view was asked to load. */
    static String loadedUrl(View in) throws Exception {
        waitFor("a web view", () -> find(in, WebView.class, null, false) != null);
        return shadowOf(find(in, WebView.class, null, false)).getLastLoadedUrl();
    }

    /** Waits for the activity the given one asks for after a network answer, and starts it. */
    static <T extends Activity> T awaitNext(Activity from, Class<T> expected) throws Exception {
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** Lets the given time pass on the app's clock, so delayed steps run. */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first view of this type under v that shows exactly this text (if not null), only visible ones if asked. */
    static <T extends View> T find(View v, Class<T> type, String text, boolean shown) {
        if (type.isInstance(v) && (!shown || v.isShown()) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type, text, shown);
            if (t != null) return t;
        }
        return null;
    }
}
