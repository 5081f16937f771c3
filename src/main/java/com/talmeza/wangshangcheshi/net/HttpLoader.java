/*
 * Sends Volley requests built as GsonRequest and passes each result, with the caller's
 * requestCode, to a ResponseListener. All get and post overloads end in send. send reads the
 * stored token, wraps the listener, and hands the request to addRequest, which tags it and
 * enqueues it on one shared queue created on first use. cancelRequest removes requests by that
 * tag. getImageLoader reuses the same queue and adds an in-memory bitmap cache.
 */
package com.talmeza.wangshangcheshi.net;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求入口：所有接口经由Volley的GsonRequest发出，requestCode即请求的tag。
 * GET把参数拼到url上，POST以表单提交；登录后的cheshi_token放在Authorization请求头里。
 */
public class HttpLoader {

    /**
     * Created by getRequestQueue on first use and shared by every request and by the image loader.
     */
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    public interface ResponseListener {
        void onGetResponseSuccess(int requestCode, RBResponse response);

        void onGetResponseError(int requestCode, VolleyError error);
    }

    /**
     * Synchronized, so concurrent first calls build only one queue from the context that
     * AutomakerApplication.getContext returns.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(AutomakerApplication.getContext());
        }
        return requestQueue;
    }

    public static void get(String url, Map<String, String> params, Class<? extends RBResponse> clazz,
                           int requestCode, ResponseListener listener) {
        get(url, params, clazz, requestCode, listener, false);
    }

    public static void get(String url, Map<String, String> params, Class<? extends RBResponse> clazz,
                           int requestCode, ResponseListener listener, boolean shouldCache) {
        // The params are already in the URL here, so send gets a null form body.
        send(Request.Method.GET, appendParams(url, params), null, clazz, requestCode, listener, shouldCache);
    }

    public static void post(String url, Map<String, String> params, Class<? extends RBResponse> clazz,
                            int requestCode, ResponseListener listener) {
        post(url, params, clazz, requestCode, listener, false);
    }

    public static void post(String url, Map<String, String> params, Class<? extends RBResponse> clazz,
                            int requestCode, ResponseListener listener, boolean shouldCache) {
        // 调用方常复用同一个map（如AutomakerApplication.map），发出前先复制一份
        Map<String, String> form = params == null ? null : new HashMap<String, String>(params);
        // 与GET一致，null值按空串提交（Volley编码表单时遇null会抛异常）
        if (form != null) {
            for (Map.Entry<String, String> entry : form.entrySet()) {
                if (entry.getValue() == null) {
                    entry.setValue("");
                }
            }
        }
        send(Request.Method.POST, url, form, clazz, requestCode, listener, shouldCache);
    }

    private static void send(int method, String url, Map<String, String> params, Class<? extends RBResponse> clazz,
                             final int requestCode, final ResponseListener listener, boolean shouldCache) {
        // Read on each send call, so this request's header reflects the token stored right now; an
        // empty string means the request carries no Authorization header.
        final String token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");
        GsonRequest<RBResponse> request = new GsonRequest<RBResponse>(method, url, params, clazz,
                new Response.Listener<RBResponse>() {
                    @Override
                    public void onResponse(RBResponse response) {
                        // Volley delivers both callbacks on its delivery thread, which is the main
                        // thread for a queue from Volley.newRequestQueue; listener is called
                        // without a null check, so it must be non-null.
                        listener.onGetResponseSuccess(requestCode, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onGetResponseError(requestCode, error);
                    }
                }, shouldCache) {
            @Override
            public Map<String, String> getHeaders() {
                // A new map on each call, holding only Authorization and only when the captured
                // token is non-empty.
                Map<String, String> headers = new HashMap<String, String>();
                if (!TextUtils.isEmpty(token)) {
                    headers.put("Authorization", token);
                }
                return headers;
            }
        };
        addRequest(request, requestCode);
    }

    /**
     * Keys and values are URL-encoded as UTF-8 in the map's iteration order, and a null value is
     * sent as "k=". For example, url "a?x=1" with {k: "b c"} gives "a?x=1&k=b+c", and url "a" with
     * the same map gives "a?k=b+c".
     */
    private static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this rethrow is not expected to run.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    /**
     * Public, so callers can enqueue requests they build themselves; cancelRequest can later
     * remove any of them by the same int.
     */
    public static void addRequest(Request<?> request, int tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public static void cancelRequest(final int requestCode) {
        // 按值比较tag：cancelAll(Object)比较的是引用，装箱后的Integer不一定是同一个对象
        getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return Integer.valueOf(requestCode).equals(request.getTag());
            }
        });
    }

    public static synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // The capacity is one eighth of the VM's maximum heap in bytes, and sizeOf counts each
            // bitmap's bytes, so least-recently-used bitmaps are evicted past that total; a 256 MB
            // heap gives 32 MB.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
                    (int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
