package com.talmeza.wangshangcheshi.bean;

import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexPinyinBean;

/**
 * The header row of the province index (the located city), shown under its own tag.
 */
public class ProvinceHeaderBean extends BaseIndexPinyinBean {
    private String city;
    private String suspensionTag;

    public ProvinceHeaderBean(String city, String suspensionTag, String indexBarTag) {
        this.city = city;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    @Override
    public String getTarget() {
        return city;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
