/*
 * Shows a web page in a WebView with pull-to-refresh, and before each load writes login cookies
 * for the page address through syncCookies. The page loads in createView if the fragment is
 * already visible, or in setUserVisibleHint on the first visible call; onPageFinished clears
 * firstLoad so later visibility changes do not reload it. shouldOverrideUrlLoading intercepts
 * links and sends most of them to native activities, while page script reaches the app through
 * JavascriptInterfaces. A page file input follows onShowFileChooser, then showChooseDialog, then a
 * capture or gallery activity, and onActivityResult answers the stored callback. Downloads go to
 * DownloadManager with a receiver for completion, and fullscreen video is handled by
 * enterFullscreen and closeFullscreen.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RankInfoBean;
import com.talmeza.wangshangcheshi.bean.UserInfo;
import com.talmeza.wangshangcheshi.bean.VRInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.HisPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.RankInfoActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.FinishEvent;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.ExtendedWebView;
import com.talmeza.wangshangcheshi.ui.view.PermissionsDialogUtils;
import com.talmeza.wangshangcheshi.ui.view.ScrollSwipeRefreshLayout;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

/**
 * 买新车页面碎片
 * <p>
 * 使用 WebView 加载页面，并处理页面内的链接跳转、文件选择、下载与分享
 */
