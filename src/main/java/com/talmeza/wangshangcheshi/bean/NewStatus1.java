/*
 * Carries a reply whose data payload is a single string, null if absent.
 */
package com.talmeza.wangshangcheshi.bean;

public class NewStatus1 extends RBResponse {
    private String data;

    public String getData() {
        return data;
    }
}
