/*
 * Renders a car series or model share card off screen and saves it as a JPEG in the public
 * Pictures folder. Construction inflates the card layout without attaching it, binds shareInfo
 * when one is given, and measures and lays out the card at screen size so its height is known
 * before anything is drawn. startLoading loads the top image and then the QR code through Glide.
 * Only when both have loaded does saveLongPicture draw the card into a bitmap, write it to a temp
 * file, compress it to a width chosen from its aspect ratio and trigger a media scan. The outcome
 * reaches the optional Listener as a saved path or a failure.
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
import android.graphics.drawable.GradientDrawable;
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
import com.talmeza.wangshangcheshi.bean.CarSeriesModelShareInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class SeriesModelPictureUtil extends LinearLayout {
    private final String TAG = "DrawLongPictureUtil";
    @Nullable
    private Listener listener;
    /**
     * shareContainer is the card root that gets measured and drawn into the bitmap; topContainer
     * and bottomContainer receive extra padding on tall screens.
     */
    private LinearLayout shareContainer, topContainer;
    private TextView singNameText, carsModelText, msrpText, guideText;

    private LinearLayout colorContainer, bottomContainer;
    private TagFlowLayout impressFlowLayout;
    private ImageView qrCodeView, topImageView;
    private Context context;
    private int paddingLarge;
    /**
     * screenWidth is the bitmap width; targetWidth is the compression width cap, chosen on each
     * save and halved on retry.
     */
    private int screenWidth, targetWidth, measuredWidth;
    /**
     * Set in findViews after layout and used both as the bitmap height and as the compression
     * height cap.
     */
    private int measuredHeight;
    private CarSeriesModelShareInfo shareInfo;
    private CarSeriesModelShareInfo.DataBean shareData;
    private List<CarSeriesModelShareInfo.DataBean.ImpressBean> impressList;
    private int padding15, padding10, padding18, padding24;
    /**
     * The card layout, inflated with this view as parent for its layout params but never attached,
     * so this class alone measures, lays out and draws it.
     */
    private View canvasView;
    private LayoutInflater layoutInflater;
    private String[] colorArray = new String[]{"#17a2ff", "#ff9500", "#ff4f51", "#4cd964", "#dddddf", "#17a2ff", "#ff4f51", "#4cd964"};
    /**
     * Loads in sequence: the QR load starts only inside the top image's success callback, so
     * saving runs after both images are ready, and a failure at either step calls onFailure and
     * ends the chain. Returning false from each callback lets Glide still deliver the drawable to
     * its target. shareData must already be bound by setData.
     */
    private void loadImages() {
        Glide.with(context).load(shareData.getImg()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) listener.onFailure();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                //顶部图片加载成功后，再加载小程序码
                Glide.with(context).load(shareData.getShare_pic_url()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) listener.onFailure();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //当图片加载成功时，立即保存图片
                        qrCodeView.setImageDrawable(resource);
                        saveLongPicture();
                        return false;
                    }
                }).dontAnimate().skipMemoryCache(true).into(qrCodeView);
                return false;
            }
        }).dontAnimate().skipMemoryCache(true).into(topImageView);
    }

    /**
     * 绘制长图
     */
    private void saveLongPicture() {
        // Since layoutShareView measures the card with exact specs, measuredHeight equals the
        // adjusted screen height.
        int offsetHeight = measuredHeight;
        Bitmap viewBmp;
        try {
            // A 1080 × 1920 ARGB_8888 bitmap needs 1080 × 1920 × 4 = 8,294,400 bytes. If creation
            // throws an Exception, RGB_565 halves that at two bytes per pixel.
            viewBmp = Bitmap.createBitmap((int) screenWidth, (int) offsetHeight, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            viewBmp = Bitmap.createBitmap((int) screenWidth, (int) offsetHeight, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(viewBmp);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);  //抗锯齿
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // This works off screen because the card was already measured and laid out in findViews.
        shareContainer.draw(canvas);
        try {
            // 根据长宽比确定宽度
            String filePath = ImageUtil.saveBitmapToTempFile(viewBmp);
            float aspectRatio = ImageUtil.getImageAspectRatio(filePath);
            // Width tiers: a ratio of 12 gives 750, 6 gives 900, and 3 keeps screenWidth.
            if (aspectRatio >= 10) {
                // 极长图，固定宽度为 750px
                targetWidth = 750;
            } else if (aspectRatio >= 5 && aspectRatio < 10) {
                // 长图，固定宽度为 900px
                targetWidth = 900;
            } else {
                // 正常或宽图，宽度为 screenWidth
                targetWidth = screenWidth;
            }
            String savePath;
            try {
                // Compresses the temp file to JPEG at quality 80 within targetWidth ×
                // measuredHeight. The result is written under a timestamped name to a subfolder of
                // the public Pictures directory, and the returned path is that saved file.
                savePath = new CompressHelper.Builder(context)
                        .setMaxWidth(targetWidth)  // 设置宽度（根据长宽比动态调整）
                        .setMaxHeight(measuredHeight)  // 设置高度
                        .setQuality(80)  // 设置压缩质量
                        .setFileName("示例应用_" + System.currentTimeMillis())  // 设置文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)  // 设置压缩格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/示例应用/")  // 设置目标目录
                        .build()  // 创建压缩工具
                        .compressToFile(new File(filePath))  // 压缩临时文件
                        .getAbsolutePath();  // 获取最终文件路径
            } catch (OutOfMemoryError error) { //若出现内存溢出问题
                // On OutOfMemoryError the same compression is retried at half the width and
                // quality 30, so a 900 px cap becomes 450.
                error.printStackTrace();
                // 宽度减半后以较低质量重试
                targetWidth = targetWidth / 2;
                savePath = new CompressHelper.Builder(context)
                        .setMaxWidth(targetWidth)  // 设置宽度（减半）
                        .setMaxHeight(measuredHeight)  // 设置高度
                        .setQuality(30)  // 设置压缩质量
                        .setFileName("示例应用_" + System.currentTimeMillis())  // 设置文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)  // 设置压缩格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/示例应用/")  // 设置目标目录
                        .build()  // 创建压缩工具
                        .compressToFile(new File(filePath))  // 压缩临时文件
                        .getAbsolutePath();  // 获取最终文件路径
            }

            //通知系统图库更新
            Uri uri = Uri.fromFile(new File(savePath));
            // Asks the media scanner to index the new file so it appears in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            String tips = "最终生成的长图路径为：" + savePath;
            if (listener != null) listener.onSuccess(savePath);
        } catch (IOException e) {
            // An IOException from any step in the try, including the temp-file write, is reported
            // as onFailure.
            e.printStackTrace();
            if (listener != null) listener.onFailure();
        }
    }

    /**
     * Drops the listener so results from loads still in flight go unreported; every callback
     * checks for null first.
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * Starts the image loads that end in saveLongPicture; shareData must already be bound, as the
     * shareInfo constructor does.
     */
    public void startLoading() {
        loadImages();
    }

    public SeriesModelPictureUtil(Context context, CarSeriesModelShareInfo shareInfo) {
        super(context);
        this.shareInfo = shareInfo;
        initViews(context);
    }

    /**
     * Fills the card from shareInfo's data. It must run before measuring, since text, visibility
     * and padding all change the card's height, and it needs a non-null shareInfo and data.
     */
    public void setData() {
        // 获取分享数据
        shareData = shareInfo.getData();
        impressList = shareData.getImpress();
        // 绑定名称
        singNameText.setText(shareData.getCatesubclass_name());
        // 绑定车型：有车型时底部提示查看车型，否则提示查看车系
        if (shareData.getName() != null) {
            carsModelText.setVisibility(VISIBLE);
            carsModelText.setText(shareData.getName());
            guideText.setText("长按识别小程序码\n进入示例应用查看车型");
            impressFlowLayout.setPadding(0, padding10, 0, 0);
            topImageView.setPadding(0, padding15, 0, 0);
        } else {
            guideText.setText("长按识别小程序码\n进入示例应用查看车系");
            impressFlowLayout.setPadding(0, padding18, 0, 0);
            topImageView.setPadding(0, padding24, 0, 0);
        }
        // 绑定指导价
        msrpText.setText(shareData.getMsrp());
        // 绑定颜色
        colorContainer.removeAllViews();
        // Makes one 15 dp swatch for each of the first five entries only, spaced 12 dp apart after
        // the first; a list of seven colours gives five swatches.
        for (int i = 0; i < shareData.getColor().size(); i++) {
            if (i < 5) {
                ImageView imageView = new ImageView(AutomakerApplication.getContext());
                // mutate gives this swatch its own drawable state, so setting its colour does not
                // recolour other users of color_shape.
                imageView.setBackground(getResources().getDrawable(R.drawable.color_shape).mutate());
                // An empty entry keeps color_shape's own colour. Other entries are trimmed and
                // parsed by Color.parseColor, which throws on text it cannot read.
                if (!shareData.getColor().get(i).isEmpty()) {
                    GradientDrawable gradientDrawable = (GradientDrawable) imageView.getBackground();
                    int colorCode = Color.parseColor(shareData.getColor().get(i).trim());
                    gradientDrawable.setColor(colorCode);
                }
                int imageViewWidth = UIUtils.dp2px(15f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageViewWidth, imageViewWidth);
                if (i != 0) {
                    layoutParams.leftMargin = UIUtils.dp2px(12);
                }
                colorContainer.addView(imageView, layoutParams);
            }
        }
        // Each impression becomes an impress_item TextView whose background comes from colorArray
        // by position.
        impressFlowLayout.setAdapter(new TagAdapter<CarSeriesModelShareInfo.DataBean.ImpressBean>(impressList) {
            @Override
            public View getView(FlowLayout parent, int position, CarSeriesModelShareInfo.DataBean.ImpressBean impressBean) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.impress_item, parent, false);
                tv.setBackgroundColor(Color.parseColor(colorArray[position]));
                tv.setText(impressBean.getContent());
                return tv;
            }
        });
    }

    public interface Listener {
        void onSuccess(String filePath);

        void onFailure();
    }

    private void initViews(Context context) {
        this.context = context;
        // The context must be an Activity, since it is cast to one here and in layoutShareView.
        screenWidth = AppInfoUtil.getScreenWidth((Activity) context);
        canvasView = LayoutInflater.from(context).inflate(R.layout.layout_series_model_canvas, this, false);
        paddingLarge = (int) context.getResources().getDimension(R.dimen.base20dp);
        findViews();
    }

    private void findViews() {
        shareContainer = (LinearLayout) canvasView.findViewById(R.id.llShareContainer);
        topContainer = (LinearLayout) canvasView.findViewById(R.id.llTopView);
        bottomContainer = (LinearLayout) canvasView.findViewById(R.id.llBottomView);
        singNameText = (TextView) canvasView.findViewById(R.id.tv_sing_name);
        carsModelText = (TextView) canvasView.findViewById(R.id.tv_cars_model);
        msrpText = (TextView) canvasView.findViewById(R.id.tv_msrp);
        colorContainer = (LinearLayout) canvasView.findViewById(R.id.ll_color_list);
        impressFlowLayout = (TagFlowLayout) canvasView.findViewById(R.id.id_flowlayout);
        guideText = (TextView) canvasView.findViewById(R.id.tv_guide);
        qrCodeView = (ImageView) canvasView.findViewById(R.id.imgQrCode);
        topImageView = canvasView.findViewById(R.id.img_top);
        layoutInflater = LayoutInflater.from(AutomakerApplication.getContext());
        padding15 = (int) context.getResources().getDimension(R.dimen.base15dp);
        padding10 = (int) context.getResources().getDimension(R.dimen.base10dp);
        padding18 = (int) context.getResources().getDimension(R.dimen.base18dp);
        padding24 = (int) context.getResources().getDimension(R.dimen.base24dp);
        // Data is bound before measuring so the measured height reflects the final text and
        // visibility. A view made from a layout has no shareInfo, so it binds nothing.
        if (shareInfo != null) {
            setData();
        }
        layoutShareView(shareContainer);
        measuredWidth = shareContainer.getMeasuredWidth();
        measuredHeight = shareContainer.getMeasuredHeight();
        String sizeLog = "drawLongPicture layout llShareContainer view = " + measuredWidth + " × " + measuredHeight;
    }

    /**
     * Measures the card at exactly the screen width and an adjusted screen height, then lays it
     * out at that measured size so draw can render it without a parent.
     */
    private void layoutShareView(View shareView) {
        int screenWidth = AppInfoUtil.getScreenWidth((Activity) context);
        int screenHeight = AppInfoUtil.getScreenHeight((Activity) context);
        // A reported height of exactly 2265 is replaced by 1920 with no extra padding. Any other
        // height above 1920 is kept and gets paddingLarge, so a 2340 px screen measures the card
        // at 2340 with both paddings added.
        if (screenHeight == 2265) {
            screenHeight = 1920;
        } else if (screenHeight > 1920) {
            topContainer.setPadding(0, paddingLarge, 0, 0);
            bottomContainer.setPadding(0, 0, 0, paddingLarge);
        }
        shareView.layout(0, 0, screenWidth, screenHeight);
        shareView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
    }

    /**
     * Builds an oval swatch filled with color and outlined by a 1 px stroke; -1 is 0xFFFFFFFF,
     * opaque white.
     */
    public GradientDrawable createColorDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL); //设置为圆形
        gradientDrawable.setColor(color); //设置色块颜色
        gradientDrawable.setStroke(1, -1); //描边宽度 1px，颜色为白色
        return gradientDrawable;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public SeriesModelPictureUtil(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SeriesModelPictureUtil(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

}
