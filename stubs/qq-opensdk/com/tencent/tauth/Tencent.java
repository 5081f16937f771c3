/* Stand-in for the Tencent QQ Open SDK (com.tencent.tauth): QQ is not available here; the privacy flag is kept only. */
package com.tencent.tauth;

public class Tencent {

    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean isGranted) {
        permissionGranted = isGranted;
    }
}
