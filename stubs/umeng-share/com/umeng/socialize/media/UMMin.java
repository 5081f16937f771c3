/* Stand-in for Umeng Share (com.umeng.socialize.media): a mini program to share, kept only (nothing is sent). */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private final String url;
    private String path, userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
