/*
 * Holds an app name and an app phone that can be set, but with no getters they cannot be read back
 * through this class.
 */
package com.talmeza.wangshangcheshi.bean;

public class UserInfo {
    private String appName;
    private String appPhone;

    public UserInfo() {
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPhone(String appPhone) {
        this.appPhone = appPhone;
    }
}
