/*
 * Holds only static constants, with no methods or state. These are address strings, many of them
 * followed by int codes suffixed _0 to _3. All are compile-time constants, so their values are
 * copied into every class that reads them, and a change here takes effect there only after those
 * classes are recompiled. The numbers fall into separate bands by suffix: _0 from 101 to 270, _1
 * from 271 to 321, _2 from 322 to 380 and _3 from 381 to 420. A value with one suffix therefore
 * never equals a value with another suffix.
 */
package com.talmeza.wangshangcheshi.utils;

public class WTSApi {
    /*//广告*/
    /*顶部广告*/
    public static final String AD_TOP_URL = "https://apis.autoportal.example/c4/data-v1/execute?act=get-ad&pos=select_top";
    /**
     * The five ad addresses from here through START_AD_CODE_3 share one request path and differ
     * only in the pos query value. Their codes move in step, each placement taking the next number
     * in every suffix: 158 to 162 for _0, and 407 to 411 for _3.
     */
    public static final int AD_TOP_CODE_0 = 158;
    public static final int AD_TOP_CODE_1 = 296;
    public static final int AD_TOP_CODE_2 = 348;
    public static final int AD_TOP_CODE_3 = 407;

    /*底部广告*/
    public static final String AD_BOTTOM_URL = "https://apis.autoportal.example/c4/data-v1/execute?act=get-ad&pos=select_bottom";
    public static final int AD_BOTTOM_CODE_0 = 159;
    public static final int AD_BOTTOM_CODE_1 = 297;
    public static final int AD_BOTTOM_CODE_2 = 349;
    public static final int AD_BOTTOM_CODE_3 = 408;

    /*新车顶部广告*/
    public static final String NEWCAR_TOP_URL = "https://apis.autoportal.example/c4/data-v1/execute?act=get-ad&pos=newcar_top";
    public static final int NEWCAR_TOP_CODE_0 = 160;
    public static final int NEWCAR_TOP_CODE_1 = 298;
    public static final int NEWCAR_TOP_CODE_2 = 350;
    public static final int NEWCAR_TOP_CODE_3 = 409;

    /*新车底部广告*/
    public static final String NEWCAR_BOTTOM_URL = "https://apis.autoportal.example/c4/data-v1/execute?act=get-ad&pos=newcar_bottom";
    public static final int NEWCAR_BOTTOM_CODE_0 = 161;
    public static final int NEWCAR_BOTTOM_CODE_1 = 299;
    public static final int NEWCAR_BOTTOM_CODE_2 = 351;
    public static final int NEWCAR_BOTTOM_CODE_3 = 410;

    /*开屏广告*/
    public static final String START_AD_URL = "https://apis.autoportal.example/c4/data-v1/execute?act=get-ad&pos=start";
    /**
     * Closes the ad run at 162. The next _0 value, 252 in AWARD_LIST_CODE_0, leaves a gap.
     */
    public static final int START_AD_CODE_0 = 162;
    public static final int START_AD_CODE_1 = 300;
    public static final int START_AD_CODE_2 = 352;
    public static final int START_AD_CODE_3 = 411;


    /**
     * Two literals joined with + form one constant expression, so the compiler folds them into a
     * single string that is inlined like the one-literal addresses.
     */
    public static final String AWARD_LIST_URL = "https://api.autoportal.example/services/mobile/api.php?api" +
            "=mobile.wscs_v4.data&app_version=5.3.0&act=getjiangjialist";
    /**
     * From here through the user history group, the _1 codes continue the ad run by one from 301,
     * and the _0 codes mostly step by one from 252.
     */
    public static final int AWARD_LIST_CODE_0 = 252;
    public static final int AWARD_LIST_CODE_1 = 301;
    public static final int AWARD_LIST_CODE_2 = 353;
    public static final int AWARD_LIST_CODE_3 = 412;

