/* Stand-in for Umeng Share (com.umeng.socialize.bean): share and sign-in platforms. */
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA, MORE;

    public String getName() {
        return name().toLowerCase(Locale.US);
    }
}
