package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 *@desc:Glide圆角图片
 */
public class GlideRoundTransUtils extends BitmapTransformation {

    /**
     * Each instance keeps its own shape and radius. A value that matches none of the six constants
     * below draws all four corners.
     */
    private int shapeType = 347120;//类型：四个圆角--全部
    private int radiusPx;//4个角的圆弧半径
    public static final int shapeTopRounded = 547120;//类型：上面两个角为圆弧，下面两个角是直角
    public static final int shapeLeftRounded = 647120;//类型：左边两个角为圆弧，右面两个角是直角
    public static final int shapeRightRounded = 747120;//类型：右边两个角为圆弧， 左面两个角是直角
    public static final int shapeBottomRounded = 847120;//下面两个角为圆弧，上面两个角是直角
    public static final int shapeTopLeftBottomRight = 291;//上左和下右两个角为圆弧， 其余两角是直角
    public static final int shapeTopRightBottomLeft = 547;//上右和下左两个角为圆弧， 其余两角是直角
    public static int defaultShape = 347120;//类型：四个圆角--全部


    /**
     * These bytes, the radius and the shape type together form the disk-cache key.
     */
    private final String cacheId = "com. bumptech.glide.transformations.FillSpace";
    private final byte[] keyBytes = cacheId.getBytes(Key.CHARSET);

    /**
     * 圆角  4dp
     */
    public GlideRoundTransUtils(Context context) {
        this(context,4);
    }
    /**
     * 圆角
     * @param radiusDp  半径大小（以dp为单位）
     */
    public GlideRoundTransUtils(Context context, int radiusDp) {
        // Converts dp to px with the system density and truncates. For example, density 3.0 with
        // 4dp gives 12px, and density 1.5 with 3dp gives 4.5, stored as 4.
        radiusPx = (int) (Resources.getSystem().getDisplayMetrics().density * radiusDp);
    }

    /**
     * 圆角-若要分别设置圆角，请仔细选择圆角
     * @param radiusDp 圆角半径（以dp为单位）
     * @param shapeType 圆角类型
     */
    public GlideRoundTransUtils(Context context, int radiusDp, int shapeType) {
        radiusPx = (int) (Resources.getSystem().getDisplayMetrics().density * radiusDp);
        this.shapeType = shapeType;
    }

