// Stand-in for CompressHelper (com.nanchen.compresshelper): decodes an image file, scales it down to fit the
// max width and height, and writes it with the format and quality to directory/fileName (default: cache dir).
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {
    private final Context context;
    private float maxWidth = 720, maxHeight = 960;
    private int quality = 80;
    private String fileName;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private String directoryPath;

    private CompressHelper(Context context) {
        this.context = context;
    }

    /**
     * Unlike the library, this stub never reads the EXIF orientation tag, so a photo stored
     * rotated is written out unrotated. The library turns the bitmap by that tag.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        float ratio = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (ratio < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
        }
        File dir = new File(directoryPath != null ? directoryPath : context.getCacheDir().getPath());
        dir.mkdirs();
        String extension = format == Bitmap.CompressFormat.JPEG ? ".jpg" : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
        File out = new File(dir, (fileName != null ? fileName : String.valueOf(System.currentTimeMillis())) + extension);
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(format, quality, stream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    public static class Builder {
        private final CompressHelper helper;

        public Builder(Context context) {
            helper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setFileName(String fileName) {
            helper.fileName = fileName;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            helper.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String directoryPath) {
            helper.directoryPath = directoryPath;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}
