// Stand-in for XXPermissions (com.hjq.permissions): hooks around a permission request.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    /** launchPermissionRequest */
    void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback);

    /** deniedPermissionRequest */
    void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback);

    /** finishPermissionRequest */
    void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback);

    /** grantedPermissionRequest */
    void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback);
}
