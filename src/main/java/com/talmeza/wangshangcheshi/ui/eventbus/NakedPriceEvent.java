/*
 * Pairs a title with a list of BiyaoPriceBean entries, both set once at construction and read back
 * through getters.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import com.talmeza.wangshangcheshi.bean.CarReferencePriceBean;

import java.util.ArrayList;

public class NakedPriceEvent {
    private String title;
    /**
     * Held by reference, so the caller and any reader share the same list object.
     */
    private ArrayList<CarReferencePriceBean.DataBean.ListBean.BiyaoPriceBean> biyaoPrices;

    public NakedPriceEvent(String title, ArrayList<CarReferencePriceBean.DataBean.ListBean.BiyaoPriceBean> biyaoPrices) {
        this.title = title;
        this.biyaoPrices = biyaoPrices;
    }

    public ArrayList<CarReferencePriceBean.DataBean.ListBean.BiyaoPriceBean> getBiyaoPrices() {
        return biyaoPrices;
    }

    public String getTitle() {
        return title;
    }
}