    public static final String AWARD_CONDITION_URL = "https://api.autoportal.example/services/mobile/api.php?api" +
            "=mobile.wscs_v4.data&app_version=5.3.0&act=getjiangjiacondition";
    public static final int AWARD_CONDITION_CODE_0 = 253;
    public static final int AWARD_CONDITION_CODE_1 = 302;
    /**
     * Jumps from 353 to 361, so no _2 code anywhere holds 354 to 360. The _2 sequence then resumes
     * by one from 361.
     */
    public static final int AWARD_CONDITION_CODE_2 = 361;
    public static final int AWARD_CONDITION_CODE_3 = 413;

    /*//获取省份*/
    public static final String PROVINCE_LIST_URL = "https://api.autoportal.example/services/mobile/api.php?api" +
            "=mobile.wscs_v4.data&app_version=5.3.0&act=getprovlist";
    public static final int PROVINCE_CODE_0 = 254;
    public static final int PROVINCE_CODE_1 = 303;
    public static final int PROVINCE_CODE_2 = 362;
    public static final int PROVINCE_CODE_3 = 414;

    /*//获取城市*/
    public static final String CITY_LIST_URL = "https://api.autoportal.example/services/mobile/api.php?api" +
            "=mobile.wscs_v4.data&app_version=5.3.0&act=getcitylist&proid=";
    /**
     * CITY_LIST_URL above ends with an empty proid value, which the caller completes by appending.
     */
    public static final int CITY_CODE_0 = 255;
    public static final int CITY_CODE_1 = 304;
    public static final int CITY_CODE_2 = 363;
    public static final int CITY_CODE_3 = 415;

    /*// 版本检测 API*/
    public static final String VERSION_CHECK_URL = "https://apis.autoportal.example/c4/data-v1/execute?act=version-check&type=android";
    public static final int VERSION_CHECK_CODE_0 = 256;
    public static final int VERSION_CHECK_CODE_1 = 305;
    public static final int VERSION_CHECK_CODE_2 = 364;
    public static final int VERSION_CHECK_CODE_3 = 416;

    /*验证码*/
    public static final String CAPTCHA_URL = "https://apis.autoportal.example/c4/user-v1/get-captcha?device_id=";
    /**
     * CAPTCHA_URL above ends with an empty device_id parameter, filled by appending a value.
     */
    public static final int CAPTCHA_CODE_0 = 257;
    public static final int CAPTCHA_CODE_1 = 306;
    public static final int CAPTCHA_CODE_2 = 365;
    public static final int CAPTCHA_CODE_3 = 417;

    /*// 礼品列表*/
    public static final String GOODS_URL = "https://service.autoportal.example/user/integral/?c=goods";
    /**
     * Holds 257, the same value as CAPTCHA_CODE_0. A switch cannot list both as case labels,
     * because duplicate case constants do not compile.
     */
    public static final int GOODS_CODE_0 = 257;
    public static final int GOODS_CODE_1 = 307;
    public static final int GOODS_CODE_2 = 366;
    public static final int GOODS_CODE_3 = 418;

    /*// 积分任务列表*/
    public static final String INTEGRAL_TASK_URL = "https://service.autoportal.example/user/integral/?c=index&a=task";
    public static final int INTEGRAL_TASK_CODE_0 = 258;
    public static final int INTEGRAL_TASK_CODE_1 = 308;
    public static final int INTEGRAL_TASK_CODE_2 = 367;
    public static final int INTEGRAL_TASK_CODE_3 = 419;

    /*// 下载页*/
    public static final String DOWNLOAD_URL = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.download&from=";
    /**
     * DOWNLOAD_URL above ends in an empty from parameter that the caller completes.
     */
    public static final int DOWNLOAD_CODE_0 = 259;
    public static final int DOWNLOAD_CODE_1 = 309;
    public static final int DOWNLOAD_CODE_2 = 368;
    public static final int DOWNLOAD_CODE_3 = 420;

