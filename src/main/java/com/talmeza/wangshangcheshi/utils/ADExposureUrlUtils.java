/*
 * Fills the placeholder tokens of an ad exposure URL with device, network and location values,
 * then sends a GET request to the result. reportExposure calls buildExposureUrl, which reads the
 * saved region names and converts them to pinyin. It collects device identifiers and the carrier
 * name only while the saved privacy flag is true. Those values live in static fields, so when the
 * flag is false the URL gets whatever an earlier call stored, or empty strings if none did.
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

/**
 * 广告曝光URL跟踪
 */
public class ADExposureUrlUtils {
    /**
     * Cached across calls and shared by every caller; these stay empty until some call runs with
     * the privacy flag set.
     */
    private static String macAddress = "";
    private static String ipAddress = "";
    private static String androidId = "";
    private static String imei = "";
    private static String networkType = "";
    private static String isp = "";
    private static String packageName = "";
    /**
     * Rewritten on each build from preferences, then replaced by their comma-separated pinyin.
     */
    private static String province;
    private static String city;
    private static String district;

    public static void reportExposure(Context context, String exposureUrl) {
        //广告曝光事件统计
        OkGo.<String>get(buildExposureUrl(context, exposureUrl)).tag(context).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.error("曝光");
            }
        });
    }

    public static String buildExposureUrl(Context context, String exposureUrl) {
        // A missing preference falls back to beijingshi for each of the three levels.
        province = SharedPreferencesUitl.getString(context, "sp_prov", "beijingshi");
        city = SharedPreferencesUitl.getString(context, "sp_city", "beijingshi");
        district = SharedPreferencesUitl.getString(context, "sp_Dist", "beijingshi");
        // 转化成拼音
        province = PinyinHelper.convertToPinyinString(province.trim(), ",", PinyinFormat.WITHOUT_TONE);
        city = PinyinHelper.convertToPinyinString(city.trim(), ",", PinyinFormat.WITHOUT_TONE);
        district = PinyinHelper.convertToPinyinString(district.trim(), ",", PinyinFormat.WITHOUT_TONE);

        if (SharedPreferencesUitl.getBoolean(context, "privacy_status", false)) {
            macAddress = AppInfoUtil.getMacAddress(context);
            //去掉空格、冒号等分隔符
            macAddress = macAddress.replaceAll("[\\s\\p{Punct}]", "");
            ipAddress = IpGetUtil.getIpAddress(true);
            androidId = DeviceInfoUtils.getAndroidId();

            imei = AppInfoUtil.getImei(context);
            networkType = NetWorkUtils.getNetworkType(context);
            // 转化成拼音
            isp = NetworkUtil.getNetworkOperatorName(context);
            isp = PinyinHelper.convertToPinyinString(isp.trim(), ",", PinyinFormat.WITHOUT_TONE);
            packageName = DeviceConfig.getPackageName(context);
        }


        // A token absent from the URL leaves it unchanged; __OS__ is fixed to 0 and __TS__ gets
        // epoch milliseconds at build time.
        String exposureUrlNew = exposureUrl.replace("__MAC__", AppInfoUtil.encodeId(macAddress))
                                            .replace("__OS__", "0")
                                            .replace("__IP__", ipAddress)
                                            .replace("__BRAND__", Build.BRAND)
                                            .replace("__MODEL__", Build.MODEL)
                                            .replace("__PKG__", packageName)
                                            .replace("__INTERNET__", networkType)
                                            .replace("__ISP__", isp.replaceAll(",", ""))
                                            .replace("__PRO__", province.replaceAll(",", ""))
                                            .replace("__CITY__", city.replaceAll(",", ""))
                                            .replace("__COUNTY__", district.replaceAll(",", ""))
                                            .replace("__ANDROIDID__", AppInfoUtil.encodeId(androidId))
                                            .replace("__TS__", System.currentTimeMillis() + "");

        // With no IMEI the __IMEI__ token stays in the URL as written.
        if (!imei.equals("")) {
            exposureUrlNew = exposureUrlNew.replace("__IMEI__", AppInfoUtil.encodeId(imei));
        }

        return exposureUrlNew;
    }
}
