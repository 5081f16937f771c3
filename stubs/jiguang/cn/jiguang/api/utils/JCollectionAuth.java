/* Stand-in for JCore (cn.jiguang.api.utils): the data-collection consent flag, kept only (nothing is collected). */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }
}
