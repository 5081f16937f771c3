/*
 * Carries a numeric code and a message as a response bean with read-only getters.
 */
package com.talmeza.wangshangcheshi.bean;

public class PriceInquiry1 extends RBResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
