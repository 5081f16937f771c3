/*
 * Hosts a WebView that shows a web page passed in the launching intent and bridges it to the
 * native app. Links the page follows are routed in shouldOverrideUrlLoading: known site paths open
 * native screens, payment schemes go to outside apps, and other http links load in place, with
 * login cookies set only for approved hosts. A JavaScript object gives the page user data,
 * sharing, maps and navigation. The volatile bridgeAllowed flag, recomputed as each page starts,
 * gates the user-data and VR calls. File inputs run through a permission check, a bottom sheet and
 * camera or gallery intents, and onActivityResult answers the stored WebView callback and then
 * clears it.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.Manifest;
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
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.LocationInfo;
import com.talmeza.wangshangcheshi.bean.RankInfoBean;
import com.talmeza.wangshangcheshi.bean.UserInfo;
import com.talmeza.wangshangcheshi.bean.VRInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.PermissionsDialogUtils;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.MapUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Uri2PathUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExternalPageActivity extends BaseActivity {
    /**
     * Set to null by onKeyDown after it destroys the view, which is how onDestroy knows not to
     * tear it down a second time.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Comes from the intent's title extra; when that is null or empty, onProgressChanged fills it
     * from the page's own title once loading passes 90 percent.
     */
    private String pageTitle = "";
    /**
     * Start URL from the intent's url extra; cookies for it are synced at start-up and again on
     * every LoginEvent.
     */
    private String pageUrl;
    private View loadingView;
    private ShareUtil shareUtil;
    private Intent nextIntent;
    /**
     * Only written in the fallback branch of shouldOverrideUrlLoading, so it holds the last link
     * that was not routed to a native screen; onResume reloads it when it contains the gas success
     * path.
     */
    public String lastOverrideUrl = "";
    /**
     * Also the reference host for isTrustedHost: any page on the same host as this start URL
     * counts as trusted.
     */
    public String originalUrl = "";  // 当前原始url
    private MapUtil mapUtil;
    private int dataVersion = 0;
    private boolean isFirstLoad;
    private boolean responseBackEnabled;
    private String pendingValue = "";
    /**
     * Overwritten by syncCookies with the stored token minus 32 characters at each end, and by
     * onActivityResult with the raw stored token.
     */
    private String userToken;
    private String userMobile;
    private String userRealName;
    private int statusBarColor;
    private String appInfo;
    private int responseCode = -1;
    /**
     * Single-Uri callback from the openFileChooser overloads; set to null once answered, so a
     * later result for the same request code finds nothing to answer.
     */
    private ValueCallback<Uri> fileChooserCallback;
    /**
     * Multi-Uri callback from onShowFileChooser; whichever path answers it also nulls it, so each
     * chooser gets one answer.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * 1 means image and 0 means video; it is set from the page's accept type and left unchanged
     * for any other type, so an unmatched chooser reuses the previous choice.
     */
    private int chooseMediaType = 1;
    /**
     * Target the camera app writes into; on Android 10 and later it is a MediaStore row, and it is
     * what gets returned to the page instead of the result intent's data.
     */
    private Uri cameraImageUri;
    /**
     * Fixed photo path used before Android 10; read back in onActivityResult when the camera
     * result carries no data.
     */
    private String cameraFilePath = Environment.getExternalStorageDirectory() + "/upload.jpg";
    private String cheshiToken;
    /**
     * Written on the UI thread in onPageStarted and initView but read from JavascriptInterface
     * methods, which the WebView calls on its own background thread, hence volatile.
     */
    private volatile boolean bridgeAllowed = false;

    private static final int defaultRequestCode = 123;

    /**
     * Request codes told apart in onActivityResult, where 1 is used for the login result, so these
     * must stay distinct from it and from each other.
     */
    private int pickFileRequestCode = 202;
    private int videoRequestCode = 203;
    private int imageRequestCode = 204;


    /**
     * Starts the capture app for the current media type; any value other than 0 or 1 starts
     * nothing. Video is recorded at quality 0, the low-quality setting, and is capped at 60
     * seconds. Results come back to onActivityResult under videoRequestCode or imageRequestCode.
     */
    private void launchCapture(int chooseMediaType) {
        if (chooseMediaType == 0) {
            Intent captureVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            captureVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            captureVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            startActivityForResult(captureVideoIntent, videoRequestCode);
        } else if (chooseMediaType == 1) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Android 10 and later get a MediaStore content Uri. Older versions write to
            // cameraFilePath: from Android 7 on it is shared through the FileProvider, because
            // file Uris may not cross apps there, and before that as a plain file Uri.
            if (Uri2PathUtil.isAndroidQOrLater) {
                //适配Android10
                cameraImageUri = createImageUri();
            } else {
                File file = new File(cameraFilePath);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraImageUri = FileProvider.getUriForFile(this, "com.talmeza.wangshangcheshi.fileprovider", file);
                } else {
                    cameraImageUri = Uri.fromFile(file);
                }
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            takePictureIntent.putExtra("orientation", 0);
            startActivityForResult(takePictureIntent, imageRequestCode);
        }
    }

    /**
     * Inserts an empty image row so the camera has a content Uri to write to; external storage is
     * used when mounted, otherwise the internal image store.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * Steps back in the WebView history when there is an earlier entry; otherwise it closes the
     * screen with the back animation. At history index 0 the lookup of index -1 returns null, so
     * on the first page the activity closes instead of navigating.
     */
    private void goBackInWebView() {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        if (mWebBackForwardList == null || mWebBackForwardList.getSize() == 0) {
            finish();  // 没有页面记录，关闭当前页
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        } else {
            if (mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1) != null) {  // 回退按钮
                webView.goBack();
            } else {
                finish();  // 回退按钮
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
        }
    }

    private void checkRedirect(final String url) {
        if (isFirstLoad) {
            isFirstLoad = false;
            finish();

        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 耗时操作在子线程中实现
                    try {
                        URL urls = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
                        conn.setRequestMethod("GET");
                        conn.setReadTimeout(5000);
                        conn.setConnectTimeout(5000);
                        responseCode = conn.getResponseCode();

                        LogUtils.error(responseCode + "重新加载码");
                        boolean isRedirect = responseCode == HttpURLConnection.HTTP_MOVED_PERM
                                | responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                                | responseCode == HttpURLConnection.HTTP_SEE_OTHER
                                | responseCode == 307
                                | responseCode == 308;
                        if (isRedirect) {
                            finish();
                        } else {
                            if (pageUrl.contains("click.autosite.example")) {
                                finish();
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

    }

    /**
     * Turns a gallery result into the Uri array for filePathCallback and then clears the callback.
     * A cancel or a missing intent yields null. A multi-select fills the array from the ClipData,
     * but a non-null data string then replaces it with that single Uri: three items with no data
     * string give a 3-element array, while items plus a data string give a 1-element array.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == pickFileRequestCode && filePathCallback != null) {
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * Answers the page's pending file chooser with no file, so that its file input works again.
     */
    private void cancelFileChooser() {
        // Both callbacks are cleared, so a late activity result finds nothing pending and returns
        // early.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        }
    }

    /**
     * Asks for the camera permission before offering a bottom sheet with capture, gallery and
     * cancel. A denial answers the pending chooser with nothing, and a permanent denial also shows
     * a long toast. On grant, the capture button is labelled for photo or video according to
     * chooseMediaType.
     */
    private void requestCameraPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toast.makeText(activity, "需要拍摄照片和录制视频的权限，以保证正常使用", Toast.LENGTH_LONG).show();
                        }
                        cancelFileChooser();
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                        View phoneChooseDialog = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
                        final Dialog dialog = new Dialog(ExternalPageActivity.this, R.style.transparentFrameWindowStyle);
                        dialog.setContentView(phoneChooseDialog, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        Window window = dialog.getWindow();
                        window.setWindowAnimations(R.style.main_menu_animstyle);
                        WindowManager.LayoutParams wl = window.getAttributes();
                        wl.x = 0;
                        // Setting the window's y to the full display height pushes the sheet to
                        // the bottom edge, and its width matches the screen.
                        wl.y = getWindowManager().getDefaultDisplay().getHeight();
                        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        dialog.onWindowAttributesChanged(wl);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        Button btn_take_photo = (Button) phoneChooseDialog.findViewById(R.id.btn_photo);
                        if (chooseMediaType == 1) {
                            btn_take_photo.setText("拍照");
                        } else if (chooseMediaType == 0) {
                            btn_take_photo.setText("录像");
                        }

                        Button btn_pick_photo = (Button) phoneChooseDialog.findViewById(R.id.btn_phone_select);
                        Button btn_cancel = (Button) phoneChooseDialog.findViewById(R.id.btn_cancel);
                        // Each button dismisses the sheet and then starts capture, opens the
                        // gallery or cancels, so the stored callback is either passed on or
                        // answered.
                        btn_take_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                launchCapture(chooseMediaType);
                            }
                        });
                        btn_pick_photo.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                pickMedia();
                            }
                        });
                        btn_cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                cancelFileChooser();
                                dialog.dismiss();
                            }
                        });
                        // Set last, this turns off both back-key and outside-touch dismissal,
                        // including the outside-touch setting made above, which leaves the three
                        // buttons as the only way to close the sheet.
                        dialog.setCancelable(false);
                    }
                });
    }

    /**
     * Decides whether a URL may receive login cookies and the gated bridge calls. It accepts the
     * fixed site domain, any subdomain of it, and the host of originalUrl. Null URLs and URLs
     * without a host, such as tel: links, are rejected. The subdomain test includes the leading
     * dot, so a host that merely ends in the domain's letters with no dot before them fails.
     */
    private boolean isTrustedHost(String url) {
        if (url == null) return false;
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        String startHost = originalUrl == null ? null : Uri.parse(originalUrl).getHost();
        return host.equals("autosite.example") || host.endsWith(".autosite.example") || host.equals(startHost);
    }

    /**
     * Reads both stored tokens and writes them as two cookies for the given URL: cheshi_token
     * carries the stored cheshi token unchanged, and cheshi_uid carries the Base64 of the stripped
     * user token.
     */
    private void syncCookies(String url) {
        userToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(),
                "token", "");
        if (!userToken.isEmpty()) {
            // Drops 32 characters from each end of the stored value, so a non-empty token must be
            // at least 64 characters long; a shorter one makes substring throw before the try
            // block is reached.
            userToken = userToken.substring(32, userToken.length() - 32);
        } else {
            userToken = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(),
                "cheshi_token", "");
        try {

            int currentApiVersion = android.os.Build.VERSION.SDK_INT;
            // Below API 21 the legacy CookieSyncManager must exist before cookies are written and
            // is used to sync them; from API 21 on, flush() persists them instead.
            if (currentApiVersion < 21) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            String loginNameValue = "";
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String web_token = "cheshi_token=" + cheshiToken;
            loginNameValue = "" + userToken;
            String web_uid = "cheshi_uid=" + Base64Utils.encode(loginNameValue.getBytes());
            cookieManager.setCookie(url, web_token);
            cookieManager.setCookie(url, web_uid);
            //同步 cookies
            if (currentApiVersion < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system picker for images or videos under pickFileRequestCode; the answer reaches
     * whichever callback is pending through onActivityResult.
     */
    private void pickMedia() {
        Intent i = new Intent(Intent.ACTION_PICK);
        if (chooseMediaType == 1) {
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, pickFileRequestCode);
        } else if (chooseMediaType == 0) {
            i.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(i, pickFileRequestCode);
        }
    }

    /**
     * Returns whether a file exists at the path; a null path makes the File constructor throw, and
     * the catch turns that into false.
     */
    public static boolean hasFile(String path) {
        boolean isFileExists = false;
        try {
            File file = new File(path);
            isFileExists = file.exists();
            if (!isFileExists) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * Dispatches results by request code. Code 1 is checked on its own, outside the else-if chain
     * below. For the three media codes the method returns early when no chooser callback is
     * pending, prefers the array callback over the single one, and nulls whichever it answers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        userToken = SharedPreferencesUitl.getString(activity,
                "token", "");
        // With a token now stored, the cookies are re-synced and the page reloaded; with none, the
        // screen closes.
        if (requestCode == 1) {
            if (!userToken.equals("")) {
                syncCookies(originalUrl);  //  同步userToken
                webView.reload();
            } else {
                finish();
            }
        }
        if (requestCode == pickFileRequestCode) {
            if (fileChooserCallback == null && filePathCallback == null) {
                return;
            }
            // A cancel or an empty intent leaves result null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(result);
                fileChooserCallback = null;
            }
        } else if (requestCode == videoRequestCode) {  //  录像
            if (fileChooserCallback == null && filePathCallback == null) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{});
                    filePathCallback = null;
                }
            } else if (fileChooserCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    fileChooserCallback.onReceiveValue(result);
                    fileChooserCallback = null;
                } else {
                    fileChooserCallback.onReceiveValue(Uri.EMPTY);
                    fileChooserCallback = null;
                }
            }
        } else if (requestCode == imageRequestCode) {  //  拍照
            if (fileChooserCallback == null && filePathCallback == null) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            //  没有返回数据时使用拍照保存的文件
            if (result == null && hasFile(cameraFilePath)) {
                result = Uri.fromFile(new File(cameraFilePath));
            }
            if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // On Android 10 and later the MediaStore Uri created for the capture is
                    // returned rather than the intent data.
                    if (Uri2PathUtil.isAndroidQOrLater) {
                        filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                    } else {
                        filePathCallback.onReceiveValue(new Uri[]{result});
                    }
                    filePathCallback = null;
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{});
                    filePathCallback = null;
                }
            } else if (fileChooserCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    fileChooserCallback.onReceiveValue(result);
                    fileChooserCallback = null;
                } else {
                    fileChooserCallback.onReceiveValue(Uri.EMPTY);
                    fileChooserCallback = null;
                }
            }
        }

    }

    public class JavascriptInterfaces {
        @JavascriptInterface
        public String addUserInfo() {
            // When the current page is not on a trusted host, an empty UserInfo is serialised
            // instead, so the page gets the same JSON shape without the name or phone.
            if (!bridgeAllowed) return GsonUtil.toJson3(new UserInfo());
            UserInfo userInfo = new UserInfo();
            userInfo.setAppName(userRealName);
            userInfo.setAppPhone(userMobile);
            String json = GsonUtil.toJson3(userInfo);
            return json;
        }

        @JavascriptInterface
        public void goCheShiHao(String user_id) {
            // An empty id opens nothing; otherwise the personal-center screen receives it as the
            // id extra.
            if (!user_id.isEmpty()) {
                nextIntent = new Intent(activity, CarMarkPersonalCenterActivity.class);
                nextIntent.putExtra("id", user_id);
                startActivity(nextIntent);
            }


        }

        /* 分享 */
        @JavascriptInterface
        public void onShare(String link, String title, String content) {
            // The page's content text gets a fixed community suffix before it is shared.
            shareUtil.shareWebLink(SHARE_MEDIA.MORE, title, link, content + "-示例汽车社区", 4);
        }

        @JavascriptInterface
        public void openBack() {
            // Closes the screen regardless of the WebView history, unlike the back key.
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }

        @JavascriptInterface
        public void openMap(String location) {
            // The location JSON is parsed into LocationInfo, and its latitude and longitude are
            // passed to MapUtil as strings; an empty string does nothing.
            if (!location.isEmpty()) {

                LocationInfo locationInfo = GsonUtil.fromJson2(location, LocationInfo.class);
                LogUtils.error("location" + locationInfo.toString());
                mapUtil = new MapUtil(ExternalPageActivity.this, locationInfo.getLat() + "", locationInfo.getLng() + "");
            }
        }

        @JavascriptInterface
        public void openPage(String cid, String linkUrl, String productName, String pageType) {
            // Routes by pageType: word opens a news detail built from cid, f_bseries and f_model
            // open the series and model screens, f_2sc loads linkUrl in H5PageActivity, and video
            // plays cid. Any other type does nothing.
            if (pageType.equals("word")) {
                // 打开资讯详情
                openNewsDetail("https://a.autosite.example/app_news_" + cid + "/?v=2", cid, linkUrl, productName, "");
            } else if (pageType.equals("f_bseries")) {
                nextIntent = new Intent(activity, CarSpecificsActivity.class);
                nextIntent.putExtra("name", productName);
                nextIntent.putExtra("id", cid);
                startActivity(nextIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (pageType.equals("f_model")) {
                nextIntent = new Intent(activity, CarModelSpecifisActivity1.class);
                nextIntent.putExtra("id", cid);
                nextIntent.putExtra("name", productName);
                startActivity(nextIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (pageType.equals("f_2sc")) {
                nextIntent = new Intent(activity, H5PageActivity.class);
                nextIntent.putExtra("url", linkUrl);
                startActivity(nextIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (pageType.equals("video")) {
                Intent intent = new Intent(activity, WebVideoPlayActivity.class);
                intent.putExtra("id", cid);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }

        }

        @JavascriptInterface
        public void openRank(String rankStr) {
            LogUtils.error(rankStr);
            // The JSON supplies the type, the level and their display names, and each is copied
            // into an extra of the same name for the rank screen.
            if (!rankStr.isEmpty()) {
                RankInfoBean rankInfoBean = GsonUtil.fromJson2(rankStr, RankInfoBean.class);
                nextIntent = new Intent(activity, RankInfoActivity.class);
                nextIntent.putExtra("type", rankInfoBean.getType());
                nextIntent.putExtra("level", rankInfoBean.getLevel());
                nextIntent.putExtra("type_name", rankInfoBean.getType_name());
                nextIntent.putExtra("level_name", rankInfoBean.getLevel_name());
                startActivity(nextIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }

        @JavascriptInterface
        public void openShare(String activeId) {
            shareUtil.fetchAndShare(SHARE_MEDIA.MORE, "active", activeId, 3);
        }

        /**
         * VR活动领取好礼
         */
        @JavascriptInterface
        public void openVRActive(String activeStr) {
            LogUtils.error(activeStr);
            // Gated like addUserInfo: for a page outside the trusted hosts the call only logs and
            // opens nothing. Otherwise the URL from the JSON is opened with ACTION_VIEW.
            if (!bridgeAllowed) return;
            if (!activeStr.isEmpty()) {
                VRInfo vrInfo = GsonUtil.fromJson2(activeStr, VRInfo.class);
                Uri uri = Uri.parse(vrInfo.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openVRShare(String VRInfo) {
            LogUtils.error(VRInfo);
            if (!VRInfo.isEmpty()) {
                VRInfo vrInfo = GsonUtil.fromJson2(VRInfo, VRInfo.class);
                shareUtil.fetchAndShare(SHARE_MEDIA.WEIXIN_FAVORITE, vrInfo.getType(), vrInfo.getId(), 3);
            }
        }

    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            PermissionsDialogUtils.showLocationPrompt(ExternalPageActivity.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {   //监听进度
            progressBar.setProgress(newProgress);   //更新进度
            //如果进度大于90，则隐藏加载视图和progressBar
            if (newProgress > 90) {
                if (pageTitle == null || pageTitle.equals("")) {
                    pageTitle = view.getTitle();
                    pageTitle = pageTitle.replace("-示例汽车","");
                }
                loadingView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            ExternalPageActivity.this.filePathCallback = filePathCallback;
            LogUtils.error(fileChooserParams.getAcceptTypes().toString());
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes.length > 0 && acceptTypes[0].equals("image/*")) {
                chooseMediaType = 1;
            }
            if (acceptTypes.length > 0 && acceptTypes[0].equals("video/mp4")) {
                chooseMediaType = 0;
            }
            requestCameraPermission();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            fileChooserCallback = valueCallback;
            pickMedia();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            fileChooserCallback = valueCallback;
            pickMedia();
        }

        /**
         * Only this overload reads the accept type; the capture argument is not used.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            fileChooserCallback = valueCallback;
            if (acceptType.equals("image/*")) {
                chooseMediaType = 1;
            }
            LogUtils.error(acceptType.toString());
            if (acceptType.equals("video/mp4")) {
                chooseMediaType = 0;
            }
            pickMedia();
        }
    }

    private class MyWebviewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recomputed at every page start, so the bridge follows the page being shown rather
            // than the start page.
            bridgeAllowed = isTrustedHost(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();  // 证书有误时不继续加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.error("我们截取" + url);
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // The id is extracted once from the whole URL and reused by every branch; branches
                // that call Integer.valueOf need it to be numeric or they throw
                // NumberFormatException.
                String cid = StringUtils.extractIdFromLink(url);
                if (url != null && url.toLowerCase().contains("login")) {
                    LoginAuthUtils.startOneKeyLogin(ExternalPageActivity.this, true);
                } else if (url.contains("a.autosite.example/news/") || url.contains("a.autosite.example/anews")) {

                    nextIntent = new Intent(activity, NewDetaActivity.class);
                    nextIntent.putExtra("url", "https://a.autosite.example/app_news_" + cid + "/?v=2");
                    nextIntent.putExtra("id", cid);
                    startActivity(nextIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.contains("integral/?c=goods")) {
                    nextIntent = new Intent(activity, MallActivity.class);
                    nextIntent.putExtra("url", url);
                    nextIntent.putExtra("title", "");
                    nextIntent.putExtra("type", 0);
                    startActivity(nextIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.contains("a.autosite.example/gas/")) {
                    XXPermissions.with(activity)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        Toast.makeText(activity, "请开启定位权限，以保证正常使用", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Intent detailsIntent = new Intent(activity, CommunityDetailsActivity.class);
                                    detailsIntent.putExtra("url", url);
                                    detailsIntent.putExtra("title", "");
                                    detailsIntent.putExtra("type", 1);
                                    startActivity(detailsIntent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                }
                            });
                } else if (url.contains("app_video")) {
                    Intent intent = new Intent(activity, WebVideoPlayActivity.class);
                    intent.putExtra("id", cid);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.contains("http://mai.autosite.example/pay.html?token=")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    syncCookies(url);  //   同步 token
                    view.loadUrl(url);
                } else if (url.contains("vr.autosite.example/vr/")) {
                    nextIntent = new Intent(activity, VRPageActivity.class);
                    nextIntent.putExtra("url", url);
                    startActivity(nextIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.contains("app_sign")) {  // 品牌介绍
                    nextIntent = new Intent(activity, BrandPresentationActivity.class);
                    nextIntent.putExtra("id", cid);
                    startActivity(nextIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.contains("a.autosite.example/bseries_")) {
                    // A param.html series link opens the parameters screen with two URLs rebuilt
                    // from cid; other series links open the series screen.
                    if (url.contains("param.html")) {  // 报价
                        nextIntent = new Intent(activity, ParametersActivity.class);
                        nextIntent.putExtra("param_url", "https://a.autosite.example/protected/index.php?c=param/Index&id=" + cid + "&f=app");
                        nextIntent.putExtra("param_desp_url", "https://a.autosite.example/bseries_" + cid + "/sparam.html");
                        startActivity(nextIntent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else {
                        nextIntent = new Intent(activity, CarSpecificsActivity.class);
                        nextIntent.putExtra("id", cid);
                        startActivity(nextIntent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                } else if (url.contains("a.autosite.example/model_")) {    // 车型 (报价)
                    if (url.contains("param.html")) {  // 报价
                        nextIntent = new Intent(activity, ExternalPageActivity.class);
                        nextIntent.putExtra("url", url);
                        startActivity(nextIntent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else {
                        nextIntent = new Intent(activity, CarModelSpecifisActivity1.class);
                        nextIntent.putExtra("id", cid);
                        nextIntent.putExtra("name", "");
                        startActivity(nextIntent);
                    }
                } else if (url.contains("a.autosite.example/order/bseries_")) {    //  车系询价
                    nextIntent = new Intent(activity, EnquiryActivity1.class);
                    nextIntent.putExtra("bseries_id", Integer.valueOf(cid));
                    startActivity(nextIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.contains("oauth?pay_id")) {    //  支付成功后(收银台)
                    nextIntent = new Intent(activity, OrderActivity.class);
                    nextIntent.putExtra("url", url);
                    startActivity(nextIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.contains("a.autosite.example/order/model_")) {    //  车型询价
                    nextIntent = new Intent(activity, EnquiryActivity1.class);
                    nextIntent.putExtra("product_id", Integer.valueOf(cid));
                    startActivity(nextIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.contains("a.autosite.example/rank/koubei/")) {    //  排行
                    nextIntent = new Intent(activity, ExternalPageActivity.class);
                    nextIntent.putExtra("url", "https://a.autosite.example/rank/koubei/0-0/?from=app");
                    nextIntent.putExtra("title", "排行");
                    startActivity(nextIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.contains("app_inquiry")) {    // 品牌介绍 表格报价
                    // The id comes from the fourth underscore-separated piece, which is passed
                    // through extractIdFromLink; with fewer than four pieces idValue stays 0. For
                    // instance, a path ending in x_y_z_55.html gives the piece 55.html.
                    String[] ids = url.split("_");
                    String idValue = "0";
                    for (int i = 0, leng = ids.length; i < leng; i++) {
                        if (i == 3) {
                            idValue = StringUtils.extractIdFromLink(ids[3]);
                        }
                    }
                    nextIntent = new Intent(activity, EnquiryActivity1.class);
                    nextIntent.putExtra("bseries_id", Integer.valueOf(idValue));
                    startActivity(nextIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else {

                    lastOverrideUrl = url;  // 请求的地址
                    // 判断是否是微信支付
                    if (url.startsWith("weixin://wap/pay?")) {
                        isFirstLoad = false;
                        if (AppInfoUtil.isWeixinInstalled(getApplicationContext())) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } else {
                            MyToast.showShortToast(activity, "您未安装微信");
                        }
                        return true;
                    } else if (url.startsWith("alipays:") || url.startsWith("alipay")) { // 判断是否是支付宝支付
                        isFirstLoad = false;
                        final Activity activity = ExternalPageActivity.this;
                        // startActivity throws when no installed app handles the scheme, and the
                        // catch turns that into the install prompt.
                        try {
                            //  跳支付宝
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception e) {
                            // 未安装支付宝客户端，提示去下载
                            new AlertDialog.Builder(activity)
                                    .setMessage("未检测到支付宝客户端，请安装后重试。")
                                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                        return true;
                    } else if (url.startsWith("http") || url.startsWith("https")) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        // Loads the link in place with a fixed Referer header; cookies are written
                        // only for trusted hosts, so the login tokens are not set for other sites.
                        extraHeaders.put("Referer", "https://pay.cx580.com");
                        if (isTrustedHost(url)) {
                            syncCookies(url);  //   同步 token
                        }
                        view.loadUrl(url, extraHeaders);
                    } else {
                        return true;
                    }
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 实现回退功能
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here. When this is the app's only activity, the main screen is
        // started and the WebView is torn down before finishing, with webView nulled so that
        // onDestroy skips its own teardown. Otherwise back steps through the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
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
                goBackInWebView();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        UIUtils.fixWebViewWindowManager(null);
        if (webView != null) {
            // The WebView is removed from its parent before destroy(), since a WebView should be
            // detached from the view tree before it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                // 把自身从父容器中移除
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            // 释放WebView
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers LoginEvent here on the main thread by method name. The page currently
     * shown gets fresh cookies only if its host is trusted, while the start URL always gets them;
     * the page then reloads to pick them up.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        // 得到当前页面的url地址
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
            WebHistoryItem item = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex());
            if (isTrustedHost(item.getUrl())) {
                syncCookies(item.getUrl());  //  同步userToken
            }
        }
        syncCookies(pageUrl);
        webView.reload();
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        statusBarColor = getResources().getColor(R.color.white);
        StatusBarUtil.setColor(this,
                statusBarColor, 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // 重新加载
        if(lastOverrideUrl.contains("gas/success")){
            webView.loadUrl(lastOverrideUrl);
        }
    }

    @Override
    public void loadData() {
        // The WebViewClient is installed here, while the chrome client, the settings and the first
        // load are set up in initView.
        webView.setWebViewClient(new MyWebviewClient());
    }

    @Override
    public void initView() {
        // Reads the intent extras, wires the views and the bbs bridge, applies the WebView
        // settings and then loads the start URL. A missing url extra leaves pageUrl null, which
        // isTrustedHost treats as untrusted.
        setContentView(R.layout.activity_h5);
        EventBus.getDefault().register(this);
        webView = (WebView) findViewById(R.id.news_detail_wv);
        loadingView = findViewById(R.id.loading_view);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
        userMobile = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        userRealName = SharedPreferencesUitl.getString(activity, "user_real_name", "");
        appInfo = AppInfoUtil.getAppInfo(AutomakerApplication.getContext());
        isFirstLoad = true;
        pageUrl = getIntent().getStringExtra("url");
        originalUrl = pageUrl;  // 初始页面url
        // The start page is the app's own choice; later pages are judged in onPageStarted.
        bridgeAllowed = isTrustedHost(pageUrl);
        pageTitle = getIntent().getStringExtra("title");
        responseBackEnabled = getIntent().getBooleanExtra("responseBack", true);
        // 上报广告统计
        ADExposureUrlUtils.reportExposure(this, pageUrl);
        LogUtils.error(pageUrl);
        setGestureEnabled(false);
        shareUtil = new ShareUtil(this);
        WebSettings webSettings = webView.getSettings();

        // 与js交互
        webView.setWebChromeClient(new MyWebChromeClient());
        webSettings.setJavaScriptEnabled(true);
        // Exposes the bridge as window.bbs to every page the WebView shows; of its methods,
        // addUserInfo and openVRActive check bridgeAllowed before acting.
        webView.addJavascriptInterface(new JavascriptInterfaces(), "bbs");

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 Database storage API 功能
        webSettings.setDatabaseEnabled(true);
        //  适配高DPI设备的文字显示
        webSettings.setTextZoom(100);
        // 定位功能
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        String dir = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setDatabasePath(dir);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("utf-8");  // 设置字符编码
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cookies are written before loadUrl so that the first request already carries the
                // login tokens.
                syncCookies(pageUrl);  //   同步 token
                webView.loadUrl(pageUrl);
            }
        });
    }
}
