/*
 * Robolectric tests of the price-enquiry flows: the series form, the home quote tool's form, the
 * discount form, and the quick enquiry offered when a logged-in user leaves a series page.
 * Location permission is granted before each test. A picker is driven by taking it with next(),
 * tapping a row, and handing its result back through returnResult, since Robolectric does not
 * deliver activity results itself. started() waits until the app has started the success screen
 * after the server's answer. askFromGuangdongForTheHybrid and formMistakes are shared by the
 * series form and the discount form, and some tests read the records the backend kept.
 */
package com.talmeza.wangshangcheshi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talmeza.wangshangcheshi.bean.EnquiryInfo;
import com.talmeza.wangshangcheshi.ui.activity.AddressActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommonBrandActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommonCarSeriesActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryCarModelActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquirySucceedActivity1;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.YHEnquiryActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.utils.DateUtils;
import com.talmeza.wangshangcheshi.utils.ListDataSave;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35–J37: asking for prices. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest extends AppTest {
    /** The user lets the app locate them (no permission screens in between). */
    @Before
    public void locatedUser() {
        // Granting in @Before lets every form locate the user without a request;
        // locatedPlaceBeforeALocation denies the permission first to test the opposite case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Hands the picker's result back to the screen that started it. */
    static void returnResult(Activity from, Activity picker) {
        ShadowActivity s = shadowOf(picker);
        // The picker's own launch intent stands as the request the result is matched to, and the
        // form receives the picker's code and data as if it had finished normally.
        shadowOf(from).receiveResult(picker.getIntent(), s.getResultCode(), s.getResultIntent());
        // Idling lets the form's result handling run before callers read its fields.
        idle();
    }

    /** The screen the app starts once the server has answered. */
    static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        // The success screen starts only after the network answer, so the wait polls for any
        // started activity before next() reads it.
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** On an enquiry form: picks 广东 and the hybrid DM-i 冠军版, fills in name and phone, ticks the privacy box and sends. */
    private static EnquirySucceedActivity1 askFromGuangdongForTheHybrid(Activity form) throws Exception {
        // The city row opens the address picker, and the chosen province comes back as the result
        // shown in the form's city field.
        click(R.id.rl_city);
        AddressActivity address = next(form, AddressActivity.class);
        waitFor("the provinces", () -> shows("广东"));
        tap("广东");
        returnResult(form, address);
        assertEquals("广东", text(form, R.id.tv_city1));

        click(R.id.rl_model);
        EnquiryCarModelActivity models = next(form, EnquiryCarModelActivity.class);
        // The EV model's text shows that the model list has loaded.
        waitFor("the models", () -> has(models.getWindow().getDecorView(), "EV 冠军版"));
        ((EasyRecyclerView) models.findViewById(R.id.recyclerView)).getRecyclerView().scrollToPosition(1);
        idle();
        tap("DM-i 冠军版");
        returnResult(form, models);
        // The model name changes after the result is handled and may follow a load, so it is
        // polled rather than read once.
        waitFor("the hybrid", () -> text(form, R.id.tv_model_name).contains("DM-i"));

        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        // tv_cb is the privacy tick; without it the form refuses to send with the message
        // formMistakes checks.
        click(R.id.tv_cb);
        click(R.id.tv_query);
        return started(form, EnquirySucceedActivity1.class);
    }

    @Test
    public void seriesEnquiryShowsTheLowestPriceAndKeepsTheContact() throws Exception {
        CarSpecificsActivity cars = CalculatorTest.openSeries(launchAndAgree());
        click(R.id.tv_query);
        EnquiryActivity form = next(cars, EnquiryActivity.class);
        // The form opens with a default model and one dealer already picked for the located city.
        waitFor("the default model and the dealer in 北京", () -> shows("EV 冠军版") && shows("已选 1 家经销商"));

        EnquirySucceedActivity1 done = askFromGuangdongForTheHybrid(form);
        waitFor("the lowest price and other cars", () -> text(done, R.id.tv_chengjiao).equals("16.28万") && has(done.findViewById(R.id.gv_series), "C级"));

        pause();
        // The series page is opened again after a send, and the new form is expected to be filled
        // with the name and phone from the first enquiry.
        cars.findViewById(R.id.tv_query).performClick();
        EnquiryActivity again = next(cars, EnquiryActivity.class);
        assertEquals("王小明", text(again, R.id.et_name));
        assertEquals("13800000001", text(again, R.id.et_phone));
    }

    /** 底价查询's city picker: the located place, tapped as soon as location is allowed (before a place has come), keeps it open. */
    @Test
    public void locatedPlaceBeforeALocation() throws Exception {
        // Location starts denied, so the picker opens with no located place.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = launchAndAgree();
        waitFor("the home's city", () -> shows("北京"));
        // The quote tool is the 底价查询 entry in the home tool list rv_tool.
        CarTest.tapRow(null, R.id.rv_tool, "底价查询");
        EnquiryActivity1 form = next(main, EnquiryActivity1.class);
        click(R.id.rl_city);
        AddressActivity address = next(form, AddressActivity.class);
        waitFor("the provinces", () -> shows("广东"));
        // Granting the permission and then calling onRequestPermissionsResult by hand plays the
        // user allowing location, since Robolectric does not answer the request itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // asked holds the request code and permissions that the picker actually requested, so the
        // reply matches its request.
        ShadowActivity.PermissionsRequest asked = shadowOf(address).getLastRequestedPermission();
        address.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The relocate entry is tapped at once, before any place has arrived; the picker must stay
        // open, which the next line checks.
        tap(textView("重新定位").getParent(), View.NO_ID);
        assertFalse(address.isFinishing());
        tap("广东");
        returnResult(form, address);
        assertEquals("广东", text(form, R.id.tv_city1));
    }

    /** J35: after a city without dealers, the enquiry goes to none of the dealers picked for the city before. */
    @Test
    public void cityWithoutDealers() throws Exception {
        CarSpecificsActivity cars = CalculatorTest.openSeries(launchAndAgree());
        click(R.id.tv_query);
        EnquiryActivity form = next(cars, EnquiryActivity.class);
        waitFor("the dealer in 北京", () -> shows("已选 1 家经销商"));
        click(R.id.rl_city);
        AddressActivity address = next(form, AddressActivity.class);
        waitFor("the provinces", () -> shows("上海"));
        tap("上海");
        returnResult(form, address);
        // After a city with no dealers, the dealer list row is hidden.
        waitFor("no dealers", () -> !visible(form.findViewById(R.id.rl_dealer_list)));

        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        click(R.id.tv_cb);
        click(R.id.tv_query);
        started(form, EnquirySucceedActivity1.class);
        // The last stored enquiry is the one just sent; the absence of its seller field shows that
        // the dealer picked for the earlier city was not carried over.
        List<Map> stored = Backend.records("enquiries");
        assertNull(stored.get(stored.size() - 1).get("seller"));
    }

    @Test
    public void seriesFormMistakes() throws Exception {
        CarSpecificsActivity cars = CalculatorTest.openSeries(launchAndAgree());
        click(R.id.tv_query);
        formMistakes(next(cars, EnquiryActivity.class));
    }

    /** Sends a form with no name, then a short phone, then no privacy tick: each its message. */
    private static void formMistakes(Activity form) throws Exception {
        // Each press sends the form with one more field put right, so each toast names the first
        // mistake that remains: an empty name, then a seven-digit phone, then the missing tick.
        EditText name = form.findViewById(R.id.et_name), phone = form.findViewById(R.id.et_phone);
        press(R.id.tv_query);
        assertEquals("请输入姓名", toast());
        name.setText("王小明");
        phone.setText("1380000");
        press(R.id.tv_query);
        assertEquals("请输入手机号", toast());
        phone.setText("13800000001");
        press(R.id.tv_query);
        assertEquals("请同意并勾选隐私政策", toast());
    }

    /** EnquiryActivity1 from the Home tool 底价查询: no car yet, then brand → series → model. */
    @Test
    public void quoteToolWithoutACar() throws Exception {
        MainActivity main = launchAndAgree();
        waitFor("the home's city", () -> shows("北京"));
        CarTest.tapRow(null, R.id.rv_tool, "底价查询");
        EnquiryActivity1 form = next(main, EnquiryActivity1.class);
        // The form opened from the home tool has no model, and sending it is refused until one is
        // picked.
        waitFor("the empty form", () -> text(form, R.id.tv_model_name).equals("请选择车型"));
        click(R.id.tv_query);
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());

        // The model row leads through the brand and series pickers to the model list; the test
        // expects the form to update after the model tap without a result handed back by hand.
        click(R.id.rl_model);
        CommonBrandActivity brands = next(form, CommonBrandActivity.class);
        waitFor("the brands", () -> shows("大众"));
        tap("大众");
        CommonCarSeriesActivity series = next(brands, CommonCarSeriesActivity.class);
        waitFor("the series", () -> has(series.getWindow().getDecorView(), "朗逸"));
        tap("朗逸");
        EnquiryCarModelActivity models = next(series, EnquiryCarModelActivity.class);
        waitFor("the models", () -> has(models.getWindow().getDecorView(), "280TSI"));
        tap("280TSI");
        waitFor("the chosen car", () -> text(form, R.id.tv_model_name).contains("280TSI"));

        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        // Unlike the series form, no privacy tick is clicked here before sending.
        click(R.id.tv_query);
        EnquirySucceedActivity1 done = started(form, EnquirySucceedActivity1.class);
        waitFor("the lowest price", () -> text(done, R.id.tv_chengjiao).equals("12.19万"));
    }

    /** J36: a discount on the series page opens the 优惠 form, where the user picks a city and a model. */
    @Test
    public void discountEnquiry() throws Exception {
        CarSpecificsActivity cars = CalculatorTest.openSeries(launchAndAgree());
        // The discount entry on the series page opens the discount form.
        tap("置换补贴");
        YHEnquiryActivity form = next(cars, YHEnquiryActivity.class);
        // The form is ready once the offer text, the single picked dealer and the default model
        // are all shown.
        waitFor("the form", () -> has(form.findViewById(R.id.rv_yh), "老车置换最高补贴1万元") && shows("已选 1 家经销商") && shows("EV 冠军版"));

        EnquirySucceedActivity1 done = askFromGuangdongForTheHybrid(form);
        waitFor("the lowest price", () -> text(done, R.id.tv_chengjiao).equals("16.28万"));
    }

    @Test
    public void discountFormMistakes() throws Exception {
        CarSpecificsActivity cars = CalculatorTest.openSeries(launchAndAgree());
        tap("置换补贴");
        formMistakes(next(cars, YHEnquiryActivity.class));
    }

    /** The home's news feed (the select-car tab may be showing) → the article on 汉 with its 预约 panel. */
    private static NewDetaActivity hanArticle(MainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(0).performClick();
        // Tab 0 is clicked first because the select-car tab may still be showing, and the article
        // is reached from the home feed.
        NewDetaActivity article = ContentTest.openArticle(main, "比亚迪汉2024款上市");
        waitFor("the 预约 panel", () -> has(article.findViewById(R.id.rv_series), "汉"));
        return article;
    }

    /** Ticks the series in the article's 预约 panel. */
    private static void tick(NewDetaActivity article, String series) {
        // CalculatorTest.item finds the row for the series inside rv_series.
        CalculatorTest.item(article.findViewById(R.id.rv_series), series).performClick();
        idle();
    }

    /** J37: leaving the series page logged in offers a quick enquiry once a day per series; an article books the series. */
    @Test
    public void quickEnquiries() throws Exception {
        MainActivity main = launchAndAgree();
        // Logging in comes before the series page, because the quick enquiry is offered only to
        // logged-in users.
        logIn();
        CarSpecificsActivity cars = CalculatorTest.openSeries(main);
        // The first back shows the quick-enquiry dialog instead of leaving; its price text is
        // checked exactly as served.
        press(R.id.ib_back);
        assertEquals("汉本地最低成交价", text(R.id.tv_title));
        assertEquals("1?.98万", text(R.id.tv_price));
        ((EditText) view(R.id.et_phone)).setText("13800000001");
        click(R.id.cb);
        click(R.id.tv_enquiry);
        // The dialog's button disappears once the dialog closes after the server accepts the
        // enquiry.
        waitFor("the dialog to close", () -> view(R.id.tv_enquiry) == null);
        assertEquals("询价成功", toast());
        // The series page stays alive under the dialog, so its own links still work.
        tap(cars, R.id.rl_comment); // the owners' comments still open under the series' name
        assertEquals("汉", shadowOf(cars).getNextStartedActivity().getStringExtra("name"));
        // The second back finishes the page, since this series has already been asked about today.
        press(R.id.ib_back);
        assertTrue(cars.isFinishing());

        NewDetaActivity article = hanArticle(main);
        tick(article, "汉");
        ((EditText) article.findViewById(R.id.et_name11)).setText("王小明");
        ((EditText) article.findViewById(R.id.et_phone11)).setText("13800000001");
        press(R.id.tv_order_query);
        waitFor("the booking", () -> "预约成功".equals(toast()));
    }

    /** J37: a series the server has no price for yet still offers the quick enquiry, with the price as the server words it. */
    @Test
    public void aSeriesWithoutAPriceStillOffersTheQuickEnquiry() throws Exception {
        // serve rewrites the sample data before launch, so this series comes without a price
        // range.
        serve(data -> data.replace("\"msrp\": \"16.98-25.98万\"", "\"msrp\": \"暂无报价\""));
        MainActivity main = launchAndAgree();
        logIn();
        CalculatorTest.openSeries(main);
        press(R.id.ib_back);
        assertEquals("汉本地最低成交价", text(R.id.tv_title));
        assertEquals("暂无报价", text(R.id.tv_price));
    }

    /** J37: after five prompts today, back leaves a series page it has not asked about without a sixth. */
    @Test
    public void noSixthPromptInADay() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        // Five enquiries dated today, with ids 91 to 95 that differ from the series' id, are
        // stored under the list key before the page opens, reaching the daily limit of five.
        List<EnquiryInfo> today = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            EnquiryInfo asked = new EnquiryInfo();
            asked.setDate(DateUtils.formatDate(System.currentTimeMillis()));
            asked.setId("9" + i);
            today.add(asked);
        }
        ListDataSave.saveList("EnquiryList", today);
        CarSpecificsActivity cars = CalculatorTest.openSeries(main);
        press(R.id.ib_back);
        // The page finishes on the first back because no sixth prompt is shown.
        assertTrue(cars.isFinishing());
    }

    @Test
    public void quickEnquiryMistakes() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        CalculatorTest.openSeries(main);
        press(R.id.ib_back);
        EditText name = (EditText) view(R.id.et_name), phone = (EditText) view(R.id.et_phone);
        press(R.id.tv_enquiry);
        // Unlike the forms, this dialog checks the privacy tick before the name.
        assertEquals("请同意并勾选隐私声明", toast());
        click(R.id.cb);
        // The name is cleared so that the name check is reached whatever the dialog filled in.
        name.setText("");
        press(R.id.tv_enquiry);
        assertEquals("请输入姓名", toast());
        name.setText("王小明");
        phone.setText("1380000");
        press(R.id.tv_enquiry);
        // The bad-phone message is read from resources so both the dialog and the article panel
        // are compared against the same text.
        String badPhone = main.getString(R.string.phone_number_no_exists);
        assertEquals(badPhone, toast());
        // The dialog is closed before the article is opened.
        click(R.id.close);

        NewDetaActivity article = hanArticle(main);
        press(R.id.tv_order_query);
        // The article's panel first requires a series to be ticked, then checks the name and the
        // phone.
        assertEquals("请勾选车系", toast());
        tick(article, "汉");
        press(R.id.tv_order_query);
        assertEquals("请输入姓名", toast());
        ((EditText) article.findViewById(R.id.et_name11)).setText("王小明");
        ((EditText) article.findViewById(R.id.et_phone11)).setText("1380000");
        press(R.id.tv_order_query);
        assertEquals(badPhone, toast());
    }
}
