package com.talmeza.wangshangcheshi;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.AddressActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryCarModelActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquirySucceedActivity1;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J35–J37: asking for prices. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest extends AppTest {
    @Before
    public void firstLaunch() throws Exception {
        CalculatorTest.freshStatics();
    }

    /** Taps the list row showing the text (a ListView item or a RecyclerView item). */
    static void tapRow(String text) {
        View row = textView(text);
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int p = list.getPositionForView(row);
            list.performItemClick(row, p, list.getItemIdAtPosition(p));
        } else {
            row.performClick();
        }
        idle();
    }

    /** Hands the picker's result back to the screen that started it. */
    static void returnResult(Activity from, Activity picker) {
        ShadowActivity s = shadowOf(picker);
        shadowOf(from).receiveResult(picker.getIntent(), s.getResultCode(), s.getResultIntent());
        idle();
    }

    /** Whether the view or one inside it shows the text. */
    static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (has(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void seriesEnquiryShowsTheLowestPriceAndKeepsTheContact() throws Exception {
        CarSpecificsActivity cars = CalculatorTest.openSeries(launchAndAgree());
        click(R.id.tv_query);
        EnquiryActivity form = next(cars, EnquiryActivity.class);
        waitFor("the default model and the dealer in 北京", () -> shows("EV 冠军版") && shows("已选 1 家经销商"));

        click(R.id.rl_city);
        AddressActivity address = next(form, AddressActivity.class);
        waitFor("the provinces", () -> shows("广东"));
        tapRow("广东");
        returnResult(form, address);
        assertEquals("广东", text(form, R.id.tv_city1));

        click(R.id.rl_model);
        EnquiryCarModelActivity models = next(form, EnquiryCarModelActivity.class);
        waitFor("the models", () -> has(models.getWindow().getDecorView(), "EV 冠军版"));
        ((EasyRecyclerView) models.findViewById(R.id.recyclerView)).getRecyclerView().scrollToPosition(1); // the hybrids
        idle();
        tapRow("DM-i 冠军版");
        returnResult(form, models);
        waitFor("the hybrid", () -> text(form, R.id.tv_model_name).contains("DM-i"));

        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        click(R.id.tv_cb);
        click(R.id.tv_query);
        EnquirySucceedActivity1 done = next(form, EnquirySucceedActivity1.class);
        waitFor("the lowest price and other cars", () -> text(done, R.id.tv_chengjiao).equals("16.28万") && has(done.findViewById(R.id.gv_series), "C级"));

        CalculatorTest.pause();
        cars.findViewById(R.id.tv_query).performClick();
        EnquiryActivity again = next(cars, EnquiryActivity.class);
        assertEquals("王小明", text(again, R.id.et_name));
        assertEquals("13800000001", text(again, R.id.et_phone));
    }
}
