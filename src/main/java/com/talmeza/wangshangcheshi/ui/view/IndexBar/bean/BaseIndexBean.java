package com.talmeza.wangshangcheshi.ui.view.IndexBar.bean;

import com.talmeza.wangshangcheshi.ui.view.suspension.ISuspensionInterface;

/**
 * Base of the index-bar items; the floating title is shown for every item by default.
 */
public abstract class BaseIndexBean implements ISuspensionInterface {
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