    /* // 等级*/
    public static final String INTEGRAL_LEVEL_URL = "https://service.autoportal.example/user/integral/?c=index&a=level";
    /**
     * From the level group through USER_HISTORY_CODE_2, each group declares only _0, _1 and _2,
     * with no _3 constant.
     */
    public static final int INTEGRAL_LEVEL_CODE_0 = 260;
    public static final int INTEGRAL_LEVEL_CODE_1 = 310;
    public static final int INTEGRAL_LEVEL_CODE_2 = 369;
    /*// 会员等级与积分*/
    public static final String INTEGRAL_INDEX_URL = "https://service.autoportal.example/user/integral/?c=index";
    public static final int INTEGRAL_INDEX_CODE_0 = 261;
    public static final int INTEGRAL_INDEX_CODE_1 = 311;
    public static final int INTEGRAL_INDEX_CODE_2 = 370;
    /**
     * Declared with no heading comment. Its codes 262, 312 and 371 each continue the index group's
     * values by one.
     */
    public static final String USER_MESSAGE_URL = "https://a.autoportal.example/protected/?c=user/user&a=message";
    public static final int USER_MESSAGE_CODE_0 = 262;
    public static final int USER_MESSAGE_CODE_1 = 312;
    public static final int USER_MESSAGE_CODE_2 = 371;

    /*用户关注*/
    public static final String USER_FOCUS_URL = "https://a.autoportal.example/protected/?c=user/user&a=focus";
    public static final int USER_FOCUS_CODE_0 = 263;
    public static final int USER_FOCUS_CODE_1 = 313;
    public static final int USER_FOCUS_CODE_2 = 372;

    /*// 用户粉丝*/
    public static final String USER_FAN_URL = "https://a.autoportal.example/protected/?c=user/user&a=fan";
    public static final int USER_FAN_CODE_0 = 264;
    public static final int USER_FAN_CODE_1 = 314;
    public static final int USER_FAN_CODE_2 = 373;

    /*// 积分日志*/
    public static final String SCORE_LOG_URL = "https://service.autoportal.example/user/integral/?c=index&a=scoreLog";
    public static final int SCORE_LOG_CODE_0 = 265;
    public static final int SCORE_LOG_CODE_1 = 315;
    public static final int SCORE_LOG_CODE_2 = 374;


    /*// 我的帖子*/
    public static final String USER_FORUM_URL = "https://a.autoportal.example/protected/?c=user/user&a=forum";
    /**
     * Shares 265 with SCORE_LOG_CODE_0, while its _1 and _2 values still differ: 316 against 315,
     * and 375 against 374.
     */
    public static final int USER_FORUM_CODE_0 = 265;
    public static final int USER_FORUM_CODE_1 = 316;
    public static final int USER_FORUM_CODE_2 = 375;

    public static final String USER_MYX_URL = "https://a.autoportal.example/protected/?c=user/user&a=myx";
    public static final int USER_MYX_CODE_0 = 266;
    public static final int USER_MYX_CODE_1 = 317;
    public static final int USER_MYX_CODE_2 = 376;

    /*// 我兑换的*/
    public static final String USER_ORDER_LIST_URL = "https://service.autoportal.example/user/integral/?c=goods&a=UserOrderList";
    public static final int USER_ORDER_LIST_CODE_0 = 267;
    public static final int USER_ORDER_LIST_CODE_1 = 318;
    public static final int USER_ORDER_LIST_CODE_2 = 377;

    /*// 我的收藏*/
    public static final String USER_COLLECTION_URL = "https://a.autoportal.example/protected/?c=user/user&a=collection";
    public static final int USER_COLLECTION_CODE_0 = 268;
    public static final int USER_COLLECTION_CODE_1 = 319;
    public static final int USER_COLLECTION_CODE_2 = 378;

    public static final String USER_MY_CARS_URL = "https://a.autoportal.example/protected/?c=user/user&a=mycars";
    public static final int USER_MY_CARS_CODE_0 = 269;
    public static final int USER_MY_CARS_CODE_1 = 320;
    public static final int USER_MY_CARS_CODE_2 = 379;

    /* // 浏览历史*/
    public static final String USER_HISTORY_URL = "https://a.autoportal.example/protected/?c=user/user&a=browsinghistory";
    /**
     * 270 is the highest _0 value declared, and USER_HISTORY_CODE_2, at 380, is the highest _2.
     */
    public static final int USER_HISTORY_CODE_0 = 270;
    public static final int USER_HISTORY_CODE_1 = 321;
    public static final int USER_HISTORY_CODE_2 = 380;


