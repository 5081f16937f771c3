/*
 * Wraps a response whose data is a bare list of Strings, null when unset.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CarSpecificsAR extends RBResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
