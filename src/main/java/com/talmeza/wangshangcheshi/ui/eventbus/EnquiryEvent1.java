/*
 * Holds an integer type plus optional content text; the one-argument constructor leaves content
 * null until setContent is called.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class EnquiryEvent1 {

    private int type;
    private String content;


    public EnquiryEvent1(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public EnquiryEvent1(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
