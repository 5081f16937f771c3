/*
 * Shows an incoming push message as a custom view inside a Toast, with a round avatar, name, alert
 * and optional content, and opens a detail screen when the view is tapped. One shared instance
 * holds the Context from setContext, the current Toast and reflection handles on the Toast's
 * internal mTN object. showNotification builds the view, cancels any earlier toast and queued
 * timer messages, and adjusts the window params by reflection. It then either posts a show message
 * to the Handler, which shows through mTN and schedules a hide after durationMs, or falls back to
 * Toast.show() when showMethod or hideMethod is null. setContext must be called before
 * showNotification.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NullData;
import com.talmeza.wangshangcheshi.bean.MessageBean;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 新颖通知栏（极光推送）
 */

public class PushToast {
    /**
     * Message codes for the Handler: showWhat shows through mTN and arms the hide timer, hideWhat
     * cancels the toast.
     */
    private final int showWhat = 1;
    private final int hideWhat = 0;
    private int bottomOffset;
    public Context context;
    public Context notifyContext;
    public Toast toast;
    /**
     * Delay in milliseconds between a showWhat message and the hideWhat it queues, so a toast
     * shown through mTN is cancelled 5000 ms later.
     */
    private long durationMs = 5000;

    /**
     * Set for each new Toast by initToastReflection and read by showNextView and showNotification.
     */
    private Object toastTN;
    private Method showMethod, hideMethod;
    private Field nextViewField;


    private String sessionId;
    /**
     * Request body for markRedMessageRead; it is cleared before each use so entries from an
     * earlier request are not sent again.
     */
    public HashMap<String, String> params = new HashMap<>();

    private static PushToast instance;