    /**
     * 绘制圆角
     */
    private Bitmap createRoundedBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) return null;


        // Reuses a pooled bitmap of the source size when one is available. ARGB_8888 keeps the
        // area outside the drawn shapes transparent.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Because the output matches the source size, the shader maps source pixels one to one.
        // Only the areas covered by the shapes drawn below show the image.
        paint.setShader(new BitmapShader(toTransform,Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        if(shapeTopRounded == shapeType){//上面两个角为圆弧，下面两个角是直角
            GlideRoundTransUtils.drawTopCorners(canvas,paint,radiusPx,width,height);
        }else if(shapeLeftRounded==shapeType){//左边两个角为圆弧，右面两个角是直角
            GlideRoundTransUtils.drawLeftCorners(canvas,paint,radiusPx,width,height);
        }else if(shapeRightRounded==shapeType){//右边两个角为圆弧， 左面两个角是直角
            GlideRoundTransUtils.drawRightCorners(canvas,paint,radiusPx,width,height);
        }else if(shapeBottomRounded == shapeType){//下面两个角为圆弧，上面两个角是直角
            GlideRoundTransUtils.drawBottomCorners(canvas,paint,radiusPx,width,height);
        }else if(shapeTopLeftBottomRight==shapeType){//上左和下右两个角为圆弧， 其余两角是直角
            GlideRoundTransUtils.drawTopLeftBottomRight(canvas,paint,radiusPx,width,height);
        }else if(shapeTopRightBottomLeft==shapeType){//上右和下左两个角为圆弧， 其余两角是直角
            GlideRoundTransUtils.drawTopRightBottomLeft(canvas,paint,radiusPx,width,height);
        }else {//四个圆角
            GlideRoundTransUtils.drawAllCorners(canvas,paint,radiusPx,width,height);
        }
        return result;
    }

    /**
     * 四个角为圆弧
     * Draws the 4 corners properly rounded
     */
    private static void drawAllCorners(Canvas canvas, Paint paint,int pixels,int width,int height) {
        // One rounded rect covering the whole bitmap rounds all four corners with the same radius.
        final Rect rectA = new Rect(0,0,width,height);
        final RectF rectF = new RectF(rectA);
        final float roundPx = (float) pixels;
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
    }

    /**
     * Draw only the top corners round
     */
    private static void drawTopCorners(Canvas canvas, Paint paint,int pixels,int width,int height) {
        // The plain rect covers everything below y = radius. The rounded rect fills the top band
        // of height 2*radius, so only its top corners show as rounded. For example, radius 12 and
        // height 100 give a rect from 12 to 100 and a rounded rect from 0 to 24.
        canvas.drawRect(new Rect(0,pixels,width,height), paint);
        final RectF rectF = new RectF(0, 0, width, pixels*2);
        final float roundPx = pixels;
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
    }

    /**
     * Draw only the bottom corners round
     */
    private static void drawBottomCorners(Canvas canvas, Paint paint,int pixels,int width,int height) {
        // Mirror of the top case: a plain rect above height - radius and a rounded band of height
        // 2*radius along the bottom.
        canvas.drawRect(new Rect(0,0,width,height-pixels), paint);
        final RectF rectF = new RectF(0, height-pixels*2, width, height);
        final float roundPx = pixels;
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
    }

    /**
     * Draw only the left corners round
     */
    private static void drawLeftCorners(Canvas canvas, Paint paint,int pixels,int width,int height) {
        // A plain rect to the right of x = radius, and a rounded band of width 2*radius on the
        // left edge.
        canvas.drawRect(new Rect(pixels,0,width,height), paint);
        final RectF rectF = new RectF(0, 0, pixels*2, height);
        final float roundPx = pixels;
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);


    }

    /**
     * Draw only the right corners round
     */
    private static void drawRightCorners(Canvas canvas, Paint paint,int pixels,int width,int height) {
        // A plain rect left of width - radius, and a rounded band of width 2*radius on the right
        // edge.
        canvas.drawRect(new Rect(0,0,width-pixels,height), paint);
        final RectF rectF = new RectF(width-pixels*2,0, width, height);
        final float roundPx = pixels;
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

    }

    /**
     * Draw only the TopRight and BottomLeft corners round
     */
    private static void drawTopRightBottomLeft(Canvas canvas, Paint paint,int pixels,int width,int height) {
        // The two offset rects leave only the top-right and bottom-left radius-sized squares
        // uncovered. The circles centred one radius in from those corners then fill them with
        // arcs.
        canvas.drawRect(new Rect(0,0,width-pixels,height-pixels), paint);
        canvas.drawRect(new Rect(pixels,pixels,width,height), paint);

        //TopRight corner
        canvas.drawCircle(width-pixels, pixels, pixels, paint);

        //BottomLeft corner
        canvas.drawCircle(pixels, height-pixels, pixels, paint);
    }

    /**
     * Draw only the TopLeft and BottomRight corners round
     */
    private static void drawTopLeftBottomRight(Canvas canvas, Paint paint,int pixels,int width,int height) {
        // Same scheme as above, leaving the top-left and bottom-right squares for the circles.
        canvas.drawRect(new Rect(pixels,0,width,height-pixels), paint);

        canvas.drawRect(new Rect(0,pixels,width-pixels,height), paint);

        //TopLeft corner
        canvas.drawCircle(pixels, pixels, pixels, paint);

        //BottomRight corner
        canvas.drawCircle(width-pixels, height-pixels, pixels, paint);
    }

    /**
     * outWidth and outHeight are ignored, so the result keeps the source size. A null input yields
     * null.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return createRoundedBitmap(pool,toTransform);
    }
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius and the shape type are each written as 4 big-endian bytes after the id.
        messageDigest.update(keyBytes);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(shapeType).array());
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal when the radius and shape type match, which keeps this
        // consistent with hashCode and the disk key.
        return o instanceof GlideRoundTransUtils && radiusPx == ((GlideRoundTransUtils) o).radiusPx
                && shapeType == ((GlideRoundTransUtils) o).shapeType;
    }

    @Override
    public int hashCode() {
        // The hash is built from the radius and shape type with a fixed seed, matching equals.
        return Util.hashCode(-853012345, Util.hashCode(radiusPx, Util.hashCode(shapeType)));
    }
}
