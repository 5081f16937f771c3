package com.talmeza.wangshangcheshi;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.fragment.FragmentHomeNewContent;

import org.junit.After;
import org.junit.Before;

import backend.Backend;

/** Helpers of the news, community and search tests (issue 14). */
public abstract class ContentTest extends AppTest {
    /**
     * Each test starts on the sample data, as a first launch: the app keeps its prefs and the last click time in
     * static fields, and leaves none of them to the next test class (a consented launch shows the animated splash ad).
     */
    @Before
    @After
    public void freshState() throws Exception {
        Backend.start("stubs/backend/data.json");
    }

    /** Scrolls the "推荐" feed to the article and opens it. */
    static NewDetaActivity openArticle(MainActivity main, String title) throws Exception {
        View feed = fragment(main, FragmentHomeNewContent.class).getView();
        waitFor(title, () -> scrolledTo(feed, title));
        tap(title);
        NewDetaActivity article = next(main, NewDetaActivity.class);
        // The page takes no tap until its data is there.
        waitFor("the article's data", AppTest::answered);
        return article;
    }

    static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        waitFor(type.getSimpleName(), () -> find(activity, type) != null);
        return find(activity, type);
    }

    private static Fragment find(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c) && c.getView() != null) return c;
            }
        }
        return null;
    }

    /** Scrolls the list in this view to its end, as a user would, and tells whether the text shows. */
    static boolean scrolledTo(View root, String text) {
        RecyclerView list = find(root, RecyclerView.class, null, false);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        return has(root, text);
    }

}
