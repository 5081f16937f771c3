/*
 * A Robolectric test of the price screens of the 汉 series, reached from its tool row "裸车价". It
 * switches the tabs by their text and finds each tab's content through its fragment class. Each
 * list loads after the tab shows, so its rows are polled before any check. It also checks the
 * intent that the reference tab's detail button starts for the calculator.
 */
package com.talmeza.wangshangcheshi;

import android.content.Intent;
import android.view.View;

import com.talmeza.wangshangcheshi.ui.activity.CalculatorActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarsNakedPriceActivity;
import com.talmeza.wangshangcheshi.ui.fragment.CarsNakedPriceFragment;
import com.talmeza.wangshangcheshi.ui.fragment.CarsReferencePriceFragment;
import com.talmeza.wangshangcheshi.ui.fragment.cars.CarOwnersPriceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: real transaction prices of a series: local bare-car prices, reference on-road prices, owners' prices. */
@RunWith(RobolectricTestRunner.class)
public class PriceTest extends CarTest {
    @Test
    public void thePriceTabsShowBareReferenceAndOwnersPrices() throws Exception {
        CarSpecificsActivity car = seriesPage("汉");
        tapRow(car.getWindow().getDecorView(), R.id.rv_tool, "裸车价");
        CarsNakedPriceActivity prices = next(car, CarsNakedPriceActivity.class);
        // Each tab's list is searched inside that fragment's own view, because the three fragments
        // share the id recyclerView.
        View bare = fragment(prices, CarsNakedPriceFragment.class).getView();
        waitFor("the local bare price", () -> listShows(bare, R.id.recyclerView, "19.58"));

        tapText(prices.findViewById(R.id.tabs), "参考提车价");
        View reference = fragment(prices, CarsReferencePriceFragment.class).getView();
        waitFor("the on-road costs", () -> listShows(reference, R.id.recyclerView, "950元"));
        // tv_detail of the EV row does not open the calculator in place; the started intent is
        // read from the shadow, and it carries the model id as the String "111".
        tapRow(reference, R.id.recyclerView, "2024款 EV 冠军版", R.id.tv_detail);
        Intent calculator = shadowOf(prices).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), calculator.getComponent().getClassName());
        assertEquals("111", calculator.getStringExtra("id"));

        tapText(prices.findViewById(R.id.tabs), "车主价格");
        View owners = fragment(prices, CarOwnersPriceFragment.class).getView();
        // The owners' tab loads prices only for a chosen city; the "广州1条" row picks 广州 and its
        // single entry.
        tapRow(owners, R.id.rv_city, "广州1条");
        waitFor("the owner's price", () -> listShows(owners, R.id.recyclerView, "19.60万"));
        // The owner's entry shows the poster's name next to the price.
        assertTrue(listShows(owners, R.id.recyclerView, "老李说车"));
    }
}
