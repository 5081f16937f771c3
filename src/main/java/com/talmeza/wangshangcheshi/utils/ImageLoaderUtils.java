/*
 * Builds Universal Image Loader display options that cache in memory and on disk, decode as
 * RGB_565 and use one drawable for empty URIs and failures. The rounded variant adds a
 * RoundedBitmapDisplayer with the given corner radius and exact scaling.
 */
package com.talmeza.wangshangcheshi.utils;

import android.graphics.Bitmap;

import com.talmeza.wangshangcheshi.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoaderUtils {
    /**
     * Every build call overwrites this shared field, so it always holds the options built last.
     */
    private static DisplayImageOptions options;
    public static DisplayImageOptions buildDefaultOptions() {

        options = new DisplayImageOptions.Builder()
           .showImageForEmptyUri(R.drawable.one)
            .showImageOnFail(R.drawable.one)
                    .showImageOnLoading(R.drawable.one)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)//设置为RGB565比起默认的ARGB_8888要节省大量的内存
                    .cacheOnDisk(true)
                    .build();
        return options;
    }
    //在buildDefaultOptions的options基础上扩展了一下，设了Bitmap在圆弧处理后的效果，具体参数是在构造函数中传入的
    public static DisplayImageOptions buildRoundedOptions( int roundPix) {

        // Unlike the default options, this builder sets no loading image, rounds corners by
        // roundPix and scales the image to the exact target size.
        options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.one)
                    .showImageOnFail(R.drawable.one)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new RoundedBitmapDisplayer(roundPix))
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
        return options;
    }

}
