/*
 * Robolectric tests of the 汉 series page built by CarTest's seriesPage. They walk its
 * server-driven tabs and check following the series, adding it to the cart, and the login prompt
 * for guests. They also cover a header dragged before the data arrives, a new city chosen on the
 * page, and a year with no categories. Tabs are chosen by their text, and lists load after the tab
 * shows, so each expected row is polled.
 */
package com.talmeza.wangshangcheshi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.ui.activity.AddressActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.LoginActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.PKActivity;
import com.talmeza.wangshangcheshi.ui.fragment.cars.CarsModelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J20: a series page, its server-driven tabs and its actions. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest extends CarTest {
    /**
     * Each pair holds a tab's title and a row text that only its content shows.
     */
    @Test
    public void theTabsShowTheSeriesModelsDealersPeersPriceCutsNewsAndVideos() throws Exception {
        CarSpecificsActivity car = seriesPage("汉");
        String[][] tabs = {{"车型", "2024款 EV 冠军版 605km 尊贵型"}, {"经销商", "北京比亚迪汉唐4S店"}, {"同级车", "C级"},
                {"降价", "19.58"}, {"资讯", "比亚迪汉2024款上市"}, {"视频", "汉EV长测"}};
        for (String[] tab : tabs) {
            tapText(car.findViewById(R.id.tabs_type), tab[0]);
            // Each tab's list sits in fl_content under the same id cn_recyclerView, so the search
            // starts from fl_content.
            waitFor(tab[1], () -> listShows(car.findViewById(R.id.fl_content), R.id.cn_recyclerView, tab[1]));
        }
    }

    @Test
    public void aLoggedInUserFollowsTheSeriesAndAddsItToTheCart() throws Exception {
        // Following and the cart need a signed-in user, so logIn runs before the page opens.
        logIn();
        CarSpecificsActivity car = seriesPage("汉");
        ImageView collect = car.findViewById(R.id.iv_cars_collect);
        car.findViewById(R.id.ll_collect).performClick();
        // The followed icon is told apart by the resource it was made from: collect11 when
        // followed, collect1 before.
        waitFor("the followed icon", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect11);
        // Waiting a second after following keeps the cart tap apart from it.
        settle(1000);
        car.findViewById(R.id.tv_add_shopping).performClick();
        waitFor("the cart count", () -> ((TextView) car.findViewById(R.id.bv_shopping_count)).getText().toString().equals("1"));
        // Once added, the button reads "查看购物车"; ShoppingCartTest taps it again to open the cart.
        assertEquals("查看购物车", ((TextView) car.findViewById(R.id.tv_add_shopping)).getText().toString());
    }

    @Test
    public void followingWithoutLoginOpensTheLoginScreen() throws Exception {
        // A guest's follow tap opens the login screen and leaves the icon unfollowed.
        CarSpecificsActivity car = seriesPage("汉");
        car.findViewById(R.id.ll_collect).performClick();
        next(car, LoginActivity.class);
        assertEquals(R.drawable.collect1, shadowOf(((ImageView) car.findViewById(R.id.iv_cars_collect)).getDrawable()).getCreatedFromResId());
    }

    /** The header dragged up while the series has not answered yet: the page stays and fills in once it answers. */
    @Test
    public void theHeaderScrollsBeforeTheSeriesAnswers() throws Exception {
        MainActivity main = launchAndAgree();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(2).performClick();
        tapRow(R.id.rv_series, "汉");
        CarSpecificsActivity car;
        // While this block holds the lock on the backend.state object, the backend cannot answer,
        // so the drag happens before the series data arrives.
        synchronized (System.getProperties().get("backend.state")) { // a slow network: the stand-in answers after the drag
            car = next(main, CarSpecificsActivity.class);
            AppBarLayout bar = car.findViewById(R.id.appBarLayout);
            CoordinatorLayout page = (CoordinatorLayout) bar.getParent();
            AppBarLayout.Behavior drag = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
            // A 20 px upward pre-scroll of the app bar's behavior, with the page's second child as
            // target, acts as a finger drag of the header.
            drag.onNestedPreScroll(page, bar, page.getChildAt(1), 0, 20, new int[2], ViewCompat.TYPE_TOUCH);
            idle();
        }
        // The loading view is gone once the series has answered.
        waitFor("the series", () -> car.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("汉", text(car, R.id.tv_car_name));
    }

    /** Another city picked on the series page: the page loads again for it and shows its rows once. */
    @Test
    public void anotherCityShowsTheSeriesRowsOnce() throws Exception {
        CarSpecificsActivity car = seriesPage("汉");
        // pause spaces this tap from the page's load.
        pause();
        car.findViewById(R.id.tv_address).performClick();
        next(car, AddressActivity.class);
        waitFor("the provinces", () -> shows("上海"));
        tap("上海");
        comeBack(car);
        waitFor("the series in 上海", () -> answered() && "上海".equals(text(car, R.id.tv_address)));
        // ll_sem holds one child after the reload, so the rows for the new city replace the old
        // ones.
        assertEquals(1, ((ViewGroup) car.findViewById(R.id.ll_sem)).getChildCount());
    }

    /**
     * A year without categories, picked in the year wheel, shows an empty list without category tabs; as the first
     * year, it still lets the peers tab and the comparison open.
     */
    @Test
    public void aYearWithoutCategoriesShowsNoTabs() throws Exception {
        // Clearing the category list of productList's first year gives a year without categories.
        CarSpecificsActivity car = seriesPage("汉");
        car.productList.get(0).getList().clear();
        CarsModelFragment models = fragment(car, CarsModelFragment.class);
        // tv_right opens the year wheel; confirming it unmoved picks that first year.
        tap(models.getView(), R.id.tv_right);
        press(R.id.tv_affirm);
        assertEquals(0, models.seriesAdapter.getCount());
        assertEquals(View.GONE, models.getView().findViewById(R.id.rl_tab).getVisibility());
        // The peers tab and rl_pk still work, and rl_pk starts PKActivity.
        tapText(car.findViewById(R.id.tabs_type), "同级车");
        tap(car, R.id.rl_pk);
        assertEquals(PKActivity.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());
    }
}
