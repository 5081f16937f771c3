/*
 * Exercises the two-wheeler section: the e-bike list reached from the select-car page, a series
 * page with its price, pictures and comparison, paging in the picture viewer, the enquiry form's
 * checks, and the sort tab of the filter screen. ebikes and series are the shared entry paths, and
 * series waits until a known model is shown. submit wraps a button press in pause and idle, so the
 * work the press posts has run before a toast is read. Several tests rewrite the served sample
 * data with serve before they start.
 */
package com.talmeza.wangshangcheshi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.PKTwoWheeledActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledEnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledImageTypesActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledMapStorageActivity;
import com.talmeza.wangshangcheshi.ui.fragment.cars.TwoWheeledPicFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledCarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledConditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J33: two-wheelers (e-bikes and motorcycles). */
@RunWith(RobolectricTestRunner.class)
public class TwoWheelerTest extends AppTest {
    /** Select car → the e-bike (mType 1) button. */
    static TwoWheeledActivity ebikes() throws Exception {
        MainActivity main = DiscoverTest.selectCar();
        // tv_select_dealers on the select-car page opens the e-bike list.
        click(R.id.tv_select_dealers);
        return next(main, TwoWheeledActivity.class);
    }

    /** The e-bike list → the hot series 冠能G5. */
    static TwoWheeledCarSpecificsActivity series() throws Exception {
        TwoWheeledActivity bikes = ebikes();
        DiscoverTest.tapRow(bikes, "冠能G5");
        TwoWheeledCarSpecificsActivity series = next(bikes, TwoWheeledCarSpecificsActivity.class);
        // The model name must match exactly anywhere in the window, so the wait ends only once the
        // model list is bound.
        waitFor("the models", () -> exact(series.getWindow().getDecorView(), "2024款 长续航版") != null);
        return series;
    }

    @Test
    public void aSeriesShowsItsModelsPicturesAndComparison() throws Exception {
        TwoWheeledCarSpecificsActivity series = series();
        // The series' price range comes from the served data.
        assertEquals("3999-4599元", text(series, R.id.tv_msrp));
        series.findViewById(R.id.iv_titleimg).performClick();
        TwoWheeledImageTypesActivity pictures = next(series, TwoWheeledImageTypesActivity.class);
        // The pictures screen receives the series id 611 as a string extra.
        assertEquals("611", pictures.getIntent().getStringExtra("id"));
        // Between pause and idle the click's posted work is held and then run. Afterwards the list
        // saved under PK_D_ModelList holds exactly one model.
        pause();
        series.findViewById(R.id.rl_pk).performClick();
        idle();
        next(series, PKTwoWheeledActivity.class);
        assertEquals(1, ListDataSave.getList("PK_D_ModelList", PK.DataBean.class).size());
    }

    /** A turned series page, whose model list comes back before the series is loaded again, shows its models again. */
    @Test
    public void aTurnedSeriesShowsItsModelsAgain() throws Exception {
        // The page returned by turn must show the model again, even though its model list arrives
        // before the series reloads.
        TwoWheeledCarSpecificsActivity series = turn(series());
        waitFor("the models", () -> exact(series.getWindow().getDecorView(), "2024款 长续航版") != null);
    }

