/*
 * Fetches share metadata for one piece of content, then shows a bottom-sheet board that shares it
 * as a web link through Umeng, downloads its video to external storage, or opens a report flow.
 * The constructor fills the application-wide request map and sends the request; only the success
 * callback stores url, title, thumbnail, description and, for types ending in "video", the video
 * address, and then shows the board, so nothing appears on a network error. onClick sends button
 * ids to share3 or InformUitl and dismisses the board. share3 builds a UMWeb from the fetched
 * fields and either shares it or, for SHARE_MEDIA.MORE, runs saveVideo, which asks for storage
 * permission and downloads with OkGo while updating a progress dialog. release tears down the
 * board and drops the activity reference.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.WebNewsInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 *  分享视频
 */
public class ShareSmallVideoUtil implements View.OnClickListener{

    private FragmentActivity activity;
    private String type;
    private String contentId;
    private UMImage thumbImage;
    private UMWeb webMedia;
    /**
     * Public so callers can reach the board; it stays null until the request succeeds and is set
     * back to null by release.
     */
    public BottomDialog shareDialog;
    private View weixinButton;
    private View weixinCircleButton;
    private View sinaButton; // 按钮：微博
    private View qqButton; // 按钮：QQ
    private View qqZoneButton; // 按钮：QQ空间
    private View downloadButton; // 按钮：下载视频
    private View cancelButton; // 按钮：取消
    private View informButton; // 按钮：举报
    private Dialog loadingDialog;
    /**
     * Target folder for downloads; the file inside it is named from the fetched title plus ".mp4".
     */
    private String savePath;

    private String url;
    private String title;
    private String thumbUrl;
    private String videoUrl;
    private String shareDesc;
    /**
     * Refers to the application-wide map itself, so the clear and puts in the constructor change
     * what every other user of that map sees.
     */
    private HashMap<String,String> requestParams = AutomakerApplication.map;

    // 友盟分享监听
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.showSignToast("分享成功","0","0");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MyToast.showShortToast(AutomakerApplication.getContext(),"失败"+throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    public ShareSmallVideoUtil(FragmentActivity activity,String type,String contentId) {
        this.activity = activity;
        this.type = type;
        this.contentId = contentId;


        // Cleared first so entries left from an earlier request on the shared map are not sent
        // with this one.
        requestParams.clear();
        requestParams.put("act","get-appcallback");
        requestParams.put("type",type);
        requestParams.put("id",contentId);
        // 视频分享接口
        HttpLoader.get("https://apis.autonews.example/c4/data-v1/execute", requestParams, WebNewsInfo.class, 351, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On failure only a toast is shown; the board is never created, and shareDialog
                // stays null.
                MyToast.showShortToast(ShareSmallVideoUtil.this.activity,"请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // 设置url
                WebNewsInfo webNewsInfo = (WebNewsInfo) response;
                // All share fields come from the same response data object; any of them may be
                // null if the server omits it.
                url = webNewsInfo.getData().getUrl();
                // 设置title
                title = webNewsInfo.getData().getSharetitle();
                // 设置thumbUrl
                thumbUrl = webNewsInfo.getData().getSharePic();
                // 视频
                if(type.endsWith("video")){
                    List<NewsDetail.DetailBean> detail = webNewsInfo.getData().getDetail();
                    // Assumes at least one detail entry; an empty list throws
                    // IndexOutOfBoundsException. Every video type (video, smallvideo,
                    // cheshihao_smallvideo, ...) takes its url from there; for others videoUrl
                    // stays null.
                    NewsDetail.DetailBean detailBean = detail.get(0);
                    // This address is what saveVideo downloads; for non-video types it is never
                    // set, so the download has no source.
                    videoUrl = detailBean.getSourceurl();
                }
                // 视频描述
                shareDesc = webNewsInfo.getData().getShare_desc();
                // Shown only after every field is assigned, so the buttons can never reach share3
                // before url, title and thumbnail exist.
                showShareDialog();
            }

        });


    }

