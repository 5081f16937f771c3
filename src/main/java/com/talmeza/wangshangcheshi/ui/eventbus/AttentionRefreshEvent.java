/*
 * Pairs a list position with one attention data record; both are set by the constructor and either
 * can be replaced later through its setter.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import com.talmeza.wangshangcheshi.bean.AttentionBean;

public class AttentionRefreshEvent {


    /**
     * Index of the affected item, stored as given; nothing here checks its range.
     */
    private int position;
    private AttentionBean.DataDTO.Data data;

    public AttentionRefreshEvent(int position, AttentionBean.DataDTO.Data data) {
        this.position = position;
        this.data = data;
    }

    public AttentionBean.DataDTO.Data getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setData(AttentionBean.DataDTO.Data data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
