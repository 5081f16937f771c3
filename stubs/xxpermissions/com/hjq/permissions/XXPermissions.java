// Stand-in for XXPermissions (com.hjq.permissions): asks Android for runtime permissions and reports granted / denied.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects a deduplicated, ordered list of permissions from chained permission() calls on a
 * context. request() then walks ContextWrapper base contexts until it reaches an Activity and uses
 * the set interceptor, or else a default one that passes denied and granted results straight to
 * the callback and does nothing on finish. It then starts the request through
 * launchPermissionRequest.
 */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The granted ones among permissions. */
    public static List<String> getGrantedPermissions(Activity activity, List<String> permissions) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                granted.add(permission);
            }
        }
        return granted;
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : Arrays.asList(permissions)) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        IPermissionInterceptor hooks = interceptor != null ? interceptor : new IPermissionInterceptor() {
            @Override
            public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
                PermissionInterceptorDefaults.launchPermissionRequest(this, activity, allPermissions, callback);
            }

            @Override
            public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {
                if (callback != null) {
                    callback.onDenied(deniedPermissions, never);
                }
            }

            @Override
            public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
            }

            @Override
            public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback) {
                if (callback != null) {
                    callback.onGranted(grantedPermissions, all);
                }
            }
        };
        hooks.launchPermissionRequest((Activity) base, permissions, callback);
    }
}
