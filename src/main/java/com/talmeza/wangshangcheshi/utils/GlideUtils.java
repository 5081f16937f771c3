/*
 * Wraps Glide in static helpers for pausing and resuming requests, clearing caches, loading URLs
 * into ImageViews with a shared placeholder and an optional transformation, and saving a
 * downloaded image to external storage. The save path runs downloadToAlbum, then Glide's
 * download-only request, then the listener's onResourceReady, then saveToAlbum, then copyFile, and
 * ends with a media-scan broadcast and a toast. The load methods use the application context, so
 * those requests follow the application's lifecycle rather than an activity's.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class GlideUtils {

    /**
     * 暂停Glide
     */
    public static void pauseGlide(Context context){
       // Pauses requests of the RequestManager bound to this context; resumeGlide with the same
       // context lets them run again.
       Glide.with(context).pauseRequests();
    }

    /**
     * 清理磁盘缓存和内存缓存
     */
    public static void clearCache(Context context){
        // The disk clear goes to its own thread and is not awaited, so it may still be running
        // when this method returns. Because clearMemory has to run on the main thread, this method
        // must be called from there too.
        GlideUtils.clearDiskCache2(context);
        GlideUtils.clearMemoryCache(context);
    }

    /**
     * 清理的缓存文件夹
     */
    public static void clearDiskCache2(final Context context){
        // Glide's clearDiskCache must not run on the main thread; every call starts a fresh thread
        // and gives the caller no completion signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();//最好放在子线程中执行
            }
        }).start();
    }

    /**
     * 清理内存缓存
     */
    public static void clearMemoryCache(final Context context){
        Glide.get(context).clearMemory();//此方法必须在主线程中调用
    }

    //复制文件

    public static boolean copyFile(File fromFile, File toFile) {
        // Streams the source file into the destination and prints any exception instead of
        // throwing it.
        FileInputStream ins = null;
        FileOutputStream out = null;
        try {
            ins = new FileInputStream(fromFile);
            out = new FileOutputStream(toFile);
            byte[] buffer = new byte[1024];

            int len;
            // read returns -1 at end of stream, which ends the loop; for a 2500-byte file the
            // chunks are 1024, 1024 and 452 bytes.
            while((len = ins.read(buffer))>0){
                out.write(buffer, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            // Runs whether or not the copy threw, so any stream that was opened gets closed.
            try {
                if (ins != null) ins.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (out!=null) return true;
        else return false;

    }

    /**
     * Builds a file path in a folder at the external storage root and creates that folder if it
     * does not exist.
     */
    private static String getSavePath(String url) {
        String picName = url.substring(url.lastIndexOf("/") + 2);
        String savePath = Environment.getExternalStorageDirectory().getPath() + "/网上车市/";
        File saveDir = new File(savePath);
        if (!saveDir.exists()){
            saveDir.mkdirs();
        }
        return savePath + picName;
    }

    //正常加载
    public static void loadImage(@NonNull String url, @NonNull ImageView imageView) {
        // Shows the placeholder drawable until the image at the URL has loaded.
        Glide.with(AutomakerApplication.getContext())
                .load(url)
                .placeholder(R.drawable.one)
                .into(imageView);

    }

    //加载
    public static void loadImageTransformed(@NonNull String url, @NonNull ImageView imageView,
                                            BitmapTransformation mTransformation) {
        // The given transformation, such as a GlideRoundTransUtils instance, is applied to the
        // decoded bitmap before display.
        Glide.with(AutomakerApplication.getContext())
                .load(url)
                .placeholder(R.drawable.one)
                .transform(mTransformation)
                .into(imageView);

    }

    /**
     *加载圆角图片
     * @param url 加载url
     * @param imageView 图片View
     * @param noSkipMemory 是否禁止内存缓存
     */
    public static void loadRoundedImage(@NonNull String url,
                                        @NonNull ImageView imageView,
                                        RoundCornersTransformation mTransformation,
                                        boolean noSkipMemory) {
        // Passing true for the flag makes Glide bypass the memory cache for this load; dontAnimate
        // drops the default transition into the view.
        Glide.with(AutomakerApplication.getContext())
                .load(url)
                .placeholder(R.drawable.one)//加载中图片
                .skipMemoryCache(noSkipMemory)//禁止内存缓存
                .dontAnimate()//禁用动画效果
                .transform(mTransformation)
                .into(imageView);
    }


    /**
     * 加载圆角图片
     */
    public static void loadRoundImage(@NonNull String url, @NonNull ImageView imageView) {
        // Each call builds a new 4dp instance.
        Glide.with(AutomakerApplication.getContext())
                .load(url)
                .placeholder(R.drawable.one)
                                .transform(new GlideRoundTransUtils(AutomakerApplication.getContext()))
                                .into(imageView);

    }

    /**
     *恢复Glide
     */

    public static void resumeGlide(Context context){
        // Lets requests stopped by pauseGlide for the same context run again.
        Glide.with(context).resumeRequests();
    }

    /**
     *保存相册
     */
    public static void downloadToAlbum(final Context context, final String url){
          // downloadOnly fetches the source into Glide's disk cache and returns the cached File;
          // preload starts the request without an ImageView target.
          Glide.with(context)
                 .downloadOnly()
                 .load(url)
                 .listener(new RequestListener<File>() {
                     // Returning false in both callbacks leaves Glide's normal handling of the
                     // result in place.
                     @Override
                     public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                         Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                         return false;
                     }

                     @Override
                     public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                         // The copy into the folder runs inside this callback, not on a separate
                         // thread.
                         saveToAlbum(context,resource);
                         return false;
                     }
                 })
                 .preload();
  }

    /**
     * Copies Glide's cached file into the public folder so that it remains available outside
     * Glide's cache.
     */
    private static void saveToAlbum(Context context, File sourceFile) {
        String savePath = Environment.getExternalStorageDirectory().getPath() + "/网上车市/";
        File saveDir = new File(savePath);
        if (!saveDir.exists()){
            saveDir.mkdirs();
        }
        // The timestamp name avoids overwriting earlier saves. The folder is created first if it
        // does not already exist.
        File galleryFile = new File(savePath, "content_" + System.currentTimeMillis() + ".png");
        // The scan broadcast for the new file's URI lets gallery apps index it; MyToast reports
        // either outcome.
        if (copyFile(sourceFile,galleryFile)){
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(galleryFile)));
            MyToast.showToastMessage("图片保存到相册成功");
        }
        else{
            MyToast.showToastMessage("图片保存到相册失败");
        }


    }

}
