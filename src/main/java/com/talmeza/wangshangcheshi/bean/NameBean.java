/*
 * Holds one mutable name string, which stays null until setName is called.
 */
package com.talmeza.wangshangcheshi.bean;

public class NameBean {
    private String name;

    public NameBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
