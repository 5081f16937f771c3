// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): a themed dialog showing the given layout.
package com.allenliu.versionchecklib.v2.ui;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme, int layoutRes) {
        super(context, theme);
        setContentView(layoutRes);
    }
}
