/*
 * Carries a map of string parameters, stored and returned by reference without copying.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import java.util.HashMap;

public class FirstEvent {
    private HashMap<String,String > params;

    public FirstEvent(HashMap<String, String> params) {
        this.params = params;
    }

    public HashMap<String,String > getParams() {
        return params;
    }
}
