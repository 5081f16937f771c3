// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): shows the app's update dialog, then downloads
// the APK with OkHttp into the given folder, with progress in a notification, and opens the installer.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This stub runs the whole update inside this object: the dialog, an OkHttp download on OkHttp's
 * threads, and the notification. The library instead shows its dialogs in its own activities and
 * downloads in a background service.
 */
public class DownloadBuilder {
    private static final String CHANNEL = "versionchecklib";
    private static final int NOTIFICATION_ID = 0x7e57;
    private final UIData uiData;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean forceRedownload;
    private boolean showDownloadingDialog = true;
    private String downloadAPKPath;
    private NotificationBuilder notificationBuilder;
    private OnCancelListener onCancelListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private Context appContext;
    private Dialog dialog;
    private ProgressDialog progressDialog;
    private Call call;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    /** Download even if the file is already there. */
    public DownloadBuilder setForceRedownload(boolean force) {
        forceRedownload = force;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        showDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        downloadAPKPath = path;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder builder) {
        notificationBuilder = builder;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        appContext = context.getApplicationContext();
        // With no custom dialog listener set, this throws a NullPointerException here, whereas the
        // library falls back to its built-in update dialog.
        dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        // the button ids live in the app's resources, so they are looked up by name
        dialog.findViewById(appId("versionchecklib_version_dialog_commit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                download(context);
            }
        });
        dialog.findViewById(appId("versionchecklib_version_dialog_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (onCancelListener != null) onCancelListener.onCancel();
            }
        });
        dialog.show();
    }

    /** stops the dialog, download and notification (AllenVersionChecker.cancelAllMission) */
    public void cancel() {
        if (dialog != null) dialog.dismiss();
        if (progressDialog != null) progressDialog.dismiss();
        if (call != null) {
            call.cancel();
            call = null;
            ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }

    private int appId(String name) {
        return appContext.getResources().getIdentifier(name, "id", appContext.getPackageName());
    }

    private void download(Context context) {
        final File apk = new File(downloadAPKPath, appContext.getPackageName() + ".apk");
        if (apk.exists() && !forceRedownload) {
            install(apk);
            return;
        }
        apk.getParentFile().mkdirs();
        if (showDownloadingDialog) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        progress(0, null);
        call = new OkHttpClient().newCall(new Request.Builder().url(uiData.downloadUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                progress(-1, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response; OutputStream out = new FileOutputStream(apk)) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    long total = r.body().contentLength(), done = 0;
                    InputStream in = r.body().byteStream();
                    byte[] buffer = new byte[8192];
                    int n, last = 0;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last) progress(last = percent, null);
                    }
                } catch (IOException e) {
                    progress(-1, null);
                    return;
                }
                progress(100, apk);
            }
        });
    }

    /** on the main thread, unless cancelled: percent -1 = failed; apk set = finished */
    private void progress(final int percent, final File apk) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (call == null) return;
                if (percent < 0 || apk != null) call = null;
                if (progressDialog != null) {
                    progressDialog.setProgress(Math.max(percent, 0));
                    if (percent < 0 || apk != null) progressDialog.dismiss();
                }
                NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= 26) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL, notificationBuilder.contentTitle,
                            notificationBuilder.ringtone ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL)
                        .setSmallIcon(notificationBuilder.icon)
                        .setTicker(notificationBuilder.ticker)
                        .setContentTitle(notificationBuilder.contentTitle)
                        .setContentText(percent < 0 ? "下载失败" : notificationBuilder.contentText)
                        .setOnlyAlertOnce(true);
                if (notificationBuilder.ringtone) builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                if (apk != null) {
                    builder.setContentIntent(PendingIntent.getActivity(appContext, 0, installIntent(apk), PendingIntent.FLAG_IMMUTABLE)).setAutoCancel(true);
                } else if (percent >= 0) {
                    builder.setProgress(100, percent, false);
                }
                manager.notify(NOTIFICATION_ID, builder.build());
                if (apk != null) install(apk);
            }
        });
    }

    private void install(File apk) {
        appContext.startActivity(installIntent(apk));
    }

    private Intent installIntent(File apk) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", apk),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
