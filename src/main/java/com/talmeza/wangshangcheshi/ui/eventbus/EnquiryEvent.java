/*
 * Holds one integer type code, set at construction and read-only.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class EnquiryEvent {

    private int type;

    public EnquiryEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