    /** A picture near the end of the first page of 60 opens with the second page after it, each picture once. */
    @Test
    public void theNextPageOfPicturesFollowsTheFirst() throws Exception {
        StringBuilder more = new StringBuilder();
        // Ids 3 to 70 add 68 pictures right after tp1, all in series 611 and class 1. With tp1
        // that makes 69, more than the first page of 60, and 69 is the count asserted at the end.
        for (int id = 3; id <= 70; id++) {
            more.append(", {\"id\": ").append(id).append(", \"sid\": 611, \"prdid\": 6111, \"picclassid\": 1, \"imgurl\": \"https://a.autoportal.example/img/tp")
                    .append(id).append(".jpg\", \"name\": \"外观\"}");
        }
        serve(data -> data.replace("tp1.jpg\", \"name\": \"外观\"}", "tp1.jpg\", \"name\": \"外观\"}" + more));
        TwoWheeledCarSpecificsActivity series = series();
        series.findViewById(R.id.iv_titleimg).performClick();
        TwoWheeledImageTypesActivity types = next(series, TwoWheeledImageTypesActivity.class);
        RecyclerView grid = ((EasyRecyclerView) types.findViewById(R.id.recyclerView)).getRecyclerView();
        // An item count of at least 60 means the first page has arrived.
        waitFor("the first page", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 60);
        // Position 56 is near the end of the first 60; scrolling there first makes its view holder
        // exist so it can be clicked.
        grid.scrollToPosition(56);
        idle();
        grid.findViewHolderForAdapterPosition(56).itemView.performClick();
        TwoWheeledMapStorageActivity viewer = next(types, TwoWheeledMapStorageActivity.class);
        // answered must also hold, so the count is read only after the answer; exactly 69 shows
        // that no picture appears twice.
        waitFor("the second page", () -> pictures(viewer) > 60 && answered());
        assertEquals(69, pictures(viewer));
    }

    /** The most pictures a tab of the viewer can be swiped through. */
    private static int pictures(TwoWheeledMapStorageActivity viewer) {
        // Returns the largest pager count among the picture fragments that have a view; fragments
        // without a view are skipped, and with none it returns 0.
        int most = 0;
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f instanceof TwoWheeledPicFragment && f.getView() != null) {
                most = Math.max(most, ((ViewPager) f.getView().findViewById(R.id.pager)).getAdapter().getCount());
            }
        }
        return most;
    }

    @Test
    public void anEnquiryChecksNamePhoneAndConsentThenIsSent() throws Exception {
        TwoWheeledCarSpecificsActivity series = series();
        series.findViewById(R.id.tv_query).performClick();
        TwoWheeledEnquiryActivity ask = next(series, TwoWheeledEnquiryActivity.class);
        // The submits check the rules in order: an empty name, a seven-digit phone that is too
        // short, then unticked consent, each giving its own toast.
        submit(ask);
        assertEquals("请输入姓名", toast());
        ((EditText) ask.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) ask.findViewById(R.id.et_phone)).setText("1380000");
        submit(ask);
        assertEquals("请输入手机号", toast());
        ((EditText) ask.findViewById(R.id.et_phone)).setText("13800000001");
        ((CheckBox) ask.findViewById(R.id.cb)).setChecked(false);
        submit(ask);
        assertEquals("请同意并勾选隐私政策", toast());
        // Tapping tv_cb ticks the box again, after which the enquiry is sent, a success toast
        // arrives and the screen finishes.
        ask.findViewById(R.id.tv_cb).performClick();
        submit(ask);
        waitFor("the answer", () -> "询价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask.isFinishing());
    }

    /** The e-bike list → the tag 3000元以下 → the filter screen: its 排序 tab, tapped before the first answer, waits for it. */
    @Test
    public void theSortTabWaitsForTheFirstAnswer() throws Exception {
        TwoWheeledActivity bikes = ebikes();
        DiscoverTest.tapRow(bikes, "3000元以下");
        View sort;
        // Any code that synchronises on the object stored under the backend.state property blocks
        // until this block ends.
        synchronized (System.getProperties().get("backend.state")) { // a slow network: the stand-in answers after the tap
            TwoWheeledConditionActivity filter = next(bikes, TwoWheeledConditionActivity.class);
            sort = (View) exact(filter.getWindow().getDecorView(), "排序").getParent();
            tap(sort, View.NO_ID);
            assertFalse(shows("热度最高"));
        }
        waitFor("the first answer", () -> answered());
        // Once answered, the same tap opens the sort options.
        tap(sort, View.NO_ID);
        assertTrue(shows("热度最高"));
    }

    static void submit(TwoWheeledEnquiryActivity ask) throws Exception {
        // The click's posted work runs only at idle, so any toast it shows exists when the caller
        // reads it.
        pause();
        ask.findViewById(R.id.tv_query).performClick();
        idle();
    }
}
