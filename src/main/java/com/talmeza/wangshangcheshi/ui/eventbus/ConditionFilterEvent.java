/*
 * Bundles an index, a list of conditions and a keyword, all set once by the constructor and read
 * back through getters.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import com.talmeza.wangshangcheshi.bean.Condition;

import java.util.ArrayList;

public class ConditionFilterEvent {


    /**
     * Stored by reference, so later changes made by the sender show through getConditions.
     */
    private ArrayList<Condition> conditions;
    private int index;
    private String keyword;

    public ConditionFilterEvent(int index, ArrayList<Condition> conditions, String keyword) {
        this.index = index;
        this.conditions = conditions;
        this.keyword = keyword;
    }

    public ArrayList<Condition> getConditions() {
        return conditions;
    }

    public int getIndex() {
        return index;
    }

    public String getKeyword() {
        return keyword;
    }
}
