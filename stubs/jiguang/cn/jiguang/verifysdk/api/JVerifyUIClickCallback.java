/* Stand-in for JVerification (cn.jiguang.verifysdk.api): click callback of a custom view on the login page. */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
