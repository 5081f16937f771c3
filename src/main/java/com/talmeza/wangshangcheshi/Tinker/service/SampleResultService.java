package com.talmeza.wangshangcheshi.Tinker.service;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

/**
 * optional, you can just use DefaultTinkerResultService
 */
public class SampleResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.SampleResultService";

    private String outputDir;

    /**
     * shows the patch result to the user; on failure the downloaded patch file is removed,
     * on success the raw patch file is deleted
     *
     * @param result patch result contains patch info
     */
    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result is only logged and the method returns; no process is killed, no toast is
        // shown and no file is deleted.
        if (result == null) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // Toasts must be shown on the main thread, so this work is posted to the main looper
        // instead of running on the calling thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess) {
                    Toast.makeText(getApplicationContext(), "修复完成，请重启应用", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "补丁失败" + result.toString(), Toast.LENGTH_LONG).show();

                    // From Android 10 (Q) the app-specific external files directory is used; older
                    // versions use the shared external storage root. Both paths end in
                    // "/SampleAutoApp/".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        outputDir = getExternalFilesDir(null) + "/SampleAutoApp/";
                    } else {
                        outputDir = Environment.getExternalStorageDirectory().getPath() + "/SampleAutoApp/";
                    }

                    File file = new File(outputDir + "patch_signed_7zip.apk");
                    // delete() returns false without throwing if the file is absent; that result
                    // is ignored.
                    file.delete();
                }
            }
        });

        // on success, delete the raw patch file
        if (result.isSuccess) {
            // This runs on the calling thread, not in the posted runnable, so it does not wait for
            // the toast.
            deleteRawPatchFile(new File(result.rawPatchFilePath));
        }
    }

    /**
     * kills the current process
     */
    private void killSelf() {
        TinkerLog.i(TAG, "app is background now, i can kill quietly");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
