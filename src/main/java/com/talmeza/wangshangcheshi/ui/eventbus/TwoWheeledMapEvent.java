/*
 * Pairs one PicListData photo entry from TwoWheeledPotoDepot with a position and a selected flag,
 * all fixed at construction.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import com.talmeza.wangshangcheshi.bean.TwoWheeledPotoDepot;

public class TwoWheeledMapEvent {
    private TwoWheeledPotoDepot.DataData.Pic_ListData.PicListData photo;
    /**
     * Kept exactly as passed in; nothing here checks it against a list size.
     */
    private int position;
    private boolean selected;

    public TwoWheeledMapEvent(TwoWheeledPotoDepot.DataData.Pic_ListData.PicListData photo, int position, boolean selected) {
        this.photo = photo;
        this.position = position;
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public TwoWheeledPotoDepot.DataData.Pic_ListData.PicListData getPhoto() {
        return photo;
    }

    public boolean isSelected() {
        return selected;
    }
}
