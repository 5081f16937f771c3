/*
 * Holds a list of strings set once at construction and returns that same reference from its
 * getter.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import java.util.List;

public class ArListEvent {

    private List<String> items;

    public ArListEvent(List<String> items) {
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }
}
