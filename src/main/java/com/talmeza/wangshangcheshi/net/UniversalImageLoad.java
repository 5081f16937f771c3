/*
 * Each call passes the url and target ImageView to the library's singleton ImageLoader, with
 * display options freshly built by ImageLoaderUtils.buildDefaultOptions.
 */
package com.talmeza.wangshangcheshi.net;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.interfaces.ImageLoad;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;

/**
 * 列表适配器用的图片加载：交给Universal-Image-Loader
 */
public class UniversalImageLoad implements ImageLoad {

    public void loadImage(Context context, ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, ImageLoaderUtils.buildDefaultOptions());
    }
}
