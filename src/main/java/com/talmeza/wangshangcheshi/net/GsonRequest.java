/*
 * Volley request that sends a parameter map, logs the raw body, optionally saves it to disk,
 * reacts to the server's "code" field and then converts the whole body into clazz for the
 * listener. Volley runs parseNetworkResponse off the main thread and afterwards hands the parsed
 * object to deliverResponse; caught failures become a ParseError for the error listener. A 202
 * code clears stored login values and cookies and posts a LoginEvent, yet the body is still parsed
 * and delivered as a success.
 */
package com.talmeza.wangshangcheshi.net;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MD5Utils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.framework.FileCopyUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

/**
 *
 * Gson请求辅助类，把返回的json数据直接封装成bean
 * Gson request for parsing json into bean
 *
 * @param <T> 里面所包含的就是bean的类
 */
public class GsonRequest<T> extends Request<T> {

	/**
	 * Per-request Gson, separate from the shared one in Convert, exposed through getGson.
	 */
	private final Gson gson = new Gson();

	private final Class<? extends T> clazz;

	private final Map<String, String> params;

	private final Response.Listener<T> listener;
	
	/**
	 * Filled in parseNetworkResponse from the application context, not from the constructor.
	 */
	private Context context;
	//缓存标识
	private boolean shouldCache;
	
	/**
	 * Overwritten by each parse whose body has a "code" field.
	 */
	private int responseCode;
	private String message;
	
	

	/**
	 * Make a request and return a parsed object from JSON.
	 *
	 * @param url
	 *            URL of the request to make
	 * @param clazz
	 *            Relevant class object, for Gson's reflection
	 * @param params
	 *            Map of request params
	 */
	public GsonRequest(int method, String url, Map<String, String> params,
			Class<? extends T> clazz, Response.Listener<T> responseListener,
			Response.ErrorListener errorListener, boolean shouldCache) {
		super(method, url, errorListener);
		
		this.clazz = clazz;
		this.params = params;
		this.listener = responseListener;
		//是否缓存策略
		this.shouldCache = shouldCache;
		// Volley's own cache is always off; the shouldCache field only decides whether
		// parseNetworkResponse writes the raw bytes to the cache directory.
		setShouldCache(false);
	}
	
	public Class<? extends T> getClazz() {
		return clazz;
	}

	public Gson getGson() {
		return gson;
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	public Map<String, String> getParams() {
		return params;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the Content-Type header; Volley falls back to ISO-8859-1 when
			// none is given.
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			if(getParams()!=null){
				LogUtils.verbose(getOriginUrl()+getParams().toString()+"数据"+json);
			}else{
				LogUtils.verbose(getOriginUrl()+"数据"+json);
			}
            context = AutomakerApplication.getContext();
			//取出网络数据保存到指定的磁盘路径
			if(shouldCache){
				// The file name is the MD5 of getUrl(), so every response for the same URL
				// overwrites one file, whatever POST parameters were sent.
				FileCopyUtils.writeToFile(response.data, new File(context.getCacheDir(), MD5Utils.md5String(getUrl())+""));
			}
			JsonParser jp = new JsonParser();
			JsonElement je = jp.parse(json);  
			JsonObject jo = (JsonObject) je;
			// Bodies without a "code" field skip all status handling and go straight to
			// conversion.
			if(jo.get("code")!=null){
				responseCode = jo.get("code").getAsInt();
				message = jo.get("message").getAsString();
				switch (responseCode) {
				case 200:
					
					break;
				case 202:
					MyToast.showShortToast(context, message);
					//清除登录相关数据
					SharedPreferencesUitl.remove2(context, "session_id");
					SharedPreferencesUitl.remove2(context, "comments_total");
					// "token" stays: ReLogin, which the listeners call on a 202, renews the session with it.
					SharedPreferencesUitl.remove2(context, "cheshi_token");
					SharedPreferencesUitl.remove2(context, "uid");
					//同时清除cookices
					CookieSyncManager.createInstance(context);
					CookieManager cookieManager = CookieManager.getInstance();
					cookieManager.removeSessionCookie();
					cookieManager.removeAllCookie();
					//通知登录状态更新
					EventBus.getDefault().post(new LoginEvent("更新"));
					
					break;
				// Any other code only shows the server's message.
				default:
					MyToast.showShortToast(context, message);
					break;
				}
			}
			
			// Conversion runs for every code, so 202 and error codes also reach the success
			// listener.
			return Response.success(
					gson.fromJson(json, clazz),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (ConnectTimeoutException cte) {
			// ConnectTimeoutException and UnsupportedEncodingException are IOException subclasses,
			// so their clauses must stay above the IOException clause or Java rejects them as
			// unreachable.
			MyToast.showCustomToastNoContext("服务器繁忙，请稍后再试");
			return Response.error(new ParseError(cte));
		} catch (UnsupportedEncodingException e) {
			LogUtils.error("1");
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			LogUtils.error(e.toString());
			return Response.error(new ParseError(e));
		} catch (IOException e) {
			LogUtils.error("3");
			return Response.error(new ParseError(e));
		} catch (IllegalStateException e) {
			LogUtils.error("4");
			return Response.error(new ParseError(e));
		}
	}

}
