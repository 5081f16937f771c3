/*
 * Mutable pair of date and id strings with getters and setters; both are null after the
 * no-argument constructor.
 */
package com.talmeza.wangshangcheshi.bean;

public class EnquiryInfo {
    private String date;
    private String id;

    public EnquiryInfo() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
