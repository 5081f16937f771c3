/*
 * Stand-in for JVerification (cn.jiguang.verifysdk.api): one-tap login is not available here. isInitSuccess and
 * checkVerifyEnable are false; preLogin and loginAuth answer their listener with a failure code (never 6000,
 * the success code), so the app opens its own login screens.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

import org.json.JSONObject;

public class JVerificationInterface {

    private static final int CODE_NOT_AVAILABLE = 6001;
    private static final String NOT_AVAILABLE = "not available";

    public static void init(Context context) {
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE, new JSONObject());
    }

    public static void clearPreLoginCache() {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener authPageEventListener) {
        listener.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE, "", new JSONObject());
    }

    /** There is no login page to style. */
    public static void setCustomUIWithConfig(JVerifyUIConfig uiConfig) {
    }

    public static void dismissLoginAuthActivity() {
    }

    /** No login page is open; the callback is answered right away. */
    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        callback.onResult(0, "");
    }
}
