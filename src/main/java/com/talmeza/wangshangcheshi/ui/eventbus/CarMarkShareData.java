/*
 * Carries either a position alone or a data record together with its text view, depending on which
 * of the two constructors is used.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import android.widget.TextView;

import com.talmeza.wangshangcheshi.bean.CarMarkHisPersonalList;

public class CarMarkShareData {


    private CarMarkHisPersonalList.DataBean data;
    private TextView view;
    /**
     * Defaults to -1, so an instance built from data and view always reports -1 as its position.
     */
    private int position = -1;


    public CarMarkShareData(int position) {
        this.position = position;
    }

    public CarMarkHisPersonalList.DataBean getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public TextView getView() {
        return view;
    }


    public CarMarkShareData(CarMarkHisPersonalList.DataBean data, TextView view) {
        this.data = data;
        this.view = view;
    }
}
