// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): the texts and URL of one update.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String title;
    String downloadUrl;
    private String content;
    private String extra;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setDownloadUrl(String url) {
        downloadUrl = url;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    /** extra string (the app stores its update type), read back by getExtra() */
    public UIData setExtra(String value) {
        extra = value;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** the value stored by setExtra */
    public String getExtra() {
        return extra;
    }
}
