/*
 * Intercepts permission requests from the permissions library so that the same permission list is
 * really requested at most once every 48 hours, optionally showing a tip dialog. Inside that
 * window it skips the system prompt and reports the current state. Permissions already held go to
 * the granted callback, and the rest go to the denied callback with never false. Both result
 * callbacks dismiss the tip dialog before forwarding to the caller's OnPermissionCallback, and the
 * finish step uses the library default.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.PermissionInterceptorDefaults;
import com.talmeza.wangshangcheshi.ui.view.PermissionsDialogUtils;

import java.util.ArrayList;
import java.util.List;

public final class PermissionInterceptor implements IPermissionInterceptor {

    /**
     * 权限请求时间记录
     */
    private static final String TIME_RECORD_PREF = "permission_request_time_record";
    /**
     * Left empty by the no-argument constructor, which means no tip dialog is shown.
     */
    private String tipText = "";

    public PermissionInterceptor() {

    }

    public PermissionInterceptor(String text) {
        tipText = text;
    }

    @Override
    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @Nullable OnPermissionCallback callback) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(TIME_RECORD_PREF, Context.MODE_PRIVATE);
        // The key is the list's toString, for example "[android.permission.CAMERA]", so the same
        // permissions in another order get their own record. A missing record reads as 0, which
        // lets the first request through.
        long oldTime = sharedPreferences.getLong(String.valueOf(allPermissions), 0L);
        // 距上次申请超过48小时才重新发起请求，否则直接回调当前授权结果
        if (System.currentTimeMillis() - oldTime > 1000 * 60 * 60 * 48) {
            // The time is stored before the request runs, so even a dismissed request starts the
            // 48-hour window.
            sharedPreferences.edit().putLong(String.valueOf(allPermissions), System.currentTimeMillis()).apply();
            if (!tipText.equals("")) {
                PermissionsDialogUtils.showTipDialog(activity, tipText);
            }
            PermissionInterceptorDefaults.launchPermissionRequest(PermissionInterceptor.this, activity, allPermissions, callback);
            return;
        }

        List<String> grantedList = XXPermissions.getGrantedPermissions(activity, allPermissions);

        ArrayList<String> deniedList = new ArrayList<>(allPermissions);
        // Whatever the library does not report as granted counts as denied.
        deniedList.removeAll(grantedList);
        // 代表允许的权限列表
        if (!grantedList.isEmpty()) {
            // all is true only when nothing was denied.
            grantedPermissionRequest(activity, allPermissions, grantedList, deniedList.isEmpty(), callback);
        }
        // When only some permissions are granted, both callbacks fire for a single request.
        if (!deniedList.isEmpty()) {
            // 代表失败的权限列表
            deniedPermissionRequest(activity, allPermissions, deniedList, false, callback);
        }

    }

    @Override
    public void finishPermissionRequest(Activity activity, List list, boolean quick, OnPermissionCallback callback) {
        PermissionInterceptorDefaults.finishPermissionRequest(PermissionInterceptor.this, activity,
                list, quick, callback);
    }

    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean never, @Nullable OnPermissionCallback callback) {
        // With no callback, nothing happens and the tip dialog is not dismissed.
        if (callback == null) {
            return;
        }
        // 失败的权限列表
        PermissionsDialogUtils.dismissTipDialog();
        callback.onDenied(deniedPermissions, never);
    }

    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> grantedPermissions, boolean all, @Nullable OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        PermissionsDialogUtils.dismissTipDialog();
        // 允许的权限列表
        callback.onGranted(grantedPermissions, all);
    }
}
