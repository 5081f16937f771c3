/*
 * Handles an activity opened from a push notification. It reads the notification JSON from the
 * intent's data URI, or failing that from the JMessageExtra extra, and parses its n_extras field
 * into a MessageBean. The message's global flag or type then chooses a detail screen to start.
 * Afterwards the open is reported to the JPush SDK with the message id and rom_type channel code.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.talmeza.wangshangcheshi.bean.MessageBean;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushUtils {
    private static final String TAG = "OpenClickActivity";

    private static final String KEY_MSG_ID = "msg_id";
    private static final String KEY_ROM_TYPE = "rom_type";
    private static final String KEY_N_TITLE = "n_title";
    private static final String KEY_N_CONTENT = "n_content";
    private static final String KEY_N_EXTRAS = "n_extras";
    /**
     * sMessage and sIntent are static; both are set afresh for each intent.
     */
    private static String sMessage;
    private static Intent sIntent;

    public static void handleNotificationOpen(Activity activity) {
        // Only this start's intent counts: a message kept from an earlier start would open again.
        sMessage = null;
        // The data URI takes priority; the extras bundle is only read when there is no usable data
        // string.
        if (activity.getIntent().getData() != null) {
            sMessage = activity.getIntent().getData().toString();

        }
        if (TextUtils.isEmpty(sMessage) && activity.getIntent().getExtras() != null) {
            sMessage = activity.getIntent().getExtras().getString("JMessageExtra");
        }
        String s = "msg content is " + String.valueOf(sMessage);
        // With no message text there is nothing to route or report.
        if (TextUtils.isEmpty(sMessage)) {
            return;
        }
        try{
            JSONObject grandParent = new JSONObject(sMessage);
            String t = grandParent.optString(KEY_N_EXTRAS);
            // An empty "{}" extras object returns here, before the open is reported below.
            if("{}".equals(t)||t== null){
                return;
            }
            MessageBean datas = GsonUtil.fromJson2(t, MessageBean.class);
            // Cleared so that an intent left over from an earlier call is not started when no
            // branch below matches.
            sIntent = null;
            // A global flag of "1" takes precedence over the type and opens news details with id,
            // url, image and title. News comment types start nothing.
            if (datas.getIs_global().equals("1")) { // 全局消息
                sIntent = new Intent(activity, NewDetaActivity.class);
                sIntent.putExtra("id", datas.getId());
                sIntent.putExtra("url", datas.getUrl());
                sIntent.putExtra("imgurl", datas.getSmall());
                sIntent.putExtra("title", datas.getTitle());
            } else if (datas.getType().equals("comments_zan") | datas.getType().equals("news_comment_reply") | datas.getType().equals("news_comment")) { // 资讯评论
                // 资讯评论不新建跳转
            } else if (datas.getType().equals("bbs_comment_reply") | datas.getType().equals("bbs_comment_zan") | datas.getType().equals("bbs_comment")) { // 论坛评论
                // Every forum-related type opens CommunityDetailsActivity with type 1 and the
                // message url; only the title differs.
                sIntent = new Intent(activity, CommunityDetailsActivity.class);
                sIntent.putExtra("url", datas.getUrl());
                sIntent.putExtra("title", "");
                sIntent.putExtra("type", 1);
            } else if (datas.getType().equals("bbs_focus")) { // 论坛关注的动态
                sIntent = new Intent(activity, CommunityDetailsActivity.class);
                sIntent.putExtra("url", datas.getUrl());
                sIntent.putExtra("title", "我的粉丝");
                sIntent.putExtra("type", 1);
            } else if (datas.getType().equals("user_message")) {    // 他人的论坛动态
                sIntent = new Intent(activity, CommunityDetailsActivity.class);
                sIntent.putExtra("url", datas.getUrl());
                sIntent.putExtra("title", "");
                sIntent.putExtra("type", 1);
            } else if (datas.getType().equals("bbs_zan")) {    // 论坛点赞
                sIntent = new Intent(activity, CommunityDetailsActivity.class);
                sIntent.putExtra("url", datas.getUrl());
                sIntent.putExtra("title", "");
                sIntent.putExtra("type", 1);
            } else if (datas.getType().equals("news_zan")) {    // 资讯点赞
                sIntent = new Intent(activity, NewDetaActivity.class);
                sIntent.putExtra("url", datas.getUrl());
                sIntent.putExtra("id", datas.getId());
                sIntent.putExtra("imgurl", datas.getSmall());
                sIntent.putExtra("title", datas.getTitle());
            }
            if (sIntent != null) {
                // NEW_TASK lets the target activity start in its own task.
                sIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(sIntent);
            }
        }catch (Exception e){
        }

        // Any exception thrown while parsing or routing was swallowed above, so this report step
        // still runs then.
        try {
            JSONObject json = new JSONObject(sMessage);
            String id = json.optString(KEY_MSG_ID);
            // optInt gives 0 when rom_type is missing, which getPlatformName treats as the default
            // channel.
            byte platform = (byte) json.optInt(KEY_ROM_TYPE);
            String title = json.optString(KEY_N_TITLE);
            String content = json.optString(KEY_N_CONTENT);
            String extra = json.optString(KEY_N_EXTRAS);
            StringBuilder sb = new StringBuilder();
            sb.append("msgId:");
            sb.append(id);
            sb.append("\n");
            sb.append("title:");
            sb.append(title);
            sb.append("\n");
            sb.append("content:");
            sb.append(content);
            sb.append("\n");
            sb.append("extras:");
            sb.append(extra);
            sb.append("\n");
            sb.append("platform:");
            sb.append(getPlatformName(platform));
            JPushInterface.reportNotificationOpened(activity, id, platform);
        } catch (JSONException e) {

        }
    }

    //根据厂商通道 ID，获取厂商通道名称
    private static String getPlatformName(byte platform) {
        String platformName;
        switch (platform) {
            case 1:
                platformName = "xiaomi";
                break;
            case 2:
                platformName = "huawei";
                break;
            case 3:
                platformName = "meizu";
                break;
            case 4:
                platformName = "oppo";
                break;
            case 5:
                platformName = "vivo";
                break;
            case 6:
                platformName = "asus";
                break;
            case 8:
                platformName = "fcm";
                break;
            default:
                platformName = "jpush";
                break;
        }
        return platformName;
    }
}
