/*
 * Holds one message record as twelve String fields with a setter and getter each; unlike the
 * response classes here it has no superclass and no code or status fields. Every value, including
 * is_global and type, is stored as text, so any flag or number must be parsed by the caller.
 */
package com.talmeza.wangshangcheshi.bean;

public class MessageBean {

    private String id;
    private String alert;
    private String url;
    private String small;
    /**
     * Held as a String, so a check against it compares text, and an unset value reads as null
     * rather than false.
     */
    private String is_global;
    private String content;
    private String current_user;
    private String to_user;
    private String type;
    private String title;
    private String to_photo;
    private String to_alia;

    public void setId(String id) {
        this.id = id;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setIs_global(String is_global) {
        this.is_global = is_global;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrent_user(String current_user) {
        this.current_user = current_user;
    }

    /**
     * The setter and getter for to_user are named setTo_use and getTo_use, so JavaBeans-style
     * property lookup sees a property named to_use rather than to_user.
     */
    public void setTo_use(String to_user) {
        this.to_user = to_user;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_photo(String to_photo) {
        this.to_photo = to_photo;
    }

    public void setTo_alia(String to_alia) {
        this.to_alia = to_alia;
    }

    public String getId() {
        return id;
    }

    public String getAlert() {
        return alert;
    }

    public String getUrl() {
        return url;
    }

    public String getSmall() {
        return small;
    }

    public String getIs_global() {
        return is_global;
    }

    public String getContent() {
        return content;
    }

    public String getCurrent_user() {
        return current_user;
    }

    public String getTo_use() {
        return to_user;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTo_photo() {
        return to_photo;
    }

    public String getTo_alia() {
        return to_alia;
    }
}
