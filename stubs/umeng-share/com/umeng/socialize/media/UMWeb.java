/* Stand-in for Umeng Share (com.umeng.socialize.media): a web link to share, kept only (nothing is sent). */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
