/*
 * Runs the settings and personal profile screen: it shows the signed-in user's nickname, avatar
 * and masked phone, and offers version checks, cache clearing, sharing, a recommendation toggle,
 * logout and links to other screens. The session id stored in shared preferences gates the
 * login-only rows: onResume and onClick reread it, login-only rows start one-key login when it is
 * empty, and logout or a CloseAccountEvent wipes it through clearLoginState. Changing the avatar
 * is a chain of activity results: permission, chooser sheet, camera or gallery, system crop to a
 * 300 by 300 square, multipart upload, then a delayed profile reload. The shared handler, HUD,
 * version-check missions and EventBus registration are released in onDestroy.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.ui.BaseDialog;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AppInfo;
import com.talmeza.wangshangcheshi.bean.NullData;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.bean.User;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.CloseAccountEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.SimpleHUD;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.DataCleanManager;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.ImageUtil;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.PermissionInterceptor;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Uri2PathUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * initView, loadData and onResume are overrides of BaseActivity hooks. The activity registers
 * itself as the click listener for every row, so onClick dispatches by view id.
 */
public class MePersonalActivity extends BaseActivity implements View.OnClickListener {
    public HashMap<String, String> params = new HashMap();
    private AppInfo appInfo;
    /**
     * Set only when a loaded profile has a bound mobile. It stays null otherwise and is passed to
     * the password screen as it is.
     */
    private String phoneNum;//手机号
    @BindView(R.id.me_personal_avatar)
    View me_personal_avatar;

