/*
 * FragmentActivity subclass with no members, so it adds no behavior of its own.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import androidx.fragment.app.FragmentActivity;

public class OilBaiDuMapActivity extends FragmentActivity {
}
