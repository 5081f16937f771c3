/*
 * Holds one tab index, set at construction; its range is not checked here.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class SearchTabEvent {

    private int tabIndex;

    public SearchTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
