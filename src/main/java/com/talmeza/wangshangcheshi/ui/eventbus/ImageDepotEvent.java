package com.talmeza.wangshangcheshi.ui.eventbus;

/**
 * The car model picked for the picture pages: its id (0 for all models), name and price.
 */
public class ImageDepotEvent {

    private boolean observer;
    private int id;
    private String name;
    private String msrp;

    public ImageDepotEvent(boolean observer, int id, String name) {
        this.observer = observer;
        this.id = id;
        this.name = name;
    }

    public ImageDepotEvent(boolean observer, int id, String name, String msrp) {
        this(observer, id, name);
        this.msrp = msrp;
    }

    public boolean isObserver() {
        return observer;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMsrp() {
        return msrp;
    }
}
