package com.talmeza.wangshangcheshi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** Helpers of the car-browsing tests: tapping list rows as a user does. */
public abstract class CarTest extends AppTest {
    /** Each test starts as a first launch: the app's prefs holder is static and would keep the last test's file. */
    @Before
    public void freshPrefs() {
        SharedPreferencesUitl.preferences = null;
    }

    /** Taps the row showing the given text in a list (ListView, GridView or RecyclerView) with the given id. */
    protected static void tapRow(int listId, String text) throws Exception {
        tapRow(null, listId, text);
    }

    /** The same within the given view only (null: every window). */
    protected static void tapRow(View in, int listId, String text) throws Exception {
        waitFor("a row " + text, () -> find(in, listId, text) != null);
        settle(1000); // a user's pause: the app drops a second tap within a second (ButtonUtil)
        View[] hit = find(in, listId, text);
        if (hit[0] instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) hit[0];
            int pos = list.getFirstVisiblePosition() + list.indexOfChild(hit[1]);
            list.performItemClick(hit[1], pos, list.getItemIdAtPosition(pos));
        } else {
            hit[1].performClick();
        }
        idle();
    }

    /** Whether a list with the given id within the given view (null: every window) shows a row with the text. */
    protected static boolean listShows(View in, int listId, String text) {
        return find(in, listId, text) != null;
    }

    /** The user comes back to this activity from the ones started over it: it is paused and resumed. */
    protected static void comeBack(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        idle();
    }

    /** The added fragment of this class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    private static View[] find(View in, int listId, String text) {
        for (View root : in != null ? Collections.singletonList(in) : roots()) {
            View[] hit = row(root, listId, text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private static View[] row(View v, int listId, String text) {
        if (!v.isShown() || !(v instanceof ViewGroup)) {
            return null;
        }
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (v.getId() == listId && (v instanceof AdapterView || v instanceof RecyclerView) && has(c, text)) {
                return new View[]{v, c};
            }
            View[] hit = row(c, listId, text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
