package com.talmeza.wangshangcheshi;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.ui.activity.LoginActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch: the consent dialog, the five tabs and the sign-in.
 * On each screen every control the code listens on has a size, lies on the screen (or in what scrolls) and takes a
 * touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenTest extends AppTest {
    @Test
    public void eachControlOnTheWayInTakesATouch() throws Exception {
        MainActivity main = launch();
        settle(1000);
        checkControls("the consent dialog");
        touch(view(R.id.confirm_btn));
        waitFor("the tabs", () -> visible(main.findViewById(R.id.alphaIndicator)));
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            settle(2000);
            for (int n = roots().size(); n > 1; n--) touch(view(R.id.close)); // the pop-up ads
            touch(tabs.getChildAt(i));
            settle(2000);
            checkControls("tab " + i);
        }
        touch(view(R.id.my_bt_login));
        next(main, LoginActivity.class);
        settle(1000);
        checkControls("the sign-in");
        assertEquals("", faults.toString());
    }

    private static final StringBuilder faults = new StringBuilder();

    /** A tap at the view's centre as a finger gives it, after checking that the view is the one that takes it. */
    private static void touch(View v) {
        int before = faults.length();
        Rect r = checkControl("the way in", v);
        assertEquals("", faults.substring(before));
        View root = v.getRootView();
        long now = SystemClock.uptimeMillis();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, r.exactCenterX() - at[0], r.exactCenterY() - at[1], 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        pause();
        idle();
    }

    private static void checkControls(String screen) {
        List<View> controls = new ArrayList<>();
        collect(roots().get(roots().size() - 1), controls);
        assertTrue("no control on " + screen, !controls.isEmpty());
        for (View v : controls) checkControl(screen, v);
    }

    private static void collect(View v, List<View> controls) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.hasOnClickListeners()) controls.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), controls);
    }

    /** The part of the control on the screen, failing if it is 0 px, off the screen or covered where a touch lands. */
    private static Rect checkControl(String screen, View v) {
        String what = "\n" + name(v) + " on " + screen;
        Rect r = new Rect();
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            faults.append(what).append(" is 0 px");
            return r;
        }
        boolean shown = v.getGlobalVisibleRect(r);
        boolean scrolls = inScroller(v);
        if (!shown && scrolls) return r;
        if (!shown || !scrolls && (r.width() < v.getWidth() || r.height() < v.getHeight())) {
            faults.append(what).append(" is off the screen: ").append(r.toShortString());
        } else {
            View hit = target(v.getRootView(), r.centerX(), r.centerY());
            if (hit != v && !isIn(hit, v)) faults.append(what).append(" is covered by ").append(name(hit));
        }
        return r;
    }

    /** The view a touch at this point of the screen goes to: the topmost one that takes touches. */
    private static View target(View v, int x, int y) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = target(((ViewGroup) v).getChildAt(i), x, y);
            if (hit != null) return hit;
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean isIn(View v, View group) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == group) return true;
        return false;
    }

    private static boolean inScroller(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView || p instanceof RecyclerView
                    || p instanceof AbsListView || p instanceof ViewPager || p instanceof AppBarLayout) return true;
        }
        return false;
    }

    private static String name(View v) {
        if (v == null) return "nothing";
        String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + id;
    }
}
