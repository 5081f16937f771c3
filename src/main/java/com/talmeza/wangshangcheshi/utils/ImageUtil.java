/*
 * Static image helpers: fitting a bitmap onto a white canvas, reading dimensions without decoding
 * pixels, decoding from file or resource, downloading through Glide, and writing bitmaps to a
 * cache file or the media store. The Glide download blocks, so it and saveImageWithPermission,
 * which calls it, run off the main thread and post results back with runOnUiThread.
 */
package com.talmeza.wangshangcheshi.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的读取、绘制与保存
 */
public class ImageUtil {

    /**
     * 把图片按比例缩放后居中画到width x height的白色画布上
     */
    public static Bitmap drawOnWhiteCanvas(Bitmap source, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // The smaller ratio makes the whole image fit; e.g. a 400x200 source on a 300x300 canvas
        // scales by 0.75 to 300x150 and is drawn at left 0, top 75.
        float scale = Math.min(width / (float) source.getWidth(), height / (float) source.getHeight());
        int w = (int) (source.getWidth() * scale);
        int h = (int) (source.getHeight() * scale);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        canvas.drawBitmap(source, null, new Rect(left, top, left + w, top + h), null);
        return result;
    }

    /**
     * 高宽比（高/宽），读不出尺寸时为0
     */
    public static float getImageAspectRatio(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is parsed, so large images cost no pixel memory; e.g. 1080 wide by 1920
        // tall gives about 1.78.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 ? options.outHeight / (float) options.outWidth : 0;
    }

    public static Bitmap loadBitmapFromSdcard(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmapResource(Activity activity, int resId) {
        return BitmapFactory.decodeResource(activity.getResources(), resId);
    }

    /**
     * 同步下载图片，须在子线程调用；失败时返回null
     */
    public static Bitmap loadBitmapWithGlide(Activity activity, String url) {
        try {
            // submit().get() blocks until Glide finishes; any failure, an interrupt included,
            // becomes null.
            return Glide.with(activity).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把图片存为缓存目录下的临时jpg，返回其路径
     */
    public static String saveBitmapToTempFile(Bitmap bitmap) throws IOException {
        // createTempFile adds a unique part to the name, so repeated saves do not overwrite each
        // other.
        File file = File.createTempFile("picture_", ".jpg", AutomakerApplication.getContext().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 下载网络图片存入相册，须在子线程调用。Android 10以下先申请存储权限，未授权时本次不保存
     */
    public static void saveImageWithPermission(String url, final Activity activity) {
        // Below API level Q (Android 10) the write-storage permission is required first; from Q
        // on, insertImage runs without it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The permission request is posted to the UI thread because this method runs on a
            // worker; nothing here retries after a grant.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            });
            return;
        }
        Bitmap bitmap = loadBitmapWithGlide(activity, url);
        // Counts as saved only when the download gave a bitmap and insertImage returned a non-null
        // URI string.
        final boolean saved = bitmap != null && MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                bitmap, "IMG_" + System.currentTimeMillis(), null) != null;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToastMessage(saved ? "保存成功" : "保存失败");
            }
        });
    }
}
