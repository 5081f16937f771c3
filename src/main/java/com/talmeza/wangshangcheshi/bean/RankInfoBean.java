/*
 * Holds a level and a type, each as a code string paired with a display name. It does not extend
 * RBResponse.
 */
package com.talmeza.wangshangcheshi.bean;

public class RankInfoBean {
    private String level;
    private String level_name;
    private String type;
    private String type_name;

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }
}
