/*
 * Robolectric tests of the brand lists on the Select car tab. The private helper opens the third
 * bottom tab, selects one of its four sub-pages by index and scrolls that page's list to the end
 * so the brand rows get laid out. The tests then tap a brand row through the inherited row helpers
 * and check which screen opens, and with what id.
 */
package com.talmeza.wangshangcheshi;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talmeza.wangshangcheshi.ui.activity.BrandSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.SelectCarFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J18: brands and series. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest extends CarTest {
    /** Opens the Select car tab and returns its sub-page at the given position, scrolled down to the brand list. */
    private static View brands(MainActivity main, int page) throws Exception {
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(2).performClick();
        // Waiting first matters: fragment() returns null when no fragment of that class is added,
        // so the next line would fail.
        waitFor("select car", () -> shown(main, SelectCarFragment.class));
        // page indexes both the child fragment list and the title array below, so it must lie from
        // 0 to 3 and both must keep the same order.
        Fragment sub = fragment(main, SelectCarFragment.class).getChildFragmentManager().getFragments().get(page);
        textView(new String[]{"新车", "新能源", "豪华车", "中国品牌"}[page]).performClick();
        idle();
        EasyRecyclerView list = sub.getView().findViewById(R.id.recyclerView);
        // An item count above 1 is taken as the sign that the brand data has arrived.
        waitFor("brands", () -> list.getRecyclerView().getAdapter().getItemCount() > 1);
        // Scrolling to the last item lays out the brand rows lower down, where tapRow looks for
        // them.
        list.scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        idle();
        return sub.getView();
    }

    /**
     * Viewing a series from a brand adds it to the footprint list (rv_read) on the same sub-page.
     */
    @Test
    public void brandOpensItsSeriesAndTheSeriesJoinsTheFootprint() throws Exception {
        MainActivity main = launchAndAgree();
        View page = brands(main, 0);
        tapRow(page, R.id.nest_lv, "大众");
        BrandSpecificsActivity brand = next(main, BrandSpecificsActivity.class);
        tapRow(R.id.nest_lv, "朗逸");
        CarSpecificsActivity car = next(brand, CarSpecificsActivity.class);
        waitFor("the series page", () -> car.findViewById(R.id.loading).getVisibility() == View.GONE);
        // The page view captured before leaving is reused after returning to the main screen.
        comeBack(main);
        ((EasyRecyclerView) page.findViewById(R.id.recyclerView)).scrollToPosition(0);
        waitFor("the footprint", () -> listShows(page, R.id.rv_read, "朗逸"));
    }

    @Test
    public void otherBrandTabsListTheirBrands() throws Exception {
        MainActivity main = launchAndAgree();
        tapRow(brands(main, 1), R.id.nest_lv, "比亚迪");
        // Each brands() call reopens the tab from the main screen. The brand id comes through as a
        // string: 比亚迪 gives "1" on both the new-energy and Chinese-brand pages, and 奔驰 gives "3".
        assertEquals("1", next(main, BrandSpecificsActivity.class).id);
        tapRow(brands(main, 2), R.id.nest_lv, "奔驰");
        assertEquals("3", next(main, BrandSpecificsActivity.class).id);
        tapRow(brands(main, 3), R.id.nest_lv, "比亚迪");
        assertEquals("1", next(main, BrandSpecificsActivity.class).id);
    }
}
