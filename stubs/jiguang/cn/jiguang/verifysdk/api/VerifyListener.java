/* Stand-in for JVerification (cn.jiguang.verifysdk.api): one-tap login result callback. */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
