/* Stand-in for JVerification (cn.jiguang.verifysdk.api): login page events (no page here, so none arrive). */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
