/*
 * Treats the user as logged in whenever a non-empty session_id is stored, the value loginWithToken
 * writes after a successful one-tap login.
 */
package com.talmeza.wangshangcheshi.utils;

import com.talmeza.wangshangcheshi.global.AutomakerApplication;

public class LoginUtils {


    /**
     * 根据是否有sessionid来判断是否登陆
     */
    public static boolean isLogin(){
        return !SharedPreferencesUitl.getString(AutomakerApplication.getContext(),"session_id","").equals("");
    }
}
