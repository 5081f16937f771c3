/*
 * Pairs one photo entry with its position and a selected flag, all fixed at construction with no
 * setters.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import com.talmeza.wangshangcheshi.bean.PhotoData1;

public class MapEvent {


    private PhotoData1.DataBean.PiclistBean photo;
    /**
     * Stored as given; the code neither checks it against a list nor limits its range.
     */
    private int position;
    private boolean selected;

    public MapEvent(PhotoData1.DataBean.PiclistBean photo, int position, boolean selected) {
        this.photo = photo;
        this.position = position;
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public PhotoData1.DataBean.PiclistBean getPhoto() {
        return photo;
    }

    public boolean isSelected() {
        return selected;
    }
}