    @BindView(R.id.setting_message)
    View setting_message;
    @BindView(R.id.imgbtn_left)
    ImageButton me_personal_ib_back;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_head)
    CircleImg iv_head;
    @BindView(R.id.me_personal_nickname)
    View me_personal_nickname;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.me_personal_set_phone)
    View me_personal_set_phone;

    @BindView(R.id.me_personal_revise_password)
    View me_personal_revise_password;
    @BindView(R.id.me_personal_set_account)
    View me_personal_set_account;
    @BindView(R.id.tv_share_app)
    TextView tv_share_app;
    @BindView(R.id.tv_versionName)
    TextView tv_versionName;
    @BindView(R.id.tv_opinion)
    TextView tv_opinion;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.tv_base_app)
    TextView tv_base_app;
    @BindView(R.id.me_setting_update)
    View me_setting_update;
    @BindView(R.id.me_setting_clean)
    View me_setting_clean;
    @BindView(R.id.tv_about_we)
    TextView tv_about_we;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_logo_out)
    TextView tv_logo_out;
    @BindView(R.id.message_toggle_selected)
    ImageView message_toggle_selected;
    @BindView(R.id.tv_cache)
    TextView tv_cache;

    @BindView(R.id.txt_title)
    TextView txt_title;
    private DownloadBuilder downloadBuilder;
    /**
     * Endpoint shared by the push-alias removal and the avatar upload. The user-info and
     * version-check calls use other URLs.
     */
    private String apiUrl = "https://apis.autosite.example/c4/user-v1/execute"; //普通接口url
    private ShareUtil shareUtil;
    private String token;
    private Intent jumpIntent;
    /**
     * Folder where update APKs are saved. initView chooses it by Android version.
     */
    private String saveDir;
    /**
     * Path of the image last handed to cropImage. The crop result uploads from this path, so
     * cropImage must set it before the crop activity returns.
     */
    private String currentPath;
    private Uri sourceUri;
    /**
     * Output URI of the last camera launch. On Android 10 and later the capture result is turned
     * back into a file path from it.
     */
    private Uri captureUri;
    private Uri cropOutputUri;
    private String imagePath;
    private Uri pendingUri;
    private String pendingPath;
    /**
     * Last file sent by uploadAvatar. initView also assigns it the cache directory while it
     * measures the cache size.
     */
    private File imageFile;
    private String sessionId;
    private User user;
    /**
     * Created by the no-argument constructor while the activity is built on the main thread, so
     * its runnables run on the main looper. onDestroy clears its queue, so pending delayed
     * finishes and upload follow-ups are dropped.
     */
    private Handler handler=new Handler();
    /**
     * Request codes matched in onActivityResult to route pick, camera and crop results. The camera
     * launch reports under the capture code.
     */
    private static final int REQUEST_PICK = 0;
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CROP = 2;
    private static final String AVATAR_FILE_NAME = "avatarImage.jpg";
    /**
     * The logout and clear-cache dialogs share this builder. Each caller resets the message and
     * both buttons before create. The created dialog is kept in the dialog field so the button
     * listeners can dismiss it.
     */
    private CustomDialog.Builder dialogBuilder;
    private CustomDialog dialog;
    /**
     * Mirrors the persisted "messageStatus" flag, which reads as true when it was never saved.
     */
    private boolean messageStatus;
    public ProgressDialog progressDialog;
    /**
     * Request code used when the password screen is opened for a result.
     */
    private final int changePasswordRequestCode=201;//修改密码

    /**
     * Compares the server's version with the installed versionCode, then either starts the
     * download flow or reports that no update is needed. The success path and the error path both
     * dismiss the loading HUD that checkUpdate showed.
     */
    private void checkVersion() {
        HttpLoader.get("https://apis.autosite.example/c4/data-v1/execute?act=version-check&type=android", null, AppInfo.class, 277, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse rbResponse) {
                appInfo = (AppInfo) rbResponse;
                int current_code = AppInfoUtil.getVersionCode(getApplicationContext());
                // The server version must be a decimal integer string, because Integer.parseInt
                // reads it. For example, a server value of "36" against an installed code of 35
                // starts the update, while "35" shows the no-update toast.
                if (Integer.parseInt(appInfo.getData().getVersion()) > current_code) {
                    SimpleHUD.dismiss();
                    startVersionUpdate(appInfo);
                } else {
                    MyToast.showShortToast(MePersonalActivity.this.activity, "版本号一致，无需更新");
                    SimpleHUD.dismiss();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError volleyError) {
                SimpleHUD.dismiss();
                MyToast.showShortToast(MePersonalActivity.this.activity, "检查更新失败，请稍后重试");
            }
        });
    }

    /**
     * 清除登录相关的sp和WebView cookie，并通知刷新登录状态
     */
    private void clearLoginState() {
        // Each login-related key is removed. Later reads of session_id then return the empty
        // default, and the screen treats the user as logged out.
        SharedPreferencesUitl.remove2(activity, "session_id");
        SharedPreferencesUitl.remove2(activity, "comments_total");//评论数
        SharedPreferencesUitl.remove2(activity, "token");
        SharedPreferencesUitl.remove2(activity, "cheshi_token");
        SharedPreferencesUitl.remove2(activity, "uid");//uid
        SharedPreferencesUitl.remove2(activity, "ad");
        SharedPreferencesUitl.remove2(activity, "user_mobile");//mobile
        SharedPreferencesUitl.remove2(activity, "user_real_name");//real

        // WebView cookies are cleared as well, so pages opened in WebViews no longer carry the old
        // login cookies.
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();//移除
        cookieManager.removeAllCookie();//WebView cookie

        // Posted only after preferences and cookies are cleared, so any subscriber that rereads
        // login state sees the logged-out values.
        EventBus.getDefault().post(new LoginEvent("更新"));
        EventBus.getDefault().post(new HomeRefreshEvent(4, -1, false, ""));
    }

    /**
     * Asks the server to drop the push alias tied to this device's JPush registration id. Nothing
     * is sent when the id is empty. Both callbacks ignore the outcome, so logout goes ahead
     * whether or not the request succeeds.
     */
    private void unregisterPush() {
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        if (!rid.equals("")) {

            // extras is a shared request map. Clearing it first keeps parameters from earlier
            // requests out of this call.
            extras.clear();
            extras.put("act", "pushalias");
            extras.put("type", "del");
            extras.put("reg_id", rid);
            HttpLoader.post(apiUrl, extras, NullData.class, 348, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse rbResponse) {

                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError volleyError) {
                }
            });
        }
    }

    /**
     * Builds the confirmation dialog for logout, and also the log-out-first prompt shown before
     * base mode. The passed text becomes the message, and confirming always logs out.
     */
    private void showLogoutDialog(String type) {
        dialogBuilder.setTitle(UIUtils.getString2(R.string.system_hint));
        dialogBuilder.setMessage(type);
        dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The alias request is sent before local state is cleared and is not waited on.
                unregisterPush();//再注销推送标签,退出手机端登录，需要再注销推送
                clearLoginState();
                MePersonalActivity.this.dialog.dismiss();
                // Finishing waits 800 ms after the dialog is dismissed. The runnable sits on the
                // shared handler, so onDestroy removes it if the activity is destroyed first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(R.anim.back_in,R.anim.back_out);
                    }
                },800);
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MePersonalActivity.this.dialog.dismiss();
            }
        });
        dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Requests storage and camera permissions again right before the camera opens. onGranted opens
     * the camera without checking its all-granted flag.
     */
    public void requestCameraPermission() {
        XXPermissions.with(this).permission(Permission.Group.STORAGE).permission(Permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> list, boolean b) {
                // The toast appears only when the library's flag reports a permanent denial. An
                // ordinary denial is silent.
                if (b) {
                    Toast.makeText(MePersonalActivity.this.activity, "需要拍摄照片和录制视频的权限，以保证正常使用", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onGranted(List<String> list, boolean b) {
                openCamera();
            }
        });
    }

    /**
     * Launches the camera with an output URI prepared in advance. Nothing happens when no camera
     * app resolves the intent or when no URI could be made.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(getPackageManager()) != null) {
            Uri uri = null;
            // Android 10 and later write through a new MediaStore row. Older versions use a fixed
            // file in the external cache dir, which is deleted and recreated empty each time so an
            // earlier photo is not left in place.
            if (isAndroidQ) {
                uri = createImageUri();
            } else {
                File file = new File(getExternalCacheDir(), "output_image.png");
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imagePath = file.getAbsolutePath();
                // From Android 7 a file URI cannot be exposed to another app, so a FileProvider
                // content URI is used, with the package name plus ".fileprovider" as its
                // authority.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(MePersonalActivity.this, getPackageName() + ".fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
            }
            // Kept for onActivityResult, which on Android 10 and later resolves it back to a path
            // before cropping.
            captureUri = uri;
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                // The write grant lets the camera app store the photo at the content URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAPTURE);
            }
        }
    }

    /**
     * Field initialisers run when the activity object is constructed, so this flag is set before
     * any method that reads it.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    /**
     * Inserts an empty image row and returns its content URI. It uses the external volume when
     * storage is mounted and the internal one otherwise. A null return makes openCamera skip the
     * launch.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    private void uploadAvatar(String imgPath) {
        // Cancels any in-flight profile request, using code 397, the same code loadUserInfo
        // passes, so a profile response that started before the upload is not applied during it.
        HttpLoader.cancelRequest(397);
        try {
            // The upload callbacks dismiss this progress dialog.
            progressDialog = ProgressDialog.show(activity, null, "正在上传图片，请稍候...");
            imageFile = new File(imgPath);
            uploadAvatarFile(imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPhotoChooseDialog() {
        // Shows a bottom sheet with camera, gallery and cancel buttons, and each button dismisses
        // it first. The local dialog shadows the dialog field, so the shared logout and cache
        // dialog is not replaced.
        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        //设置dialog样式
        Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        //设置dialog布局
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 获取Window的LayoutParams
        Window window = dialog.getWindow();
        //设置dialog逐渐升起动画弹出效果
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the display height to push the sheet toward the bottom edge. The width is
        // set to fill the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        //dialog的宽度充满全屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        //触摸弹窗之外是否退出dialog
        dialog.setCanceledOnTouchOutside(true);
        //显示dialog
        dialog.show();
        Button btn_photo = view.findViewById(R.id.btn_photo);
        Button btn_phone_select = view.findViewById(R.id.btn_phone_select);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        //点击拍照
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The camera path asks for permissions a second time, even though the avatar click
                // already requested them.
                requestCameraPermission();
            }
        });
        //点击从手机选择
        btn_phone_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery result comes back through REQUEST_PICK.
                pickFromGallery();
            }
        });
        //点击取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Configures a download-only update mission from the server data. The library's own
     * downloading dialog is turned off in favour of the custom version dialog, and the APK is
     * saved into saveDir. onDestroy cancels the mission.
     */
    private void startVersionUpdate(AppInfo appInfo) {
        downloadBuilder = AllenVersionChecker.getInstance().downloadOnly(buildUIData(appInfo));
        downloadBuilder.setForceRedownload(true);
        downloadBuilder.setNotificationBuilder(buildNotificationBuilder());
        downloadBuilder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });

        downloadBuilder.setShowDownloadingDialog(false);
        //使用自定义弹窗界面
        downloadBuilder.setCustomVersionDialogListener(createVersionDialogListener());
        downloadBuilder.setDownloadAPKPath(saveDir);
        downloadBuilder.executeMission(this);
    }

    /**
     * Maps the server's title, APK URL and description into the library's UI data. The title and
     * description reappear in the custom dialog.
     */
    private UIData buildUIData(AppInfo appInfo) {
        UIData a = UIData.create();
        a.setTitle(appInfo.getData().getTitle());
        a.setDownloadUrl(appInfo.getData().getAppurl());
        a.setContent(appInfo.getData().getDesc());
        return a;
    }

    /**
     * Notification shown while the APK downloads, with a ringtone, the app icon and fixed ticker
     * and title texts.
     */
    private NotificationBuilder buildNotificationBuilder() {
        return NotificationBuilder.create().setRingtone(true).setIcon(R.mipmap.icon).setTicker("正在下载。。。").setContentTitle("爱车天地").setContentText(getString(R.string.custom_content_text));
    }

    /**
     * The worker thread only hops back to the UI thread, so the HUD and the request both start on
     * the main thread. checkVersion's callbacks dismiss the HUD.
     */
    private void checkUpdate() {
        new Thread() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SimpleHUD.showLoading(MePersonalActivity.this, "正在检查版本中...", true);
                        checkVersion();
                    }
                });
            }
        }.start();

    }

    /**
     * Supplies the update dialog built from its own layout. The message view takes the description
     * and the title view takes the title.
     */
    private CustomVersionDialogListener createVersionDialogListener() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData uiData) {

                Dialog dialog = new BaseDialog(context, R.style.BaseDialog, R.layout.version_dialog_layout);
                TextView titleTv = dialog.findViewById(R.id.tv_msg);
                TextView tv_title = dialog.findViewById(R.id.tv_title);
                tv_title.setText(uiData.getTitle());
                titleTv.setText(uiData.getContent());
                return dialog;

            }
        };
    }

    /**
     * 清除glide图片缓存
     */
    public boolean clearGlideCache() {
        // Glide's disk cache must be cleared off the main thread, so on the main thread a worker
        // thread does it. The method returns true once the clear has been started or has finished,
        // not when a background clear completes. Only the disk cache is cleared.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //不用主线程去清除缓存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(AutomakerApplication.getContext()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(AutomakerApplication.getContext()).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Fetches the profile and fills in the nickname, avatar and phone. A response code of 202
     * triggers ReLogin and then sends the same request again, and this repeats for as long as the
     * server keeps answering 202. Errors are ignored and leave the old values on screen.
     */
    public void loadUserInfo() {
        extras.clear();
        extras.put("act", "get-user-info");
        // The shared extras map is cleared first so parameters left from the push-alias call are
        // not sent.
        HttpLoader.post("https://apis.autosite.example/c4/data-v1/execute", extras, User.class, 397, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse rbResponse) {
                user = (User) rbResponse;
                if (user.getCode() == 202) {
                    new ReLogin().relogin(activity);
                    loadUserInfo();
                } else {
                    // A mobile of "0" means no phone is bound, and "未绑定" is shown. Otherwise the
                    // number is kept in phoneNum for the password screen and shown masked by
                    // StringUtils.
                    tv_nickname.setText(user.getData().getNickname());//昵称
                    GlideUtils.loadImage(user.getData().getPhotoUrl(), iv_head);
                    //手机
                    if (user.getData().getMobile().equals("0")) {
                        tv_phone.setText("未绑定 ");
                    } else {
                        phoneNum = user.getData().getMobile();
                        tv_phone.setText(StringUtils.maskSensitiveInfo(phoneNum));
                    }

                }

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError volleyError) {
            }
        });
    }

    /**
     * Sends the image at the given path to the system crop activity for a 1:1 square scaled to 300
     * by 300 pixels. The path is stored in currentPath, which the crop result then uploads.
     */
    public void cropImage(String imagePath) {
        currentPath = imagePath;
        File file = new File(imagePath);
        final Intent intent = new Intent("com.android.camera.action.CROP");
        // Android 7 and later need a FileProvider content URI with a read grant so the crop app
        // can open the file. Earlier versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sourceUri = FileProvider.getUriForFile(getApplicationContext(), "com.talmeza.wangshangcheshi.fileprovider", file);
        } else {
            sourceUri = Uri.fromFile(file);
        }
        intent.setDataAndType(sourceUri, "image/png");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);// 输出图片大小
        intent.putExtra("outputY", 300);
        // The output extra is built from the same path string as the input, and the later upload
        // reads currentPath, which holds that same path.
        cropOutputUri = Uri.parse(imagePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 上传头像
     *
     */
    private void uploadAvatarFile(File file) {

        // Posts the file as the multipart "avatar" field, with the stored cheshi_token as
        // Authorization. The request is tagged with this activity. On error, only the progress
        // dialog is closed.
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");

        OkGo.<String>post(apiUrl)
                .tag(this)
                .params("act", "modify-user-info")
                .headers("Authorization", token)
                .params("avatar", file)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The status is parsed immediately. After 2 seconds on the shared handler,
                        // the profile is reloaded, the progress dialog closed and the server's
                        // message toasted.
                        final Status status = GsonUtil.fromJson2(response.body(), Status.class);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadUserInfo();
                                progressDialog.dismiss();
                                MyToast.showShortToast(activity, status.getMessage());
                            }
                        },2000);
                    }
                });
    }

    /**
     * Opens a picker over external images. The chosen item's URI comes back under REQUEST_PICK.
     */
    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    private void openCameraForAvatar() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //临时授予文件读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 7.0通过FileProvider创建一个content类型的Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile
                    (MePersonalActivity.this, "com.talmeza.wangshangcheshi.fileprovider", new
                            File(Environment.getExternalStorageDirectory(), AVATAR_FILE_NAME)));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File
                    (Environment.getExternalStorageDirectory(), AVATAR_FILE_NAME)));
        }
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            MyToast.showShortToast(activity, "摄像头尚未准备好");
        }
    }

    /**
     * Drives the avatar chain: a pick or capture result leads to cropImage, and the crop result
     * leads to uploadAvatar. super is called after every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK:
                //选择相册
                try {
                    // The pick case does not check the result code. A cancelled pick gives null
                    // data, the NullPointerException is caught, and nothing is cropped.
                    String filePath = Uri2PathUtil.getPath(this, data.getData());
                    cropImage(filePath);// 裁剪图片
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CAPTURE:
                //拍照
                if (resultCode == RESULT_OK) {
                    // Android 10 and later resolve the MediaStore URI to a file path. Older
                    // versions reuse the cache file path that openCamera set.
                    if (isAndroidQ) {// Android 10 使用图片uri加载
                        currentPath = Uri2PathUtil.getPath(this, captureUri);
                    } else {
                        currentPath = imagePath;
                    }
                    cropImage(currentPath);
                }
                break;
            // Only a non-null result intent triggers the upload. It uploads the path that
            // cropImage stored, not anything carried in the intent.
            case REQUEST_CROP:
                //裁剪
                if (data != null) {
                    //将图片上传到网络中
                    uploadAvatar(currentPath);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void initView() {
        // The layout must be set before ButterKnife binds the annotated fields. Every field use
        // below depends on that binding.
        setContentView(R.layout.me_personal_activity);
        ButterKnife.bind(this);
        // From Android 10 the app-specific external files dir is used. Earlier versions put the
        // folder at the root of shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveDir = getExternalFilesDir(null) + "/爱车天地/";
        } else {
            saveDir = Environment.getExternalStorageDirectory().getPath()+"/爱车天地/" ;
        }

         dialogBuilder = new CustomDialog.Builder(this);
        // Registers this activity for onEventMainThread. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        tv_versionName.setText(AppInfoUtil.getVersionName(activity));
        // The size shown is computed for the application's internal cache directory only.
        File cacheDir = imageFile = AutomakerApplication.getContext().getCacheDir();
        tv_cache.setText(DataCleanManager.getCacheSize(cacheDir));
        txt_title.setText("设置");
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        // 获取消息设置的状态
        messageStatus = SharedPreferencesUitl.getBoolean(activity, "messageStatus", true);
        // The toggle icon starts from the saved flag, which defaults to on.
        if (messageStatus) {
            message_toggle_selected.setImageDrawable(getResources().getDrawable(R.drawable.me_toggle_on_selected));
        } else {
            message_toggle_selected.setImageDrawable(getResources().getDrawable(R.drawable.me_toggle_on_normal));
        }

    }

    @Override
    public void onResume() {
        // The session is reread each time the screen returns, so profile edits and logins made
        // elsewhere show up. Logged-in users see the close-account and logout rows and get a fresh
        // profile load, and others see both rows hidden.
        super.onResume();
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        if (!sessionId.equals("")) {
            tv_logout.setVisibility(View.VISIBLE);
            tv_logo_out.setVisibility(View.VISIBLE);
            loadUserInfo();
        }else{
            tv_logout.setVisibility(View.GONE);
            tv_logo_out.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // Every clickable row routes to the single onClick below.
        iv_head.setOnClickListener(this);//头像
        me_personal_ib_back.setOnClickListener(this);
        me_personal_avatar.setOnClickListener(this);
        me_personal_nickname.setOnClickListener(this);//用户名
        me_personal_set_phone.setOnClickListener(this);//手机
        me_personal_revise_password.setOnClickListener(this);//修改登录密码
        me_personal_set_account.setOnClickListener(this);//绑定账号

        tv_share_app.setOnClickListener(this);
        tv_opinion.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        me_setting_update.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        me_setting_clean.setOnClickListener(this);
        tv_about_we.setOnClickListener(this);
        tv_logo_out.setOnClickListener(this);
        tv_base_app.setOnClickListener(this);
        message_toggle_selected.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Rereads the session before dispatch so login-gated rows act on the current state. The
        // rows listed here work regardless of login, and some of them do their own login check.
        // Unlisted ids fall to the default branch, where an empty session starts one-key login
        // instead of the requested action.
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        switch (view.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in,R.anim.back_out);
                break;
            // Opens the account-closing screen. A CloseAccountEvent received later clears login
            // state and finishes this screen.
            case R.id.tv_logout:
                if(sessionId.isEmpty()){
                    MyToast.showShortToast(activity, "您还没有登录");
                }else {
                    jumpIntent = new Intent(activity, CloseAccountActivity.class);
                    startActivity(jumpIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
                break;
            case R.id.tv_share_app:
                //分享app
                shareUtil = new ShareUtil(this);
                // Shares a download link tagged with the channel that AppInfoUtil reports for this
                // build.
                shareUtil.shareWebLink(SHARE_MEDIA.MORE, "", "https://api.autosite.example/services/mobile/api.php?api=mobile.app_v4.download&from=" + AppInfoUtil.getChannel(this), "好朋友，快来爱车天地看车啊，帮你懂车更爱车", 5);
                break;
            case R.id.tv_about_we://关于我们
                jumpIntent = new Intent(activity, StaticPageActivity.class);
                jumpIntent.putExtra("url", "https://a.autosite.example/aboutus/know_us_wap_app.html");
                jumpIntent.putExtra("title", "关于我们");
                startActivity(jumpIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_opinion:
                if(sessionId.isEmpty()){
                    MyToast.showShortToast(activity, "您还没有登录");
                }else {
                    //建议反馈,需要判断登录
                    jumpIntent = new Intent(activity, SuggestBackActivity.class);
                    startActivity(jumpIntent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
                break;
            case R.id.me_setting_update://升级版本
                checkUpdate();
                break;
            case R.id.rl_privacy:
                break;
            case R.id.tv_privacy://隐私协议
                jumpIntent = new Intent(activity, StaticPageActivity.class);
                jumpIntent.putExtra("url", "https://a.autosite.example/aboutus/ys.html");
                jumpIntent.putExtra("title", "");
                startActivity(jumpIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.me_setting_clean://清除缓存
                showClearCacheDialog();
                break;
            case R.id.tv_logo_out://退出登录
                if(sessionId.isEmpty()){
                    MyToast.showShortToast(activity, "您还没有登录");
                }else {
                    showLogoutDialog(UIUtils.getString2(R.string.is_exit));
                }
                break;
            // Base mode is reachable only when logged out. A logged-in user gets the logout dialog
            // with a log-out-first message, and confirming it logs out and closes this screen.
            case R.id.tv_base_app://基本模式
                if(sessionId.isEmpty()){
                    startActivity(new Intent(activity,BasePatternActivity.class));
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }else {
                    showLogoutDialog("请先退出登录");
                }
                break;
            case R.id.message_toggle_selected:
                // The flag is reread from preferences rather than taken from the field, then
                // flipped and saved. Turning it off also shows a notice about personalised
                // recommendations.
                messageStatus = SharedPreferencesUitl.getBoolean(activity, "messageStatus", true);
                if (!messageStatus) {
                    message_toggle_selected.setImageDrawable(getResources().getDrawable(R.drawable.me_toggle_on_selected));
                    SharedPreferencesUitl.putBoolean2(activity, "messageStatus", true);
                } else {
                    message_toggle_selected.setImageDrawable(getResources().getDrawable(R.drawable.me_toggle_on_normal));
                    SharedPreferencesUitl.putBoolean2(activity, "messageStatus", false);
                    MyToast.showToastMessage("关闭后将不再进行个性化内容的推荐");
                }
                break;
            default:
                // Every row handled below needs a session. Without one, one-key login starts and
                // the tapped action is not carried out afterwards.
                if (sessionId.equals("")) {
                    LoginAuthUtils.startOneKeyLogin(this, false);
                } else {
                    switch (view.getId()) {
                        case R.id.iv_head:
                        case R.id.me_personal_avatar://头像
                            // Asks for storage read, storage write and camera permissions, with an
                            // explanatory interceptor, before showing the photo chooser. onGranted
                            // does not check whether all of them were granted.
                            XXPermissions.with(activity)
                                    .permission(Permission.READ_EXTERNAL_STORAGE)
                                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                    .permission(Permission.CAMERA)
                                    .interceptor(new PermissionInterceptor("存储/相机权限说明：\n" + "权限用户设置头像"))
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            MyToast.showShortToast(activity, "请开启拍摄照片和录制视频的权限");
                                        }

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            showPhotoChooseDialog();
                                        }
                                    });

                            break;
                        case R.id.me_personal_nickname://昵称
                            jumpIntent = new Intent(activity, SettingNickNnameActivity.class);
                            jumpIntent.putExtra("nickName", tv_nickname.getText());
                            startActivity(jumpIntent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                            break;
                        case R.id.me_personal_set_phone://绑定手机号
                            // Nothing happens until a profile has loaded. Both branches open the
                            // same binding screen and differ only in the title, one for binding a
                            // number and one for changing it.
                            if (user != null && user.getData() != null) {
                                if (user.getData().getMobile().equals("0")) {
                                    jumpIntent = new Intent(this, BindPhoneActivity.class);
                                    jumpIntent.putExtra("title","手机绑定");
                                    startActivity(jumpIntent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                }else{
                                    jumpIntent = new Intent(this, BindPhoneActivity.class);
                                    jumpIntent.putExtra("title","修改绑定号码");
                                    startActivity(jumpIntent);
                                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                }
                            }
                            break;
                        case R.id.me_personal_revise_password://修改登录密码
                            jumpIntent = new Intent(activity, ChangePasswordActivity.class);
                            // phoneNum is null unless a loaded profile had a bound number.
                            jumpIntent.putExtra("phoneNum",phoneNum);
                            startActivityForResult(jumpIntent,changePasswordRequestCode);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                            break;
                        case R.id.me_personal_set_account://绑定账号
                            jumpIntent = new Intent(this, BindAccountActivity.class);
                            startActivity(jumpIntent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                            break;
                    }
                }
                break;
        }
    }

    private void showClearCacheDialog() {
        // Reuses the shared builder for a clear-cache confirmation. Confirming starts the Glide
        // disk clear, deletes the internal and external caches, blanks the size label and shows a
        // toast.
        dialogBuilder.setMessage(UIUtils.getString2(R.string.clean_cache));
        dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearGlideCache();
                DataCleanManager.cleanInternalCache(activity);
                DataCleanManager.cleanExternalCache(activity);
                tv_cache.setText("");
                MyToast.showShortToast(activity, "缓存文件已清空");
                MePersonalActivity.this.dialog.dismiss();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MePersonalActivity.this.dialog.dismiss();
            }
        });
        dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    protected void setStatusBar() {
        // Requests light status-bar mode and paints the bar white.
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    /**
     * EventBus delivers this on the main thread because of the method name. The account is gone,
     * so local login state is cleared and the screen closes.
     */
    public void onEventMainThread(CloseAccountEvent event) {
        clearLoginState();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases what this screen started: the HUD, update missions, delayed runnables on the
        // handler, the EventBus registration and any share drawing in progress.
        SimpleHUD.dismiss();
        AllenVersionChecker.getInstance().cancelAllMission(this);
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        if (shareUtil!=null){
            shareUtil.cancelDrawing();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
