package com.talmeza.wangshangcheshi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Helpers of the car-browsing tests: finding and tapping list rows as a user does, scrolling to them. */
public abstract class CarTest extends AppTest {
    /** Taps the shown text view with exactly this text within the given view (or its first clickable holder). */
    protected static void tapText(View in, String text) throws Exception {
        waitFor(text, () -> exact(in, text) != null);
        View v = exact(in, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Starts the app and opens a series from the hot series on the Select car tab; waits for its page. */
    protected static CarSpecificsActivity seriesPage(String name) throws Exception {
        MainActivity main = launchAndAgree();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(2).performClick();
        tapRow(R.id.rv_series, name);
        CarSpecificsActivity car = next(main, CarSpecificsActivity.class);
        waitFor("the series page", () -> car.findViewById(R.id.loading).getVisibility() == View.GONE);
        return car;
    }

    /** Taps the row showing the given text in a list (ListView, GridView or RecyclerView) with the given id. */
    protected static void tapRow(int listId, String text) throws Exception {
        tapRow(null, listId, text);
    }

    /** The same within the given view only (null: every window). */
    protected static void tapRow(View in, int listId, String text) throws Exception {
        tapRow(in, listId, text, 0);
    }

    /** Taps the view with the id childId (or its first clickable holder; 0: the row itself) in the row showing the text. */
    protected static void tapRow(View in, int listId, String text, int childId) throws Exception {
        waitFor("a row " + text, () -> find(in, listId, text) != null);
        pause();
        View[] hit = find(in, listId, text);
        if (childId != 0) {
            View v = hit[1].findViewById(childId);
            while (!v.isClickable() && v != hit[1]) {
                v = (View) v.getParent();
            }
            v.performClick();
        } else if (hit[0] instanceof AdapterView) {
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

    /** Looks at the rows shown, then scrolls each RecyclerView through its rows as a user would. */
    private static View[] find(View in, int listId, String text) {
        List<View> roots = in != null ? Collections.singletonList(in) : roots();
        View[] hit = shown(roots, listId, text);
        List<RecyclerView> lists = new ArrayList<>();
        for (View root : roots) {
            recyclers(root, listId, false, lists);
        }
        for (int l = 0; hit == null && l < lists.size(); l++) {
            RecyclerView rv = lists.get(l);
            for (int pos = 0; hit == null && rv.getAdapter() != null && pos < rv.getAdapter().getItemCount(); pos++) {
                rv.scrollToPosition(pos);
                idle();
                hit = shown(roots, listId, text);
            }
            if (hit == null) {
                rv.scrollToPosition(0);
                idle();
            }
        }
        return hit;
    }

    private static View[] shown(List<View> roots, int listId, String text) {
        for (View root : roots) {
            View[] hit = row(root, listId, text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The shown RecyclerViews that are, hold or lie within a view with the list's id. */
    private static void recyclers(View v, int listId, boolean inside, List<RecyclerView> out) {
        inside |= v.getId() == listId;
        if (v.isShown() && v instanceof RecyclerView && (inside || v.findViewById(listId) != null)) {
            out.add((RecyclerView) v);
        }
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            recyclers(((ViewGroup) v).getChildAt(i), listId, inside, out);
        }
    }

    private static View[] row(View v, int listId, String text) {
        if (!v.isShown() || !(v instanceof ViewGroup)) {
            return null;
        }
        ViewGroup g = (ViewGroup) v;
        ViewGroup list = v.getId() == listId ? list(g) : null;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return new View[]{list, list.getChildAt(i)};
            }
        }
        for (int i = 0; i < g.getChildCount(); i++) {
            View[] hit = row(g.getChildAt(i), listId, text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The list itself or the first list inside it (an EasyRecyclerView wraps its RecyclerView). */
    private static ViewGroup list(ViewGroup g) {
        if (g instanceof AdapterView || g instanceof RecyclerView) {
            return g;
        }
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof ViewGroup) {
                ViewGroup l = list((ViewGroup) g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

}