    /**
     * Returns the one shared instance, creating it on the first call, so the Context, Toast and
     * reflection fields persist between notifications.
     */
    public static PushToast getInstance() {
        if (instance == null) {
            instance = new PushToast();
        }
        return instance;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * that thread must have one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case showWhat:
                    // The hide is queued before showing; showNextView swallows its own exceptions,
                    // so the toast is cancelled after durationMs whether or not showing worked.
                    handler.sendEmptyMessageDelayed(hideWhat, durationMs);
                    showNextView();
                    break;
                case hideWhat:
                    cancelToast();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Cancels the current toast if there is one; exceptions are printed and ignored, so callers
     * can call it unconditionally.
     */
    private void cancelToast() {
        try {
            if (toast != null) {
                toast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads the Toast's mTN and then its mParams, and if that is a WindowManager.LayoutParams,
     * replaces its flags with not-focusable plus keep-screen-on and sets both sizes to wrap
     * content. A missing field leaves things unchanged and only prints the error.
     */
    private void adjustToastParams() {
        try {
            Object mTN = getFieldValue(toast, "mTN");
            if (mTN != null) {
                Object mParams = getFieldValue(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * getDeclaredField searches only the object's exact runtime class, not its superclasses, and
     * throws NoSuchFieldException when the name is absent; setAccessible allows private fields to
     * be read.
     */
    private static Object getFieldValue(Object classInstance, String fileName)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = classInstance.getClass().getDeclaredField(fileName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(classInstance);
        }
        return null;
    }

    /**
     * content inflates the view and starts activities on tap, while the Toast and the avatar's
     * resources use the Context from setContext; without setContext the call returns and nothing
     * is shown.
     */
    public void showNotification(Context content, MessageBean message, final int notificationId) {
        if (context == null) {
            return;
        }
        notifyContext = content;
        View toastView = View.inflate(content,
                R.layout.layout_notification_message, null);
        ImageView iv_image = (ImageView) toastView
                .findViewById(R.id.iv_image);
        TextView tv_name = (TextView) toastView.findViewById(R.id.tv_name);
        TextView tv_type = (TextView) toastView.findViewById(R.id.tv_type);
        TextView tv_content = (TextView) toastView.findViewById(R.id.tv_content);
        ImageView iv_r = (ImageView) toastView.findViewById(R.id.iv_r);
        // Distance from the bottom edge, taken from the same dimension that setContext reads and
        // passed to setGravity below.
        int bottomOffset_temp = (int) notifyContext.getResources().getDimension(R.dimen.base56dp);
        tv_name.setText(message.getTo_use());
        tv_type.setText(message.getAlert());
        // Loaded with the application Context; when the bitmap arrives, setResource shows it as a
        // circular drawable instead of the plain bitmap.
        Glide.with(AutomakerApplication.getContext()).asBitmap().load(message.getTo_photo()).
                centerCrop().into(new BitmapImageViewTarget(iv_image) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource); //创建圆角的位图
                circularBitmapDrawable.setCircular(true);//设置为圆形的
                iv_image.setImageDrawable(circularBitmapDrawable);
            }
        });
        // Like and follow types show the arrow icon in place of text, and every other type shows
        // the message content. The single | evaluates every equals call, so getType() must not be
        // null here.
        if (message.getType().equals("comments_zan")
                | message.getType().equals("bbs_zan")
                | message.getType().equals("bbs_comment_zan")
                | message.getType().equals("news_zan")
                | message.getType().equals("bbs_focus")) {
            tv_content.setVisibility(View.GONE);
            iv_r.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            iv_r.setVisibility(View.INVISIBLE);
            tv_content.setText(message.getContent());
        }

        // Clearing queued show and hide messages and cancelling the old toast first stops an
        // earlier timer from cancelling this new toast early, and leaves only one notification on
        // screen.
        handler.removeMessages(showWhat);
        handler.removeMessages(hideWhat);
        cancelToast();
        toast = new Toast(context);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, bottomOffset_temp);

        // Both steps run after the new Toast exists because each reads that Toast's own mTN;
        // initToastReflection refreshes the cached handles for it.
        adjustToastParams();
        initToastReflection();
        toastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the matching system-tray notification by id, so tapping the toast also
                // clears it there.
                JPushInterface.clearNotificationById(notifyContext, notificationId);
                // Routes by type: the first three types open no screen, the bbs types and
                // user_message open CommunityDetailsActivity with the url and type 1, news_zan
                // opens NewDetaActivity, and any other type only hides the toast.
                if (message.getType().equals("comments_zan")
                        | message.getType().equals("news_comment_reply")
                        | message.getType().equals("news_comment")) {

                } else if (message.getType().equals("bbs_comment_reply")
                        | message.getType().equals("bbs_comment_zan")
                        | message.getType().equals("bbs_comment")) {
                    // The cast to Activity after startActivity requires the content passed to
                    // showNotification to be an Activity.
                    Intent intent = new Intent(notifyContext, CommunityDetailsActivity.class);
                    intent.putExtra("url", message.getUrl());
                    intent.putExtra("title", "");
                    intent.putExtra("type", 1);
                    notifyContext.startActivity(intent);
                    ((Activity) notifyContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (message.getType().equals("bbs_focus")) {
                    Intent intent = new Intent(notifyContext, CommunityDetailsActivity.class);
                    intent.putExtra("url", message.getUrl());
                    intent.putExtra("title", "我的粉丝");
                    intent.putExtra("type", 1);
                    notifyContext.startActivity(intent);
                    ((Activity) notifyContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    // Only the follow notification also tells the server to clear its unread
                    // marker.
                    markRedMessageRead();
                } else if (message.getType().equals("user_message")) {
                    //消息通知
                    Intent intent = new Intent(notifyContext, CommunityDetailsActivity.class);
                    intent.putExtra("url", message.getUrl());
                    intent.putExtra("title", "");
                    intent.putExtra("type", 1);
                    notifyContext.startActivity(intent);
                    ((Activity) notifyContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (message.getType().equals("bbs_zan")) {
                    //社区点赞
                    Intent intent = new Intent(notifyContext, CommunityDetailsActivity.class);
                    intent.putExtra("url", message.getUrl());
                    intent.putExtra("title", "");
                    intent.putExtra("type", 1);
                    notifyContext.startActivity(intent);
                    ((Activity) notifyContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (message.getType().equals("news_zan")) {
                    //资讯点赞
                    Intent intent = new Intent(notifyContext, NewDetaActivity.class);
                    intent.putExtra("url", message.getUrl());
                    // NewDetaActivity also receives the item's id, small image url and title.
                    intent.putExtra("id", message.getId());
                    intent.putExtra("imgurl", message.getSmall());
                    intent.putExtra("title", message.getTitle());
                    notifyContext.startActivity(intent);
                    ((Activity) notifyContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
                // Each tap ends by cancelling the toast through the Handler, whichever branch ran.
                handler.sendEmptyMessage(hideWhat);
            }
        });
        // The reflective path is used only when both TN methods were found; otherwise the platform
        // shows the toast itself with LENGTH_LONG.
        if (showMethod != null && hideMethod != null) {
            handler.sendEmptyMessage(showWhat); // Show Toast
        } else {
            toast.show();
        }

    }

    /**
     * 标记为已读信息
     */
    private void markRedMessageRead(){
        // Sends act=delmessagered with the stored session id, or an empty string if none is
        // stored. Both callbacks are empty, so success and failure are ignored and nothing is
        // retried.
        sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
        params.clear();
        params.put("act", "delmessagered");
        params.put("session_id", sessionId);
        HttpLoader.post("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",
                params, NullData.class, 350, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int whichRequest, RBResponse response) {
            }
            @Override
            public void onGetResponseError(int whichRequest, VolleyError error) {
            }
        });
    }


    //根据上下文获取距离底部的距离
    public void setContext(Context context) {
        // Must be called before showNotification; the stored Context builds each Toast and
        // resolves the avatar's resources.
        this.context = context;
        bottomOffset = (int) context.getResources().getDimension(R.dimen.base56dp);
    }


    //初始化Toast的反射信息
    public void initToastReflection() {
        // Each lookup runs on the Toast's own class or TN's own class. An exception stops the
        // later lookups, so on the first toast a missing mTN leaves showMethod and hideMethod null
        // and selects the plain show fallback.
        Field mtn;
        try {
            mtn = toast.getClass().getDeclaredField("mTN");
            mtn.setAccessible(true);
            toastTN = mtn.get(toast);
            showMethod = toastTN.getClass().getDeclaredMethod("show");
            hideMethod = toastTN.getClass().getDeclaredMethod("hide");

            nextViewField = toastTN.getClass().getDeclaredField("mNextView");
            nextViewField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }


    }

    //显示Toast
    public void showNextView() {
        // On SDK versions above 14, puts the toast's view into TN's mNextView and calls TN.show,
        // and the cached showMethod is then invoked in every case. Any failure, including a null
        // toastTN, is printed and ignored.
        try {
            if (Build.VERSION.SDK_INT > 14) {
                Field tnField = toastTN.getClass().getDeclaredField("mNextView");
                tnField.setAccessible(true);

                LayoutInflater inflate = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View toastView = toast.getView();
                tnField.set(toastTN, toastView);
                Method mshow = toastTN.getClass().getDeclaredMethod("show");
                mshow.invoke(toastTN);
            }
            showMethod.invoke(toastTN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
