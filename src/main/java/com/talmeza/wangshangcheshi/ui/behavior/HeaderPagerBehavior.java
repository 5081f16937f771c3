package com.talmeza.wangshangcheshi.ui.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Behavior type of the home page header; it keeps the default behavior.
 */
public class HeaderPagerBehavior extends CoordinatorLayout.Behavior<View> {
}
