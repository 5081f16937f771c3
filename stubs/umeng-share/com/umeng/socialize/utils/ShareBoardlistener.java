/* Stand-in for Umeng Share (com.umeng.socialize.utils): share board click callback (custom buttons come with shareMedia null). */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia);
}
