/*
 * Shows a web page inside a WebView and routes many of its links to native screens. The page comes
 * from the "url" intent extra and loads after syncCookies has put the stored tokens into the
 * cookie store. The WebViewClient installed in loadData intercepts navigations, and either opens a
 * native activity, hands the URL to another app, or reloads it with a Referer header. The page can
 * call the "bbs" JavaScript bridge, whose answers depend on bridgeAllowed, which onPageStarted
 * resets on every page. A file input starts a permission prompt and then a gallery pick or camera
 * capture, and onActivityResult delivers the outcome through whichever ValueCallback field is
 * pending.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.android.volley.VolleyError;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.LocationInfo;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.RankInfoBean;
import com.talmeza.wangshangcheshi.bean.UserInfo;
import com.talmeza.wangshangcheshi.bean.VRInfo;
import com.talmeza.wangshangcheshi.bean.WebNewsInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.PermissionsDialogUtils;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.ImageUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.MapUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.PermissionInterceptor;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Uri2PathUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.talmeza.wangshangcheshi.utils.WeakDataHolder;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Suppresses deprecation warnings for the older APIs used below, such as CookieSyncManager,
 * setPluginState, clearView and Display.getHeight.
 */
@SuppressWarnings("deprecation")
public class StaticPageActivity extends BaseActivity {
    private WebView webView;
    private ImageButton leftButton;
    private View loadingView;
    private ProgressBar progressBar;
    private TextView titleView;
    private TextView rightTextView;
    private View titleBar;
    private int whiteColor;
    private String title = "";
    /**
     * Pending callback for the single-Uri openFileChooser variants; it is answered once by
     * onActivityResult or cancelFileChooser and then set to null.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Pending callback for onShowFileChooser; the page's file input waits until it receives a
     * value, so every exit path of the chooser must answer it.
     */
    private ValueCallback<Uri[]> filePathsCallback;
    /**
     * Reused buffer: syncCookies leaves the trimmed token here, while onActivityResult overwrites
     * it with the raw stored value.
     */
    private String token;
    /**
     * Set only by the fallback branch of shouldOverrideUrlLoading; read by the app_svideo check,
     * onResume's reload and the login result.
     */
    public String lastUrl = "";
    public String currentUrl = "";
    /**
     * Start URL from the intent; it stays fixed and is the reference for the bridge host check and
     * for the finish rule at the end of shouldOverrideUrlLoading.
     */
    private String url;
    private int statusFlag = 0;
    private String extraData = "";
    /**
     * When true, which is the default, back closes the activity instead of walking the WebView
     * history.
     */
    private boolean responseBack;
    /**
     * Written from the background thread in checkRedirect; -1 until a response code arrives.
     */
    private int statusCode = -1;
    private String carId;
    private ShareUtil shareUtil;
    private MapUtil mapUtil;
    private String cheshiToken;
    private String userMobile, userRealName;
    private String deviceId;
    /**
     * Becomes true on the first intercepted navigation and never resets, so onPageFinished's video
     * redirect only acts while no link has been intercepted yet.
     */
    private boolean urlOverridden = false;
    // The start page is the app's own choice; each page after it is judged in onPageStarted.
    private volatile boolean bridgeAllowed = true;
    private Intent intent;
    private String imageUrl;
    /**
     * Gallery pick, video capture and image capture each have their own request code, so
     * onActivityResult can tell the three flows apart.
     */
    private int requestPickFile = 202;
    private int requestVideoCapture = 203;
    private int requestImageCapture = 204;
    private Uri cameraUri;
    /**
     * Fixed output path for camera photos before Android Q; it also serves as the fallback when
     * the camera returns no data Uri.
     */
    private String tempImagePath = Environment.getExternalStorageDirectory() + "/" + "upload.jpg";
    private static final int permissionRequestCode = 123;
    /**
     * 1 selects images and 0 selects video; the value carries over between chooser calls whenever
     * the accept type matches neither case.
     */
    private int mediaType = 1;
    private List<NewsDetail> newsList;

