/* Stand-in for Umeng Share (com.umeng.socialize.media): shared content, kept only (nothing is sent). */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private String title, description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
