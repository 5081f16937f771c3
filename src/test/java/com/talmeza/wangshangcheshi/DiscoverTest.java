/*
 * Robolectric tests of the select-car tab: the new-car list, the rankings web pages and the tags
 * on a series page. The file also holds static helpers that other test classes call. selectCar
 * launches the app and picks the third tab, and series builds on it to reach the first new car's
 * series page. js calls a method on the WebView's "bbs" interface by reflection, and tapRow finds
 * a row by its exact text and clicks it the way its list expects. The helpers idle the main looper
 * after acting, so the next step sees the result.
 */
package com.talmeza.wangshangcheshi;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.ui.activity.CarRecommendActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewEnergySatisfactionActivity;
import com.talmeza.wangshangcheshi.ui.activity.H5PageActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewVehicleActivity;
import com.talmeza.wangshangcheshi.ui.activity.RankInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J26: new releases, rankings, NEV satisfaction and tag recommendations. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends AppTest {
    /** Forgets the statics of an earlier test: the app's prefs instance and the last accepted tap. */
    /** Opens the Select car tab. */
    static MainActivity selectCar() throws Exception {
        MainActivity main = launchAndAgree();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(2).performClick();
        // Posted work runs here, so the tab's content is in place before callers look up its
        // views.
        idle();
        return main;
    }

    /** Calls a method of the page's JS bridge "bbs" as the page's script would. */
    static void js(WebView web, String method, String arg) throws Exception {
        // The object registered under "bbs" is looked up at runtime, so the named method must take
        // exactly one String or getMethod throws.
        Object bbs = shadowOf(web).getJavascriptInterface("bbs");
        Method m = bbs.getClass().getMethod(method, String.class);
        // setAccessible lets the call go through even when the interface class itself is not
        // public.
        m.setAccessible(true);
        m.invoke(bbs, arg);
        // Idling runs any UI work the bridge method posted, such as starting a new screen, before
        // the caller checks for it.
        idle();
    }

    /** Select car → 新车 → the 2024-03 row "汉" → the series page. */
    static CarSpecificsActivity series() throws Exception {
        MainActivity main = selectCar();
        click(R.id.tv_new_vehicle);
        NewVehicleActivity cars = next(main, NewVehicleActivity.class);
        RecyclerView list = cars.findViewById(R.id.recyclerView);
        // Rows appear only after the list's data arrives, so the child count is polled before row
        // 0 is tapped.
        waitFor("the new cars", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        return next(cars, CarSpecificsActivity.class);
    }

    /** Taps the list row (in a RecyclerView or a ListView) that holds the text view showing exactly this text. */
    static void tapRow(android.app.Activity a, String text) throws Exception {
        // The lambda's result is not kept, so once the text is shown, exact is called again to get
        // the view.
        waitFor(text, () -> exact(a.getWindow().getDecorView(), text) != null);
        android.view.View row = exact(a.getWindow().getDecorView(), text);
        pause();
        // Climbs from the text view to the child directly under the list. A RecyclerView row
        // reacts to its own click, while an AdapterView delivers item clicks through the list. The
        // text must sit inside one of these two kinds of list.
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof android.widget.AdapterView)) {
            row = (android.view.View) row.getParent();
        }
        if (row.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
            // performItemClick needs the adapter position and item id; both are taken from the row
            // view itself, so a row at position 2 passes 2 and that item's id.
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        idle();
    }

    @Test
    public void newCarsAreListedByLaunchMonth() throws Exception {
        MainActivity main = selectCar();
        click(R.id.tv_new_vehicle);
        NewVehicleActivity cars = next(main, NewVehicleActivity.class);
        // The list opens on the March cars; tapping the "2024-01" month row then changes the name
        // shown to the January car.
        waitFor("the March cars", () -> "汉".equals(text(cars, R.id.tv_name)));
        tapRow(cars, "2024-01");
        waitFor("the January cars", () -> "朗逸".equals(text(cars, R.id.tv_name)));
    }

    @Test
    public void rankingsOpenTheRankPageAndOneRank() throws Exception {
        MainActivity main = selectCar();
        click(R.id.tv_select_ranking);
        H5PageActivity page = next(main, H5PageActivity.class);
        WebView web = page.findViewById(R.id.news_detail_wv);
        // The rankings page loads a fixed address before any script call is made.
        assertEquals("https://m.carapp.example/rank/koubei/0-0/?from=app", shadowOf(web).getLastLoadedUrl());
        // The JSON is passed as the page's script would pass it; the assertions below expect the
        // rank address built from type and level, and the title formed by level_name followed by
        // type_name.
        js(web, "openRank", "{\"type\":\"sale\",\"level\":\"3\",\"type_name\":\"销量榜\",\"level_name\":\"紧凑型车\"}");
        RankInfoActivity rank = next(page, RankInfoActivity.class);
        assertEquals("https://a.autoportal.example/rank/sale/3-0/?from=app",
                shadowOf((WebView) rank.findViewById(R.id.news_detail_wv)).getLastLoadedUrl());
        assertEquals("紧凑型车销量榜", ((android.widget.TextView) rank.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void seriesTagsOpenTheSatisfactionRankAndTheTagList() throws Exception {
        CarSpecificsActivity car = series();
        tapRow(car, "新能源口碑榜第1");
        NewEnergySatisfactionActivity rank = next(car, NewEnergySatisfactionActivity.class);
        waitFor("the satisfaction rank", () -> "92".equals(text(rank, R.id.tv_overall_satisfaction)));
        assertEquals("汉", text(rank, R.id.tv_name));
        // Tapping details expands the breakdown list, and the label switches to the collapse text
        // checked after the wait.
        rank.findViewById(R.id.tv_details).performClick();
        android.view.View breakdown = rank.findViewById(R.id.rv_details);
        waitFor("the breakdown", () -> has(breakdown, "续航") && has(breakdown, "90") && has(breakdown, "空间") && has(breakdown, "95"));
        assertEquals("收起满意度细分项目", text(rank, R.id.tv_details));
        // The series page is still alive under the satisfaction screen, so its tag row can be
        // tapped directly.
        tapRow(car, "新能源");
        CarRecommendActivity tagged = next(car, CarRecommendActivity.class);
        waitFor("the NEV list", () -> "省心省钱的新能源车".equals(text(tagged, R.id.tv_doc)) && exact(tagged.getWindow().getDecorView(), "宋PLUS") != null);
    }
}
