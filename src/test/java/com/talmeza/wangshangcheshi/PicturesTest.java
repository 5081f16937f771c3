/*
 * Exercises a series' picture pages in three tests. The first follows category pictures to a model
 * chosen from the picker, its interior tab, the full-screen viewer and its enquiry button. The
 * second checks that the VR button loads the series' VR page. The third feeds data in which one
 * model is stopped and checks that the model list filters by its on-sale and stopped buttons.
 * grids and shown find each category page's picture grid through the fragment manager and count
 * the picture cells it holds.
 */
package com.talmeza.wangshangcheshi;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.ImageTypesActivity;
import com.talmeza.wangshangcheshi.ui.activity.MapStorageActivity;
import com.talmeza.wangshangcheshi.ui.activity.VRPageActivity;
import com.talmeza.wangshangcheshi.ui.fragment.cars.CarModelPotoListFragment;
import com.talmeza.wangshangcheshi.ui.fragment.cars.ImageDepotFragment1;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: pictures of a series by category and model, the full-screen pager and VR. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest extends CarTest {
    /** The picture grid of each category page, in tab order. */
    private static List<ViewGroup> grids(ImageTypesActivity pics) {
        // Only pages whose view exists are kept, so a list index matches a tab position only while
        // every earlier page is built too.
        List<ViewGroup> grids = new ArrayList<>();
        for (Fragment f : pics.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageDepotFragment1 && f.getView() != null) {
                grids.add(((EasyRecyclerView) f.getView().findViewById(R.id.recyclerView)).getRecyclerView());
            }
        }
        return grids;
    }

    /** The number of pictures the category page at this tab position shows (-1: not built yet). */
    private static int shown(ImageTypesActivity pics, int page) {
        List<ViewGroup> grids = grids(pics);
        // Example: with one built grid and page 1 asked for, 1 > 1 is false and n is -1, so the
        // loop never calls grids.get(1).
        int n = grids.size() > page ? 0 : -1;
        // Counts only the cells the grid currently holds as child views, and a child without an
        // album_image view, such as a header, adds nothing.
        for (int i = 0; n >= 0 && i < grids.get(page).getChildCount(); i++) {
            n += grids.get(page).getChildAt(i).findViewById(R.id.album_image) != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aModelsInteriorPictureOpensFullScreenWithEnquiry() throws Exception {
        CarSpecificsActivity car = seriesPage("汉");
        car.findViewById(R.id.iv_titleimg).performClick();
        ImageTypesActivity pics = next(car, ImageTypesActivity.class);
        // The first tab holds two exterior pictures in the served data.
        waitFor("the exterior pictures", () -> shown(pics, 0) == 2);

        // Tapping the title opens the model picker inside the image-depot frame, and idle lets it
        // lay out before its entries are tapped.
        pics.findViewById(R.id.txt_title).performClick();
        idle();
        tapText(pics.findViewById(R.id.fl_image_depot), "插电混动");
        tapRow(pics.findViewById(R.id.fl_image_depot), R.id.lv_carmodel, "2024款 DM-i");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the page reloads its pictures 200 ms later
        // Hiding the loading view marks the chosen model's pictures as loaded, so the tab switch
        // below acts on that model's data.
        waitFor("the model's pictures", () -> pics.findViewById(R.id.loading).getVisibility() == View.GONE);
        tapText(pics.findViewById(R.id.tabs_cn_type), "内饰");
        // Tab position 1 is the interior page, and the chosen model has exactly one picture there.
        waitFor("the model's interior picture", () -> shown(pics, 1) == 1);
        // The title now shows the chosen model's full name in place of the series.
        assertEquals("2024款 DM-i 冠军版 121km 尊贵型", ((TextView) pics.findViewById(R.id.txt_title)).getText().toString());

        grids(pics).get(1).getChildAt(0).performClick();
        MapStorageActivity big = next(pics, MapStorageActivity.class);
        assertEquals("汉 中控", ((TextView) big.findViewById(R.id.title)).getText().toString());
        // The indicator reads position over total: the first of one picture.
        assertEquals("1/1", ((TextView) big.findViewById(R.id.indicator)).getText().toString());
        big.findViewById(R.id.zixun).performClick();
        // Only the intent of the started enquiry activity is inspected, not a launched screen.
        Intent enquiry = shadowOf(big).getNextStartedActivity();
        assertEquals(EnquiryActivity1.class.getName(), enquiry.getComponent().getClassName());
    }

    @Test
    public void theVrButtonOpensTheSeriesVrPage() throws Exception {
        CarSpecificsActivity car = seriesPage("宋PLUS");
        car.findViewById(R.id.iv_vr).performClick();
        VRPageActivity vr = next(car, VRPageActivity.class);
        // The VR page loads a URL built for this series, which differs from the one opened in the
        // first test.
        assertEquals("https://a.autoportal.example/vr/bseries_12/", shadowOf((WebView) vr.findViewById(R.id.wv_vr)).getLastLoadedUrl());
    }

    /** The model list of a series with a 2024 model on sale and one stopped opens on the one on sale, and shows each by its button. */
    @Test
    public void theModelListShowsTheModelsOnSaleOrStopped() throws Exception {
        // Changes auto_status from 1 to 0 for the model priced 16.28万, making it stopped; the
        // checks below show that this is the DM-i model.
        serve(data -> data.replace("\"minprice\": \"16.28万\", \"auto_status\": 1", "\"minprice\": \"16.28万\", \"auto_status\": 0"));
        // The fragment gets the series id and name as extras, the same keys a launching screen
        // would pass.
        CarModelPotoListFragment list = start(CarModelPotoListFragment.class,
                new Intent(RuntimeEnvironment.getApplication(), CarModelPotoListFragment.class).putExtra("id", "11").putExtra("name", "汉"));
        View rows = list.findViewById(R.id.lv_carmodel);
        // The list opens on the on-sale filter, so the stopped model stays out until its button is
        // tapped.
        waitFor("the model on sale", () -> has(rows, "2024款 EV 冠军版"));
        assertFalse(has(rows, "2024款 DM-i"));
        // Each filter button swaps the rows entirely, and each check below asserts both that its
        // model is present and that the other is absent.
        tap(list, R.id.rb_halt_sales);
        assertTrue(has(rows, "2024款 DM-i") && !has(rows, "2024款 EV 冠军版"));
        tap(list, R.id.rb_on_sale);
        assertTrue(has(rows, "2024款 EV 冠军版") && !has(rows, "2024款 DM-i"));
    }
}