    /*data*/
    public static final String DATA_API_URL = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0";
    /**
     * From here until COMMUNITY_CODE_0, groups start at _1 with no _0. Their values begin at 271,
     * 322 and 381, the lowest in each of those bands.
     */
    public static final int DATA_API_CODE_1 = 271;
    public static final int DATA_API_CODE_2 = 322;
    public static final int DATA_API_CODE_3 = 381;

    /*user*/
    public static final String USER_API_URL = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0";
    public static final int USER_API_CODE_1 = 272;
    public static final int USER_API_CODE_2 = 323;
    public static final int USER_API_CODE_3 = 382;

    /**
     * A page address with no codes, like CALCULATOR_URL, the gas pages, the service and policy
     * pages, LEADS_URL and the comparison pages.
     */
    public static final String KOUBEI_RANK_URL = "https://a.autoportal.example/rank/koubei/0-0/?from=app";

    /**
     * A bare host with no path, so a caller adds the path. APIS_BASE_URL_2 holds the same text.
     */
    public static final String APIS_BASE_URL = "https://apis.autoportal.example";
    public static final int APIS_BASE_CODE_1 = 273;
    public static final int APIS_BASE_CODE_2 = 324;
    public static final int APIS_BASE_CODE_3 = 383;

    /*// 计算器*/
    public static final String CALCULATOR_URL = "https://a.autoportal.example/app_calculator_1_1/?";

    /**
     * A bare host that is also the leading part of many full addresses here, such as DATA_API_URL
     * and LOGIN_URL.
     */
    public static final String API_BASE_URL = "https://api.autoportal.example";
    public static final int API_BASE_CODE_1 = 274;
    public static final int API_BASE_CODE_2 = 325;
    public static final int API_BASE_CODE_3 = 384;

    /*// 油耗圈*/
    public static final String GAS_URL = "https://a.autoportal.example/gas";
    /**
     * Extends GAS_URL with an account path and a trailing slash.
     */
    public static final String GAS_ACCOUNT_URL = "https://a.autoportal.example/gas/account/";

    /**
     * Uses the same path as the ad addresses and NEWS_TYPE_URL but has no query, so the act value
     * is left to whoever builds the request.
     */
    public static final String DATA_EXECUTE_URL = "https://apis.autoportal.example/c4/data-v1/execute";
    public static final int DATA_EXECUTE_CODE_1 = 275;
    public static final int DATA_EXECUTE_CODE_2 = 326;
    public static final int DATA_EXECUTE_CODE_3 = 385;

    /*home*/
    public static final String HOME_EVENT_URL = "https://apis.autoportal.example/event/home";
    /**
     * These codes sit under HOME_EVENT_URL, ahead of USER_EXECUTE_URL, which has none of its own.
     * Its _1 value of 276 is the same as APIS_BASE_2_CODE_1.
     */
    public static final int USER_EXECUTE_CODE_1 = 276;
    public static final int USER_EXECUTE_CODE_2 = 327;
    public static final int USER_EXECUTE_CODE_3 = 386;

    /*user*/
    public static final String USER_EXECUTE_URL = "https://apis.autoportal.example/c4/user-v1/execute";

    public static final String SERVICE_HTML_URL = "https://app.autoportal.example/service.html";

    /**
     * Same text as APIS_BASE_URL, and as string constants both resolve to one interned String.
     * Their codes differ in every suffix: 273, 324 and 383 against 276, 328 and 387.
     */
    public static final String APIS_BASE_URL_2 = "https://apis.autoportal.example";
    public static final int APIS_BASE_2_CODE_1 = 276;
    public static final int APIS_BASE_2_CODE_2 = 328;
    public static final int APIS_BASE_2_CODE_3 = 387;

    public static final String PRIVACY_URL = "https://a.autoportal.example/aboutus/ys.html";

    /**
     * Differs from DATA_API_URL in the api value and carries no app_version parameter.
     */
    public static final String DATA_V5_URL = "http://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v5.data";
    public static final int DATA_V5_CODE_1 = 277;
    public static final int DATA_V5_CODE_2 = 329;
    public static final int DATA_V5_CODE_3 = 388;

