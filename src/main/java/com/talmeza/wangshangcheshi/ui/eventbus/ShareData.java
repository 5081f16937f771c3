/*
 * Carries either a position alone or a HisPersonalList data record with its text view, depending
 * on the constructor used.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import android.widget.TextView;

import com.talmeza.wangshangcheshi.bean.HisPersonalList;

public class ShareData {

    private HisPersonalList.DataBean data;
    private TextView view;
    /**
     * Stays -1 when the data-and-view constructor is used.
     */
    private int position = -1;


    public ShareData(int position) {
        this.position = position;
    }

    public HisPersonalList.DataBean getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public TextView getView() {
        return view;
    }


    public ShareData(HisPersonalList.DataBean data, TextView view) {
        this.data = data;
        this.view = view;
    }
}
