/*
 * Carries a plain status reply: an int code, a message string and a boolean status, all exposed
 * through getters only.
 */
package com.talmeza.wangshangcheshi.bean;

public class NewStatus extends RBResponse {
    private int code;
    private String message;
    private boolean status;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