public class BuyNewCarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page address, read again from the "url" argument in createView and setUserVisibleHint; each
     * load, refresh and cookie sync here uses it.
     */
    public String url = "";
    /**
     * Scratch copy of the saved token; syncCookies trims it before encoding, while
     * onActivityResult and setUserVisibleHint only read it as stored.
     */
    private String token;
    private FrameLayout rootLayout;
    private ExtendedWebView webView;
    private TextView titleView;
    private ProgressBar progressBar;

    /**
     * Pending answer for a page file input on the legacy openFileChooser path; it takes a single
     * Uri and is answered once, then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending answer from onShowFileChooser; onActivityResult checks this array form before the
     * single-Uri one.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Shared static layout params used both for the fullscreen holder and for the video view it
     * wraps.
     */
    protected static final FrameLayout.LayoutParams MATCH_PARENT_WRAP_CONTENT_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Registered in createView and unregistered in onDestroy, so the two calls must stay paired.
     */
    private DownloadCompleteReceiver downloadCompleteReceiver;
    private ShareUtil shareUtil;
    /**
     * Fullscreen state: a non-null customView means a video is showing in fullscreenHolder, and
     * customViewCallback is the WebView's handle to end it.
     */
    private FrameLayout fullscreenHolder;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    private ScrollSwipeRefreshLayout refreshLayout;
    private View statusBarView;  //由于该页面的头部是有沉浸式状态栏，需要特殊处理

    private CustomDialog dialog;
    /**
     * Inflated once and kept across createView calls, so the WebView and its loaded page survive
     * when the view is recreated.
     */
    private ViewGroup rootView4;
    private String cheshiToken = "";
    /**
     * Reused holder for the last intent started; each route overwrites it before use.
     */
    private Intent pendingIntent;
    /**
     * Set true on each intercepted link and on return from the message screen; while true,
     * onProgressChanged skips the snapshot transition.
     */
    private boolean urlOverridden = true;
    private boolean reverseAnimation = false;
    private ImageView snapshotView;
    private FrameLayout loadingView;
    /**
     * Media kind for the chooser: 1 for images, 0 for video; when an accept type matches neither,
     * the value from the last chooser is kept.
     */
    private int chooseType = 1;

    /**
     * These three codes tell the results apart in onActivityResult; code 1 is used separately by
     * the message-link route.
     */
    private int FILE_CHOOSER_REQUEST_CODE = 202;  //打开本地
    private int VIDEO_CAPTURE_REQUEST_CODE = 203; //打开View
    private int IMAGE_CAPTURE_REQUEST_CODE = 204; //打开照相机
    /**
     * Cleared by the first onPageFinished, after which setUserVisibleHint no longer reloads the
     * page each time it becomes visible.
     */
    private boolean firstLoad = true;
    /**
     * Main-thread handler for the delayed loading-view hide; its callbacks are dropped in
     * onDestroy.
     */
    private Handler handler = new Handler();
    private String userPhone;
    private String userRealName;
    /**
     * Target file of the last photo capture; onActivityResult falls back to it when the camera
     * returns no data Uri.
     */
    private String photoPath;

    /**
     * 适配沉浸式状态栏
     */
    private void addStatusBarView() {
        // The null check makes repeat calls add nothing; the strip stays inside the cached
        // rootView4.
        if (statusBarView == null) {
            //状态栏高度
            statusBarView = new View(getContext());
            // Width is the screen width in pixels and height the status bar height, so the strip
            // covers the bar area.
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(AutomakerApplication.getContext());
            int screenWith = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(screenWith, statusBarHeight);
            statusBarView.setLayoutParams(vlp);
            statusBarView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            statusBarView.requestLayout();
            if (rootView4 != null) {
                // Index 0 places the strip before every other child, at the top of the layout.
                rootView4.addView(statusBarView, 0);
            }
        }
    }

    /**
     * @param type 0 启动照相机录像 1 启动拍照
     */
    private void startCapture(int type) {
        // Video is recorded at low quality with a 60-second cap; its Uri comes back as the
        // returned intent's data.
        if (type == 0) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);//0表示低质量 1表示高质量录制视频
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            startActivityForResult(intent, VIDEO_CAPTURE_REQUEST_CODE);
        } else if (type == 1) {
            // Every photo goes to the same file in the external storage root, overwriting the one
            // before.
            photoPath = Environment.getExternalStorageDirectory()
                    + "/upload.jpg";

            File out = new File(photoPath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From Android N a file Uri handed to another app raises an exception, so a
            // FileProvider content Uri with read permission is passed instead; the authority must
            // match the provider declared for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, "com.talmeza.wangshangcheshi.fileprovider", out);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
            }
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, IMAGE_CAPTURE_REQUEST_CODE);
        }
    }


    /**
     * Callers must put a "url" string in args, because createView and setUserVisibleHint read it
     * directly.
     */
    public static BuyNewCarFragment newInstance(Bundle args) {
        BuyNewCarFragment fragment = new BuyNewCarFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 判断文件路径是否存在
     *
     * @param filePath 文件路径
     * @return true 为存在  false 为不存在
     */
    public static boolean fileExists(String filePath) {
        // A null path makes the File constructor throw; the catch turns that, like any other
        // exception, into false.
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {

            return false;
        }

        return true;
    }


    private void closeFullscreen() {
        // Does nothing unless a custom view is showing, so extra hide calls change nothing.
        if (customView == null)
            return;
        // Clears the fullscreen window flag before the holder is removed from the decor view.
        setFullscreenFlag(true);

        // Remove custom view.
        ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(fullscreenHolder);

        // Fields are cleared before the callback, so customView already reads null when the
        // WebView is told the view is gone.
        fullscreenHolder = null;
        customView = null;

        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);

        // Restores a stable immersive layout, dropping the hide-navigation and fullscreen flags
        // that enterFullscreen set.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * 处理Chooser返回回调
     */
    private void handleChooserResult(int requestCode, int resultCode, Intent data) {
        // Only the file-chooser code is handled; other codes leave the pending callback untouched.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (null == uploadMessageArray) {
                return;
            }
            Uri[] results = null;
            // On a non-OK result or null data, results stays null and the page receives null,
            // meaning no file.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multi-select returns a ClipData, and each item's Uri fills the array in
                    // order.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // When the intent also carries a data string, that single Uri replaces the
                    // clip list; a picker returning two clip items plus a data Uri yields a
                    // one-element array.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // The callback is answered once and cleared, so a later result with this code stops at
            // the null check above.
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }
    }

    private void setFullscreenFlag(boolean isWindowed) {
        // setFlags with FLAG_FULLSCREEN as the mask touches only that bit: windowed passes 0 and
        // clears it, otherwise it is set.
        int fullscreen = isWindowed ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(fullscreen, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time: a second request is refused at once by telling the
        // WebView it is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Add the custom view to its container.
        ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        // The decor view is treated as a FrameLayout; closeFullscreen relies on the same cast to
        // remove the holder.
        viewGroup = (FrameLayout) getActivity().getWindow().getDecorView();
        // The black holder sits above the activity content and covers the page.
        fullscreenHolder = new FullscreenHolder(getActivity());
        fullscreenHolder.addView(view, MATCH_PARENT_WRAP_CONTENT_PARAMS);
        viewGroup.addView(fullscreenHolder, MATCH_PARENT_WRAP_CONTENT_PARAMS);
        customView = view;
        setFullscreenFlag(false);

        // Hides the status and navigation bars and lays content out under them; immersive mode
        // keeps the bars hidden until the user swipes.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Keep the callback to hide the custom view later.
        customViewCallback = callback;
    }

    /**
     * Answers the page's pending file chooser with no file, so that its file input works again.
     */
    private void cancelFileChooser() {
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * 添加点击选择文件或录制图片的响应
     */
    private void showChooseDialog() {
        // The camera permission gates the whole dialog, including the gallery button; on denial
        // the page's chooser is answered with no file.
        XXPermissions.with(context)
              .permission("android.permission.CAMERA")
              .request(new OnPermissionCallback() {
                  @Override
                  public void onGranted(List<String> permissions, boolean all) {
                      View menuView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
                      final Dialog photoDialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
                      photoDialog.setContentView(menuView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                              ViewGroup.LayoutParams.WRAP_CONTENT));
                      Window window = photoDialog.getWindow();
                      // 设置显示动画
                      window.setWindowAnimations(R.style.main_menu_animstyle);
                      WindowManager.LayoutParams wl = window.getAttributes();
                      wl.x = 0;
                      // Setting y to the screen height pushes the dialog down to the bottom edge.
                      wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                      // 以下这两句是为了保证按钮可以水平满屏
                      wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                      wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                      // 设置显示位置
                      photoDialog.onWindowAttributesChanged(wl);
                      // 设置点击外围解散
                      photoDialog.setCanceledOnTouchOutside(true);
                      photoDialog.show();
                      Button btn_camera = (Button) menuView.findViewById(R.id.btn_photo);
                      // The label follows chooseType, 1 for photo and 0 for video; the same value
                      // picks the capture intent and the gallery media type.
                      if (chooseType == 1) {
                          btn_camera.setText("拍照");
                      } else if (chooseType == 0) {
                          btn_camera.setText("录像");
                      }

                      Button btn_phone_select = (Button) menuView.findViewById(R.id.btn_phone_select);
                      Button btn_cancel = (Button) menuView.findViewById(R.id.btn_cancel);
                      btn_camera.setOnClickListener(new View.OnClickListener() {

                          @Override
                          public void onClick(View arg0) {
                              // The dialog is dismissed before capture starts; the pending
                              // callback stays set until onActivityResult answers it.
                              photoDialog.dismiss();
                              startCapture(chooseType);
                          }
                      });
                      btn_phone_select.setOnClickListener(new View.OnClickListener() {

                          @Override
                          public void onClick(View v) {
                              photoDialog.dismiss();
                              openGallery();
                          }

                      });
                      btn_cancel.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              cancelFileChooser();
                              photoDialog.dismiss();
                          }

                      });
                      // Not cancelable, so the back key cannot dismiss it and the page's callback
                      // is answered through the buttons.
                      photoDialog.setCancelable(false);
                  }

                  @Override
                  public void onDenied(List<String> permissions, boolean never) {
                      MyToast.showShortToast(context, "请开启拍摄照片和录制视频的权限");
                      cancelFileChooser();
                  }
              });
    }

    private static final int REQUEST_CODE_CAMERA_PERMISSION = 123;


    /**
     * Writes three cookies for url: the trimmed token in Base64, the saved cheshi_token and the
     * device UUID; it is called before each load so the page sees the current login.
     */
    private void syncCookies(String url) {
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        String uuid = AppInfoUtil.getUUID(context);

        // Drops 32 characters from each end, so the token must be at least 64 long or substring
        // throws; a 100-character token keeps characters 32 to 67, 36 in all.
        if (!token.isEmpty()) {
            token = token.substring(32, token.length() - 32);
        } else {
            token = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");

        // Any cookie failure is printed and swallowed, and the page then loads without these
        // cookies.
        try {
            int currentapiVersion = Build.VERSION.SDK_INT;
            // Below API 21 CookieSyncManager must be created before use and synced after; newer
            // versions persist with flush.
            if (currentapiVersion < 21) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String cookieCheshiUid = "cheshi_uid=" + Base64Utils.encode(("" + token).getBytes());
            String cookieCheshiToken = "cheshi_token=" + cheshiToken;
            String cookieUuid = "cheshi_UUID=" + uuid;
            cookieManager.setCookie(url, cookieCheshiToken);
            cookieManager.setCookie(url, cookieUuid);
            cookieManager.setCookie(url, cookieCheshiUid);
            if (currentapiVersion < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks from the media store, limited to images or video by chooseType; both return under
     * FILE_CHOOSER_REQUEST_CODE, and any other chooseType starts nothing.
     */
    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK);

        if (chooseType == 1) {
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, FILE_CHOOSER_REQUEST_CODE);
        } else if (chooseType == 0) {
            i.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(i, FILE_CHOOSER_REQUEST_CODE);
        }
    }

    @Override
    public void initData() {
        addStatusBarView();
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public View createView() {

        // rootView4 is kept from earlier calls, so the views found below are the same objects each
        // time.
        if (rootView4 == null) {
            rootView4 = (ViewGroup) View.inflate(context, R.layout.buy_new_cars_fragment, null);
        }
//缓存的rootView需要判断是否已经被加过parent，
//如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView4.getParent();

        if (parent != null) {
            parent.removeView(rootView4);
        }
        webView = (ExtendedWebView) rootView4.findViewById(R.id.news_detail_wv);
        rootLayout = (FrameLayout) rootView4.findViewById(R.id.fl_root);
        titleView = (TextView) rootView4.findViewById(R.id.tv_title);
        loadingView = (FrameLayout) rootView4.findViewById(R.id.loading_view);
        refreshLayout = (ScrollSwipeRefreshLayout) rootView4.findViewById(R.id.refresh);
        refreshLayout.setViewGroup(webView);
        progressBar = rootView4.findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
        Bundle args = getArguments();
        // url is read fresh from the arguments each time the view is created.
        url = args.getString("url");
        userPhone = SharedPreferencesUitl.getString(context, "user_mobile", "");
        userRealName = SharedPreferencesUitl.getString(context, "user_real_name", "");
        webView.setVisibility(View.VISIBLE);
        shareUtil = new ShareUtil(getActivity());


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page script reaches the JavascriptInterfaces methods through the global name bbs.
        webView.addJavascriptInterface(new JavascriptInterfaces(), "bbs");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        String database = getActivity().getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(database);
        webSettings.setDatabasePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // From API 21 mixed content is blocked by default; compatibility mode lets an https page
        // load some http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("utf-8");
        // Each load goes to the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Registered here and unregistered in onDestroy; this is what lets onEventMainThread
        // receive FinishEvent.
        EventBus.getDefault().register(this);
        // Loads only if already visible; otherwise setUserVisibleHint loads the page once it
        // becomes visible.
        if (getUserVisibleHint()) {
            syncCookies(url);
            webView.loadUrl(url);
        }
        webView.setDownloadListener(new MyDownLoadListener());

        webView.setWebChromeClient(new MyWebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true at the end means WebView never follows a link itself: only the
                // editor branch loads in place, each other match opens a native screen, and
                // unmatched schemes are dropped.
                urlOverridden = true;
                LogUtils.error("截取" + url);
                // Checked first and case-insensitively, so any URL containing login, http or not,
                // starts the one-key login instead of routing.
                if (url != null && url.toLowerCase().contains("login")) {
                    LoginAuthUtils.startOneKeyLogin(getActivity(), true);
                } else if (url.startsWith("tel:")) {
                    pendingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(pendingIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Editor pages load in this WebView with fresh cookies and a cleared cache.
                    if (url.contains("/m/pthread/?type=editor")) {
                        syncCookies(url);
                        view.clearCache(true);
                        view.loadUrl(url);
                    } else {
                        // This account page posts FinishEvent, which this fragment receives to
                        // finish the host activity; routing below still runs and starts the
                        // default details screen.
                        if (url.equals("https://a.carportal.example/protected/?c=user/user&a=mycars")) {
                            EventBus.getDefault().post(new FinishEvent());
                        }
                        String targetUrl = url;
                        // The id parsed from the link is used by the news, video, enquiry, model
                        // and user-space routes below.
                        String targetId = StringUtils.extractIdFromLink(targetUrl);
                        // The default target is a details screen given the full URL; the branches
                        // below replace it, except the message link, which starts it for a result.
                        pendingIntent = new Intent(context, CommunityDetailsActivity.class);
                        pendingIntent.putExtra("url", targetUrl);

                        if (targetUrl.contains("bbs.carportal.example/community/?c=CommunityMobile&a=sms&uid=")) {
                            // Started for result with code 1; onActivityResult then resyncs
                            // cookies and reloads if a token was saved meanwhile.
                            startActivityForResult(pendingIntent, 1);
                        } else if (targetUrl.contains("a.carportal.example/news/")) {
                            pendingIntent = new Intent(context, NewDetaActivity.class);
                            pendingIntent.putExtra("url", "https://a.carportal.example/app_news_" + targetId + "/?v=2");
                            pendingIntent.putExtra("id", targetId);
                            startActivity(pendingIntent);
                        } else if (targetUrl.contains("v.carportal.example/block")) {
                            pendingIntent = new Intent(context, WebVideoPlayActivity.class);
                            pendingIntent.putExtra("id", targetId);
                            startActivity(pendingIntent);
                        } else if (targetUrl.contains("a.carportal.example/order/bseries_")) {
                            pendingIntent = new Intent(context, EnquiryActivity1.class);
                            // This route needs a numeric id, since Integer.valueOf throws
                            // otherwise.
                            pendingIntent.putExtra("bseries_id", Integer.valueOf(targetId));
                            startActivity(pendingIntent);
                        } else if (targetUrl.contains("a.carportal.example/model_")) {
                            pendingIntent = new Intent(context, CarModelSpecifisActivity1.class);
                            pendingIntent.putExtra("id", targetId);
                            pendingIntent.putExtra("name", "");
                            startActivity(pendingIntent);
                        } else if (targetUrl.contains("bbs.carportal.example/m/space/") && !targetUrl.contains("bbs.carportal.example/m/space/sms/")
                                || targetUrl.contains("bbs.carportal.example/community/?c=CommunityMobile&a=user&uid=")) {
                            pendingIntent = new Intent(context, HisPersonalCenterActivity.class);
                            pendingIntent.putExtra("id", targetId);
                            startActivity(pendingIntent);
                        } else if (targetUrl.contains("click.carportal")) {
                            pendingIntent = new Intent(context, StaticPageActivity.class);
                            pendingIntent.putExtra("url", targetUrl);
                            startActivity(pendingIntent);
                        } else {
                            startActivity(pendingIntent);
                        }
                        // The same open transition follows every http route, the default included.
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The loading overlay is hidden 50 ms after the page finishes, through the handler
                // that onDestroy clears.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                    }
                }, 50);
                titleView.setText(view.getTitle());
                // From here on, becoming visible again no longer reloads the page.
                firstLoad = false;
            }
        });

        downloadCompleteReceiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getActivity().registerReceiver(downloadCompleteReceiver, intentFilter);

        return rootView4;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Code 1 is the message-link screen: the saved token is reread, and the page reloads only
        // when a login token now exists.
        if (requestCode == 1) {
            token = SharedPreferencesUitl.getString(context, "token", "");
            if (!token.equals("")) {
                urlOverridden = true;
                syncCookies(url);
                webView.reload();
            }
        }
        // Array callbacks go through handleChooserResult; legacy ones get the single data Uri, or
        // null on cancel.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (null == uploadMessage && null == uploadMessageArray) {
                return;
            }
            Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null
                    : intent.getData();
            if (uploadMessageArray != null) {
                handleChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == VIDEO_CAPTURE_REQUEST_CODE) {
            // For video capture, OK passes the data Uri and any other result sends an empty array
            // or Uri.EMPTY, so the page learns the attempt ended.
            if (null == uploadMessage && null == uploadMessageArray) {
                return;
            }
            Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null
                    : intent.getData();
            if (uploadMessageArray != null) {
                if (resultCode == getActivity().RESULT_OK) {
                    uploadMessageArray.onReceiveValue(new Uri[]{result});
                    uploadMessageArray = null;
                } else {
                    uploadMessageArray.onReceiveValue(new Uri[]{});
                    uploadMessageArray = null;
                }
            } else if (uploadMessage != null) {
                if (resultCode == getActivity().RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }

        } else if (requestCode == IMAGE_CAPTURE_REQUEST_CODE) {
            if (null == uploadMessage && null == uploadMessageArray) {
                return;
            }
            Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null
                    : intent.getData();
            // A camera writing to EXTRA_OUTPUT may return no data Uri; the file at photoPath is
            // then used if it exists.
            if (result == null && fileExists(photoPath)) {
                result = Uri.fromFile(new File(photoPath));
            }
            // OK sends the single Uri; a cancel sends an empty array or Uri.EMPTY.
            if (uploadMessageArray != null) {
                if (resultCode == getActivity().RESULT_OK) {
                    uploadMessageArray.onReceiveValue(new Uri[]{result});
                    uploadMessageArray = null;
                } else {
                    uploadMessageArray.onReceiveValue(new Uri[]{});
                    uploadMessageArray = null;
                }
            } else if (uploadMessage != null) {
                if (resultCode == getActivity().RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }
        }


    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        // The WebView is detached from its parent and its script turned off before it is
        // destroyed.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            // Failures from destroy are swallowed so the rest of the teardown still runs.
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
            webView = null;
        }

        // Releases the share SDK resources tied to this activity.
        UMShareAPI.get(getActivity()).release();

        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        if (handler != null) {
            // Drops the pending loading-view hide so it cannot reach views after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        // Pairs with the registerReceiver call in createView.
        getActivity().unregisterReceiver(downloadCompleteReceiver);
        EventBus.getDefault().unregister(this);
        context = null;

    }

    /**
     * EventBus calls this on the main thread for each posted FinishEvent, including the one posted
     * by this fragment's own link routing.
     */
    public void onEventMainThread(FinishEvent event) {
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRefresh() {
        // Reloads the argument url, not the current page, with fresh cookies; onProgressChanged
        // stops the spinner at 100.
        refreshLayout.setRefreshing(true);
        syncCookies(url);
        webView.loadUrl(url);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May run before createView; webView is then null, only cookies are synced, and createView
        // loads the page because getUserVisibleHint is true.
        token = SharedPreferencesUitl.getString(context, "token", "");
        // Loads only on a visible call made before any page has finished.
        if (isVisibleToUser && firstLoad) {
            Bundle args = getArguments();
            url = args.getString("url");
            syncCookies(url);
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Black container for fullscreen video, added on top of the decor view.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Returning false leaves touches unconsumed by the holder, so they pass back to its
            // parents.
            return false;
        }
    }

    /**
     * 专门用作webView与手机后台进行对接的类
     */
    public class JavascriptInterfaces {
        /**
         * These methods run on a WebView background thread rather than the main thread, and any
         * page loaded in this WebView can call them.
         */
        @JavascriptInterface
        public void onShare(String url, String title, String desc) {
            shareUtil.shareWebLink(SHARE_MEDIA.MORE, "", url, title, 4);
        }

        @JavascriptInterface
        public void openPage(String id, String type, String name, String page) {
            // page picks the target: word opens news detail by id, f_bseries the series specifics
            // and f_model the model specifics; any other value does nothing.
            if (page.equals("word")) {
                openNewsDetail("https://a.carportal.example/app_news_" + id + "/?v=2", id, type, name, "");

            } else if (page.equals("f_bseries")) {
                pendingIntent = new Intent(context, CarSpecificsActivity.class);
                pendingIntent.putExtra("name", name);
                pendingIntent.putExtra("id", id);
                startActivity(pendingIntent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (page.equals("f_model")) {
                pendingIntent = new Intent(context, CarModelSpecifisActivity1.class);
                pendingIntent.putExtra("id", id);
                pendingIntent.putExtra("name", name);
                startActivity(pendingIntent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }


        @JavascriptInterface
        public String addUserInfo() {
            // Returns the real name and phone read in createView as JSON for the page.
            UserInfo userInfo = new UserInfo();
            userInfo.setAppName(userRealName);
            userInfo.setAppPhone(userPhone);
            return GsonUtil.toJson3(userInfo);
        }

        @JavascriptInterface
        public void openRank(String rankJson) {
            LogUtils.error(rankJson);
            // An empty string is ignored; otherwise the JSON's type, level and their names are
            // passed to the ranking screen.
            if (!rankJson.isEmpty()) {
                RankInfoBean rankInfoBean = GsonUtil.fromJson2(rankJson, RankInfoBean.class);

                pendingIntent = new Intent(context, RankInfoActivity.class);
                pendingIntent.putExtra("type", rankInfoBean.getType());
                pendingIntent.putExtra("level", rankInfoBean.getLevel());
                pendingIntent.putExtra("type_name", rankInfoBean.getType_name());
                pendingIntent.putExtra("level_name", rankInfoBean.getLevel_name());
                startActivity(pendingIntent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }


        @JavascriptInterface
        public void openVRActive(String vrJson) {
            LogUtils.error(vrJson);

            if (!vrJson.isEmpty()) {
                VRInfo vrInfoBean = GsonUtil.fromJson2(vrJson, VRInfo.class);

                // Opens the VR URL in whatever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse(vrInfoBean.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openVRShare(String vrJson) {

            LogUtils.error(vrJson);

            if (!vrJson.isEmpty()) {
                VRInfo vrInfoBean = GsonUtil.fromJson2(vrJson, VRInfo.class);
                // Shares the VR item by its type and id through fetchAndShare.
                shareUtil.fetchAndShare(SHARE_MEDIA.WEIXIN_FAVORITE, vrInfoBean.getType(), vrInfoBean.getId(), 3);
            }
        }
    }

    private class MyDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // The request is queued with DownloadManager, and DownloadCompleteReceiver reports
            // when it finishes.
            MyToast.showShortToast(context, "开始下载...");
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(url));
            request.allowScanningByMediaScanner();
            // 下载中及下载完成后显示通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // 允许在计费流量下下载
            request.setAllowedOverMetered(true);
            // 不在下载管理界面显示该记录
            request.setVisibleInDownloadsUi(false);
            // 允许漫游时下载
            request.setAllowedOverRoaming(true);
            // 允许下载的网路类型
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            // 设置下载文件保存的路径和文件名
            String fileName = URLUtil.guessFileName(url, contentDisposition,
                    mimetype);
            // Saved in the public Downloads folder under a name guessed from the URL,
            // Content-Disposition and MIME type; although metered and roaming use are allowed
            // above, the network types limit it to Wi-Fi.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            // 添加一个下载任务
            downloadManager.enqueue(request);

        }

    }

    // 广播接受者，接收下载状态
    private class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // -1 when the extra is missing, in which case no downloaded file matches and no
                // toast shows.
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                TextUtils.isEmpty(downloadManager.getMimeTypeForDownloadedFile(downId));
                Uri uri = downloadManager.getUriForDownloadedFile(downId);
                // Null unless the download finished successfully, so a failed download shows
                // nothing.
                if (uri != null) {
                    MyToast.showShortToast(context, "下载完成");
                }
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is shown while a video loads.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Shows the app's location prompt, which is given the callback to answer the page's
            // request.
            PermissionsDialogUtils.showLocationPrompt(getActivity(), origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
            closeFullscreen();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            enterFullscreen(view, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Stored so that onActivityResult or cancelFileChooser can answer it later.
            uploadMessageArray = filePathCallback;
            LogUtils.error(fileChooserParams.getAcceptTypes().toString());
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes.length > 0) {
                if (acceptTypes[0].equals("image/*")) {
                    chooseType = 1;
                }
            }
            if (acceptTypes.length > 0) {
                if (acceptTypes[0].equals("video/mp4")) {
                    chooseType = 0;
                }
            }
            showChooseDialog();
            // true tells WebView this callback will be answered.
            return true;
        }

        /**
         * The legacy overloads skip the permission dialog and open the gallery with the current
         * chooseType.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openGallery();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openGallery();
        }

        /**
         * Sets chooseType from the accept type as onShowFileChooser does, then goes straight to
         * the gallery.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            if (acceptType.equals("image/*")) {
                chooseType = 1;
            }
            LogUtils.error(acceptType.toString());
            if (acceptType.equals("video/mp4")) {
                chooseType = 0;
            }
            openGallery();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar and refresh spinner finish at 100 whatever urlOverridden holds.
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
            // With urlOverridden set, the snapshot transition below is skipped.
            if (urlOverridden) {
                return;
            }
            // Below 100 the WebView is hidden and a snapshot of its last drawing covers it; at 100
            // the snapshot slides out and the page slides in.
            view.setVisibility(View.GONE);
            if (newProgress == 100) {
                view.setVisibility(View.VISIBLE);
                if (snapshotView != null) {
                    snapshotView.setVisibility(View.GONE);
                }
                Animation animOutNext = AnimationUtils.loadAnimation(context, R.anim.translate_in_go);
                Animation animOutPrevious = AnimationUtils.loadAnimation(context, R.anim.translate_out_go);
                // reverseAnimation picks the back-direction pair of animations.
                if (reverseAnimation) {
                    animOutNext = AnimationUtils.loadAnimation(context, R.anim.translate_in_back);
                    animOutPrevious = AnimationUtils.loadAnimation(context, R.anim.translate_out_back);
                }
                animOutNext.setFillAfter(true);
                animOutNext.setDetachWallpaper(true);
                animOutPrevious.setFillAfter(true);
                animOutPrevious.setDetachWallpaper(true);

                if (snapshotView != null) {
                    snapshotView.startAnimation(animOutPrevious);
                }
                view.startAnimation(animOutNext);
                // The listener on the outgoing animation removes the snapshot when it ends and
                // resets reverseAnimation.
                animOutPrevious.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (snapshotView != null) {
                            rootLayout.removeView(snapshotView);
                            snapshotView = null;
                            reverseAnimation = false;
                        }
                    }
                });
            } else if (snapshotView == null) {
                snapshotView = new ImageView(getActivity());
                view.setDrawingCacheEnabled(true);
                Bitmap bitmap = view.getDrawingCache();
                if (bitmap != null) {
                    // The drawing-cache bitmap is copied so the snapshot keeps its own pixels.
                    Bitmap snapshot = Bitmap.createBitmap(bitmap);
                    snapshotView.setImageBitmap(snapshot);
                }
                rootLayout.addView(snapshotView);
            }
        }
    }


}
