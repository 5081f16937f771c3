/*
 * Turns a Bitmap into JPEG bytes, reads an asset as UTF-8 text, and writes bytes to external
 * storage. saveBitmap passes the output of bitmapToBytes to saveBytes, which returns the written
 * path or an empty string on failure.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        baos = new ByteArrayOutputStream();
        // The whole image is encoded at quality 100 and held in memory; JPEG does not keep
        // transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Returns the empty string on any exception, so callers cannot tell a missing asset from an
     * empty one.
     */
    public static String readAssetText(Context context, String path) {
        String text = "";
        try {
            InputStream is = context.getResources().getAssets().open(path);
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            text = new String(buffer, "UTF-8");
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public static String saveBitmap(Context context, String fileName, Bitmap bitmap) {

        return saveBitmapToDir(context, "", fileName, bitmap);
    }


    public static String saveBitmapToDir(Context context, String dirName, String fileName, Bitmap bitmap) {
        byte[] bytes = bitmapToBytes(bitmap);
        return saveBytes(context, dirName, fileName, bytes);
    }


    public static String saveBytes(Context context, String dirName, String fileName, byte[] bytes) {
        String result = "";
        FileOutputStream fos = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // An eight-digit yyyyMMdd stamp, so the default folder changes every day.
            String path = sdf.format(new Date());

            if (dirName == null || dirName.trim().length() == 0)
                dirName = Environment.getExternalStorageDirectory() + "/JiaXT/" + path + "/";
            File file = new File(dirName);
            if (!file.exists()) {
                try {
                    // The mkdirs result is not checked; if the folder is still missing, opening
                    // the stream throws and the method returns an empty string.
                    file.mkdirs();
                } catch (Exception ex) {

                }
            }
            result = new File(dirName, "" + fileName).getPath();
            // A null fileName becomes the name "null" through string concatenation, and an
            // existing file with that name is overwritten.
            fos = new FileOutputStream(new File(dirName, "" + fileName));
            fos.write(bytes);

        } catch (IOException e) {
            e.printStackTrace();
            result = "";
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                // A failed close also clears result, since the data may not all be written.
                result = "";
            }
        }
        return result;
    }

}