    /**
     * Caches the white colour in whiteColor and applies it as the status bar colour through
     * StatusBarUtil.
     */
    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        whiteColor = getResources().getColor(R.color.white);
        StatusBarUtil.setColor(this, whiteColor, 0);
    }

    /**
     * Requires the "url" extra: it is used directly with contains, so a missing extra throws
     * before the WebView is set up.
     */
    @Override
    public void initView() {
        setContentView(R.layout.act_news_detail);
        // Registration is undone in onDestroy; it lets onEventMainThread receive login events
        // while this screen is alive.
        EventBus.getDefault().register(this);
        webView = findViewById(R.id.news_detail_wv);
        loadingView = findViewById(R.id.loading_view);
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
        leftButton = findViewById(R.id.imgbtn_left);
        rightTextView = findViewById(R.id.tv_ridht);
        titleBar = findViewById(R.id.title_bar);
        leftButton.setVisibility(View.VISIBLE);
        titleView = findViewById(R.id.txt_title);
        // Read once here and returned later by the bridge's addUserInfo; changes made after this
        // point are not seen.
        userMobile = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        userRealName = SharedPreferencesUitl.getString(activity, "user_real_name", "");
        deviceId = AppInfoUtil.getDeviceId(AutomakerApplication.getContext());

        url = getIntent().getStringExtra("url");
        // The "header=yes" marker hides the native title bar. Otherwise a URL containing
        // "/app/gouche/" gets a right-hand button that opens the series page for the id extracted
        // from the URL.
        if (url.contains("header=yes")) {
            titleBar.setVisibility(View.GONE);
        } else if (url.contains("/app/gouche/")) {
            carId = StringUtils.extractIdFromLink(url);
            rightTextView.setText("进入车系页");
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent = new Intent(activity, CarSpecificsActivity.class);
                    intent.putExtra("id", carId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });
        }
        currentUrl = url;

        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        // Defaults to true when the extra is absent, so back normally closes this screen directly.
        responseBack = getIntent().getBooleanExtra("responseBack", true);
        ADExposureUrlUtils.reportExposure(this, url);
        LogUtils.error(url);
        // 关闭滑动返回
        setGestureEnabled(false);
        shareUtil = new ShareUtil(this);

        WebSettings webSettings = webView.getSettings();

        webView.setWebChromeClient(new MyWebChromeClient());
        webSettings.setJavaScriptEnabled(true);
        // Pages call the methods of JavascriptInterfaces as window.bbs.<method>.
        webView.addJavascriptInterface(new JavascriptInterfaces(), "bbs");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The geolocation database lives in an app-private directory; permission prompts for
        // origins go through MyWebChromeClient.
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // MIXED_CONTENT_COMPATIBILITY_MODE exists from API 21, and lets an HTTPS page load some
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE sends every load to the network, so reloads after login always pick up the
        // fresh cookies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // Cookies are written before loadUrl so the very first request already carries the token
        // cookies.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                syncCookies(url);
                webView.loadUrl(url);
            }
        });


    }



    /**
     * Tracks load progress, forwards geolocation prompts, and receives the page's file-input
     * requests for both the array and single-Uri callback styles.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The dialog utility receives the WebView callback and is responsible for answering
            // the origin's request.
            PermissionsDialogUtils.showLocationPrompt(StaticPageActivity.this, origin, callback);
        }

        /**
         * Fires repeatedly. Every value above 90 (for example 95 and then 100) refreshes the title
         * from the page with the "-示例汽车" suffix removed and hides the loading views.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            if (newProgress > 90) {
                title = view.getTitle();
                title = title.replace("-示例汽车", "");
                titleView.setText(title);
                loadingView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }

        // For Lollipop 5.0+ Devices
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Storing the callback is what lets onActivityResult or cancelFileChooser answer the
            // page later.
            filePathsCallback = filePathCallback;

            String[] acceptTypes = fileChooserParams.getAcceptTypes();

            LogUtils.error(fileChooserParams.getAcceptTypes().toString());
            if (acceptTypes.length > 0 && acceptTypes[0].equals("image/*")) {
                mediaType = 1; // 图片
            }
            if (acceptTypes.length > 0 && acceptTypes[0].equals("video/mp4")) {
                mediaType = 0; // 视频
            }

            showPhotoChooser();

            // Returning true tells the WebView that this activity will call filePathsCallback
            // itself.
            return true;
        }

        /**
         * Not an override of the public WebChromeClient API; older WebView versions look these up
         * by name. This variant and the next skip the permission dialog and open the gallery with
         * the current mediaType.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {

            filePathCallback = valueCallback;
            pickFile();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            filePathCallback = valueCallback;
            pickFile();
        }


        /**
         * 这个方法是为了兼容部分手机的h5自带的上传文件方法 ，5.0之后的版本弃用了这个方法
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            filePathCallback = valueCallback;
            if (acceptType.equals("image/*")) { // 如果是图片
                mediaType = 1;
            }
            LogUtils.error(acceptType.toString());
            if (acceptType.equals("video/mp4")) { // 如果是视频
                mediaType = 0;
            }
            // 调用选择文件的方法
            pickFile();
        }


    }


    /**
     * 从相册选择图片或视频
     */
    private void pickFile() {
        // 创建相册选择的Intent对象
        Intent intent = new Intent(Intent.ACTION_PICK);

        // mediaType only ever holds 1 or 0, so one branch always starts the picker. Both use
        // requestPickFile, so their results take the same path in onActivityResult.
        if (mediaType == 1) {
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, requestPickFile);
        } else if (mediaType == 0) {
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(intent, requestPickFile);
        }
    }


    /**
     * Answers the page's pending file chooser with no file, so that its file input works again.
     */
    private void cancelFileChooser() {
        // A null value ends the page's pending request without a file. Clearing the fields makes
        // later results for this request return early in onActivityResult.
        if (filePathsCallback != null) {
            filePathsCallback.onReceiveValue(null);
            filePathsCallback = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Camera and storage are requested together. The bottom dialog only appears once both checks
     * pass, and a denial cancels the page's pending chooser.
     */
    private void showPhotoChooser() {
        XXPermissions.with(activity)
                .permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .interceptor(new PermissionInterceptor("存储/相机权限说明：\n权限用于拍照上传照片"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Cancelling here matters: otherwise the page keeps waiting on a callback
                        // that nothing will answer.
                        MyToast.showShortToast(activity, "请开启拍摄照片和录制视频的权限");
                        cancelFileChooser();
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
                        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
                        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        Window window = dialog.getWindow();
                        // 设置显示动画.
                        window.setWindowAnimations(R.style.main_menu_animstyle);
                        WindowManager.LayoutParams wl = window.getAttributes();
                        wl.x = 0;
                        wl.y = getWindowManager().getDefaultDisplay().getHeight();
                        // 设置显示位置.
                        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // 设置生效.
                        dialog.onWindowAttributesChanged(wl);
                        // 设置点击外围解散.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        // The first button is relabelled for the media kind, photo for 1 and
                        // record for 0; its action passes the same mediaType to launchCapture.
                        final Button btnPhoto = view.findViewById(R.id.btn_photo);
                        if (mediaType == 1) {
                            btnPhoto.setText("拍照");
                        } else if (mediaType == 0) {
                            btnPhoto.setText("录像");
                        }

                        final Button btnPhoneSelect = view.findViewById(R.id.btn_phone_select);
                        Button btnCancel = view.findViewById(R.id.btn_cancel);

                        btnPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                launchCapture(mediaType);
                            }
                        });

                        // Gallery selection goes through pickFile, the same path the legacy
                        // openFileChooser variants take.
                        btnPhoneSelect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                pickFile();
                            }
                        });

                        // Cancel answers the pending callback before dismissing, so the page's
                        // file input does not stay blocked.
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelFileChooser();
                                dialog.dismiss();
                            }
                        });
                        // Called after setCanceledOnTouchOutside(true), so neither the back key
                        // nor an outside tap closes the dialog; every exit goes through one of the
                        // three buttons.
                        dialog.setCancelable(false);
                    }
                });
    }


    /**
     * 拍照或录像
     *
     * @param mediaType
     */
    private void launchCapture(int mediaType) {
        // The parameter shadows the field, so the choice is the one passed in from the dialog.
        if (mediaType == 0) { // 做出录像操作
            Intent intent2 = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // A quality of 0 asks for the low setting, and the duration limit is given in seconds,
            // here 60.
            intent2.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            intent2.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            startActivityForResult(intent2, requestVideoCapture);
        } else if (mediaType == 1) { // 做出拍照操作
            // 拍照
            Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // On Android Q or later (as Uri2PathUtil reports it) the photo goes into a new
            // MediaStore row. Earlier versions write it to tempImagePath.
            if (Uri2PathUtil.isAndroidQOrLater) {
                cameraUri = createCameraUri();
            } else {
                File file = new File(tempImagePath);
                // 7.0 及以上调用系统相机拍照需使用 FileProvider 提供的 Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraUri = FileProvider.getUriForFile(this, "com.talmeza.wangshangcheshi.fileprovider", file);//通过FileProvider创建一个content类型的Uri
                } else {
                    cameraUri = Uri.fromFile(file);
                }
            }
            // cameraUri is kept in the field because on Q and later onActivityResult returns this
            // Uri to the page instead of anything in the result Intent.
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            mIntent.putExtra("orientation", 0);
            startActivityForResult(mIntent, requestImageCapture);
        }
    }


    /**
     * 创建用于保存照片的Uri
     *
     * @return
     */
    private Uri createCameraUri() {
        // Inserts an empty row into external image storage when it is mounted, and into internal
        // storage otherwise; the returned Uri becomes the camera's output target.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return StaticPageActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return StaticPageActivity.this.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }


    /**
     * 判断系统相机拍照后的照片文件是否存在
     *
     * @param path
     * @return
     */
    public static boolean hasFile(String path) {
        // Any exception, including the NullPointerException that new File(null) throws, counts as
        // the file being absent.
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        // Called before the WebView is torn down; its effect lives in UIUtils.
        UIUtils.fixWebViewWindowManager(null);
        // The null check is needed because the back paths may already have destroyed the WebView
        // and cleared this field.
        if (webView != null) {
            // The view is detached from its parent before destroy so the hierarchy no longer holds
            // the destroyed WebView.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Loading is stopped and JavaScript turned off first, so the page cannot keep running
            // or calling the bridge during teardown.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The greenrobot EventBus calls methods with this name on the main thread for each posted
     * LoginEvent. Cookies are rebuilt for the start URL so the reload carries the new login.
     */
    public void onEventMainThread(LoginEvent event) {
        syncCookies(url);
        webView.reload();
    }


    /**
     * Sets three cookies for the given URL: the raw cheshi_token, the channel name, and a Base64
     * form of the trimmed login token.
     */
    private void syncCookies(String url) {
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        if (!token.equals("")) {
            // The stored token is padded with 32 characters on each side: an 80-character value
            // keeps characters 32 to 47, which is 16 characters. A non-empty value shorter than 64
            // characters throws here, outside the try block.
            token = token.substring(32, token.length() - 32);
        } else {
            token = "";
        }

        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");

        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            // Before Lollipop a CookieSyncManager instance must exist before cookies are written,
            // and it syncs them at the end.
            if (sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // The token + "" concatenation turns a null into the text "null" before it is encoded.
            String sub_cheshi_uid = "cheshi_uid=" + Base64Utils.encode((token + "").getBytes());
            // Each cookie is scoped to the URL given, so the cookies are rebuilt for every URL
            // that is about to load.
            cookieManager.setCookie(url, "cheshi_token=" + cheshiToken);
            cookieManager.setCookie(url, "cheshi_UUID=" + channelName);
            cookieManager.setCookie(url, sub_cheshi_uid);

            // Lollipop and later persist cookies with flush; older versions need the explicit sync
            // call.
            if (sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadData() {

        // 加载H5时可以长按地址保存图片
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            // Only image hits are handled: for IMAGE_TYPE the extra holds the image's source,
            // which showSaveImageDialog later reads from the imageUrl field.
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    // 获取图片的路径
                    imageUrl = result.getExtra();
                    showSaveImageDialog();
                    return true;
                }
                // Returning false lets the WebView's own long-press handling go ahead for text and
                // links.
                return false;
            }
        });

        // Every navigation the page starts passes through this client. Branches that return early
        // leave the decision about the WebView to their own return value; the others fall through
        // to the check after the try block.
        webView.setWebViewClient(new WebViewClient() {
            // Returning true means the WebView does not load the URL itself, and false lets it
            // load it. Most branches open a native screen and then reach the tail, which returns
            // true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                LogUtils.error("我们截取" + url);
                // Set for every intercepted URL, even tel: links, which disables the app_video
                // check in onPageFinished for the rest of this activity's life.
                urlOverridden = true;

                try {
                    // The dialer is opened for tel: links. There is no return here, so the tail
                    // still runs; its redirect check fails on the tel: scheme and is only logged.
                    if (url.startsWith("tel:")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // The id is extracted once and used by every route below; a link without
                        // an id gives whatever StringUtils returns, which the mediahub branch
                        // checks for empty and "0".
                        String id = StringUtils.extractIdFromLink(url);
                        // Keyed on the previous recorded URL, not the new one: after a short-video
                        // page has been recorded, any next link fetches that video's data and
                        // returns false so the WebView also loads the link.
                        if (lastUrl.contains("app_svideo")) {
                            openVideoDetail(id, "video");
                            return false; // 返回true意味着终止当前页面的加载
                        }

                        // The match is case-insensitive and checked before every other route, so a
                        // news or series link with "login" anywhere in it starts the one-key login
                        // instead.
                        if (url.toLowerCase().contains("login")) { // 一键登录
                            LoginAuthUtils.startOneKeyLogin(StaticPageActivity.this, true);
                        } else if (!url.contains("click") && (url.contains("http://mediahub") || url.contains("https://mediahub"))) {
                            // Links with a usable id replace this screen with the native video
                            // player or the news detail screen. Links without one, or with id "0",
                            // open in a new instance of this activity, and this one stays.
                            if (!id.isEmpty() && !id.equals("0")) {
                                if (url.contains("carportal.example/video/") || url.contains("carportal.example/svideo/")) {
                                    intent = new Intent(activity, WebVideoPlayActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("channel", "cheshihao");
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    finish();
                                } else {
                                    intent = new Intent(activity, NewDetaActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("id", id);
                                    intent.putExtra("channel", "cheshihao");
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    finish();
                                }

                            } else {
                                intent = new Intent(activity, StaticPageActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                            }

                        } else if (url.contains("a.carportal.example/news/") || url.contains("a.carportal.example/anews")) {
                            // The link is rebuilt from its id into the app's news URL with v=2, so
                            // parts of the original URL other than the id are dropped.
                            intent = new Intent(activity, NewDetaActivity.class);
                            intent.putExtra("url", "https://a.carportal.example/app_news_" + id + "/?v=2");
                            intent.putExtra("id", id);
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);

                        } else if (url.contains("integral/?c=goods") == true) {// 积分商城
                            // Points-mall links open MallActivity with type 0 and an empty title,
                            // passing the link unchanged.
                            intent = new Intent(activity, MallActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "");
                            intent.putExtra("type", 0);
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else if (url.contains("a.carportal.example/gas/")) {
                            // The gas page opens only after fine location is granted. A denial
                            // shows a toast only when the user chose not to be asked again;
                            // otherwise it is silent.
                            XXPermissions.with(activity)
                                    .permission(Permission.ACCESS_FINE_LOCATION)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            if (doNotAskAgain) {
                                                Toast.makeText(activity, "请开启定位权限，以保证正常使用", Toast.LENGTH_LONG).show();
                                            }
                                        }

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // The final url parameter is captured here, which is
                                            // why the method signature declares it final.
                                            Intent intent = new Intent(activity, CommunityDetailsActivity.class);
                                            intent.putExtra("url", url);
                                            intent.putExtra("title", "");
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                        }
                                    });
                        } else if (url.contains("app_video")) {
                            // app_video links go to the native player with only the extracted id.
                            Intent intent = new Intent(activity, WebVideoPlayActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else if (url.contains("http://mai.carportal.example/pay.html?token=") == true) {
                            // The payment link is both handed to an external viewer and loaded in
                            // the WebView after its cookies are rebuilt.
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            syncCookies(url);
                            view.loadUrl(url);
                        } else if (url.contains("vr.carportal.example/vr/") == true) { // VR活动专题
                            // VR topic links go to VRPageActivity with the full URL.
                            intent = new Intent(activity, VRPageActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else if (url.contains("app_sign")) {
                            intent = new Intent(activity, BrandPresentationActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else if (url.contains("a.carportal.example/bseries_")) { // 车系
                            // Series parameter links get two URLs built from the id, one for the
                            // data and one for the description. Other series links open the native
                            // series screen.
                            if (url.contains("param.html") == true) {
                                intent = new Intent(activity, ParametersActivity.class);
                                intent.putExtra("param_url", "https://a.carportal.example/protected/index.php?c=param/Index&id=" + id + "&f=app");
                                intent.putExtra("param_desp_url", "https://a.carportal.example/bseries_" + id + "/sparam.html");
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                            } else { // 车系页
                                intent = new Intent(activity, CarSpecificsActivity.class);
                                intent.putExtra("id", id);
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_in, R.anim.open_out);

                            }
                        } else if (url.contains("a.carportal.example/model_")) { // 车型
                            // Model parameter pages reopen in a new instance of this activity.
                            // Other model links open the native model screen without the open
                            // animation the other routes use.
                            if (url.contains("param.html") == true) {
                                intent = new Intent(activity, StaticPageActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_in, R.anim.open_out);

                            } else { // 车型页
                                intent = new Intent(activity, CarModelSpecifisActivity1.class);
                                intent.putExtra("id", id);
                                intent.putExtra("name", "");
                                startActivity(intent);
                            }
                        } else if (url.contains("a.carportal.example/order/bseries_")) { // 高意向询底价
                            // Integer.valueOf throws for a non-numeric id. The outer catch only
                            // logs it, and the tail still runs; the event has already been posted
                            // before that point.
                            CollectionActionUtils.postHomeEvent(activity, "w_wzy_wenzhong_inquiry", id);
                            intent = new Intent(activity, EnquiryActivity1.class);
                            intent.putExtra("channel", "w_wzy_wenzhong_inquiry");
                            intent.putExtra("bseries_id", Integer.valueOf(id));
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else if (url.contains("a.carportal.example/order/model_")) { // 底价询价
                            CollectionActionUtils.postHomeEvent(activity, "w_wzy_wenzhong_inquiry", id);
                            intent = new Intent(activity, EnquiryActivity1.class);
                            intent.putExtra("channel", "w_wzy_wenzhong_inquiry");
                            intent.putExtra("product_id", Integer.valueOf(id));
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else if (url.contains("a.carportal.example/rank/koubei/")) {// 排行
                            // Every ranking link opens the same fixed ranking URL, whatever
                            // category the link named.
                            intent = new Intent(activity, H5PageActivity.class);
                            intent.putExtra("url", "https://a.carportal.example/rank/koubei/0-0/?from=app");
                            intent.putExtra("title", "排行");

                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else {
                            // Only links that reach this fallback are recorded; the app_svideo
                            // check, onResume and the login result all depend on this value.
                            lastUrl = url;
                            if (url.startsWith("weixin://wap/pay?")) {
                                if (AppInfoUtil.isWeixinInstalled(getApplicationContext())) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                } else {
                                    MyToast.showShortToast(activity, "您未安装微信");
                                }
                                return true;
                            }

                            // A final local copy, which shadows the inherited field, is needed so
                            // the dialog's click listener can capture it.
                            final Activity activity = StaticPageActivity.this;

                            // For the alipays:/alipay schemes, startActivity throws when no app
                            // handles them; the catch then offers a download page instead.
                            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                                try {
                                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                                } catch (Exception e) {
                                    new AlertDialog.Builder(activity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                        }
                                    }).setNegativeButton("取消", null).show();
                                }
                                return true;
                            }

                            // Any other non-web scheme is swallowed: true stops the WebView from
                            // trying to load it.
                            if (!url.startsWith("http") && !url.startsWith("https")) {
                                return true;
                            }

                            // Web links in the fallback are loaded again with a Referer header and
                            // freshly synced cookies, then the method returns false.
                            Map<String, String> extraHeaders = new HashMap<>();
                            extraHeaders.put("Referer", "https://a.carportal.example");
                            syncCookies(url);
                            view.loadUrl(url, extraHeaders);
                            return false;
                        }
                    }
                } catch (Exception e) {
                    // A failure in any route, such as a bad id, is only logged, and control
                    // continues to the tail below.
                    e.printStackTrace();
                }

                // 通过执行请求 判断状态码是否302 或者 301

                if (StaticPageActivity.this.url.contains("click.carportal") || StaticPageActivity.this.url.contains("news.carportal") || StaticPageActivity.this.url.contains("app_video") || url.contains("app_video")) {
                    // Reached by every route without a return. The screen finishes when the start
                    // URL carries a click, news or app_video marker, or the new URL carries
                    // app_video, unless the new URL contains "login".
                    if (!url.toLowerCase().contains("login")) {
                        finish();
                    }
                } else {
                    // For other start URLs the new URL is fetched in the background, and certain
                    // responses close the screen.
                    checkRedirect(url);
                }
                // The tail always returns true, so the WebView itself never loads URLs that reach
                // this point.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load; nothing is shown to the user here.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                // The bridge answers pages of the start page's host and of the app's own hosts.
                String host = Uri.parse(pageUrl).getHost();
                // Example: a start page on host H that navigates to an outside host turns the
                // bridge off, and returning to H turns it on again. URLs with no host, such as
                // about:blank, always turn it off.
                bridgeAllowed = host != null && (host.equals(Uri.parse(StaticPageActivity.this.url).getHost()) || host.equals("carportal.example") || host.endsWith(".carportal.example"));
            }

            @Override
            public void onPageFinished(WebView view, String requestUrl) {
                // Only effective before any link has been intercepted. If the page the start URL
                // ends up on contains app_video, the native player replaces this screen.
                super.onPageFinished(view, requestUrl);

                if (!urlOverridden) {
                    String videoId = StringUtils.extractIdFromLink(requestUrl);
                    if (requestUrl.contains("app_video")) {
                        Intent intent = new Intent(activity, WebVideoPlayActivity.class);
                        intent.putExtra("id", videoId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        finish();

                    }
                }
            }


        });

        // The title bar's back button behaves like the hardware back key in onKeyDown.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this is the only activity in the app's task, the main screen is started
                // first so closing this one does not leave the app. The WebView is destroyed and
                // its field set to null, which onDestroy then skips.
                if (AppInfoUtil.getActivityCount(activity) == 1) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    webView.clearHistory();
                    webView.clearCache(true);
                    webView.destroy();
                    webView = null;
                    finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);

                } else {
                    handleBackPress();
                }
            }
        });

    }

    public class JavascriptInterfaces {

        @JavascriptInterface
        public String addUserInfo() {
            // A disallowed page still gets valid JSON, just an empty UserInfo, so page code that
            // parses the result keeps working.
            if (!bridgeAllowed) return GsonUtil.toJson3(new UserInfo());
            UserInfo userInfo = new UserInfo();
            userInfo.setAppName(userRealName);
            userInfo.setAppPhone(userMobile);
            return GsonUtil.toJson3(userInfo);
        }

        /**
         * Shares content of kind "active" with the page-supplied id, letting shareUtil fetch what
         * it needs to share.
         */
        @JavascriptInterface
        public void openShare(final String id) {
            shareUtil.fetchAndShare(SHARE_MEDIA.MORE, "active", id, 3);
        }

        @JavascriptInterface
        public void onShare(String url, String title, String content) {
            // The content gets a fixed community suffix before sharing.
            shareUtil.shareWebLink(SHARE_MEDIA.MORE, title, url, content + "-示例汽车社区", 4);
        }

        @JavascriptInterface
        public void goCheShiHao(final String id) {
            // An empty id is ignored; otherwise the personal-center screen opens for that id.
            if (!id.isEmpty()) {
                intent = new Intent(activity, CarMarkPersonalCenterActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void openRank(final String data) {
            LogUtils.error(data);
            if (!data.isEmpty()) {
                // The JSON must parse into a RankInfoBean; its four fields travel to
                // RankInfoActivity as separate extras.
                RankInfoBean rankInfoBean = GsonUtil.fromJson2(data, RankInfoBean.class);
                intent = new Intent(activity, RankInfoActivity.class);
                intent.putExtra("type", rankInfoBean.getType());
                intent.putExtra("level", rankInfoBean.getLevel());
                intent.putExtra("type_name", rankInfoBean.getType_name());
                intent.putExtra("level_name", rankInfoBean.getLevel_name());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }

        @JavascriptInterface
        public void openMap(final String data) {
            if (!data.isEmpty()) {
                LocationInfo locationInfo = GsonUtil.fromJson2(data, LocationInfo.class);
                LogUtils.error("location" + locationInfo.toString());
                // Latitude and longitude become strings through concatenation. The MapUtil
                // instance is kept in a field, and its constructor does the map work.
                mapUtil = new MapUtil(StaticPageActivity.this, locationInfo.getLat() + "", locationInfo.getLng() + "");
            }
        }

        @JavascriptInterface
        public void openVRShare(final String data) {
            LogUtils.error(data);
            if (!data.isEmpty()) {
                VRInfo vrInfo = GsonUtil.fromJson2(data, VRInfo.class);
                // Shares VR content using the type and id taken from the page's JSON.
                shareUtil.fetchAndShare(SHARE_MEDIA.WEIXIN_FAVORITE, vrInfo.getType(), vrInfo.getId(), 3);
            }
        }

        @JavascriptInterface
        public void openVRActive(final String data) {
            LogUtils.error(data);
            if (bridgeAllowed && !data.isEmpty()) {
                VRInfo vrInfo = GsonUtil.fromJson2(data, VRInfo.class);
                String url = vrInfo.getUrl();
                Uri uri = Uri.parse(url);
                // The VR URL is handed to whatever app handles it through ACTION_VIEW, outside the
                // WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        /**
         * 打开新页面
         *
         * @param id
         * @param url
         * @param title
         * @param target
         */
        @JavascriptInterface
        public void openPage(String id, String url, String title, String target) {
            // A page on a host that is not allowed gets no navigation at all.
            if (!bridgeAllowed) return;
            // The target string picks the destination: word, f_bseries, f_model, f_2sc or video.
            // Any other target does nothing.
            if (target.equals("word")) {
                openNewsDetail("https://a.carportal.example/app_news_" + id + "/?v=2", id, url, title, "");
                // 车系页
            } else if (target.equals("f_bseries")) {
                // The series and model screens get the page's title as "name" along with the id.
                intent = new Intent(activity, CarSpecificsActivity.class);
                intent.putExtra("name", title);
                intent.putExtra("id", id);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                // 车型页
            } else if (target.equals("f_model")) {
                intent = new Intent(activity, CarModelSpecifisActivity1.class);
                intent.putExtra("id", id);
                intent.putExtra("name", title);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                // 二手车
            } else if (target.equals("f_2sc")) {
                // Used-car pages open in H5PageActivity using the URL the page passed in.
                intent = new Intent(activity, H5PageActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (target.equals("video")) { // 视频
                Intent intent = new Intent(activity, WebVideoPlayActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }
    }


    /**
     * Fetches one video's callback data and opens the vertical player on it. Shared state: the
     * inherited extras map, newsList, and WeakDataHolder.
     */
    private void openVideoDetail(String id, String type) {
        newsList = new ArrayList<>();
        // Clearing first matters because extras is shared; entries left from an earlier request
        // would otherwise be sent too.
        extras.clear();
        extras.put("act", "get-appcallback");
        extras.put("type", type);
        extras.put("id", id);
        // 351 tags this request and comes back as the id argument in the listener.
        HttpLoader.get("https://apis.carportal.example/c4/data-v1/execute", extras, WebNewsInfo.class, 351, new HttpLoader.ResponseListener() {

            // A failed request leaves the current page as it is; nothing is shown.
            @Override
            public void onGetResponseError(int id, VolleyError error) {
            }

            @Override
            public void onGetResponseSuccess(int id, RBResponse response) {
                WebNewsInfo newsInfo = (WebNewsInfo) response;
                // The list always holds exactly one item, which is why the player opens at
                // position 0.
                newsList.add(newsInfo.getData());

                intent = new Intent(activity, VerticalVideoActivity.class);
                // The list is handed over through WeakDataHolder under the "homeVideoUrlList" key
                // instead of through Intent extras, and the player is expected to read it from
                // there.
                WeakDataHolder.getInstance().put("homeVideoUrlList", newsList);
                intent.putExtra("page", 2);
                intent.putExtra("channel", 2);
                intent.putExtra("position", 0);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();

            }
        });
    }

    /**
     * 重定向 re-directed
     *
     * @param url
     */
    private void checkRedirect(final String url) {
        // The request runs on a plain new thread because blocking network calls are not allowed on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
                    urlConnection.setRequestMethod("GET");
                    // Each timeout is 5000 ms, so an unreachable host fails after about five
                    // seconds.
                    urlConnection.setReadTimeout(5000);
                    urlConnection.setConnectTimeout(5000);

                    statusCode = urlConnection.getResponseCode();

                    LogUtils.error(statusCode + "重新加载码");

                    // Any of the five redirect codes closes the screen; the non-short-circuit |
                    // gives the same result as || here. Otherwise the screen also closes when the
                    // start URL carries the click marker.
                    if (statusCode == 301 | statusCode == 302 | statusCode == 303 | statusCode == 307 | statusCode == 308) {
                        finish();
                    } else if (StaticPageActivity.this.url.contains("click.carportal")) {
                        finish();
                    }
                } catch (IOException e) {
                    // An IOException, including a non-HTTP URL, leaves the screen open.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 保存图片
     *
     * @param bitmap
     * @param fileName
     */
    private void saveBitmapToFile(Bitmap bitmap, String fileName) {
        // Saves into a fixed folder under the external storage root, creating the folder if
        // needed; quality 100 gives the largest JPEG output.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/示例汽车/", fileName);
        FileOutputStream fos = null;
        try {
            file.getParentFile().mkdirs();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // 通知媒体库更新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            // The scan broadcast lets the gallery list the new file without a full rescan.
            sendBroadcast(intent);
            MyToast.showToastMessage("保存成功");
        } catch (Exception e) {
            MyToast.showToastMessage("保存失败");
            e.printStackTrace();
        } finally {
            // Closing again in finally covers the case where the write failed before the first
            // close; errors at this point are ignored.
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }


    /**
     * 根据图片地址加载并保存图片
     *
     * @param imageUrl
     */
    public void saveImageFromUrl(String imageUrl) {
        // The Glide load blocks, so this must run off the main thread, as showSaveImageDialog
        // does. Any failure, or a null bitmap, ends in the failure toast.
        try {
            Bitmap horizontalBitmap = ImageUtil.loadBitmapWithGlide(StaticPageActivity.this, imageUrl);
            if (horizontalBitmap != null) {
                // Names follow "SXS_" plus yyyyMMddHHmmss and ".jpg": two saves in the same second
                // get the same name, and the second overwrites the first.
                SimpleDateFormat sdf = new SimpleDateFormat("SXS_yyyyMMddHHmmss", Locale.getDefault());
                String fileName = sdf.format(new Date()) + ".jpg";
                // 保存图片到文件
                saveBitmapToFile(horizontalBitmap, fileName);
            } else {
                MyToast.showToastMessage("保存失败");
            }
        } catch (Exception e) {
            MyToast.showToastMessage("保存失败");
            e.printStackTrace();
        }
    }


    /**
     * Reuses the photo chooser layout as a one-action sheet: the first button saves, the second is
     * hidden, and cancel only dismisses.
     */
    private void showSaveImageDialog() {
        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画.
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 设置显示位置.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置生效.
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final Button btnPhoto = view.findViewById(R.id.btn_photo);
        btnPhoto.setText("保存图片到本地");
        final Button btnPhoneSelect = view.findViewById(R.id.btn_phone_select);
        // The gallery button does not apply to saving an image, so it is hidden.
        btnPhoneSelect.setVisibility(View.GONE);
        final Button btnCancel = view.findViewById(R.id.btn_cancel);

        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Saving happens on a new thread because both paths load the image over the
                // network or from storage.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Sources without "http", such as inline data, go through
                        // saveImageFromUrl; web URLs go to ImageUtil, which handles permissions
                        // itself.
                        if (!imageUrl.contains("http")) {
                            saveImageFromUrl(imageUrl);
                        } else {
                            ImageUtil.saveImageWithPermission(imageUrl, StaticPageActivity.this);
                        }

                    }
                }).start();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Activity 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Dispatches on request code. Each chooser branch first returns early when no callback is
        // pending, so a chooser that was already cancelled is never answered twice.
        super.onActivityResult(requestCode, resultCode, data);


        // The raw stored value is enough here, since the check is only whether it is empty.
        token = SharedPreferencesUitl.getString(activity, "token", "");

        // With request code 1, a stored token means login succeeded: the last recorded URL gets
        // fresh cookies and the page reloads. With no token the screen closes.
        if (requestCode == 1) {
            if (!token.equals("")) {
                LogUtils.error(lastUrl);
                syncCookies(lastUrl);
                webView.reload();
            } else {
                finish();
            }

        }

        if (requestCode == requestPickFile) {
            if (filePathCallback == null && filePathsCallback == null) {
                return;
            }

            // Used only by the legacy path: a cancelled pick, or one that returned no data, yields
            // null.
            Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;

            // The array callback needs ClipData handling, so it goes through
            // handleFileChooserResult.
            if (filePathsCallback != null) {
                // For Android 5.0+
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }

        } else if (requestCode == requestVideoCapture) { // 录像
            if (filePathCallback == null && filePathsCallback == null) {
                return;
            }

            // A successful capture can still come back without a data Uri, in which case the page
            // receives an array holding null.
            Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;

            // 处理回调
            if (filePathsCallback != null) {
                // For Android 5.0+
                if (resultCode == Activity.RESULT_OK) {
                    filePathsCallback.onReceiveValue(new Uri[]{result});
                    filePathsCallback = null;
                } else {
                    // Cancellation answers with an empty array for the array callback and with
                    // Uri.EMPTY for the legacy callback.
                    filePathsCallback.onReceiveValue(new Uri[]{});
                    filePathsCallback = null;
                }
            } else if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                } else {
                    filePathCallback.onReceiveValue(Uri.EMPTY);
                    filePathCallback = null;
                }
            }


        } else if (requestCode == requestImageCapture) { // 拍照

            if (filePathCallback == null && filePathsCallback == null) {
                return;
            }

            Uri result;

            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            } else {
                result = null;
            }

            // When the camera returns no data Uri, the photo written to tempImagePath is used if
            // that file exists.
            if (result == null && hasFile(tempImagePath)) { // 防止获取不到图片的路径
                result = Uri.fromFile(new File(tempImagePath));
            }

            // 处理回调
            if (filePathsCallback != null) {
                // For Android 5.0+
                if (resultCode == Activity.RESULT_OK) {
                    // On Q and later the photo sits in the MediaStore row created before the
                    // capture, so cameraUri is returned instead of the result Intent's Uri.
                    if (Uri2PathUtil.isAndroidQOrLater) {
                        filePathsCallback.onReceiveValue(new Uri[]{cameraUri});
                    } else {
                        filePathsCallback.onReceiveValue(new Uri[]{result});
                    }
                    filePathsCallback = null;
                } else {
                    // A cancelled capture answers with an empty array so the page can pick again.
                    filePathsCallback.onReceiveValue(new Uri[]{});
                    filePathsCallback = null;
                }
            } else if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                } else {
                    filePathCallback.onReceiveValue(Uri.EMPTY);
                    filePathCallback = null;
                }
            }


        }
    }

    /**
     * Builds the Uri array for the array callback from a gallery result.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // The guard makes a second call for the same result do nothing, once the callback has been
        // answered and cleared.
        if (requestCode != requestPickFile || filePathsCallback == null) {
            return;
        }

        Uri[] results = null;

        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // ClipData carries multiple selections: three items give a three-element array.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A non-null data string replaces any ClipData array, so the result becomes that
            // single Uri.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }

        // Send the file paths (or null) to the callback
        filePathsCallback.onReceiveValue(results);
        // A cancelled or empty result sends null, which ends the page's request without a file.
        filePathsCallback = null;
    }


    // 处理返回刷新
    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes while the last recorded URL is a gas success page, that
        // page is loaded again.
        if (lastUrl.contains("gas/success")) {
            webView.loadUrl(lastUrl);
        }
    }


    /**
     * Decides whether back walks the WebView history or closes the screen.
     */
    private void handleBackPress() {
        if (responseBack) {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        } else {
            // A null or empty history closes the screen.
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            if (webBackForwardList == null || webBackForwardList.getSize() == 0) {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            } else {
                // The entry just before the current one decides: with history [A, B] and B
                // current, A exists and the WebView goes back; with A current, index -1 gives null
                // and the screen closes.
                WebHistoryItem currentItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
                if (currentItem != null) {
                    webView.goBack();
                } else {
                    finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                }
            }
        }
    }


    /**
     * 拦截物理案键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Same choice as the title-bar button: when this is the app's only activity, the main
            // screen opens first, then the WebView is destroyed and the screen closes.
            if (AppInfoUtil.getActivityCount(activity) == 1) {
                startActivity(new Intent(activity, MainActivity.class));
                webView.clearHistory();
                webView.clearCache(true);
                webView.destroy();
                webView = null;
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);

            } else {
                handleBackPress();
            }
            // Consuming the key keeps the default back handling from closing the activity a second
            // time.
            return true;
        }
        // Keys other than a back press go to the normal handling.
        return super.onKeyDown(keyCode, event);
    }


}
