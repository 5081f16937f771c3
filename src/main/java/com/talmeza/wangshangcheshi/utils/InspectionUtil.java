/*
 * Static helpers that read and change whether the current user has favorited or followed an item.
 * Each request sends the item id and type together with the session id stored in
 * SharedPreferences, and the result switches an icon between collect1 and collect11. checkFavorite
 * fills the params map and hands off to requestFavoriteStatus. That method either only paints the
 * icon or, when isFavorite is true, toggles the state through removeLike or doFavorite. checkFocus
 * always toggles, through removeCar or doFocus. A 202 code from either status check triggers a
 * re-login and repeats the same check.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;

import java.util.HashMap;

/**
 * 工具类
 */
public class InspectionUtil {
    /**
     * Nothing in this class assigns these two fields; dismissDialog is the only code here that
     * touches them, and it clears both.
     */
    public static Context context;
    public static CustomDialog dialog;

    /**
     * One map is shared by every method. Each call clears and refills it before its request, so it
     * holds the parameters of the most recent call.
     */
    private static HashMap<String, String> params = new HashMap<>();
    /**
     * Only requestFavoriteStatus stores its result here; the other callbacks keep the response in
     * a local variable.
     */
    private static Status status;


    /**
     * A missing session id is sent as the empty default. The map must be filled here before
     * requestFavoriteStatus runs, because that method sends the map as it stands.
     */
    public static void checkFavorite(final Context context, final ImageButton imageButton,
                                     final String id, final String type, boolean isFavorite) {
        String sid = SharedPreferencesUitl.getString(context, "session_id", "");
        params.clear();
        params.put("act", "checkfavorite");
        params.put("session_id", sid);
        params.put("id", id);
        params.put("type", type);
        requestFavoriteStatus(context, imageButton, id, type, isFavorite);
    }

    /**
     * Toggles the follow state. If the server reports the item as followed, the icon is set to
     * collect11 and removeCar is called; otherwise the icon is set to collect1 and doFocus is
     * called. The icon flips again when the toggle request succeeds. Network errors here are
     * ignored.
     */
    public static void checkFocus(final Context context, final ImageView imageView, final String id, final String type) {
        String sid = SharedPreferencesUitl.getString(context, "session_id", "");
        params.clear();
        params.put("act", "checkfocus");
        params.put("session_id", sid);
        params.put("id", id);
        params.put("type", type);
        HttpLoader.get("https://api.carnews.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",
                params, Status.class, 160, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestType, RBResponse response) {
                Status status = (Status) response;
                // On 202 the user is logged in again, and the whole check is repeated, which
                // re-reads the session id from preferences and rebuilds the params.
                if (status.getCode() == 202) {
                    new ReLogin().relogin(context);
                    checkFocus(context, imageView, id, type);
                } else {
                    if (status.getData().getStatus()) {
                        imageView.setImageResource(R.drawable.collect11);
                        removeCar(context, imageView, id, type);
                    } else {
                        imageView.setImageResource(R.drawable.collect1);
                        doFocus(context, imageView, id, type);
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestType, VolleyError error) {

            }
        }, false);
    }

