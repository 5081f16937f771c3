/*
 * Drives the app's start-up flows under Robolectric: declining the privacy terms and the choices
 * that follow, the basic-function mode and leaving it, the splash ad for a returning user, and the
 * home pop-up ad at each position. launchAndDecline stops at the second dialog. launchReturning
 * stores the state of an earlier consent so that the splash loads its ad. servePopUpAt and serve
 * rewrite the served sample data before the launch. The splash tests pause the Choreographer so
 * the splash arrow's endless animation cannot keep the looper busy, and they advance the clock in
 * 20 ms steps instead.
 */
package com.talmeza.wangshangcheshi;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.BaseAPPActivity;
import com.talmeza.wangshangcheshi.ui.activity.BasePatternActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.LoginActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.RecommendFragment1;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01 (declining), J02 basic function mode, J03 splash ad, J04 home pop-up ads. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTest {
    /** Declines the privacy terms; the second dialog offers its three choices. */
    static MainActivity launchAndDecline() throws Exception {
        MainActivity main = launch();
        // On the first dialog cancel_btn is the decline; tv_base_app then marks the second dialog.
        click(R.id.cancel_btn);
        waitFor("the second dialog", () -> view(R.id.tv_base_app) != null);
        // The extra second lets the second dialog finish showing before callers click its buttons.
        settle(1000);
        return main;
    }

    @Test
    public void declineThenAcceptShowsTheTabs() throws Exception {
        MainActivity main = launchAndDecline();
        // On the second dialog confirm_btn accepts after all, so the tab indicator must become
        // visible.
        click(R.id.confirm_btn);
        waitFor("the tabs", () -> visible(main.findViewById(R.id.alphaIndicator)));
    }

    @Test
    public void declineThenExitClosesTheApp() throws Exception {
        MainActivity main = launchAndDecline();
        // A second cancel, now on the second dialog, exits, and the activity finishes.
        click(R.id.cancel_btn);
        assertTrue(main.isFinishing());
    }

    @Test
    public void basicModeListsNewsAndLeavesAgain() throws Exception {
        MainActivity main = launchAndDecline();
        TextView hint = (TextView) view(R.id.tv_content);
        Spanned text = (Spanned) hint.getText();
        // Fires the span whose covered text equals the basic-mode label, called directly on the
        // hint; other spans in the hint are not fired.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals("【基础功能模式】")) {
                link.onClick(hint);
            }
        }
        BasePatternActivity pattern = next(main, BasePatternActivity.class);
        // Choosing basic mode finishes MainActivity, so only the basic app remains.
        click(R.id.iv_selected);
        assertTrue(main.isFinishing());
        BaseAPPActivity base = next(pattern, BaseAPPActivity.class);
        // One served news title must appear and the other must stay absent in basic mode.
        waitFor("the news list", () -> shows("比亚迪汉2024款上市"));
        assertFalse(shows("汉EV长测"));
        // Leaving takes two confirmations, with a settle between them so the second dialog exists
        // before its confirm_btn is clicked.
        click(R.id.tv_exit_base_app);
        click(R.id.confirm_btn);
        settle(1000);
        click(R.id.confirm_btn);
        // Leaving restarts MainActivity and stores isBaseAPP as false; the default true passed to
        // getBoolean makes the check fail if the key was never written.
        assertEquals(MainActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPreferencesUitl.getBoolean(base, "isBaseAPP", true));
    }

    /** A returning user: consent given before, so the splash loads its ad from the stand-in. */
    private static MainActivity launchReturning() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writing isBaseAPP false and the current version code gives the state of a user who
        // already consented in this version, so the launch goes straight to the splash ad.
        SharedPreferencesUitl.putBoolean2(app, "isBaseAPP", false);
        SharedPreferencesUitl.putInt2(app, "code", AppInfoUtil.getVersionCode(app));
        ShadowChoreographer.setPaused(true); // the splash's hint arrow animates without end
        MainActivity main = launch();
        // rl_skip belongs to the ad, so its presence means the ad has loaded.
        waitFrames("the ad", () -> view(R.id.rl_skip) != null);
        return main;
    }

    /** Waits while running frames one by one, as the clock goes (idle() alone would animate the arrow forever). */
    private static void waitFrames(String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, () -> {
            // Each check advances the main looper by 20 ms of clock time, so the delayed work and
            // frame callbacks due in that window run before the condition is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    @Test
    public void skippingTheSplashAdShowsTheTabs() throws Exception {
        MainActivity main = launchReturning();
        click(R.id.rl_skip);
        ShadowChoreographer.setPaused(false); // the arrow stopped with the splash: frames may run on
        // 50 ms of clock lets the splash finish hiding before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertFalse(visible(main.splashView));
        waitFor("the home page", () -> shown(main, RecommendFragment1.class));
        // No activity is started, because skipping leads to the home fragment and not to the ad's
        // page.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void swipingUpOnTheSplashAdOpensItsPage() throws Exception {
        MainActivity main = launchReturning();
        long t = SystemClock.uptimeMillis();
        // A drag from y 900 through 860 to 820 over 20 ms, 80 pixels upward, which the splash must
        // take as a swipe up on the ad.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 900, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 860, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, 820, 0));
        StaticPageActivity page = next(main, StaticPageActivity.class);
        assertEquals("https://a.autoportal.example/bseries_11", page.getIntent().getStringExtra("url"));
        // The splash keeps ending behind the opened page; waitFrames is needed because frames are
        // still paused.
        waitFrames("the splash to end behind the page", () -> !visible(main.splashView));
    }

    /** A video splash ad (showtype 15) counts down once it plays and ends onto Home, leaving its round ad, which opens its page. */
    @Test
    public void videoSplashAdEndsOntoHomeWithItsRoundAd() throws Exception {
        // Turns the first showtype 1 into 15 and adds a round thumbnail, making the splash ad a
        // video with a round ad; replaceFirst leaves any later showtype entries unchanged.
        serve(data -> data.replaceFirst("\"showtype\": \"1\"",
                "\"showtype\": \"15\", \"pic3_thumb\": \"https://a.autoportal.example/img/ad1_round.jpg\""));
        MainActivity main = launchReturning();
        // Frames resume only once the splash has ended, then a second of clock lets the round ad
        // reach its place before it is tapped.
        waitFrames("the splash to end", () -> !visible(main.splashView));
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the round ad moves into place
        tap(main.findViewById(R.id.rl_ad_im), R.id.ad_image);
        assertEquals("https://a.autoportal.example/bseries_11", next(main, StaticPageActivity.class).getIntent().getStringExtra("url"));
    }

    /** The sample data with its pop-up ad (the new-user gift) placed at the one position given. */
    private static void servePopUpAt(String pos) throws Exception {
        // Replaces the list of all four positions with a one-element list, so the gift pop-up is
        // offered only at pos.
        serve(data -> data.replace("[\"homelayer\", \"indexlayer\", \"screen\", \"active\"]", "[\"" + pos + "\"]"));
    }

    /** The view with this id in a pop-up window over the activity. */
    private static View popUp(MainActivity main, int id) throws Exception {
        // The one-element array lets the lambda hand the found view out. Every root is searched
        // except the activity's own decor view, so a match comes from a pop-up window; if several
        // roots hold the id, the last one searched wins.
        View[] found = new View[1];
        waitFor("the pop-up", () -> {
            for (View root : roots()) {
                if (root != main.getWindow().getDecorView() && root.findViewById(id) != null) found[0] = root.findViewById(id);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void tappingTheHomePopUpOpensItsPage() throws Exception {
        servePopUpAt("homelayer");
        MainActivity main = launchAndAgree();
        popUp(main, R.id.iv_ad).performClick();
        StaticPageActivity page = next(main, StaticPageActivity.class);
        assertEquals("https://a.autoportal.example/gift/2?from=", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void closingThePopUpStaysHome() throws Exception {
        servePopUpAt("screen");
        MainActivity main = launchAndAgree();
        View close = popUp(main, R.id.close);
        // Closing hides the close view and starts nothing.
        click(close.getId());
        assertFalse(visible(close));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newUserGiftIsClaimedOnLogIn() throws Exception {
        servePopUpAt("indexlayer");
        MainActivity main = launchAndAgree();
        popUp(main, R.id.iv_ad).performClick(); // no WeChat and no one-tap login here: the login screen
        LoginActivity login = next(main, LoginActivity.class);
        // The first fragment of the login screen holds the phone form.
        View form = login.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000009");
        // Settling after each text change lets the form react to the input before the next button
        // is pressed.
        settle(1000);
        form.findViewById(R.id.get_code).performClick();
        // The code that Backend records for this phone is read back and typed in, so the test
        // needs no fixed code.
        waitFor("the SMS code", () -> Backend.smsCode("13900000009") != null);
        ((EditText) form.findViewById(R.id.et_code)).setText(Backend.smsCode("13900000009"));
        ((CheckBox) form.findViewById(R.id.cb)).setChecked(true);
        settle(1000);
        form.findViewById(R.id.but_comment).performClick();
        waitFor("the gift page", () -> shadowOf(login).peekNextStartedActivity() != null);
        // After login, the gift page opens as a CommunityDetailsActivity whose URL has no from
        // parameter.
        assertEquals("https://a.autoportal.example/gift/2", next(login, CommunityDetailsActivity.class).getIntent().getStringExtra("url"));
    }
}
