/*
 * Robolectric tests of a single model's page, reached from a series page's model list. They check
 * the page's name, prices and resale ratio, and that each tool link starts the expected screen.
 * modelPage opens the series through seriesPage, taps the model row and waits for the loading view
 * to hide. The local tap clicks a view in the activity, or in a dialog over it, and returns the
 * intent that click started, so each link is checked in turn from the same page.
 */
package com.talmeza.wangshangcheshi;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.CalculatorActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarsNakedPriceActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.H5PageActivity;
import com.talmeza.wangshangcheshi.ui.activity.ImageTypesActivity;
import com.talmeza.wangshangcheshi.ui.activity.PKActivity;
import com.talmeza.wangshangcheshi.ui.activity.PurchaseTaxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J21: a single model's page and its tool links. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest extends CarTest {
    private static CarModelSpecifisActivity1 modelPage(String series, String model) throws Exception {
        CarSpecificsActivity car = seriesPage(series);
        tapRow(car.getWindow().getDecorView(), R.id.nest_lv, model);
        CarModelSpecifisActivity1 page = next(car, CarModelSpecifisActivity1.class);
        // The loading view stops being visible once the model data has arrived, so later reads do
        // not see empty fields.
        waitFor("the model page", () -> page.findViewById(R.id.loading).getVisibility() != android.view.View.VISIBLE);
        return page;
    }

    /** Taps the view with this id (in the activity or a dialog over it) and returns the screen it asks for. */
    private static Intent tap(Activity activity, int id) {
        pause();
        (activity.findViewById(id) != null ? activity.findViewById(id) : view(id)).performClick();
        idle();
        // getNextStartedActivity removes the intent from the queue, so each call sees only what
        // its own click started, or null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theModelPageShowsItsPricesAndLinksToTheTools() throws Exception {
        CarModelSpecifisActivity1 model = modelPage("汉", "2024款 EV 冠军版");
        assertEquals("2024款 EV 冠军版 605km 尊贵型", ((TextView) model.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("19.58", ((TextView) model.findViewById(R.id.tv_msrp)).getText().toString());
        waitFor("the resale value", () -> ((TextView) model.findViewById(R.id.tv_ratio_value)).getText().toString().equals("72%"));
        // Each pair joins a view id to the activity class its tap must start; the loop compares
        // class names through the started intent's component.
        Object[][] links = {{R.id.ll_full_payment, CalculatorActivity.class}, {R.id.tv_more_pic, ImageTypesActivity.class},
                {R.id.tv_owners_more, CarsNakedPriceActivity.class}, {R.id.ll_purchase_tax, PurchaseTaxActivity.class},
                {R.id.rl_pk, PKActivity.class}, {R.id.tv_query, EnquiryActivity.class}};
        for (Object[] link : links) {
            // A click that starts nothing returns null, and the test then fails at getComponent
            // for that link.
            assertEquals(((Class<?>) link[1]).getName(), tap(model, (Integer) link[0]).getComponent().getClassName());
        }
        // Tapping the resale row brings up tv_esc; if that view is not in the activity, the next
        // tap finds it through view().
        tap(model, R.id.ll_hedge_ratio);
        Intent usedCars = tap(model, R.id.tv_esc);
        assertEquals(H5PageActivity.class.getName(), usedCars.getComponent().getClassName());
        // The used-car link opens the web screen and passes the page address as the url extra.
        assertEquals("https://a.carsite.example/2sc/?from=app&b_id=11", usedCars.getStringExtra("url"));
    }

    /** J21: 更多图片 of a model, then 询底价 there: the enquiry is for that model. */
    @Test
    public void theModelsPicturesAskThePriceOfThatModel() throws Exception {
        CarModelSpecifisActivity1 model = modelPage("汉", "2024款 EV 冠军版");
        pause();
        model.findViewById(R.id.tv_more_pic).performClick();
        ImageTypesActivity pics = next(model, ImageTypesActivity.class);
        waitFor("the pictures", () -> answered());
        Intent enquiry = tap(pics, R.id.tv_query);
        assertEquals(EnquiryActivity.class.getName(), enquiry.getComponent().getClassName());
        // The enquiry from the pictures screen carries the model's product id, 111, so it is for
        // that model and not for the series.
        assertEquals(111, enquiry.getIntExtra("product_id", 0));
    }

    @Test
    public void theCalculatorOfAModelWithoutAQuoteSaysSo() throws Exception {
        // For a model with no quote, the full-payment tap is expected to show a toast rather than
        // open the calculator.
        CarModelSpecifisActivity1 model = modelPage("宋PLUS", "2025款 DM-i 预售版");
        tap(model, R.id.ll_full_payment);
        assertEquals("该车型暂无报价", ShadowToast.getTextOfLatestToast());
    }
}
