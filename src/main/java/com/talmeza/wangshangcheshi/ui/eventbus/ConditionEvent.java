/*
 * Holds one text value fixed at construction and exposed read-only.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class ConditionEvent {

    private String text;

    public ConditionEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
