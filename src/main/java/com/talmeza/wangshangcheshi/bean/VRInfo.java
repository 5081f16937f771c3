/*
 * Read-only record of an id, a type and a URL, all strings with no setters.
 */
package com.talmeza.wangshangcheshi.bean;

public class VRInfo {
    private String id;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
