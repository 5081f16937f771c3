/*
 * Holds a type code, a selected flag, a title and content text, all given to one constructor and
 * each changeable through a setter.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class SignEvent {

    /**
     * The fields are public, so callers can also read or change them directly, bypassing the
     * getters and setters.
     */
    public boolean selected;
    public String title;
    public String content;
    public int type;

    public SignEvent(int type,boolean selected, String title, String content) {
        this.selected = selected;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
