/*
 * Holds agent and city strings set through setters; nothing in this class reads them back.
 */
package com.talmeza.wangshangcheshi.bean;

public class CollectionAction {
    private String agent;
    private String city;

    public CollectionAction() {
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
