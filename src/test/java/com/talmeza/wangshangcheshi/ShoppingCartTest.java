/*
 * Robolectric tests of the shopping cart: a signed-in user adds 汉 on its series page, opens the
 * cart with the same button, and adds 宋PLUS from the cart's recommendations. The backend is
 * started from its data file before each test. tick enters manage mode and ticks rows by their
 * name, after which the tests ask for one enquiry, remove cars, move one to favourites, or press
 * enquiry with nothing ticked. tv_num shows the count of cars in the cart, and most steps wait for
 * it.
 */
package com.talmeza.wangshangcheshi;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.ShoppingCartActivity;
import com.talmeza.wangshangcheshi.ui.activity.ShoppingEnquiryActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J32: the shopping list of cars, filled from a series page and its recommendations. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest extends AppTest {
    /**
     * Each test starts from the same backend data, so the cart begins without these two cars.
     */
    @Before
    public void freshStart() throws Exception {
        Backend.start("stubs/backend/data.json");
    }
    /**
     * The cart count as shown, compared as text.
     */
    private static String num(ShoppingCartActivity cart) {
        return ((TextView) cart.findViewById(R.id.tv_num)).getText().toString();
    }

    /** Logged in: 汉 added on its series page, the cart opened from the same button, 宋PLUS added from its recommendations. */
    private static ShoppingCartActivity cartOfTwo() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        CarSpecificsActivity cars = CalculatorTest.openSeries(main);
        TextView add = cars.findViewById(R.id.tv_add_shopping);
        add.performClick();
        // The add button's text changes to "查看购物车" once 汉 is in, and the same button then opens
        // the cart.
        waitFor("汉 in the cart", () -> add.getText().toString().equals("查看购物车"));
        CalculatorTest.pause();
        add.performClick();
        ShoppingCartActivity cart = next(cars, ShoppingCartActivity.class);
        ViewGroup recommended = ((EasyRecyclerView) cart.findViewById(R.id.recommend_view)).getRecyclerView();
        // The cart shows one car and 宋PLUS is recommended before its add icon is tapped.
        waitFor("the recommendations", () -> num(cart).equals("1") && has(recommended, "宋PLUS"));
        CalculatorTest.item(recommended, "宋PLUS").findViewById(R.id.iv_add_shopping).performClick();
        waitFor("宋PLUS in the cart", () -> num(cart).equals("2"));
        return cart;
    }

    /** 管理, then the given cars ticked. */
    private static void tick(ShoppingCartActivity cart, String... names) throws Exception {
        // tv_edit turns on manage mode; each row tap is followed by idle so it registers before
        // the next.
        click(R.id.tv_edit);
        for (String name : names) {
            CalculatorTest.item(cart.findViewById(R.id.add_view), name).performClick();
            idle();
        }
    }

    @Test
    public void oneEnquiryForTwoCars() throws Exception {
        ShoppingCartActivity cart = cartOfTwo();
        tick(cart, "汉", "宋PLUS");
        click(R.id.tv_enquiry);
        ShoppingEnquiryActivity form = next(cart, ShoppingEnquiryActivity.class);
        // One enquiry covers both ticked cars, whose series ids 11 and 12 are joined with an
        // underscore in tick order.
        assertEquals("11_12", form.getIntent().getStringExtra("bseries_id"));
        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        click(R.id.tv_query);
        // The enquiry form closes itself once the server answers.
        waitFor("the answer", form::isFinishing);
        assertEquals("询价成功", toast());
        // Back in the cart, only the car ticked now is removed.
        comeBack(cart);
        // The enquiry leaves both cars in the cart.
        waitFor("the cart", () -> num(cart).equals("2"));
        tick(cart, "宋PLUS");
        click(R.id.tv_delete);
        waitFor("removed", () -> num(cart).equals("1"));
        assertTrue(has(cart.findViewById(R.id.add_view), "汉"));
    }

    @Test
    public void removeOneAndMoveOneToFavourites() throws Exception {
        ShoppingCartActivity cart = cartOfTwo();
        tick(cart, "汉");
        click(R.id.tv_delete);
        waitFor("removed", () -> num(cart).equals("1"));
        // Removing shows "已移除"; moving to favourites then empties the cart and shows lv_null.
        assertEquals("已移除", toast());
        tick(cart, "宋PLUS");
        click(R.id.tv_collect);
        waitFor("moved", () -> num(cart).equals("0"));
        assertEquals("已移入收藏", toast());
        assertTrue(cart.findViewById(R.id.lv_null).isShown());
    }

    @Test
    public void twoTickedCarsLeaveTheCart() throws Exception {
        ShoppingCartActivity cart = cartOfTwo();
        tick(cart, "宋PLUS", "汉"); // the lower row first
        click(R.id.tv_delete);
        waitFor("removed", () -> num(cart).equals("0"));
        // Opening the cart again with no extras shows it empty, and both removed cars come back
        // among the recommendations.
        ShoppingCartActivity again = start(ShoppingCartActivity.class, null); // the cart opened again
        ViewGroup recommended = ((EasyRecyclerView) again.findViewById(R.id.recommend_view)).getRecyclerView();
        waitFor("an empty cart, both cars recommended again", () -> num(again).equals("0") && has(recommended, "汉") && has(recommended, "宋PLUS"));
    }

    @Test
    public void enquiryWithNothingTicked() throws Exception {
        ShoppingCartActivity cart = cartOfTwo();
        click(R.id.tv_edit);
        // With manage mode on and nothing ticked, enquiry only shows a toast and opens no form.
        click(R.id.tv_enquiry);
        assertEquals("还未选择要询价的车哦(*￣︶￣)", toast());
    }
}
