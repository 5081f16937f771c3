package com.talmeza.wangshangcheshi;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.BaseAPPActivity;
import com.talmeza.wangshangcheshi.ui.activity.BasePatternActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01 (declining), J02 basic function mode, J03 splash ad, J04 home pop-up ads. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTest {
    @Before
    @After
    public void forgetPrefs() {
        SharedPreferencesUitl.preferences = null; // the app keeps its prefs file in a static field
    }

    /** Declines the privacy terms; the second dialog offers its three choices. */
    private static MainActivity launchAndDecline() throws Exception {
        MainActivity main = launch();
        settle(1000); // the dialogs drop a tap within a second of the last one (of any test)
        click(R.id.cancel_btn);
        waitFor("the second dialog", () -> view(R.id.tv_base_app) != null);
        settle(1000);
        return main;
    }

    @Test
    public void declineThenAcceptShowsTheTabs() throws Exception {
        MainActivity main = launchAndDecline();
        click(R.id.confirm_btn);
        waitFor("the tabs", () -> visible(main.findViewById(R.id.alphaIndicator)));
    }

    @Test
    public void declineThenExitClosesTheApp() throws Exception {
        MainActivity main = launchAndDecline();
        click(R.id.cancel_btn);
        assertTrue(main.isFinishing());
    }

    @Test
    public void declineThenBasicModeOpensTheNewsList() throws Exception {
        MainActivity main = launchAndDecline();
        click(R.id.tv_base_app);
        assertTrue(main.isFinishing());
        next(main, BaseAPPActivity.class);
    }

    @Test
    public void basicModeListsNewsAndLeavesAgain() throws Exception {
        MainActivity main = launchAndDecline();
        TextView hint = (TextView) view(R.id.tv_content);
        Spanned text = (Spanned) hint.getText();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals("【基础功能模式】")) {
                link.onClick(hint);
            }
        }
        BasePatternActivity pattern = next(main, BasePatternActivity.class);
        click(R.id.iv_selected);
        assertTrue(main.isFinishing());
        BaseAPPActivity base = next(pattern, BaseAPPActivity.class);
        waitFor("the news list", () -> shows("比亚迪汉2024款上市"));
        assertFalse(shows("汉EV长测"));
        click(R.id.tv_exit_base_app);
        click(R.id.confirm_btn);
        click(R.id.confirm_btn);
        assertEquals(MainActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPreferencesUitl.getBoolean(base, "isBaseAPP", true));
    }
}
