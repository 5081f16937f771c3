/*
 * Robolectric tests of the two-page owner review form reached from the 汉 series page through its
 * reviews. The first page's pickers slide a drawer open, so pick opens it at its end before
 * tapping a choice, and firstPage fills the first page in the order the form checks. The tests
 * cover the second page's checks, publishing, the move to the user's posts after the success
 * message, a rotation during that message, and the first page's prompts. The success message uses
 * a custom toast layout, which lastSign reads.
 */
package com.talmeza.wangshangcheshi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarsPublishCommentsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MyPublishActivity;
import com.talmeza.wangshangcheshi.ui.activity.OwnersCommentsActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J30: publishing an owner review over its two pages. */
@RunWith(RobolectricTestRunner.class)
public class PublishReviewTest extends AppTest {
    /** Series 汉 → 口碑 → 写口碑. */
    static CarsPublishCommentsActivity form() throws Exception {
        // Tapping rl_comment before the series has loaded could act on an empty page, so the name
        // 汉 is awaited first.
        CarSpecificsActivity car = DiscoverTest.series();
        waitFor("the series", () -> "汉".equals(text(car, R.id.tv_car_name)));
        car.findViewById(R.id.rl_comment).performClick();
        OwnersCommentsActivity1 reviews = next(car, OwnersCommentsActivity1.class);
        reviews.findViewById(R.id.ib_edit).performClick();
        return next(reviews, CarsPublishCommentsActivity.class);
    }

    /** Taps a row that slides the picker drawer open, and shows the drawer at its end (Robolectric draws no frames for the slide). */
    static void pick(CarsPublishCommentsActivity form, int id, String choice) throws Exception {
        tap(form, id);
        ((DrawerLayout) form.findViewById(R.id.drl_cars_publish)).openDrawer(Gravity.RIGHT, false);
        // The choice is tapped by its text anywhere in the form, inside the opened drawer.
        DiscoverTest.tapRow(form, choice);
    }

    /** Fills the first page and goes on to the second. */
    static void firstPage(CarsPublishCommentsActivity form) throws Exception {
        // The model is picked before the place and the dealer, since the dealer picker refuses to
        // open without a model or place.
        pick(form, R.id.rl_cars_model, "2024款 EV 冠军版 605km 尊贵型");
        ((EditText) form.findViewById(R.id.et_prices)).setText("19.8");
        tap(form, R.id.rl_time);
        // The time row opens an alert dialog, and its positive button accepts the preset date.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pick(form, R.id.rl_site, "广东");
        pick(form, R.id.rl_dealers, "广州比亚迪天河店");
        ((EditText) form.findViewById(R.id.et_mileage)).setText("3000");
        ((EditText) form.findViewById(R.id.et_use_oil)).setText("14");
        // Confirms the dealer pick reached the form before tv_next checks the page.
        assertEquals("广州比亚迪天河店", text(form, R.id.tv_dealers));
        tap(form, R.id.tv_next);
    }

    /**
     * Publishing asks for the satisfied point, rejects 200 characters, and after success starts
     * MyPublishActivity with type 2.
     */
    @Test
    public void aReviewIsPublishedOverBothPages() throws Exception {
        CarsPublishCommentsActivity form = form();
        logIn();
        firstPage(form);

        tap(form, R.id.but_publish);
        assertEquals("请填写您最满意一点", toast());
        pause();
        ((EditText) form.findViewById(R.id.et_satisfied)).setText(new String(new char[200]).replace('\0', '好'));
        assertEquals("您已超过200字数限制", toast());
        ((EditText) form.findViewById(R.id.et_satisfied)).setText("续航扎实");
        ((EditText) form.findViewById(R.id.et_no_satisfied)).setText("充电桩少");
        tap(form, R.id.but_publish);
        // The success shows only through the custom toast, so it is polled with lastSign.
        waitFor("the success", () -> "发布成功".equals(lastSign()));
        // Running the main looper 1.6 s ahead lets the delayed step after the success start the
        // next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent mine = shadowOf(form).getNextStartedActivity();
        assertEquals(MyPublishActivity.class.getName(), mine.getComponent().getClassName());
        // type 2 is the extra the form passes to MyPublishActivity; 0 would mean the extra was
        // missing.
        assertEquals(2, mine.getIntExtra("type", 0));
    }

    /** The screen turned while the success shows, the turned form stays open instead of crashing when the old page would close. */
    @Test
    public void aFormTurnedJustAfterPublishingStaysOpen() throws Exception {
        // Publishes like the test above, then turns the screen while the success message is still
        // up.
        CarsPublishCommentsActivity form = form();
        logIn();
        firstPage(form);
        ((EditText) form.findViewById(R.id.et_satisfied)).setText("续航扎实");
        ((EditText) form.findViewById(R.id.et_no_satisfied)).setText("充电桩少");
        tap(form, R.id.but_publish);
        waitFor("the success", () -> "发布成功".equals(lastSign()));
        // turn returns the recreated form; the delayed step queued by the old form then runs on
        // the looper.
        CarsPublishCommentsActivity turned = turn(form);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(turned.isFinishing());
    }

    /**
     * Returns null while there is no toast, the toast has no custom view, or it lacks tipTextView,
     * so waitFor keeps polling.
     */
    static String lastSign() {
        Toast t = ShadowToast.getLatestToast();
        TextView tip = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tipTextView);
        return tip == null ? null : tip.getText().toString();
    }

    /**
     * The first page prompts for what is missing: the model before the dealer, then the model,
     * then the price.
     */
    @Test
    public void theFirstPageAsksForWhatIsMissing() throws Exception {
        CarsPublishCommentsActivity form = form();
        tap(form, R.id.rl_dealers);
        // The dealer row refuses before a model or place is chosen, with a plain toast read
        // through its text.
        assertEquals("请选择购买车型或地点", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.tv_next);
        // The checks run in order: the model first, then, with a model picked, the bare-car price.
        assertEquals("请选择购买车款", toast());
        pick(form, R.id.rl_cars_model, "2024款 EV 冠军版 605km 尊贵型");
        tap(form, R.id.tv_next);
        assertEquals("请填写裸车价格", toast());
    }
}
