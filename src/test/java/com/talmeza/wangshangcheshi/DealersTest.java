/*
 * Robolectric tests that follow the dealer lookup from the home tool list through the brand and
 * series pickers to a series' dealer list, with the location fixed by a system property. The
 * shared dealers() helper grants fine location and sets that property before launch, and forgetFix
 * clears it after each test. The first test switches the province through the address picker by
 * handing its result back by hand. It then opens a dealer's map screen and checks dialling, the
 * route intent and both enquiry forms. The second test checks that a missing SIM stops the call
 * with a toast.
 */
package com.talmeza.wangshangcheshi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.talmeza.wangshangcheshi.ui.activity.AddressActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarsDealersActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommonBrandActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommonCarSeriesActivity;
import com.talmeza.wangshangcheshi.ui.activity.DealersMapActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: dealers of a series in a city, on the map, calling and navigating. */
@RunWith(RobolectricTestRunner.class)
public class DealersTest extends AppTest {
    /** Home tool 经销商 → brand 比亚迪 → series 汉 → its dealers, located in Beijing. */
    static CarsDealersActivity dealers() throws Exception {
        // The permission is granted before launch, so the location request made on the way to the
        // dealer list meets no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The property is set before any activity starts, so every step of the flow below already
        // sees it.
        System.setProperty("amap.location.fix", "39.91,116.41,北京市,北京市,东城区");
        MainActivity main = launchAndAgree();
        // Each tapRow waits for its row text and clicks it, and next() then takes the screen that
        // tap started, so these steps must run in this order.
        DiscoverTest.tapRow(main, "经销商");
        CommonBrandActivity brands = next(main, CommonBrandActivity.class);
        DiscoverTest.tapRow(brands, "比亚迪");
        CommonCarSeriesActivity series = next(brands, CommonCarSeriesActivity.class);
        DiscoverTest.tapRow(series, "汉");
        CarsDealersActivity dealers = next(series, CarsDealersActivity.class);
        return dealers;
    }

    @After
    public void forgetFix() {
        // System properties live for the whole JVM, so clearing the property here keeps the fixed
        // location out of later tests.
        System.clearProperty("amap.location.fix");
    }

    @Test
    public void aDealerOnTheMapCanBeCalledAndNavigatedTo() throws Exception {
        CarsDealersActivity dealers = dealers();
        // The dealer for the located city appears only once the list has loaded, so the province
        // is changed only after that.
        waitFor("the Beijing dealer", () -> exact(dealers.getWindow().getDecorView(), "4S店-北京比亚迪汉唐4S店") != null);
        dealers.findViewById(R.id.tv_ridht).performClick();
        // peek leaves the start request queued, so next() can still build the picker from it; the
        // intent is kept as the request the result is matched to.
        Intent pick = shadowOf(dealers).peekNextStartedActivityForResult().intent;
        AddressActivity address = next(dealers, AddressActivity.class);
        DiscoverTest.tapRow(address, "广东");
        // Robolectric does not route a finished picker's result back on its own, so its result
        // code and data are delivered to the dealer list against the original request.
        shadowOf(dealers).receiveResult(pick, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        idle();
        assertEquals("广东", text(dealers, R.id.tv_ridht));
        DiscoverTest.tapRow(dealers, "4S店-广州比亚迪天河店");
        DealersMapActivity map = next(dealers, DealersMapActivity.class);
        // The main looper's clock is moved on 400 ms so delayed posts on the map screen run before
        // its name and address are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("广州比亚迪天河店", text(map, R.id.tv_name));
        assertEquals("广州市天河区黄埔大道100号", text(map, R.id.tv_address));

        // With the SIM ready, the phone tap shows a confirmation naming the number; the second
        // test sets the SIM absent to get the refusal toast instead.
        shadowOf((TelephonyManager) map.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        map.findViewById(R.id.tv_phone).performClick();
        idle();
        assertTrue(shows("020-88880002"));
        // The dial intent exists only after the confirmation is clicked, so it is read after this
        // click.
        textView(map.getString(R.string.confirm)).performClick();
        Intent call = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:020-88880002", call.getDataString());

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Registering a package under this name makes the package manager report it installed, so
        // the navigation choice builds a route intent aimed at that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        map.findViewById(R.id.rl_description).performClick();
        click(R.id.tv_gao_de);
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // Only the prefix is compared; the destination coordinates come from the dealer's own
        // data.
        assertTrue(route.getDataString().startsWith("amapuri://route/plan/?sourceApplication=amap&dlat=23.13&dlon=113.33"));

        map.findViewById(R.id.ib_queryUrl).performClick();
        EnquiryActivity mapAsk = next(map, EnquiryActivity.class);
        ((View) exact(in(dealers), "4S店-广州比亚迪天河店").getParent()).findViewById(R.id.ib_queryUrl).performClick();
        EnquiryActivity1 listAsk = next(dealers, EnquiryActivity1.class);
        // Both forms load their default model asynchronously, so a single wait polls both until
        // each shows the model.
        waitFor("the dealer's cheapest model on both forms", () -> text(mapAsk, R.id.tv_model_name).contains("DM-i 冠军版") && text(listAsk, R.id.tv_model_name).contains("DM-i 冠军版"));
    }

    @Test
    public void callingWithoutASimCardIsRefused() throws Exception {
        CarsDealersActivity dealers = dealers();
        DiscoverTest.tapRow(dealers, "4S店-北京比亚迪汉唐4S店");
        DealersMapActivity map = next(dealers, DealersMapActivity.class);
        shadowOf((TelephonyManager) map.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        map.findViewById(R.id.tv_phone).performClick();
        idle();
        assertEquals("请检查SIM卡", ShadowToast.getTextOfLatestToast());
    }
}
