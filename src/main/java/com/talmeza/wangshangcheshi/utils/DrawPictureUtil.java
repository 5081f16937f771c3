/*
 * A LinearLayout that renders a share card off screen into a long JPEG. Construction inflates the
 * card without attaching it, measures it once at screen size and keeps that height. setData then
 * fills the text views. startDraw loads the top image and then the QR image; once both arrive, the
 * card is drawn into a bitmap, saved, compressed into the public Pictures folder, and the path is
 * reported through Listener. A load, save or compression failure calls onFailed instead.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nanchen.compresshelper.CompressHelper;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Info;

import java.io.File;
import java.io.IOException;

public class DrawPictureUtil extends LinearLayout {

    /**
     * initView and layoutShareView cast this context to Activity, so a non-Activity context throws
     * ClassCastException.
     */
    private Context context;
    private Info info;

    private Listener listener;//绘制长图的监听器
    /**
     * Root of the card that is drawn into the bitmap; it is inflated with attachToRoot false, so
     * its measure and layout come only from layoutShareView.
     */
    private LinearLayout shareContainer;//分享View的容器
    private LinearLayout topView;
    private ImageView topImageView;
    private TextView titleView;
    private LinearLayout bottomView;
    private TextView userNameView;
    private TextView userDesView;
    private TextView contentTextView;
    private ImageView qrCodeView;
    private View contentView;
    private final String TAG = "DrawLongPictureUtil";
    private int screenWidth;
    private int measuredWidth;
    /**
     * Set once by findViews during construction and reused as the bitmap height and the maximum
     * compressed height.
     */
    private int measuredHeight;
    private int paddingPx;
    private int targetWidth;

    public DrawPictureUtil(Context context) {
        super(context);
        initView(context);
    }

    public DrawPictureUtil(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DrawPictureUtil(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * setData must run before this, since both requests read info. The QR request starts only from
     * the top image's onResourceReady, so the two load in sequence; returning false from each
     * listener still lets Glide deliver the result or error to the target view. skipMemoryCache
     * forces a fresh decode, and dontAnimate shows the final drawable without a transition.
     */
    private void loadImages() {
        //加载顶部图片
        Glide.with(context).load(info.getData().getTitle_pic1()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onFailed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                //加载二维码
                Glide.with(context).load(info.getData().getShare_pic_url()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Glide calls the listener before it hands the drawable to the target, so
                        // the QR image is set here by hand to be present when createLongPicture
                        // draws.
                        qrCodeView.setImageDrawable(resource);
                        createLongPicture();
                        return false;
                    }
                }).dontAnimate().skipMemoryCache(true).into(qrCodeView);
                return false;
            }
        }).dontAnimate().skipMemoryCache(true).into(topImageView);
    }

    /**
     * 创建长图
     */
    private void createLongPicture() {
        // 创建一个bitmap保存绘制的照片
        Bitmap measuredBitmap = null;
        // ARGB_8888 uses 4 bytes per pixel and RGB_565 uses 2, so the fallback halves memory: 1080
        // × 1920 needs about 8.3 MB first and 4.1 MB on retry. A second OutOfMemoryError is not
        // caught.
        try {
            // The bitmap size comes from the measure pass done in the constructor. Text set
            // later by setData does not change that size.
            measuredBitmap = Bitmap.createBitmap(screenWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            measuredBitmap = Bitmap.createBitmap(screenWidth, measuredHeight, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(measuredBitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // Measure and layout run again so the text set by setData is placed before drawing.
        layoutShareView(shareContainer);
        shareContainer.draw(canvas);

        String previewImagePath = null;
        try {
            //将绘制好的bitmap保存为临时文件
            previewImagePath = ImageUtil.saveBitmapToTempFile(measuredBitmap);

            float aspectRatio = ImageUtil.getImageAspectRatio(previewImagePath);

            // For example, a ratio of 12 gives 750 px, 7 gives 900 px, and 3 keeps the screen
            // width.
            if (aspectRatio >= 10) {
                targetWidth = 750; // 目标宽度，单位为像素
            } else if (aspectRatio >= 5 && aspectRatio < 10) {
                targetWidth = 900;
            } else {
                targetWidth = screenWidth;
            }

            //压缩Bitmap长图到SD卡
            String compressedImagePath;
            try {
                // Scales the temp file to fit within targetWidth by measuredHeight and writes a
                // JPEG at quality 80, named with the current millisecond time, into a folder under
                // the public Pictures directory.
                compressedImagePath = new CompressHelper.Builder(context)
                        .setMaxWidth(targetWidth)
                        .setMaxHeight(measuredHeight)
                        .setQuality(80)
                        .setFileName("示例应用_" + System.currentTimeMillis())
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/示例应用/")
                        .build()
                        .compressToFile(new File(previewImagePath))
                        .getAbsolutePath();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // The retry halves the width, so 900 becomes 450, and drops quality to 30. An
                // error in the retry propagates, because the outer handler catches only
                // IOException.
                targetWidth /= 2;
                compressedImagePath = new CompressHelper.Builder(context)
                        .setMaxWidth(targetWidth)
                        .setMaxHeight(measuredHeight)
                        .setQuality(30)
                        .setFileName("示例应用_" + System.currentTimeMillis())
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/示例应用/")
                        .build()
                        .compressToFile(new File(previewImagePath))
                        .getAbsolutePath();
            }

            //收藏的图片马上在系统图库可以查看
            Uri uri = Uri.fromFile(new File(compressedImagePath));
            // Asks the media scanner to index the new file so the gallery lists it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            String result = "最终生成的长图路径为：" + compressedImagePath;
            if (listener != null) {
                listener.onSuccess(compressedImagePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    /**
     * The inflate call uses this only to build layout params for the card; paddingPx is the
     * base20dp dimension in pixels, used by layoutShareView on tall screens.
     */
    private void initView(Context context) {
        this.context = context;
        screenWidth = AppInfoUtil.getScreenWidth((Activity) context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_draw_canvas,this,false);
        paddingPx = (int) context.getResources().getDimension(R.dimen.base20dp);
        findViews();
    }

    private void findViews(){
        shareContainer = contentView.findViewById(R.id.llShareContainer);
        topView = contentView.findViewById(R.id.llTopView);
        bottomView = contentView.findViewById(R.id.llBottomView);
        titleView = contentView.findViewById(R.id.tv_title);
        userNameView = contentView.findViewById(R.id.tvUserName);
        userDesView = contentView.findViewById(R.id.tvUserDes);
        contentTextView = contentView.findViewById(R.id.tvContent);
        qrCodeView = contentView.findViewById(R.id.imgQrCode);
        topImageView = contentView.findViewById(R.id.img_top);
        // Measures the card at screen size before setData has filled the text views, fixing
        // measuredWidth and measuredHeight for all later draws.
        layoutShareView(shareContainer);
        measuredWidth = shareContainer.getMeasuredWidth();
        measuredHeight = shareContainer.getMeasuredHeight();
        String result = "drawLongPicture layout llShareContainer view = " + measuredWidth + " × " + measuredHeight;
    }

    /**
     * 手动对分享View重新布局
     *
     * @param shareView
     */
    private void layoutShareView(View shareView) {
        // A screen height of 2265 is measured as 1920. Other heights above 1920 keep their value
        // and add paddingPx above the top view and below the bottom view. Smaller heights are used
        // unchanged.
        int screenWidth = AppInfoUtil.getScreenWidth((Activity) context);
        int screenHeight = AppInfoUtil.getScreenHeight((Activity) context);

        if (screenHeight == 2265) {
            screenHeight = 1920;
        } else if (screenHeight > 1920) {
            topView.setPadding(0, paddingPx, 0, 0);
            bottomView.setPadding(0, 0, 0, paddingPx);
        }

        shareView.layout(0, 0, screenWidth, screenHeight);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY);

        // With EXACTLY specs the card's measured size equals the specs, so a 1080 × 2265 screen
        // yields 1080 × 1920, and the final layout places the card at that size.
        shareView.measure(widthMeasureSpec, heightMeasureSpec);
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
    }

    /**
     * Glide callbacks may still arrive after the caller is gone; with the listener null they
     * finish their work without reporting.
     */
    public void clearListener() {
        this.listener = null;
    }

    public void startDraw() {
        loadImages();
    }


    /**
     * Must run before startDraw, which reads info; a comment count of 0 hides the description
     * view.
     */
    public void setData(Info info) {
        this.info = info;
        userNameView.setText(this.info.getData().getAuthor());
        contentTextView.setText(this.info.getData().getContent());
        userDesView.setText(this.info.getData().getComment_count()+ "条评论");
        if (this.info.getData().getComment_count()==0){
            userDesView.setVisibility(View.GONE);
        }
        titleView.setText(this.info.getData().getTitle());
    }

    /**
     * 处理分享长图成功和失败的接口
     */
    public interface Listener {
        void onSuccess(String result);

        void onFailed();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
