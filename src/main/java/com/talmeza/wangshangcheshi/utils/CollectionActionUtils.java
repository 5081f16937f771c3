/*
 * Reports a home-screen event to the server with OkGo, sending the device id, the event type and a
 * data string. For the add_user type, the passed data is replaced by a JSON CollectionAction. That
 * object holds the app agent and a Base64 form of the stored province and city names joined by an
 * underscore. The request is tagged with the context, and its result is ignored.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.talmeza.wangshangcheshi.bean.CollectionAction;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;

public class CollectionActionUtils {


    public static void postHomeEvent(Context context, String type, String data) {
        String uuid = AppInfoUtil.getDeviceId(context);
        if (type.equals("add_user")) {
            String agent = AppInfoUtil.getAgent(context);
            // For example, provincename A and cityname B give "A_B".
            String city = SharedPreferencesUitl.getString(context, "provincename", "") + "_" +
                    SharedPreferencesUitl.getString(context, "cityname", "");
            // getBytes uses the platform default charset, which on Android is UTF-8.
            city = Base64Utils.encode(city.getBytes());
            CollectionAction collection = new CollectionAction();
            collection.setAgent(agent);
            collection.setCity(city);
            Gson gson = new Gson();
            data = gson.toJson(collection);
        }
        // The context tag lets OkGo cancel the request by that tag. Both callbacks are empty, so
        // neither success nor failure is reported.
        OkGo.<String>post("https://apis.carportal.example/event/home").params("uuid", uuid)
                .params("type", type)
                .params("data", data)
                .tag(context)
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
