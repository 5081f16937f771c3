/*
 * Glide bitmap transformation that center-crops the source to the output's aspect ratio and draws
 * it with rounded corners into a pooled bitmap. The crop uses a BitmapShader shifted by a matrix
 * rather than a pixel copy. The rounded rectangle is drawn first, then square patches cover the
 * corners whose flag is false.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransform implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    private float radius;
    private boolean squareTopLeft, squareTopRight, squareBottomLeft, squareBottomRight;

    public RoundedCornersTransform(Context context) {
        bitmapPool = Glide.get(context).getBitmapPool();
    }

    public RoundedCornersTransform(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        // Converts dp to pixels with the system density, e.g. 8 dp at density 3 is 24 px; the
        // other constructor leaves the radius at 0.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    /**
     * A corner stays rounded only when its flag is true, and the fields start false.
     */
    public void setSquareCorners(boolean squareTopLeft, boolean squareTopRight, boolean squareBottomLeft, boolean squareBottomRight) {
        this.squareTopLeft = squareTopLeft;
        this.squareTopRight = squareTopRight;
        this.squareBottomLeft = squareBottomLeft;
        this.squareBottomRight = squareBottomRight;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width, height;
        // For a 200×100 output, a 300×400 source gives a 300×150 crop, while a 400×100 source hits
        // the height limit and gives 200×100.
        if (outWidth > outHeight) {
            float factor = (float) outHeight / outWidth; // 计算高宽比
            width = source.getWidth();
            height = (int) (source.getWidth() * factor);
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * (outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            float factor = (float) outWidth / outHeight;
            height = source.getHeight();
            width = (int) (source.getHeight() * factor);
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * (outHeight / (float) outWidth));
            }
        } else {
            // The side is the source height even when the source is narrower, and CLAMP then
            // stretches the edge pixels across the gap.
            height = source.getHeight();
            width = height;
        }
        // Scales the radius to crop pixels: 20 with a 300 px crop and a 150 px output becomes 40.
        radius *= (float) height / (float) outHeight; // 等比计算圆角半径

        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // 构造画笔
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // 设置渲染器，CLMAP将边缘的颜色延伸，适合小图片覆盖整个画布
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // For the 300×400 source, top is 125, so the shader shifts up by 125 and the middle band
        // fills the canvas.
        int left = (source.getWidth() - width) / 2;
        int top = (source.getHeight() - height) / 2;
        // 处理裁切
        if (left != 0 || top != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-left, -top);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // 绘制圆角
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Each radius-sized patch uses the same shader, so it paints image pixels over the arc and
        // squares that corner.
        if (!squareTopLeft) {
            canvas.drawRect(0f, 0f, radius, radius, paint);
        }
        if (!squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0f, canvas.getWidth(), radius, paint);
        }
        if (!squareBottomLeft) {
            canvas.drawRect(0f, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!squareBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Ties the bitmap to the pool so that recycling the resource returns it there.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
