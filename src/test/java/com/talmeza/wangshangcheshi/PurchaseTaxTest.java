/*
 * A Robolectric test of the purchase-tax screen opened from the 汉 series page's purchase-tax row.
 * It waits for the row and then the model list, because both load after their screens show. It
 * checks the current price shown, and it checks the intents that the calculator, enquiry and model
 * row start for model 111.
 */
package com.talmeza.wangshangcheshi;

import android.content.Intent;

import com.talmeza.wangshangcheshi.ui.activity.CalculatorActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.PurchaseTaxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J27: the purchase-tax and offer list of a series. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTaxTest extends AppTest {
    @Test
    public void theSeriesModelsAreListedWithTheirOffers() throws Exception {
        CarSpecificsActivity car = DiscoverTest.series();
        // 30000元 in the row shows the series data has loaded before the row is tapped.
        waitFor("the purchase-tax row", () -> "30000元".equals(text(car, R.id.tv_purchase_tax)));
        car.findViewById(R.id.ll_purchase_tax).performClick();
        PurchaseTaxActivity tax = next(car, PurchaseTaxActivity.class);
        // exact looks for a view whose text is exactly the full model name.
        waitFor("the EV model", () -> exact(tax.getWindow().getDecorView(), "2024款 EV 冠军版 605km 尊贵型") != null);
        assertEquals("1.40元", text(tax, R.id.tv_now));
        // Each action starts another activity; the intent is taken from the shadow and not opened.
        tax.findViewById(R.id.tv_calculator).performClick();
        Intent calc = shadowOf(tax).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), calc.getComponent().getClassName());
        // The calculator gets the id as the String "111".
        assertEquals("111", calc.getStringExtra("id"));
        tax.findViewById(R.id.tv_query).performClick();
        Intent ask = shadowOf(tax).getNextStartedActivity();
        assertEquals(EnquiryActivity.class.getName(), ask.getComponent().getClassName());
        // The enquiry gets product_id as an int, unlike the String id of the calculator and the
        // model page; reading it with the wrong type would return the default.
        assertEquals(111, ask.getIntExtra("product_id", 0));
        // Tapping the model's row opens its detail page with id "111".
        DiscoverTest.tapRow(tax, "2024款 EV 冠军版 605km 尊贵型");
        Intent model = shadowOf(tax).getNextStartedActivity();
        assertEquals(CarModelSpecifisActivity1.class.getName(), model.getComponent().getClassName());
        assertEquals("111", model.getStringExtra("id"));
    }
}
