// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): how the download notification looks.
package com.allenliu.versionchecklib.v2.builder;

/**
 * Only stores the chained settings; unlike the library, nothing here builds a download
 * notification from them.
 */
public class NotificationBuilder {
    boolean ringtone;
    int icon;
    String ticker;
    String contentTitle;
    String contentText;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationBuilder setContentTitle(String title) {
        contentTitle = title;
        return this;
    }

    public NotificationBuilder setContentText(String text) {
        contentText = text;
        return this;
    }
}
