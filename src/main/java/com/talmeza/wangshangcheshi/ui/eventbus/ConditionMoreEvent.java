/*
 * Carries an index together with either one option record or a list of conditions; each
 * constructor fills only one of the two, and the other stays null.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.Conditions;

import java.util.ArrayList;

public class ConditionMoreEvent {


    private ArrayList<Condition> conditions;
    private int index;

    public ConditionMoreEvent(int index, Conditions.DataBean.MoreBean.OptionBeanXXXX option) {
        this.index = index;
        this.option = option;
    }

    /**
     * Set only by the index-and-option constructor; null when the list constructor is used.
     */
    private Conditions.DataBean.MoreBean.OptionBeanXXXX option;


    public ArrayList<Condition> getConditions() {
        return conditions;
    }

    public Conditions.DataBean.MoreBean.OptionBeanXXXX getOption() {
        return option;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Fills index and conditions only, so getOption returns null for this instance.
     */
    public ConditionMoreEvent(int index, ArrayList<Condition> conditions, String keyword) {
        this.index = index;
        this.conditions = conditions;
    }
}
