/*
 * Shows short messages as plain toasts, as custom layouts inside toasts, or as a view added
 * straight to a WindowManager. Three cached Toast objects are reused. toast serves plain text
 * (short and long), customToast serves the centered custom-layout messages, and floatingToast
 * serves the reward, top-hint and push-notification views. Reusing an instance replaces a message
 * still on screen instead of queuing another. Several methods ignore their Context argument and
 * use the application context. When showing fails, the short and custom methods retry on a new
 * looper thread, and showToastMessage retries on the main looper. The floating views are canceled
 * by a delayed Handler post: after 1 s for most, after 10 s for notifications.
 */
package com.talmeza.wangshangcheshi.utils;

import static android.widget.Toast.LENGTH_LONG;
import static android.widget.Toast.LENGTH_SHORT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MessageBean;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.jpush.Logger;
import com.talmeza.wangshangcheshi.ui.activity.NewsCommentsActivity;
import com.talmeza.wangshangcheshi.utils.framework.Assert;

public class MyToast {
    /**
     * Shared by showSignToast, showHintToast and showNotificationToast. It is created once with
     * the application context and then given a new view on each call, so a later call replaces the
     * earlier view.
     */
    private static Toast floatingToast;
    /**
     * Plain-text toast shared by showShortToast, showToastMessage and showLongToast. It is created
     * with the first caller's text, and later calls only reset its text and duration.
     */
    private static Toast toast;
    private static Toast customToast;
    /**
     * Written by showShortToast and the two custom-toast methods, and read by their fallback
     * threads.
     */
    private static Context appContext;


    /**
     * Resolves the string with the given context, then shows it through the shared short toast.
     */
    public static void showResToast(Context con, int id) {
        showShortToast(con, con.getString(id));
    }

