/*
 * Carries one string as its whole data payload.
 */
package com.talmeza.wangshangcheshi.bean;

public class ShareInfo extends RBResponse {
    private String data;

    public String getData() {
        return data;
    }
}
