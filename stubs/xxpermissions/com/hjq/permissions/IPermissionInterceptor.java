// Stand-in for XXPermissions (com.hjq.permissions): hooks around a permission request.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/**
 * These hooks lack the library's default bodies; PermissionInterceptorDefaults supplies defaults
 * for some of them.
 */
public interface IPermissionInterceptor {
    void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback);

    void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback);

    void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback);

    void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback);
}
