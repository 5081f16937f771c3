package com.talmeza.wangshangcheshi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account and "Me" tab tests (issue 18). */
public abstract class AccountTest extends AppTest {
    static MainActivity main;

    /**
     * Each test starts on the sample data, as a first launch. The app keeps its prefs, request queue and event bus in
     * static fields: the screens of an earlier test would still get its answers and events (and, their sessions gone,
     * ask again and again), so these are dropped.
     */
    @Before
    public void fresh() throws Exception {
        Field queue = HttpLoader.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) ((RequestQueue) queue.get(null)).stop();
        queue.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        SharedPreferencesUitl.preferences = null;
        Backend.start("stubs/backend/data.json");
        pause();
    }

    /** Starts the app (logged in as the given user if not null) and opens the Me tab. */
    static MainActivity meTab(String mobile, String password) throws Exception {
        main = launchAndAgree();
        if (mobile != null) logIn(mobile, password);
        pause();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(4).performClick();
        idle();
        pause();
        return main;
    }

    /** Logs in through the stand-in's password login and stores the answer under the keys the app's login screens use. */
    static void logIn(String mobile, String password) throws Exception {
        Register answer = send("act", "login", "mobile", mobile, "password", password);
        String[] keys = {"token", "session_id", "cheshi_token", "user_name"};
        Register.DataBean d = answer.getData();
        String[] values = {d.getToken(), d.getSession_id(), d.getCheshi_token(), d.getUsername()};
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

    static void type(View in, int id, String text) {
        ((EditText) in.findViewById(id)).setText(text);
    }

    static void check(View in, int id) {
        ((CheckBox) in.findViewById(id)).setChecked(true);
    }

    static void tap(View in, int id) throws Exception {
        pause();
        in.findViewById(id).performClick();
        idle();
    }

    /** Reads the picture code off the captcha image and asks for the SMS code, as the register and reset screens do. */
    static String captchaAndSms(BaseActivity a, int getCode, String mobile) throws Exception {
        waitFor("the captcha", () -> Backend.captcha(a.channelName) != null);
        type(root(a), R.id.et_graph_validate, Backend.captcha(a.channelName));
        tap(root(a), getCode);
        waitFor("the SMS code", () -> Backend.smsCode(mobile) != null);
        return Backend.smsCode(mobile);
    }

    /** Taps the button (of any window, a dialog's first) that shows exactly this text. */
    static void press(String text) throws Exception {
        pause();
        List<View> windows = roots();
        for (int i = windows.size() - 1; i >= 0; i--) {
            TextView v = exact(windows.get(i), text, true);
            if (v != null) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static TextView exact(View v, String text, boolean shown) {
        if (v instanceof TextView && (!shown || v.isShown()) && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = exact(((ViewGroup) v).getChildAt(i), text, shown);
            if (t != null) return t;
        }
        return null;
    }

    /** The URL the activity's first web view was asked to load. */
    static String loadedUrl(android.app.Activity a) throws Exception {
        return loadedUrl(root(a));
    }

    /** The URL the first web view under this view was asked to load. */
    static String loadedUrl(View in) throws Exception {
        waitFor("a web view", () -> webView(in) != null);
        return shadowOf(webView(in)).getLastLoadedUrl();
    }

    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** Waits for the activity the given one asks for after a network answer, and starts it. */
    static <T extends android.app.Activity> T awaitNext(android.app.Activity from, Class<T> expected) throws Exception {
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** Lets the given time pass on the app's clock, so delayed steps run. */
    static void later(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Whether a toast showed this text (MyToast's custom toasts show it in a text view of their own). */
    static boolean toasted(String text) {
        if (ShadowToast.showedToast(text)) return true;
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && exact(t.getView(), text, false) != null) return true;
        }
        return false;
    }

    /** Taps the row of the list that shows this text. */
    static void tapRow(View list, String text) throws Exception {
        waitFor(text, () -> exact(list, text, true) != null);
        View row = exact(list, text, true);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        pause();
        row.performClick();
        idle();
    }
}
