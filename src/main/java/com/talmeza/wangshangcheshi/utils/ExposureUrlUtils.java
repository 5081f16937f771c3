/*
 * Sends one exposure ping for the tag sc as a GET request carrying device, network and user
 * parameters. Screen size is always collected. Identity and network details are read only when the
 * stored privacy_status flag is true.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.os.Build;

import com.dueeeke.videoplayer.util.NetworkUtil;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class ExposureUrlUtils {
    /**
     * These fields are static, so values gathered in a consented call stay set for later calls;
     * until such a call happens they are null.
     */
    private static String ipAddress,screenSize,deviceUid,userId,networkType,appName,appId,packageName,channel,osVersion,networkName;

    public static void sendExposure(Context context,String sc) {
        boolean isAgree = SharedPreferencesUitl.getBoolean(context, "privacy_status", false);
        int screenwidth=DeviceInfoUtils.getScreenHeight(context);
        int screenheight=DeviceInfoUtils.getScreenWidth(context);
        // screenSize is the value in screenwidth, an x, then the value in screenheight; 2340 and
        // 1080 give 2340x1080.
        screenSize=screenwidth+"x"+screenheight;
        if (isAgree){
            appId = AppInfoUtil.getAppId(context);
            appId = appId.replaceAll("[[\\s-:punct:]]","");
            ipAddress = IpGetUtil.getIpAddress(true);
            deviceUid = DeviceInfoUtils.getAndroidId();
            userId = AppInfoUtil.getUserId(context);
            networkType = NetWorkUtils.getNetworkType(context);
            networkName = NetworkUtil.getNetworkOperatorName(context);
            networkName = networkName.trim();
            // The operator name is turned into pinyin without tones, with syllables separated by
            // commas.
            networkName = PinyinHelper.convertToPinyinString(networkName, ",", PinyinFormat.WITHOUT_TONE);
            packageName=DeviceConfig.getPackageName(context);
        }

        // Without consent, ul, prf, u and bwh carry whatever the static fields hold. The tag lets
        // OkGo cancel requests by context, and both callbacks ignore the response.
        OkGo.<String>get("http://pv.stats.example/images/analysis.gif").tag(context)
                .params("pf","android")
                .params("swh",screenSize)
                .params("bv",Build.BRAND + "_" + Build.MODEL)
                .params("cu",0)
                .params("ul",deviceUid)
                .params("prf",networkType)
                .params("u",userId)
                .params("bwh",networkName)
                .params("lt",System.currentTimeMillis())
                .params("sc",sc)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }
}
