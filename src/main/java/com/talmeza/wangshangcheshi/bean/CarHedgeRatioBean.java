/*
 * Plain holder of price, value and year strings; unlike most models here, it does not extend
 * RBResponse.
 */
package com.talmeza.wangshangcheshi.bean;

public class CarHedgeRatioBean {
    private String price;
    private String value;
    private String year;

    public String getPrice() {
        return price;
    }

    public String getValue() {
        return value;
    }

    public String getYear() {
        return year;
    }
}
