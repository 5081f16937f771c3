/*
 * Wraps one city name; unlike most beans here it does not extend RBResponse.
 */
package com.talmeza.wangshangcheshi.bean;

public class ProvivceBean {
    private String city;

    public String getCity() {
        return city;
    }
}
