/*
 * Carries a view, a type code, a title and subtitle, and optionally a list of PK data entries. The
 * four-argument constructor leaves the list null until setList fills it, while the five-argument
 * one sets it at once; title, view and list can be replaced later, but type and subtitle cannot.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import android.view.View;

import com.talmeza.wangshangcheshi.bean.PK;

import java.util.List;

public class PKEvent {


    private int type;
    private String title;
    private String subtitle;
    /**
     * Holds a direct reference to an Android view.
     */
    private View view;
    private List<PK.DataBean> list;

    public PKEvent(View view, int type, String title, String subtitle) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.view = view;
    }

    public List<PK.DataBean> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public void setList(List<PK.DataBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView(View view) {
        this.view = view;
    }

    public PKEvent(View view, int type, String title, String subtitle, List<PK.DataBean> list) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.view = view;
        this.list = list;
    }

}
