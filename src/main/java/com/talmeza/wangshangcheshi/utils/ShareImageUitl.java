/*
 * Shows a bottom-sheet share board for one image and, depending on the button tapped, either hands
 * the image to the Umeng ShareAction for a social platform or saves it through ImageUtil. The
 * constructor stores the activity, path and bitmap and immediately builds and shows the dialog,
 * whose bindView wires the platform, download and cancel buttons back to this object's onClick.
 * onClick maps each button id to a SHARE_MEDIA value, calls share2, then dismisses the board.
 * share2 prefers the in-memory bitmap, falls back to the file path only when the bitmap is null,
 * and treats SHARE_MEDIA.MORE as "save" rather than a platform.
 */
package com.talmeza.wangshangcheshi.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 *  分享图片
 */
public class ShareImageUitl implements View.OnClickListener{

    private FragmentActivity activity;
    private UMImage shareImage;
    private BottomDialog shareDialog;
    private View weixinButton;
    private View weixinCircleButton;
    private View sinaButton; // 按钮：微博
    private View qqButton; // 按钮：QQ
    private View qqZoneButton; // 按钮：QQ空间
    private View copyUrlButton; // 按钮：复制链接
    private View posterButton; // 按钮：制作海报
    private View downloadButton; // 按钮：下载
    private View cancelButton; // 按钮：取消
    private String imagePath;
    private ImageView shareImageView; // 要分享的图片
    /**
     * When non-null this bitmap is both the preview in the board and the image that gets shared;
     * when null the preview stays empty and sharing falls back to imagePath.
     */
    private final Bitmap bitmap;

    // 友盟分享监听
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Only the result and error callbacks react; start and cancel are left empty, so a
        // cancelled share shows nothing.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.showSignToast("分享成功","0","0");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The error toast uses the application context and appends the throwable's message to
            // the failure text.
            MyToast.showShortToast(AutomakerApplication.getContext(),"失败"+throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Constructing the object is enough to show the board, so the activity must already be able to
     * use its support FragmentManager.
     */
    public ShareImageUitl(FragmentActivity activity, String imagePath, Bitmap bitmap) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.bitmap = bitmap;

        showShareDialog();
    }

    /**
     * 监听点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {

        // tv_cancel has no case here; a tap on it falls through to the dismiss below, which is all
        // cancel does.
        switch (v.getId()) {
            case R.id.tv_weixin: // 点击微信
                share2(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_weixin_circle: // 点击朋友圈
                share2(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_sina: // 点击微博
                share2(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_qq: // 点击QQ
                share2(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_qq_zone: // 点击QQ空间
                share2(SHARE_MEDIA.QZONE);
                break;

            // The download button is routed through share2 with MORE, which share2 recognises as
            // the save case instead of a platform.
            case R.id.tv_download: // 点击保存图片
                share2(SHARE_MEDIA.MORE);
                break;

        }
        // Runs after every button, including cancel, so the board closes whatever was chosen.
        shareDialog.dismiss();

    }

    private void saveImage() {
        // Saving always uses imagePath, even when the bitmap was what got shared and previewed.
        ImageUtil.saveImageWithPermission(imagePath,activity);
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // The dialog is attached to the activity's support FragmentManager; the options chained
        // below make it fully dimmed, not closable by tapping outside, and tagged "imageShare".
        shareDialog = BottomDialog.create(activity.getSupportFragmentManager());
        shareDialog.setLayoutRes(R.layout.layout_share_board)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        // 初始化控件
                        weixinButton = v.findViewById(R.id.tv_weixin);
                        weixinCircleButton = v.findViewById(R.id.tv_weixin_circle);
                        sinaButton = v.findViewById(R.id.tv_sina);
                        qqButton = v.findViewById(R.id.tv_qq);
                        qqZoneButton = v.findViewById(R.id.tv_qq_zone);
                        copyUrlButton = v.findViewById(R.id.tv_copy_url);
                        posterButton = v.findViewById(R.id.tv_poster);
                        downloadButton = v.findViewById(R.id.tv_download);
                        cancelButton = v.findViewById(R.id.tv_cancel);
                        shareImageView = v.findViewById(R.id.iv_share);

                        weixinButton.setOnClickListener(ShareImageUitl.this);
                        weixinCircleButton.setOnClickListener(ShareImageUitl.this);
                        sinaButton.setOnClickListener(ShareImageUitl.this);
                        qqButton.setOnClickListener(ShareImageUitl.this);
                        qqZoneButton.setOnClickListener(ShareImageUitl.this);
                        // Copy-link and poster buttons are hidden and get no listener, so onClick
                        // never sees their ids.
                        copyUrlButton.setVisibility(View.GONE);
                        posterButton.setVisibility(View.GONE);
                        downloadButton.setOnClickListener(ShareImageUitl.this);
                        cancelButton.setOnClickListener(ShareImageUitl.this);
                        // A null bitmap here leaves the preview image blank.
                        shareImageView.setImageBitmap(bitmap);

                    }
                })
                .setDimAmount(1.0f)
                .setCancelOutside(false)
                .setTag("imageShare")
                .show();
    }

    /**
     * 执行分享
     *
     * @param platform SHARE_MEDIA. WEIXIN微信,WEIXIN_CIRCLE朋友圈,SINA新浪,QQ ....
     */
    public void share2(SHARE_MEDIA platform) {
        // 创建分享图片
        if(bitmap==null){
            // Path-based image, used only when no bitmap was passed in.
            shareImage = new UMImage(activity,imagePath);
        }else {
            shareImage = new UMImage(activity,bitmap);
        }

        // SCALE compression is set on whichever image was built, before either branch below uses
        // it.
        shareImage.compressStyle = UMImage.CompressStyle.SCALE;

        // The image is built even for MORE, but only the share branch uses it; the save branch
        // works from imagePath.
        if (platform.equals(SHARE_MEDIA.MORE)) {
            saveImage();
        }else {
            new ShareAction(activity).withMedia(shareImage).setPlatform(platform).setCallback(shareListener).share();
        }

    }


}
