package com.talmeza.wangshangcheshi;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.AddressActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommonBrandActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommonCarSeriesActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryCarModelActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquirySucceedActivity1;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J35–J37: asking for prices. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest extends AppTest {
    /** Taps the list row showing the text (a ListView item or a RecyclerView item). */
    static void tapRow(String text) {
        View row = textView(text);
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) {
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
        waitFor("the models", () -> CalculatorTest.has(models.getWindow().getDecorView(), "EV 冠军版"));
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
        waitFor("the lowest price and other cars", () -> text(done, R.id.tv_chengjiao).equals("16.28万") && CalculatorTest.has(done.findViewById(R.id.gv_series), "C级"));

        CalculatorTest.pause();
        cars.findViewById(R.id.tv_query).performClick();
        EnquiryActivity again = next(cars, EnquiryActivity.class);
        assertEquals("王小明", text(again, R.id.et_name));
        assertEquals("13800000001", text(again, R.id.et_phone));
    }

    @Test
    public void seriesFormMistakes() throws Exception {
        CarSpecificsActivity cars = CalculatorTest.openSeries(launchAndAgree());
        click(R.id.tv_query);
        EnquiryActivity form = next(cars, EnquiryActivity.class);
        EditText name = form.findViewById(R.id.et_name), phone = form.findViewById(R.id.et_phone);
        click(R.id.tv_query);
        assertEquals("请输入姓名", toast());
        name.setText("王小明");
        phone.setText("1380000");
        CalculatorTest.pause();
        click(R.id.tv_query);
        assertEquals("请输入手机号", toast());
        phone.setText("13800000001");
        CalculatorTest.pause();
        click(R.id.tv_query);
        assertEquals("请同意并勾选隐私政策", toast());
    }

    /** EnquiryActivity1 from the Home tool 底价查询: no car yet, then brand → series → model. */
    @Test
    public void quoteToolWithoutACar() throws Exception {
        MainActivity main = launchAndAgree();
        CarTest.tapRow(null, R.id.rv_tool, "底价查询");
        EnquiryActivity1 form = next(main, EnquiryActivity1.class);
        waitFor("the empty form", () -> text(form, R.id.tv_model_name).equals("请选择车型"));
        click(R.id.tv_query);
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());

        click(R.id.rl_model);
        CommonBrandActivity brands = next(form, CommonBrandActivity.class);
        waitFor("the brands", () -> shows("大众"));
        tapRow("大众");
        CommonCarSeriesActivity series = next(brands, CommonCarSeriesActivity.class);
        waitFor("the series", () -> CalculatorTest.has(series.getWindow().getDecorView(), "朗逸"));
        tapRow("朗逸");
        EnquiryCarModelActivity models = next(series, EnquiryCarModelActivity.class);
        waitFor("the models", () -> CalculatorTest.has(models.getWindow().getDecorView(), "280TSI"));
        tapRow("280TSI");
        waitFor("the chosen car", () -> text(form, R.id.tv_model_name).contains("280TSI") && shows("已选 1 家经销商"));

        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        click(R.id.tv_query);
        EnquirySucceedActivity1 done = next(form, EnquirySucceedActivity1.class);
        waitFor("the lowest price", () -> text(done, R.id.tv_chengjiao).equals("12.19万"));
    }
}