    /**
     * 监听点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {

        // tv_cancel has no case; tapping it only reaches the dismiss below.
        switch (v.getId()) {
            case R.id.tv_weixin: // 点击微信
                share3(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_weixin_circle: // 点击朋友圈
                share3(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_sina: // 点击微博
                share3(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_qq: // 点击QQ
                share3(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_qq_zone: // 点击QQ空间
                share3(SHARE_MEDIA.QZONE);
                break;

            case R.id.tv_download: // 点击下载视频
                share3(SHARE_MEDIA.MORE);
                break;
            case R.id.tv_inform: // 点击举报视频
                // Maps the content type to the report type: "smallvideo" becomes "video", and
                // anything else, including "video" itself, becomes "cheshihao_video". The field is
                // reassigned, so a later tap on this instance starts from the new value.
                if(type.equals("smallvideo")){
                    type = "video";
                }else {
                    type = "cheshihao_video";
                }
                // The report flow gets the title fetched in the constructor.
                new InformUitl(activity,type,contentId,title); //  举报视频
                break;

        }
        // Runs after every button, so the board closes whatever was tapped.
        shareDialog.dismiss();

    }

    private void saveVideo() {
        // The folder path is built on each save from the external storage root.
        savePath = Environment.getExternalStorageDirectory().getPath() + "/汽车视频/";
        // The download starts only inside onGranted; without the storage group nothing is fetched.
        XXPermissions.with(activity)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean b) {
                        // Created at 0% and updated by downloadProgress below.
                        loadingDialog = LoadingDialogUtils.createLoadingDialog(activity,"正在保存0%");
                        // 下载
                        OkGo.<File>get(videoUrl)
                                .execute(new FileCallback(savePath,title+".mp4") {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        MyToast.showToastMessage("下载成功");
                                        LoadingDialogUtils.closeDialog(loadingDialog);
                                        // 更新相册
                                        //最后通知图库更新
                                        File file = response.body();
                                        // Broadcasting the scan intent with the saved file's Uri
                                        // asks the media scanner to index it, so it shows up in
                                        // the gallery.
                                        Uri data = Uri.fromFile(file);
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(data);
                                        activity.sendBroadcast(intent);

                                        activity = null;
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        MyToast.showToastMessage("下载错误");
                                        LoadingDialogUtils.closeDialog(loadingDialog);


                                    }

                                    @Override
                                    public void downloadProgress(Progress progress) {
                                        super.downloadProgress(progress);
                                        // fraction runs from 0 to 1; for example 0.426 becomes
                                        // 42.6, which rounds to 43 and shows "正在保存43%".
                                        int progress1 = Math.round(progress.fraction * 100);
                                        // Writes to the static text view held by
                                        // LoadingDialogUtils, not to a field of this class.
                                        LoadingDialogUtils.tipTextView.setText("正在保存" + progress1 + "%");
                                    }

                                    @Override
                                    public void onFinish() {
                                        // onFinish closes the loading dialog again after either
                                        // success or error.
                                        LoadingDialogUtils.closeDialog(loadingDialog);
                                    }
                                });
                    }

                    @Override
                    public void onDenied(List<String> list, boolean b) {
                        // The message is shown only when the callback's boolean is true; otherwise
                        // a denial is silent.
                        if (b){
                            MyToast.showShortToast(activity,"没有权限法保存");
                        }
                    }
                });
    }
    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // Unlike the image board, this one uses its own layout, dims to 0.6 and closes when tapped
        // outside.
        shareDialog = BottomDialog.create(activity.getSupportFragmentManager());
        shareDialog.setLayoutRes(R.layout.layout_share_video_board)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        // 初始化控件
                        weixinButton = v.findViewById(R.id.tv_weixin);
                        weixinCircleButton = v.findViewById(R.id.tv_weixin_circle);
                        sinaButton = v.findViewById(R.id.tv_sina);
                        qqButton = v.findViewById(R.id.tv_qq);
                        qqZoneButton = v.findViewById(R.id.tv_qq_zone);
                        downloadButton = v.findViewById(R.id.tv_download);
                        cancelButton = v.findViewById(R.id.tv_cancel);
                        informButton = v.findViewById(R.id.tv_inform);

                        weixinButton.setOnClickListener(ShareSmallVideoUtil.this);
                        weixinCircleButton.setOnClickListener(ShareSmallVideoUtil.this);
                        sinaButton.setOnClickListener(ShareSmallVideoUtil.this);
                        qqButton.setOnClickListener(ShareSmallVideoUtil.this);
                        qqZoneButton.setOnClickListener(ShareSmallVideoUtil.this);
                        downloadButton.setOnClickListener(ShareSmallVideoUtil.this);
                        cancelButton.setOnClickListener(ShareSmallVideoUtil.this);
                        informButton.setOnClickListener(ShareSmallVideoUtil.this);


                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(true)
                .show();
    }

    /**
     * Does nothing if the board was never shown, for example after a failed request, and in that
     * case the activity reference is kept.
     */
    public void release(){
        if(shareDialog != null){
            shareDialog.onDestroy();
            // The anonymous ViewListener holds this object, so clearing it drops the dialog's path
            // back here.
            shareDialog.viewListener = null;
            shareDialog = null;
            activity = null;
        }
    }

    /**
     * 执行分享
     *
     * @param platform SHARE_MEDIA. WEIXIN微信,WEIXIN_CIRCLE朋友圈,SINA新浪,QQ ....
     */
    public void share3(SHARE_MEDIA platform) {

        // 创建分享图片
        thumbImage = new UMImage(activity,thumbUrl);
        //创建分享视频
        webMedia = new UMWeb(url);
        webMedia.setDescription(shareDesc);
        webMedia.setTitle(title);
        webMedia.setThumb(thumbImage);
        thumbImage.compressStyle = UMImage.CompressStyle.SCALE;

        // The web media is built even for MORE, but the save branch only uses videoUrl and title.
        if (platform.equals(SHARE_MEDIA.MORE)) {
            saveVideo();
        }else {
            new ShareAction(activity).withMedia(webMedia).setPlatform(platform).setCallback(shareListener).share();
        }

    }


}
