package com.talmeza.wangshangcheshi.ui.view.stickyscrollview;

/**
 * Callbacks of a sticky scroll view; no callback is used yet.
 */
public interface StickyScrollViewCallbacks {
}
