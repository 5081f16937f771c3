/*
 * Holds one account string set at construction, with no setter to change it.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class LoginEvent {

    private String account;

    public LoginEvent(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
