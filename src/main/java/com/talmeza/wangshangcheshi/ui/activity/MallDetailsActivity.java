package com.talmeza.wangshangcheshi.ui.activity;

/**
 * A goods page or the order list of the points mall: "url" is the goods' buy_url or
 * {@code user/integral/?c=goods&a=UserOrderList}, "title" the goods name or "我的订单".
 */
public class MallDetailsActivity extends IntegralPageActivity {
}
