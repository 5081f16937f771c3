// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): the user declined the update.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
