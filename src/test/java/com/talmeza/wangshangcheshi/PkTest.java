/*
 * Robolectric tests of the model comparison (PK) list, driving the real activities with helpers
 * inherited from CarTest. Models reach the list in three ways: through the chain of brand, series
 * and model pickers, from a series page, or from the list saved under "ModelList" with
 * ListDataSave before the screen opens. The tests check that the start button is enabled only with
 * two ticked models. They also check that delete is enabled only once a row is ticked in edit
 * mode, and that comparing from the satisfaction rank takes an already listed model out of the
 * saved list.
 */
package com.talmeza.wangshangcheshi;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.bean.PK;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommonBrandActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommonCarSeriesActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryCarModelActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewEnergySatisfactionActivity;
import com.talmeza.wangshangcheshi.ui.activity.PKActivity;
import com.talmeza.wangshangcheshi.ui.activity.ParametersActivity;
import com.talmeza.wangshangcheshi.utils.ListDataSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J25: a PK list built through brand, series and model, compared once two models are ticked. */
@RunWith(RobolectricTestRunner.class)
public class PkTest extends CarTest {
    /** Adds a model to the PK list through the brand, series and model pickers. */
    private static void add(PKActivity pk, String brand, String series, String model) throws Exception {
        // Each pick starts the next picker, and next(...) takes it from the activity before, so
        // the three taps must run in this order; the model tap then returns to the PK list.
        pk.findViewById(R.id.tv_add_car_model).performClick();
        CommonBrandActivity brands = next(pk, CommonBrandActivity.class);
        tapRow(brands.getWindow().getDecorView(), R.id.nest_lv, brand);
        CommonCarSeriesActivity seriesList = next(brands, CommonCarSeriesActivity.class);
        tapRow(seriesList.getWindow().getDecorView(), R.id.nest_lv, series);
        EnquiryCarModelActivity models = next(seriesList, EnquiryCarModelActivity.class);
        tapRow(models.getWindow().getDecorView(), R.id.nest_lv, model);
    }

    /**
     * Start is enabled only while two models are ticked, and it opens the three comparison pages
     * for their ids.
     */
    @Test
    public void twoTickedModelsAreCompared() throws Exception {
        MainActivity main = launchAndAgree();
        // The "车型对比" row of the home tool list opens the comparison list.
        tapRow(R.id.rv_tool, "车型对比");
        PKActivity pk = next(main, PKActivity.class);
        TextView start = pk.findViewById(R.id.tv_start_contrast);
        add(pk, "比亚迪", "汉", "2024款 EV 冠军版");
        // With one model in the list, start stays disabled.
        assertFalse(start.isEnabled());
        add(pk, "大众", "朗逸", "2024款 1.5L");
        // The second model's row and the enabled button appear only after later work on the
        // looper, so both are polled together.
        waitFor("two models", () -> listShows(pk.getWindow().getDecorView(), R.id.add_view, "朗逸") && start.isEnabled());
        // Tapping the name of the 朗逸 row unticks it, leaving one ticked model and disabling start;
        // the second tap ticks it again.
        tapRow(pk.getWindow().getDecorView(), R.id.add_view, "朗逸", R.id.tv_name);
        assertFalse(start.isEnabled());
        tapRow(pk.getWindow().getDecorView(), R.id.add_view, "朗逸", R.id.tv_name);
        assertTrue(start.isEnabled());
        start.performClick();
        ParametersActivity compare = next(pk, ParametersActivity.class);
        // The compare screen fills its pages after opening, so the test waits until there are
        // three before reading titles and URLs.
        waitFor("the compare pages", () -> ParametersTest.pages(compare).size() == 3);
        assertTrue(shows("综合对比") && shows("空间对比") && shows("参数对比"));
        // In prdids, 211 is the 朗逸 model added second and 111 the 汉 model, so the later-added id
        // comes first, joined by an underscore.
        assertEquals(List.of("https://a.autoportal.example/protected/index.php?c=param/Index&a=Compare&f=app&prdids=211_111",
                "https://compare.carportal.example/protected/index.php?c=param/index&a=space&prdids=211_111",
                "https://compare.carportal.example/protected/index.php?c=param/Index&a=Compare&f=app&prdids=211_111"), ParametersTest.pages(compare));
    }

