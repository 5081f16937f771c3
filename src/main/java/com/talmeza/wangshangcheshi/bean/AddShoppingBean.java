/*
 * Response model with a message text and a status flag, both readable only through getters.
 */
package com.talmeza.wangshangcheshi.bean;

public class AddShoppingBean extends RBResponse {
    private String message;
    private boolean status;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
