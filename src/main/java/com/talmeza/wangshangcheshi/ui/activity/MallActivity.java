package com.talmeza.wangshangcheshi.ui.activity;

/**
 * Points mall (积分商城) on the integral service: "url" is a {@code user/integral/?c=goods} page,
 * "title" the header until the page title arrives, "type" 0 (mall). Shown like the other integral
 * pages, with the user's uid appended.
 */
public class MallActivity extends IntegralPageActivity {
}