    /**
     * Opening PK from a series page seeds the list with that series' model. Deleting needs a row
     * ticked in edit mode.
     */
    @Test
    public void theSeriesSeedsTheListAndDeletingWaitsForATick() throws Exception {
        CarSpecificsActivity car = seriesPage("汉");
        car.findViewById(R.id.rl_pk).performClick();
        PKActivity pk = next(car, PKActivity.class);
        // The row text puts the series name, two spaces, then the full model name.
        assertTrue(listShows(pk.getWindow().getDecorView(), R.id.add_view, "汉  2024款 EV 冠军版 605km 尊贵型"));
        assertFalse(pk.findViewById(R.id.tv_start_contrast).isEnabled());
        // tv_ridht switches the list to edit mode, where rows show in rl_edit and the delete
        // button appears.
        pk.findViewById(R.id.tv_ridht).performClick();
        TextView delete = pk.findViewById(R.id.tv_delete);
        assertFalse(delete.isEnabled());
        tapRow(pk.getWindow().getDecorView(), R.id.rl_edit, "2024款 EV 冠军版");
        assertTrue(delete.isEnabled());
        delete.performClick();
        // Deleting the only model leaves the empty-list view tv_null visible.
        assertTrue(visible(pk.findViewById(R.id.tv_null)));
    }

    /** A row ticked for deletion keeps its tick when the edit list is scrolled away and back, so a second tap unticks it. */
    @Test
    public void aTickForDeletionOutlivesScrolling() throws Exception {
        // Only the app launch happens before the list is saved, so the PK screen reads the twelve
        // models when it opens.
        MainActivity main = launchAndAgree();
        List<PK.DataBean> kept = new ArrayList<>();
        // Twelve models with ids 111 to 122 and titles 第1款 to 第12款, enough rows for scrolling to
        // rebind the first one.
        for (int i = 1; i <= 12; i++) {
            PK.DataBean model = new PK.DataBean();
            model.setId(110 + i);
            model.setTitle("第" + i + "款");
            kept.add(model);
        }
        ListDataSave.saveList("ModelList", kept);
        tapRow(R.id.rv_tool, "车型对比");
        PKActivity pk = next(main, PKActivity.class);
        pk.findViewById(R.id.tv_ridht).performClick();
        TextView delete = pk.findViewById(R.id.tv_delete);
        tapRow(pk.getWindow().getDecorView(), R.id.rl_edit, "第1款");
        assertTrue(delete.isEnabled());
        RecyclerView edit = pk.findViewById(R.id.rl_edit);
        // Scrolling to the last position and back, idling after each, lets the RecyclerView rebind
        // row 0; the tick must come from the data and not the old view.
        for (int pos : new int[]{11, 0}) {
            edit.scrollToPosition(pos);
            idle();
        }
        tapRow(pk.getWindow().getDecorView(), R.id.rl_edit, "第1款");
        // The second tap finds the row still ticked, so it unticks it and delete is disabled
        // again.
        assertFalse(delete.isEnabled());
    }

    /** Compare on the satisfaction rank, for a model already in the list, takes it out of the list as the compare screen left it. */
    @Test
    public void comparingAListedModelOnTheSatisfactionRankTakesItOutOfTheList() throws Exception {
        // Adds product id 111 and the full model name to the rank entry with sid 11. replace
        // matches the literal text, spaces included, so a change in the data file's layout would
        // leave the data unchanged.
        serve(data -> data.replace("\"sid\": 11, \"year\"", "\"sid\": 11, \"product_id\": \"111\", \"product_name\": \"2024款 EV 冠军版 605km 尊贵型\", \"year\""));
        CarSpecificsActivity car = seriesPage("汉");
        DiscoverTest.tapRow(car, "新能源口碑榜第1");
        NewEnergySatisfactionActivity rank = next(car, NewEnergySatisfactionActivity.class);
        waitFor("the satisfaction rank", () -> "汉".equals(text(rank, R.id.tv_name)));
        // tv_pk on the rank opens the comparison list; 朗逸 is added there before returning.
        tap(rank, R.id.tv_pk);
        add(next(rank, PKActivity.class), "大众", "朗逸", "2024款 1.5L");
        comeBack(rank);
        // Tapping compare again, with 汉 already listed, removes it from the saved list.
        tap(rank, R.id.tv_pk);
        List<PK.DataBean> kept = ListDataSave.getList("ModelList", PK.DataBean.class);
        assertEquals(1, kept.size());
        // Only the 朗逸 model, id 211, is left under "ModelList".
        assertEquals(211, kept.get(0).getId());
    }
}