    public static final String TERMS_URL = "https://a.autoportal.example/aboutus/fw.html";

    /*//data*/
    public static final String DATA_API_URL_2 = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0";
    /**
     * Sits between DATA_API_URL_2 and the DATA_API_2 codes, and has no codes of its own.
     * DATA_API_URL_2 repeats DATA_API_URL exactly.
     */
    public static final String LEADS_URL = "https://a.autoportal.example/leads_app/index/";
    public static final int DATA_API_2_CODE_1 = 278;
    public static final int DATA_API_2_CODE_2 = 330;
    public static final int DATA_API_2_CODE_3 = 389;

    /*user*/
    public static final String USER_API_URL_2 = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0";
    /**
     * USER_API_URL_2 above repeats USER_API_URL character for character, but its codes are
     * distinct: 279, 331 and 390.
     */
    public static final int USER_API_2_CODE_1 = 279;
    public static final int USER_API_2_CODE_2 = 331;
    public static final int USER_API_2_CODE_3 = 390;

    /*PK 相关*/
    public static final String COMPARE_URL = "https://a.autoportal.example/protected/index.php?c=param/Index&a=Compare&f=app&prdids=";
    /**
     * COMPARE_URL above and SPACE_URL below both end in an empty prdids value, which the caller
     * completes by appending.
     */
    public static final String PK_SUMMARY_URL = "https://a.autoportal.example/pk/summary/";
    public static final String SPACE_URL = "https://a.autoportal.example/protected/index.php?c=param/index&a=space&prdids=";


    /*auth*/
    public static final String LOGIN_URL = "https://api.autoportal.example/services/common/api.php?api=login.Login";
    /**
     * Login and common, like the data and user groups above, declare codes only from _1 upward.
     */
    public static final int LOGIN_CODE_1 = 280;
    public static final int LOGIN_CODE_2 = 332;
    public static final int LOGIN_CODE_3 = 391;

    /*common*/
    public static final String COMMON_URL = "https://api.autoportal.example/services/common/api.php?api=common.Common";
    public static final int COMMON_CODE_1 = 281;
    public static final int COMMON_CODE_2 = 333;
    public static final int COMMON_CODE_3 = 392;

    /*community*/
    public static final int COMMUNITY_CODE_0 = 101;
    public static final String COMMUNITY_URL = "https://api.autoportal.example/services/community/api.php?api=community.community";
    /**
     * COMMUNITY_CODE_0 above is 101, the lowest code in the class. From here on, each _0 constant
     * is declared before its address rather than after it.
     */
    public static final int COMMUNITY_CODE_1 = 282;
    public static final int COMMUNITY_CODE_2 = 334;
    public static final int COMMUNITY_CODE_3 = 393;

    public static final int PRICE_INQUIRY_CODE_0 = 102;
    public static final String PRICE_INQUIRY_URL = "https://api.autoportal.example/services/common/api.php?api=common.PriceInquiry";
    public static final int PRICE_INQUIRY_CODE_1 = 283;
    public static final int PRICE_INQUIRY_CODE_2 = 335;
    public static final int PRICE_INQUIRY_CODE_3 = 394;

    /*积分接口*/
    public static final int INTEGRAL_API_CODE_0 = 103;
    public static final String INTEGRAL_API_URL = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.integral";
    public static final int INTEGRAL_API_CODE_1 = 284;
    public static final int INTEGRAL_API_CODE_2 = 336;
    public static final int INTEGRAL_API_CODE_3 = 395;

    /**
     * 105 follows 103 from INTEGRAL_API_CODE_0; no constant holds 104.
     */
    public static final int INDEX_CODE_0 = 105;
    public static final String INDEX_URL = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=index";
    public static final int INDEX_CODE_1 = 285;
    public static final int INDEX_CODE_2 = 337;
    public static final int INDEX_CODE_3 = 396;

