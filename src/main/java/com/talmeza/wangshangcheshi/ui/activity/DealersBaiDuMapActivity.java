/*
 * Declares an empty activity that adds nothing to FragmentActivity.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import androidx.fragment.app.FragmentActivity;

public class DealersBaiDuMapActivity extends FragmentActivity {
}
