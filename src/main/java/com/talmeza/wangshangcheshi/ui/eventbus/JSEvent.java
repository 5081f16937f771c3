/*
 * Holds one string of data, fixed at construction and read-only.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class JSEvent {

    private String data;

    public JSEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