    /**
     * Adds the inflated view as a TYPE_TOAST window that takes no focus or touches and keeps the
     * screen on, then removes it after 1000 ms. new Handler() binds to the calling thread's
     * looper, so the caller must be on a looper thread such as the main thread.
     */
    public static void showWindowManagerToast(Context context, final WindowManager windowManager, final String content) {
        final View view = View.inflate(context, R.layout.toast_show, null);
        TextView tv_show_info = view.findViewById(R.id.tv_toast);
        tv_show_info.setText(content);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        windowManager.addView(view, params);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                windowManager.removeView(view);
            }
        }, 1000);
    }

    public static void showShortToast(final Context con, final String msg) {
        // con is never used. The application context is read on every call, and Assert.notNull
        // checks it with the given message.
        appContext = AutomakerApplication.getContext();
        Assert.notNull(appContext, "Context cant be NULL!");
        try {
            // The toast is created once. Later calls reset duration and text on the same object,
            // so a visible message is replaced rather than queued.
            if (toast == null) {
                toast = Toast.makeText(appContext, msg, LENGTH_SHORT);
            }
            toast.setDuration(LENGTH_SHORT);
            toast.setText(msg);
            toast.show();
        } catch (Exception e) {
            // On failure, a new thread prepares its own Looper, shows a fresh toast from there and
            // then enters Looper.loop(), which keeps that thread processing messages.
            new Thread() {

                @Override
                public void run() {
                    super.run();
                    Looper.prepare();
                    try {
                        Toast.makeText(appContext, msg, LENGTH_SHORT).show();
                    } catch (Exception e2) {
                        Logger.debug("error", e2.toString());
                    }
                    Looper.loop();
                }

            }.start();
        }
    }

    /**
     * 无需传入Context的短时提示
     */
    public static void showToastMessage(final String msg) {
        // This local shadows the static appContext, so the method leaves the field unchanged.
        Context appContext = AutomakerApplication.getContext();
        Assert.notNull(appContext, "Context cant be NULL!");
        try {
            if (toast == null) {
                toast = Toast.makeText(appContext, msg, LENGTH_SHORT);
            }
            toast.setDuration(LENGTH_SHORT);
            toast.setText(msg);
            toast.show();
        } catch (Exception e) {
            // Unlike showShortToast, the fallback posts to the main looper instead of starting a
            // new thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 积分金额提示窗口
     */
    public static void showSignToast(String tip, String scores, String money) {
        // Inflates the reward layout with the application context. A null or "0" value hides both
        // the amount and its label; for example, scores "5" with money "0" shows "+5" and hides
        // the money row.
        View view = View.inflate(AutomakerApplication.getContext(), R.layout.dialog_sign, null);
        TextView tv_score = (TextView) view.findViewById(R.id.tv_x);
        TextView tv_score1 = view.findViewById(R.id.tv_x1);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_y);
        TextView tv_money1 = view.findViewById(R.id.tv_y1);
        TextView tv_tip = view.findViewById(R.id.tipTextView);
        tv_score.setText("+" + scores);
        tv_money.setText("+" + money);
        tv_tip.setText(tip);
        if (scores == null || scores.equals("0")) {
            tv_score1.setVisibility(View.GONE);
            tv_score.setVisibility(View.GONE);
        }
        if (money == null || money.equals("0")) {
            tv_money1.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
        }
        // Setting a new view on the shared toast replaces whatever hint or notification view it
        // held.
        if (floatingToast == null) {
            floatingToast = new Toast(AutomakerApplication.getContext());
        }
        floatingToast.setGravity(Gravity.CENTER, 0, 0);
        floatingToast.setDuration(Toast.LENGTH_SHORT);
        floatingToast.setView(view);
        floatingToast.show();
        // The delayed cancel shortens the display to about one second. It acts on the shared
        // field, so it cancels whatever floatingToast is showing by then, including a newer call's
        // view.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                floatingToast.cancel();
            }
        }, 1000);
    }

    public static void showCustomToast(final Context con, final String msg) {
        // When ButtonUtil.isRepeatClick() reports a repeat, the message is dropped without showing
        // anything.
        if (ButtonUtil.isRepeatClick()) {
            return;
        }
        appContext = AutomakerApplication.getContext();
        try {
            if (customToast == null) {
                // makeText only supplies an instance. Its default view is replaced on every call
                // by the toast_show layout, centered with zero offsets.
                customToast = Toast.makeText(appContext, msg, LENGTH_SHORT);
            }
            customToast.setDuration(LENGTH_SHORT);
            View view = View.inflate(appContext, R.layout.toast_show, null);
            TextView tv_show_info = view.findViewById(R.id.tv_toast);
            tv_show_info.setText(msg);
            customToast.setGravity(Gravity.CENTER, 0, 0);
            customToast.setView(view);
            customToast.show();
        } catch (Exception e) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Looper.prepare();
                    try {
                        Toast.makeText(appContext, msg, LENGTH_SHORT).show();
                    } catch (Exception e2) {
                        Logger.debug("error", e2.toString());
                    }
                    Looper.loop();
                }

            }.start();
        }
    }

    /**
     * Follows showCustomToast step for step, including the repeat guard and the looper-thread
     * fallback, and shares customToast with it.
     */
    public static void showCustomToastNoContext(final String msg) {
        if (ButtonUtil.isRepeatClick()) {
            return;
        }
        appContext = AutomakerApplication.getContext();
        try {
            if (customToast == null) {
                customToast = Toast.makeText(appContext, msg, LENGTH_SHORT);
            }
            customToast.setDuration(LENGTH_SHORT);
            View view = View.inflate(appContext, R.layout.toast_show, null);
            TextView tv_show_info = view.findViewById(R.id.tv_toast);
            tv_show_info.setText(msg);
            customToast.setGravity(Gravity.CENTER, 0, 0);
            customToast.setView(view);
            customToast.show();
        } catch (Exception e) {
            new Thread() {

                @Override
                public void run() {
                    super.run();
                    Looper.prepare();
                    try {
                        Toast.makeText(appContext, msg, LENGTH_SHORT).show();
                    } catch (Exception e2) {
                        Logger.debug("error", e2.toString());
                    }
                    Looper.loop();
                }
            }.start();
        }
    }

    /**
     * 提示窗口
     */
    public static void showHintToast(String str) {
        // Shows the layout_hint_refresh view at the top through the shared floatingToast, canceled
        // after 1000 ms the same way as showSignToast.
        View view = View.inflate(AutomakerApplication.getContext(), R.layout.layout_hint_refresh, null);
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        tv_hint.setText(str);
        if (floatingToast == null) {
            floatingToast = new Toast(AutomakerApplication.getContext());
        }
        floatingToast.setGravity(Gravity.TOP, 0, 0);
        floatingToast.setDuration(Toast.LENGTH_SHORT);
        floatingToast.setView(view);
        floatingToast.show();
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                floatingToast.cancel();
            }
        }, 1000);
    }

    public static void showResLongToast(Context con, int id) {
        showLongToast(con, con.getString(id));
    }

    /**
     * The given context is used only if the shared toast does not exist yet; otherwise the toast
     * keeps its first caller's context. There is no fallback, so exceptions reach the caller.
     */
    public static void showLongToast(Context con, String msg) {
        Assert.notNull(con, "Context cant be NULL!");
        if (toast == null) {
            toast = Toast.makeText(con, msg, LENGTH_LONG);
        }
        toast.setDuration(LENGTH_LONG);
        toast.setText(msg);
        toast.show();
    }

    public static void showNotificationToast(Context appContext, final WindowManager windowManager, final MessageBean message, final int notificationId) {
        final Context context = appContext;
        View view = View.inflate(context, R.layout.layout_notification_message, null);
        final ImageView headImage = view.findViewById(R.id.iv_image);
        TextView nickName = view.findViewById(R.id.tv_name);
        TextView title = view.findViewById(R.id.tv_type);
        final TextView commentsContent = view.findViewById(R.id.tv_content);
        ImageView rightIcon = view.findViewById(R.id.iv_r);
        // The dimension becomes the y-offset from the bottom edge in the setGravity call below.
        int height = (int) context.getResources().getDimension(R.dimen.base56dp);
        nickName.setText(message.getTo_use());
        title.setText(message.getAlert());
        // Loads the sender photo as a center-cropped bitmap and wraps it in a circular
        // RoundedBitmapDrawable. The load is asynchronous, so the image can appear after the toast
        // is already showing.
        Glide.with(context).asBitmap().load(message.getTo_photo()).centerCrop().into(new BitmapImageViewTarget(headImage) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                headImage.setImageDrawable(circularBitmapDrawable);
            }
        });
        // getType() must be non-null here and in the click handler. Only "comments_zan" hides the
        // content view.
        if (message.getType().equals("comments_zan")) {
            commentsContent.setVisibility(View.GONE);
        } else {
            commentsContent.setVisibility(View.VISIBLE);
        }
        // A tap cancels the floating toast and clears the push notification with notificationId.
        // Only "comments_zan" messages then open NewsCommentsActivity, and the cast on that path
        // requires context to be an Activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingToast.cancel();
                // 点击notification关闭通知栏
                JPushInterface.clearNotificationById(context, notificationId);
                if (message.getType().equals("comments_zan")) {
                    Intent intent = new Intent(context, NewsCommentsActivity.class);
                    intent.putExtra("", message.getId());
                    intent.putExtra("shareUrl", message.getUrl());
                    intent.putExtra("title", message.getTitle());
                    intent.putExtra("", message.getSmall());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });
        if (floatingToast == null) {
            floatingToast = new Toast(AutomakerApplication.getContext());
        }
        // No duration is set here, so the toast keeps whatever duration it already has. The post
        // below cancels it after 10000 ms.
        floatingToast.setGravity(Gravity.BOTTOM, 0, height);
        floatingToast.setView(view);
        floatingToast.show();
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                floatingToast.cancel();
            }
        }, 10000);
    }
}
