/*
 * Robolectric tests of filtering cars by conditions, run with native graphics. One test picks a
 * price range on the result screen, checks the series list narrows, and follows the match count
 * through the model list to a model page. The other picks a brand two screens deep under "more
 * conditions". It checks the match count on each screen and the narrowed list and condition label
 * on return.
 */
package com.talmeza.wangshangcheshi;

import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.activity.ConditionCarModelActivity;
import com.talmeza.wangshangcheshi.ui.activity.ConditionMoreActivity;
import com.talmeza.wangshangcheshi.ui.activity.ConditionResultActivity;
import com.talmeza.wangshangcheshi.ui.activity.ConditionSignActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J19: filtering cars by conditions, drawn as on a phone (native graphics). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConditionTest extends CarTest {
    @Test
    public void aPriceNarrowsTheSeriesAndTheirModelsOpen() throws Exception {
        MainActivity main = launchAndAgree();
        tapRow(R.id.rv_tool, "条件选车");
        ConditionResultActivity result = next(main, ConditionResultActivity.class);
        // Waiting for 朗逸 before filtering makes its later absence a result of the filter, not of
        // slow loading.
        waitFor("all series", () -> listShows(null, R.id.cn_recyclerView, "朗逸"));
        tapRow(R.id.rv_price, "15-25万");
        waitFor("the series in that range", () -> listShows(null, R.id.cn_recyclerView, "汉"));
        assertFalse(listShows(null, R.id.cn_recyclerView, "朗逸"));
        // The match-count text opens the list of matching models.
        textView("共2款车符合条件").performClick();
        ConditionCarModelActivity models = next(result, ConditionCarModelActivity.class);
        tapRow(R.id.nest_lv, "2024款 EV 冠军版");
        // Only that the model spec screen starts is checked.
        next(models, CarModelSpecifisActivity1.class);
    }

    @Test
    public void aBrandPickedUnderMoreConditionsNarrowsTheSeries() throws Exception {
        MainActivity main = launchAndAgree();
        tapRow(R.id.rv_tool, "条件选车");
        ConditionResultActivity result = next(main, ConditionResultActivity.class);
        waitFor("the filters", () -> listShows(null, R.id.rv_price, "15-25万"));
        click(R.id.tv_more);
        ConditionMoreActivity more = next(result, ConditionMoreActivity.class);
        click(R.id.tv_brand);
        ConditionSignActivity signs = next(more, ConditionSignActivity.class);
        // The tap goes to the ll child of the 大众 row (or its nearest clickable holder), not to the
        // row itself.
        tapRow(null, R.id.nest_lv, "大众", R.id.ll);
        // The count on the brand screen updates before its search button is pressed.
        waitFor("the count", () -> ((TextView) signs.findViewById(R.id.tv_search)).getText().toString().equals("共1款车符合条件"));
        signs.findViewById(R.id.tv_search).performClick();
        // After returning, the more-conditions screen shows the same count.
        waitFor("the count", () -> ((TextView) more.findViewById(R.id.tv_search)).getText().toString().equals("共1款车符合条件"));
        more.findViewById(R.id.tv_search).performClick();
        // Searching only the result screen's window keeps rows on other open windows from
        // matching.
        waitFor("the brand's series", () -> listShows(result.getWindow().getDecorView(), R.id.cn_recyclerView, "朗逸"));
        assertFalse(listShows(result.getWindow().getDecorView(), R.id.cn_recyclerView, "汉"));
        // The label on the result screen reports the one chosen condition.
        assertEquals("已选择1个条件  更多选车条件", ((TextView) result.findViewById(R.id.tv_more)).getText().toString());
    }
}