    /*news-type*/
    public static final int NEWS_TYPE_CODE_0 = 106;
    public static final String NEWS_TYPE_URL = "https://apis.autoportal.example/c4/data-v1/execute?act=news-type";
    public static final int NEWS_TYPE_CODE_1 = 286;
    public static final int NEWS_TYPE_CODE_2 = 338;
    public static final int NEWS_TYPE_CODE_3 = 397;


    /*打卡接口*/
    public static final int SIGN_LIST_CODE_0 = 150;
    public static final String SIGN_LIST_URL = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=signlist";
    public static final int SIGN_LIST_CODE_1 = 287;
    public static final int SIGN_LIST_CODE_2 = 339;
    public static final int SIGN_LIST_CODE_3 = 398;


    /*车况接口*/
    public static final int CAR_CONDITION_CODE_0 = 151;
    public static final String CAR_CONDITION_URL = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getcarcondition";
    public static final int CAR_CONDITION_CODE_1 = 288;
    public static final int CAR_CONDITION_CODE_2 = 340;
    public static final int CAR_CONDITION_CODE_3 = 399;

    /**
     * Declared out of numeric order: 151, 155, 152, 153, 154 across the car, ERC and series
     * groups. 155 is also the value of AD_HOME_CODE_0.
     */
    public static final int CAR_LIST_CODE_0 = 155;
    public static final String CAR_LIST_URL = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getcarlistnew";
    public static final int CAR_LIST_CODE_1 = 289;
    public static final int CAR_LIST_CODE_2 = 341;
    public static final int CAR_LIST_CODE_3 = 400;

    public static final int ERC_CONDITION_CODE_0 = 152;
    public static final String ERC_CONDITION_URL = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=geterccondition";
    public static final int ERC_CONDITION_CODE_1 = 290;
    public static final int ERC_CONDITION_CODE_2 = 342;
    public static final int ERC_CONDITION_CODE_3 = 401;

    public static final int ERC_LIST_CODE_0 = 153;
    public static final String ERC_LIST_URL = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=geterclist";
    public static final int ERC_LIST_CODE_1 = 291;
    public static final int ERC_LIST_CODE_2 = 343;
    public static final int ERC_LIST_CODE_3 = 402;

    public static final int SERIES_LIST_CODE_0 = 154;
    public static final String SERIES_LIST_URL = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getserieslist";
    public static final int SERIES_LIST_CODE_1 = 292;
    public static final int SERIES_LIST_CODE_2 = 344;
    public static final int SERIES_LIST_CODE_3 = 403;


    /*首页顶部广告*/
    public static final int AD_HOME_CODE_0 = 155;
    public static final String AD_HOME_URL = "https://apis.autoportal.example/c4/data-v1/execute?act=get-ad&pos=home";
    /**
     * From AD_HOME through AD_SERIES, the _0 values 155, 156 and 157 run up to 158, the first ad
     * code at the top of the class.
     */
    public static final int AD_HOME_CODE_1 = 293;
    public static final int AD_HOME_CODE_2 = 345;
    public static final int AD_HOME_CODE_3 = 404;

    /*首页底部广告*/
    public static final int AD_HOME_BOTTOM_CODE_0 = 156;
    public static final String AD_HOME_BOTTOM_URL = "https://apis.autoportal.example/c4/data-v1/execute?act=get-ad&pos=home_bottom";
    public static final int AD_HOME_BOTTOM_CODE_1 = 294;
    public static final int AD_HOME_BOTTOM_CODE_2 = 346;
    public static final int AD_HOME_BOTTOM_CODE_3 = 405;


    /*车系详情顶部广告*/
    public static final int AD_SERIES_CODE_0 = 157;
    /**
     * Its codes 295, 347 and 406 sit just below AD_TOP's 296, 348 and 407. The eight get-ad
     * placements therefore hold consecutive numbers in every band.
     */
    public static final String AD_SERIES_URL = "https://apis.autoportal.example/c4/data-v1/execute?act=get-ad&pos=series";
    public static final int AD_SERIES_CODE_1 = 295;
    public static final int AD_SERIES_CODE_2 = 347;
    public static final int AD_SERIES_CODE_3 = 406;

}
