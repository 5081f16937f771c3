package com.talmeza.wangshangcheshi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.UnaryOperator;

import backend.Backend;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: the backend stand-in runs with its sample data, and the app is driven from
 * its launcher activity through the windows a user sees.
 */
public abstract class AppTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start(SAMPLE_DATA);
    }

    private static final String SAMPLE_DATA = "stubs/backend/data.json";
    private static boolean changedData;

    /** Serves the sample data changed as given, until the test ends. */
    protected static void serve(UnaryOperator<String> change) throws Exception {
        Path file = Paths.get("target", "served.json");
        Files.write(file, change.apply(new String(Files.readAllBytes(Paths.get(SAMPLE_DATA)), StandardCharsets.UTF_8))
                .getBytes(StandardCharsets.UTF_8));
        Backend.start(file.toString());
        changedData = true;
    }

    /**
     * Each test gets a fresh Application, but statics outlive it: the prefs helpers' SharedPreferences (ListDataSave
     * even its Application), the event bus the app's screens register on, and the time of the last tap that the app's
     * double-tap guards keep.
     */
    @Before
    public void forgetStatics() throws Exception {
        SharedPreferencesUitl.preferences = null;
        ReflectionHelpers.setStaticField(ListDataSave.class, "preferences", null);
        ReflectionHelpers.setStaticField(ListDataSave.class, "mContext", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        pause();
        before = Thread.getAllStackTraces().keySet();
    }

    private Set<Thread> before;

    /**
     * The app's own short-lived threads (a start thread that sends requests after a second, the HUD's dismiss after
     * two) would post into the next test's main looper while Robolectric sets it up: they are let end here first.
     */
    private void endAppThreads() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            boolean app = t.getClass() == Thread.class || t.getClass().getName().startsWith("com.talmeza.");
            while (app && !before.contains(t) && t.getName().startsWith("Thread-") && t.isAlive() && System.currentTimeMillis() < end) {
                idle();
                t.join(20);
            }
        }
        idle();
    }

    /**
     * The app's requests still under way would answer into the next test's main looper, onto screens of this one:
     * they are let end here, and the app's static request queue is dropped. One still under way when the queue stops
     * answers before this test ends.
     */
    public void endRequests() throws Exception {
        endAppThreads();
        RequestQueue queue = ReflectionHelpers.getStaticField(HttpLoader.class, "requestQueue");
        if (queue != null) {
            for (long end = System.currentTimeMillis() + 5000; !answered() && System.currentTimeMillis() < end; Thread.sleep(20)) idle();
            stop(queue);
            idle();
        }
        ReflectionHelpers.setStaticField(HttpLoader.class, "requestQueue", null);
    }

    /**
     * Stops the queue and lets its network threads end. A thread that was reading an answer may have swallowed the
     * stop's interrupt (the app's prefs calls on it do), and would then wait on for requests and answer the ones added
     * later: it is told again until it ends.
     */
    private static void stop(RequestQueue queue) throws InterruptedException {
        for (Thread t : (Thread[]) ReflectionHelpers.getField(queue, "mDispatchers")) {
            for (int i = 0; i < 100 && t.isAlive(); i++) {
                queue.stop();
                t.join(100);
            }
        }
    }

    /**
     * Then the test's screens are closed, the newest first, so that their timers (splash countdown, banner) stop with
     * it; what they still ask for goes unanswered, as after a user leaves. The sample data is served again.
     */
    @After
    public void endTest() throws Exception {
        endRequests();
        while (!started.isEmpty()) started.remove(started.size() - 1).close();
        RequestQueue late = ReflectionHelpers.getStaticField(HttpLoader.class, "requestQueue");
        if (late != null) stop(late);
        ReflectionHelpers.setStaticField(HttpLoader.class, "requestQueue", null);
        if (changedData) Backend.start(SAMPLE_DATA);
        changedData = false;
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts an activity as Android does for this intent; it is closed when the test ends. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** The user comes back to this activity from the ones started over it: it is paused and resumed. */
    protected static void comeBack(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        idle();
    }

    /** The activity is turned (recreated from its saved state, as Android does on a rotation); the new one is returned. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T turn(T activity) {
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                return (T) c.recreate().get();
            }
        }
        throw new AssertionError("not started: " + activity);
    }

    /** Whether every request the app sent has been answered and its answer handled, as a screen is once loaded. */
    protected static boolean answered() {
        RequestQueue queue = ReflectionHelpers.getStaticField(HttpLoader.class, "requestQueue");
        return queue == null || ((Set<?>) ReflectionHelpers.getField(queue, "mCurrentRequests")).isEmpty();
    }

    /** The text of the latest toast, plain or with the app's custom view. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView custom = t.getView() == null ? null : t.getView().findViewById(R.id.tv_toast);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Lets the app's double-tap guards take the next tap, as when a user waits a moment between taps. */
    protected static void pause() {
        ReflectionHelpers.setStaticField(ButtonUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(LoginAuthUtils.class, "lastClickTime", 0L);
    }

    /** Logs the sample user in (mobile 13800000001). */
    protected static void logIn() throws Exception {
        logIn("13800000001", "abc12345");
    }

    /**
     * Logs in through the stand-in's password login and stores the answer under the keys the app's login screens use,
     * with the uid the Me tab stores (the app also reads it from the token's middle).
     */
    protected static void logIn(String mobile, String password) throws Exception {
        Register.DataBean d = send("act", "login", "mobile", mobile, "password", password).getData();
        String[] keys = {"token", "session_id", "cheshi_token", "user_name", "uid"};
        String[] values = {d.getToken(), d.getSession_id(), d.getCheshi_token(), d.getUsername(), d.getToken().substring(32, d.getToken().length() - 32)};
        for (int i = 0; i < keys.length; i++) SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), keys[i], values[i]);
    }

    /** Sends a user request (as the logged-in user, if any) to the stand-in and waits for its answer. */
    protected static Register send(String... kv) throws Exception {
        return post("https://apis.autoportal.example/c4/user-v1/execute", Register.class, kv);
    }

    /** Sends a form to the stand-in through the app's network layer (with the stored login) and waits for the answer. */
    protected static <T extends RBResponse> T post(String url, Class<T> type, String... form) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < form.length; i += 2) params.put(form[i], form[i + 1]);
        final RBResponse[] answer = new RBResponse[1];
        HttpLoader.post(url, params, type, 0, new HttpLoader.ResponseListener() {
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                answer[0] = response;
            }

            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
        waitFor(url, () -> answer[0] != null);
        return type.cast(answer[0]);
    }


    /** Taps the row or button that shows this text, as a user would. */
    protected static void tap(String text) throws Exception {
        waitFor(text, () -> textView(text) != null);
        pause();
        View v = textView(text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        idle();
    }


    /** Starts the app from the launcher, as Android does. */
    protected static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return start(MainActivity.class, launcher);
    }

    /** Starts the app and agrees to the privacy terms in the first-launch dialog. */
    protected static MainActivity launchAndAgree() throws Exception {
        MainActivity main = launch();
        click(R.id.confirm_btn);
        waitFor("the tabs", () -> visible(main.findViewById(R.id.alphaIndicator)));
        return main;
    }

    /**
     * Starts the activity the given one asked for last, with its intent passed through a parcel as Android does
     * (Robolectric would hand over the very extras objects, so two screens would share one list).
     */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        copy.setExtrasClassLoader(expected.getClassLoader());
        return start(expected, copy);
    }

    /** The visible view with this id in the topmost window that has one (a dialog before its activity). */
    protected static View view(int id) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && visible(v)) {
                return v;
            }
        }
        return null;
    }

    protected static void click(int id) throws Exception {
        waitFor("view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> view(id) != null);
        view(id).performClick();
        idle();
    }

    /** Taps the view with this id (the view itself for NO_ID). */
    protected static void tap(Object where, int id) throws Exception {
        pause();
        (id == View.NO_ID ? in(where) : in(where).findViewById(id)).performClick();
        idle();
        pause();
    }

    /** Clicks the view with this id after the double-tap guard's second. */
    protected static void press(int id) throws Exception {
        pause();
        click(id);
    }

    /** The text of the visible view with this id in the topmost window that has one, or null. */
    protected static String text(int id) {
        View v = view(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** Whether some visible text view of any window shows text containing the given one. */
    protected static boolean shows(String text) {
        for (View root : roots()) {
            if (find(root, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The visible text view showing text that contains the given one, searched in every window. */
    protected static TextView textView(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView t = find(roots.get(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = find(group.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Whether the view or a shown text view inside it shows text containing the given one. */
    protected static boolean has(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The shown text view inside v whose text is exactly this one, or null. */
    protected static TextView exact(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = exact(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The text of the view with this id in the activity, or null. */
    protected static String text(Activity a, int id) {
        TextView t = a.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    /** The given view, or the given activity's window. */
    protected static View in(Object where) {
        return where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
    }

    /** The first view of this type under v that shows exactly this text (if not null), only visible ones if asked. */
    protected static <T extends View> T find(View v, Class<T> type, String text, boolean shown) {
        if (type.isInstance(v) && (!shown || v.isShown()) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type, text, shown);
            if (t != null) return t;
        }
        return null;
    }

    /** The first web view in the activity or view, once there is one. */
    protected static WebView web(Object where) throws Exception {
        waitFor("a web view", () -> find(in(where), WebView.class, null, false) != null);
        return find(in(where), WebView.class, null, false);
    }

    /** The URL the first web view in the activity or view was asked to load. */
    protected static String loadedUrl(Object where) throws Exception {
        return shadowOf(web(where)).getLastLoadedUrl();
    }

    /** Whether a fragment of this class is added to the activity and shown. */
    protected static boolean shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    protected static boolean visible(View v) {
        return v != null && v.isShown();
    }

    /** The root views of all windows, in the order they were added. */
    protected static List<View> roots() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : windows.getViewRootNames()) {
            roots.add(windows.getRootView(name));
        }
        return roots;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for the given time, so that network answers are delivered. */
    protected static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Runs the main looper until the condition holds, failing after fifteen seconds. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