    /**
     * Expects checkFavorite to have filled params already; the 202 branch goes back through
     * checkFavorite for the same reason.
     */
    private static void requestFavoriteStatus(final Context context, final ImageButton imageButton,
                                              final String id, final String type, final boolean isFavorite) {
        HttpLoader.ResponseListener responseListener = new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseError(int requestType, VolleyError error) {
                MyToast.showCustomToast(context, "请求失败，请重新操作");
            }

            @Override
            public void onGetResponseSuccess(int requestType, RBResponse response) {
                status = (Status) response;
                if (status.getCode() == 202) {
                    new ReLogin().relogin(context);
                    checkFavorite(context, imageButton, id, type, isFavorite);
                } else {
                    // Example: the server reports true and isFavorite is false, so the icon
                    // becomes collect11 and no further request is sent. With isFavorite true, the
                    // same reply calls removeLike instead.
                    if (isFavorite) {
                        if (status.getData().getStatus()) {
                            removeLike(context, imageButton, id, type);
                        } else {
                            doFavorite(context, imageButton, id, type);
                        }
                    } else {
                        if (status.getData().getStatus()) {
                            imageButton.setImageResource(R.drawable.collect11);
                        } else {
                            imageButton.setImageResource(R.drawable.collect1);
                        }
                    }
                }
            }
        };
        HttpLoader.get("https://api.carnews.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",
                params, Status.class, 161, responseListener, false);
    }

    /**
     * Marks the item as a favorite. When the server confirms, the icon becomes collect11 and a
     * success toast shows any score and exp the server returned. A false status changes nothing
     * and shows no toast.
     */
    public static void doFavorite(final Context context, final ImageButton imageButton, String id, String type) {
        String sid = SharedPreferencesUitl.getString(context, "session_id", "");
        params.clear();
        params.put("act", "dofavorite");
        params.put("session_id", sid);
        params.put("id", id);
        params.put("type", type);
        HttpLoader.post("https://api.carnews.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",
                params, Status.class, 158, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestType, RBResponse response) {
                Status status = (Status) response;
                if (status.getData().getStatus()) {
                    imageButton.setImageResource(R.drawable.collect11);
                    // The non-short-circuit | evaluates both null checks. If either value is
                    // present, a missing one is shown as "0"; for example, score "5" with exp null
                    // shows "5" and "0".
                    if (status.getData().getScore() != null | status.getData().getExp() != null) {
                        MyToast.showSignToast("收藏成功",
                                status.getData().getScore() != null ? status.getData().getScore() : "0",
                                status.getData().getExp() != null ? status.getData().getExp() : "0");
                    } else {
                        MyToast.showSignToast("收藏成功", "0", "0");
                    }

                }
            }

            @Override
            public void onGetResponseError(int requestType, VolleyError error) {
                MyToast.showCustomToast(context, "请求失败，请重新操作");
            }
        }, false);
    }

    /**
     * Removes the favorite using the delmylike action. On confirmation the icon goes back to
     * collect1 and a cancelled toast is shown.
     */
    public static void removeLike(final Context context, final ImageButton imageButton, String id, String type) {
        String sid = SharedPreferencesUitl.getString(context, "session_id", "");
        params.clear();
        params.put("act", "delmylike");
        params.put("session_id", sid);
        params.put("id", id);
        params.put("type", type);
        HttpLoader.post("https://api.carnews.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",
                params, Status.class, 162, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestType, RBResponse response) {
                Status status = (Status) response;
                if (status.getData().getStatus()) {
                    imageButton.setImageResource(R.drawable.collect1);
                    MyToast.showSignToast("取消成功", "0", "0");
                }
            }

            @Override
            public void onGetResponseError(int requestType, VolleyError error) {
                MyToast.showCustomToast(context, "请求失败，请重新操作");
            }
        }, false);
    }

    /**
     * Follows the item using the dofocus action. This mirrors doFavorite for the icon and toast,
     * and additionally posts a home event for the followed item.
     */
    public static void doFocus(final Context context, final ImageView imageView, final String id, final String type) {
        String sid = SharedPreferencesUitl.getString(context, "session_id", "");
        params.clear();
        params.put("act", "dofocus");
        params.put("session_id", sid);
        params.put("id", id);
        params.put("type", type);
        HttpLoader.post("https://api.carnews.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",
                params, Status.class, 159, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestType, RBResponse response) {
                Status status = (Status) response;
                if (status.getData().getStatus()) {
                    imageView.setImageResource(R.drawable.collect11);
                    if (status.getData().getScore() != null | status.getData().getExp() != null) {
                        MyToast.showSignToast("收藏成功",
                                status.getData().getScore() != null ? status.getData().getScore() : "0",
                                status.getData().getExp() != null ? status.getData().getExp() : "0");
                    } else {
                        MyToast.showSignToast("收藏成功", "0", "0");
                    }
                    // Only the types "series" and "model" post an event; any other type is
                    // followed without one.
                    if (type.equals("series")) {
                        CollectionActionUtils.postHomeEvent(context, "focus_series", id);
                    } else if (type.equals("model")) {
                        CollectionActionUtils.postHomeEvent(context, "focus_model", id);
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestType, VolleyError error) {
                MyToast.showShortToast(context, "请求失败，请重新操作");
            }
        }, false);
    }

    /**
     * Unfollows the item using the delmycar action, which checkFocus uses. On confirmation the
     * icon becomes collect1; on a network error nothing is shown and the icon keeps its previous
     * image.
     */
    public static void removeCar(final Context context, final ImageView imageView, String id, String type) {
        String sid = SharedPreferencesUitl.getString(context, "session_id", "");
        params.clear();
        params.put("act", "delmycar");
        params.put("session_id", sid);
        params.put("id", id);
        params.put("type", type);
        HttpLoader.post("https://api.carnews.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0",
                params, Status.class, 258, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestType, RBResponse response) {
                Status status = (Status) response;
                if (status.getData().getStatus()) {
                    imageView.setImageResource(R.drawable.collect1);
                    MyToast.showSignToast("取消收藏", "0", "0");

                }
            }

            @Override
            public void onGetResponseError(int requestType, VolleyError error) {

            }
        }, false);
    }

    /**
     * Delegates directly to LoginAuthUtils, passing true as its flag.
     */
    public static void showLogin(Activity activity) {
        LoginAuthUtils.startOneKeyLogin(activity, true);
    }

    /**
     * Does nothing when dialog is null; in that case context is also left as it is.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Nulling both static references stops them from holding the dialog and its context
            // after dismissal; the next show needs a newly assigned dialog.
            dialog = null;
            context = null;
        }
    }
}
