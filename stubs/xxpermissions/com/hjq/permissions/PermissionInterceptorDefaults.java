// Stand-in for XXPermissions (com.hjq.permissions): the default behaviour of IPermissionInterceptor's hooks.
package com.hjq.permissions;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PermissionInterceptorDefaults {
    private static int requestCount;

    /** Default launch: asks for the permissions not yet granted, then calls self.grantedPermissionRequest with the granted and self.deniedPermissionRequest with the denied ones, then self.finishPermissionRequest. */
    public static void launchPermissionRequest(final IPermissionInterceptor self, final Activity activity, final List<String> allPermissions, final OnPermissionCallback callback) {
        List<String> granted = XXPermissions.getGrantedPermissions(activity, allPermissions);
        // A plain Activity gets no prompt here; its current grants are reported as if the request
        // were skipped, whereas the library asks through a fragment it attaches to any Activity.
        if (granted.size() == allPermissions.size() || !(activity instanceof ComponentActivity)) {
            deliver(self, activity, allPermissions, granted, true, callback);
            return;
        }
        final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register("XXPermissions#" + requestCount++,
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher.get(0).unregister();
                        List<String> granted = new ArrayList<>();
                        for (String permission : allPermissions) {
                            if (Boolean.TRUE.equals(result.get(permission))) {
                                granted.add(permission);
                            }
                        }
                        deliver(self, activity, allPermissions, granted, false, callback);
                    }
                }));
        launcher.get(0).launch(allPermissions.toArray(new String[0]));
    }

    /** Default finish: nothing to do. */
    public static void finishPermissionRequest(IPermissionInterceptor self, Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
    }

    private static void deliver(IPermissionInterceptor self, Activity activity, List<String> allPermissions, List<String> granted, boolean skipRequest, OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>(allPermissions);
        denied.removeAll(granted);
        if (!granted.isEmpty()) {
            self.grantedPermissionRequest(activity, allPermissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            self.deniedPermissionRequest(activity, allPermissions, denied, never, callback);
        }
        self.finishPermissionRequest(activity, allPermissions, skipRequest, callback);
    }
}
