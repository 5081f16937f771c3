/*
 * Robolectric tests of the car cost calculator. openSeries opens the hot series 汉, and
 * openCalculator goes on through its purchase-tax list into the calculator for one hybrid model.
 * The tests read the calculator's two pages by fragment position: 0 for full payment, 1 for the
 * loan. They check the computed totals and toasts, and that the rate field filters keystrokes
 * above 10%.
 */
package com.talmeza.wangshangcheshi;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.CalculatorActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.PurchaseTaxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J31: the cost calculator, opened from the purchase-tax list of a series page. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest extends AppTest {
    /** Select-car tab → the hot series 汉. */
    static CarSpecificsActivity openSeries(MainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(2).performClick();
        // The hot series list loads asynchronously, so the tap waits for 汉 to show.
        waitFor("the hot series", () -> shows("汉"));
        ((View) textView("汉").getParent()).performClick();
        idle();
        CarSpecificsActivity cars = next(main, CarSpecificsActivity.class);
        // "605km" showing is taken as the series data having loaded.
        waitFor("the series", () -> shows("605km"));
        return cars;
    }

    /** Purchase tax list → the 1.5L plug-in hybrid 2024款 DM-i (169800 yuan, 5 seats, made at home) in the calculator. */
    private static CalculatorActivity openCalculator(CarSpecificsActivity cars) throws Exception {
        click(R.id.ll_purchase_tax);
        PurchaseTaxActivity tax = next(cars, PurchaseTaxActivity.class);
        waitFor("the hybrid", () -> shows("DM-i 冠军版"));
        View row = textView("DM-i 冠军版");
        // The text view sits inside its model row, so this walks up to the ancestor that holds
        // that row's calculator button.
        while (row.findViewById(R.id.tv_calculator) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_calculator).performClick();
        CalculatorActivity calc = next(tax, CalculatorActivity.class);
        // Both conditions are needed: page() indexes the calculator's fragments, which must
        // already be added.
        waitFor("the model and its pages", () -> shows("DM-i 冠军版 121km") && !calc.getSupportFragmentManager().getFragments().isEmpty());
        return calc;
    }

    private static View page(CalculatorActivity calc, int position) {
        // Fragment position 0 is the full-payment page and 1 the loan page. The loan page is read
        // only after its tab is tapped.
        return calc.getSupportFragmentManager().getFragments().get(position).getView();
    }

    /** The row of a list showing the given text. */
    static View item(ViewGroup list, String text) {
        // Only the list's direct children, which are the rows currently laid out, are searched. No
        // match throws an AssertionError naming the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void fullPaymentAndLoanTotals() throws Exception {
        CalculatorActivity calc = openCalculator(openSeries(launchAndAgree()));
        View cash = page(calc, 0);
        // tax 169800 / 1.13 × 10% = 15027, vehicle tax 420 (1.5L), plates 500, compulsory 950 (5 seats)
        assertEquals("16,897", text(cash, R.id.tv_must_price));
        // 746 + 2306 + 867 + 255 (home glass) + 255 + 610 + 149 + 250 + 570
        assertEquals("6,008", text(cash, R.id.tv_insure_business));
        // 192,705 = 169800 + 16897 + 6008: the price plus the must-pay costs plus commercial
        // insurance.
        assertEquals("192,705", text(cash, R.id.tv_all_price));
        // An empty price is refused; the loan tab keeps the last good one.
        EditText price = cash.findViewById(R.id.et_lc_prices);
        price.setText("");
        // The DONE action triggers the price check that raises the toast.
        price.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());

        textView("贷款购车").performClick();
        idle();
        View loan = page(calc, 1);
        item(loan.findViewById(R.id.rv_sf_scale), "20%").performClick();
        item(loan.findViewById(R.id.rv_deadline), "24期").performClick();
        EditText rate = loan.findViewById(R.id.et_rate);
        rate.setText("3.5");
        rate.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        // 33960 + 16897 + 6008 down; 135840 at 3.5% over 24 months
        assertEquals("56,865", text(loan, R.id.tv_sf_price));
        // The monthly payment follows the annuity formula: 135840 × r / (1 − (1 + r)^−24) with r =
        // 3.5% / 12 gives about 5869.
        assertEquals("5,869", text(loan, R.id.tv_yg_price));
        // 56865 down + 24 × 5869 = 56865 + 140856 = 197721.
        assertEquals("197,721", text(loan, R.id.tv_all_price));
        // 197721 − 192705 = 5016 more than paying in full.
        assertEquals("比全款多花5,016元", text(loan, R.id.tv_more_price));
    }

    @Test
    public void rateAboveTenIsRefused() throws Exception {
        EditText rate = loanRate();
        rate.setText("");
        // Appending one character at a time mimics typing, so the filter sees "1" and then "12";
        // the 12 is rejected and the text stays "1".
        rate.getText().append("1");
        rate.getText().append("2");
        assertEquals("贷款利率上限为10.0%", ShadowToast.getTextOfLatestToast());
        assertEquals("1", rate.getText().toString());
    }

    @Test
    public void rateOfTenCanBeTyped() throws Exception {
        EditText rate = loanRate();
        rate.setText("");
        rate.getText().append("1");
        rate.getText().append("0");
        // The cap is inclusive: "10" is kept.
        assertEquals("10", rate.getText().toString());
    }

    @Test
    public void rateAboveTenTypedInsideIsRefused() throws Exception {
        EditText rate = loanRate();
        rate.setText("2.5");
        // Inserting "3" at index 1 would make 23.5, over the cap, so the edit is refused and "2.5"
        // remains.
        rate.getText().insert(1, "3");
        assertEquals("贷款利率上限为10.0%", ShadowToast.getTextOfLatestToast());
        assertEquals("2.5", rate.getText().toString());
    }

    /** The loan page's rate field, on the calculator opened from a series. */
    private static EditText loanRate() throws Exception {
        // Each call launches the app again, so every rate test starts on a fresh calculator.
        CalculatorActivity calc = openCalculator(openSeries(launchAndAgree()));
        textView("贷款购车").performClick();
        idle();
        return page(calc, 1).findViewById(R.id.et_rate);
    }
}
