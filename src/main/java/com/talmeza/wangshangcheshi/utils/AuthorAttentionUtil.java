/*
 * Static helpers for following or unfollowing an author and for liking an item, each sending a
 * POST through HttpLoader with one static parameter map that they share. toggleFollow first checks
 * for a stored session id and opens one-key login instead of posting when it is empty. On a reply
 * it restyles the passed TextView to the followed or unfollowed look and posts a HomeRefreshEvent
 * on the EventBus. praise skips the login check and sends the device id instead. On a code-200
 * reply with status 1 it swaps the TextView's left icon and records the item id in shared
 * preferences.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.bean.ZanOrCollect;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class AuthorAttentionUtil {
    /**
     * Shared by both request methods, so each one clears and refills it before posting.
     */
    private static HashMap<String, String> params = new HashMap();
    private static String followUrl = "https://apis.carportal.example/user/follow";
    private static String deviceId;
    public static CustomDialog attentionDialog;
    /**
     * praise reads this for its error toast and its shared-preferences write. clearContext sets it
     * to null, and nothing in this class gives it another value.
     */
    public static Context context;
    public static String focusUserUrl = "https://apis.carportal.example/bbs/thread/focus-user";
    /**
     * Compared with toggleFollow's type argument: this label is posted as type 2, and
     * sortByTypeOne as type 1.
     */
    public static String sortByTypeTwo = "最新";
    public static String sortByTypeOne = "车市号";
    private static String zanOrCollectUrl = "https://apis.carportal.example/user/person/zan-or-collect";
    /**
     * Holds the last follow reply and is overwritten by each toggleFollow response.
     */
    private static Status currentStatus;

    /**
     * An empty session id means no login, so login is started and nothing is sent. A type matching
     * neither sort label posts only the id. For example, a type equal to sortByTypeOne posts
     * type=1 and the given id.
     */
    public static void toggleFollow(final Activity activity, final String id, String type, final TextView tv_status) {

        String session_id = SharedPreferencesUitl.getString(activity, "session_id", "");
        if (session_id.equals("")) {
            LoginAuthUtils.startOneKeyLogin(activity,true);
        } else {
            params.clear();
            if (type.equals(sortByTypeTwo)) {
                params.put("type", "2");
            } else if (type.equals(sortByTypeOne)) {
                params.put("type", "1");
            }
            params.put("id", id);
            HttpLoader.post(followUrl, params, Status.class, 161, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                    currentStatus = (Status) response;
                    // A false status means the author is now unfollowed, so the view gets the
                    // "+follow" text in white on the blue background. A true status gives the grey
                    // followed look.
                    if (!currentStatus.getData().getStatus()) {
                        tv_status.setText("+关注");
                        tv_status.setTextColor(activity.getResources().getColor(R.color.white));
                        tv_status.setBackgroundResource(R.drawable.background_0096ff_4);
                        MyToast.showSignToast("取消关注", "0", "0");
                    } else {
                        tv_status.setText("已关注");
                        tv_status.setTextColor(activity.getResources().getColor(R.color.color_8E8E93));
                        tv_status.setBackgroundResource(R.drawable.background_efeff4_4);
                        MyToast.showSignToast("关注成功", "0", "0");
                    }
                    // Event code 4 carries the author id and the new follow status to EventBus
                    // subscribers.
                    EventBus.getDefault().post(new HomeRefreshEvent(4, id, currentStatus.getData().getStatus()));
                }

                // Network failures are ignored here, so the view keeps its old look.
                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
                }
            }, false);
        }
    }

    public static void clearContext() {
        context = null;
    }

    /**
     * There is no session check here; the request is tied to the device id from AppInfoUtil
     * instead.
     */
    public static void praise(final Activity activity, final String id, String type, final TextView zanTv) {
        deviceId = AppInfoUtil.getDeviceId(activity);
        params.clear();
        params.put("type", type);
        params.put("id", id);
        params.put("action", "zan");
        params.put("device_id", deviceId);
        HttpLoader.post(zanOrCollectUrl, params, ZanOrCollect.class, 303, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(context, "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                ZanOrCollect zanOrCollect = (ZanOrCollect) response;
                // Only a 200 code with data status 1 changes the view. Any other reply only shows
                // its message.
                if (zanOrCollect.getCode() == 200) {
                    if (zanOrCollect.getData().getStatus() == 1) {
                        Drawable drawable1 = activity.getResources().getDrawable(R.drawable.his_zan_1);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        zanTv.setCompoundDrawables(drawable1, null, null, null);
                        zanTv.setFocusable(false);
                        // The preference key is the item id itself, with the value "1".
                        SharedPreferencesUitl.putString2(context, id, "1");
                    }
                }
                // The server's message is shown for every successful reply, whatever its code.
                MyToast.showToastMessage(zanOrCollect.getMessage());
            }
        });
    }
}
