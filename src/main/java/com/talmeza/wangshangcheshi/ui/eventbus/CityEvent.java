/*
 * Holds a city name and a selection flag, both fixed at construction because no setters exist.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class CityEvent {

    private String city;
    private boolean selected;

    public CityEvent(String city, boolean selected) {
        this.city = city;
        this.selected = selected;
    }

    public String getCity() {
        return city;
    }

    public boolean isSelected() {
        return selected;
    }
}
