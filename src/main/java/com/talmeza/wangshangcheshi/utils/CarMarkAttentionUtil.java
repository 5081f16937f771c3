/*
 * Static helpers for following an author and liking an item from a list. Both check for a stored
 * session id and post through HttpLoader with one shared parameter map that is cleared and then
 * filled. Replies are not applied to any view here. Each is broadcast as a HomeRefreshEvent
 * carrying the list position, the new status and the id, for subscribers to apply. followCarMark
 * also shows a loading dialog while its request runs. dismissDialog clears the separate public
 * dialog field together with context.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class CarMarkAttentionUtil {
    private static HashMap<String, String> params = new HashMap();
    /**
     * Holds the dialog of the latest follow request; a second call before the first reply replaces
     * it.
     */
    private static Dialog loadingDialog;
    private static String followUrl = "https://apis.carportal.example/user/follow";
    private static String zanOrCollectUrl = "https://apis.carportal.example/user/person/zan-or-collect";
    private static Status currentStatus;
    public static String sortTypeFirst = "最新";
    public static String sortTypeSecond = "车市号";
    public static Context context;
    public static CustomDialog dialog;


    /**
     * 关注或取消关注
     *
     * @param activity
     * @param authorId
     * @param type
     */
    public static void followCarMark(Activity activity, final String authorId,
                                     String type, final int currentPosition, final String actionId) {
        // Without a session the user is sent to one-key login, and no request or dialog is
        // created.
        String session_id = SharedPreferencesUitl.getString(activity, "session_id", "");
        if (session_id.equals("")) {
            LoginAuthUtils.startOneKeyLogin(activity,true);
        } else {
            // Created before posting and closed in both the success and the error callback.
            loadingDialog = LoadingDialogUtils.createLoadingDialog(activity, "加载中...");
            params.clear();
            params.put("id", authorId);
            params.put("type", type);
            HttpLoader.post(followUrl, params, Status.class, 161, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                    currentStatus = (Status) response;
                    LoadingDialogUtils.closeDialog(loadingDialog);
                    // Event code 4 with the list position, the new follow status and the author
                    // id.
                    EventBus.getDefault().post(new HomeRefreshEvent(4, currentPosition, currentStatus.getData().getStatus(), authorId));
                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
                    LoadingDialogUtils.closeDialog(loadingDialog);
                    MyToast.showToastMessage("请检查网络");
                }
            }, false);
        }
    }

    /**
     * 点赞
     *
     * @param activity
     * @param id
     * @param type
     */
    public static void zanCarMark(final Activity activity, final String id, String type,
                                  final int position, final String actionId) {
        // Same login check as followCarMark, but no loading dialog is shown.
        String session_id = SharedPreferencesUitl.getString(activity, "session_id", "");
        if (session_id.equals("")) {
            LoginAuthUtils.startOneKeyLogin(activity,true);
        } else {
            params.clear();
            params.put("id", id);
            params.put("type", type);
            params.put("action", "zan");
            // The like reply is parsed as Status, so its data status field drives the event just
            // as in followCarMark.
            HttpLoader.post(zanOrCollectUrl, params, Status.class, 161, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                    currentStatus = (Status) response;
                    EventBus.getDefault().post(new HomeRefreshEvent(4, position, currentStatus.getData().getStatus(), id));
                }

                // Failures are silent and no event is posted.
                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {

                }
            }, false);
        }
    }

    /**
     * Acts only when a dialog is set. The dialog is dismissed if it is showing, then both it and
     * context are cleared, so a second call does nothing.
     */
    public static void dismissDialog() {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            context = null;
        }
    }
}
