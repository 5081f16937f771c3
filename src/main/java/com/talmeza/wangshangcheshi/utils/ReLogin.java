/*
 * Renews the login by posting act=relogin with the stored token and the device id. On success it
 * stores the session_id, cheshi_token and token from the response. relogin returns before the
 * reply arrives.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Register;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;

import java.util.HashMap;

public class ReLogin {
    private CustomDialog dialog = null;

    public void relogin(final Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("act", "relogin");
        // With no stored token, the value is null.
        params.put("token", SharedPreferencesUitl.getString(context, "token", null));
        params.put("device_id", AppInfoUtil.getDeviceId(context));
        HttpLoader.post("https://api.carnews.example/services/mobile/api.php?api=mobile.app_v4.user&app_version=5.3.0", params, Register.class, 263, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int code, RBResponse response) {
                // The cast relies on HttpLoader having parsed the reply as the Register class
                // passed to post, and getData() must be non-null.
                Register reg = (Register) response;
                SharedPreferencesUitl.putString2(context, "session_id", reg.getData().getSession_id());
                SharedPreferencesUitl.putString2(context, "cheshi_token", reg.getData().getCheshi_token());
                SharedPreferencesUitl.putString2(context, "token", reg.getData().getToken());
            }

            @Override
            public void onGetResponseError(int code, VolleyError error) {
            }
        });

    }
}
