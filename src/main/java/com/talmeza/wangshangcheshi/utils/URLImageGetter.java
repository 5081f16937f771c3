/*
 * Supplies the images for Html.fromHtml by returning an empty URLDrawable at once and filling it
 * in once the image loader fetches the source. Until the load completes the drawable has zero
 * bounds and draws nothing. The load listener then stores the bitmap, sizes the bounds to it, and
 * sets the TextView's text again so the layout picks up the new image size.
 */
package com.talmeza.wangshangcheshi.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * @ClassName: URLImageGetter
 */
public class URLImageGetter implements Html.ImageGetter{
    private TextView textView;

    public URLImageGetter(TextView textView) {
        this.textView = textView;
    }
    @Override
    public Drawable getDrawable(final String source) {

        final URLDrawable urlDrawable=new URLDrawable();

        ImageSize imageSize = new ImageSize(80, 80);
        // A NonViewAware gives the loader an 80x80 target with crop scaling without tying the
        // request to any view.
        NonViewAware imageViewAware = new NonViewAware(imageSize, ViewScaleType.CROP);
        ImageLoader  imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(source,imageViewAware,ImageLoaderUtils.buildDefaultOptions(),new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                super.onLoadingComplete(imageUri, view, bitmap);
                Bitmap source=bitmap;
                // The bounds take the loaded bitmap's own width and height, so the image takes
                // that size in the text.
                urlDrawable.bitmap = source;
                //resize
                //获取图片显示的高度和宽度
                urlDrawable.setBounds(0, 0, source.getWidth(),source.getHeight());
                //其中view是放置getDrawable到控件view
                textView.invalidate();
                // Setting the same text again makes the TextView lay out its content again with
                // the new drawable bounds, whereas invalidate alone only redraws.
                textView.setText(textView.getText());//并重新设置文本
            }

        });

        return urlDrawable;
    }
    /**
     * The bitmap field is written by the load listener, and draw paints it at the origin with the
     * drawable's own paint. While the field is null the drawable stays invisible.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;
        @Override
        public void draw(Canvas canvas) {
            if(bitmap != null) {
                //这是最核心的，就是将获取的图片显示
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

}
