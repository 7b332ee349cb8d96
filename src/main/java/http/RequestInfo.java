/*
 * Static entry points for GET, POST, PUT and DELETE requests that share one lazily created
 * OhHttpClient. Each entry point first calls initHttp. That method checks for a context and
 * connectivity, creates the client if needed, reapplies the fixed headers and installs a result
 * interceptor; only then is the request sent with the caller's listener. Without connectivity, the
 * listener gets onFailure with code 400 and no request is made.
 */
package http;

import android.content.Context;

import com.abase.okhttp.OhCallBackListener;
import com.abase.okhttp.OhHttpClient;
import com.abase.okhttp.OhHttpParams;
import com.abase.okhttp.OhResultInterceptor;
import com.abase.okhttp.OhStringCallbackListener;
import com.abase.util.AbWifiUtil;
import com.alibaba.fastjson.JSON;

import okhttp3.Cache;
import okhttp3.Headers;

import utils.Tools;

public class RequestInfo {
    public static String appType = "android";
    public static OhHttpClient httpClient = null;
    public static Headers.Builder headers = null;
    /**
     * Builds a disk cache in the app's cache directory, capped at 10 * 1024 * 1024 = 10,485,760
     * bytes.
     */
    public Cache provideCache(Context ctx) {
        return new Cache(ctx.getCacheDir(), 10 * 1024 * 1024);
    }

    /**
     * A false return means the failure was already shown and reported to the listener, so callers
     * simply skip sending.
     */
    private static boolean initHttp(Context ctx, final OhStringCallbackListener responseListener) {
        boolean flag = true;
        if (ctx != null && AbWifiUtil.isConnectivity(ctx)) {
            if (httpClient == null) {
                httpClient = OhHttpClient.getInit();
                httpClient.setJsonFromMat(true);
            }
            // The headers are rebuilt and applied on every successful call, not only when the
            // client is first created.
            headers = new Headers.Builder()
                    .add("uos", "android")
                    .add("version", "1.0")
                    .add("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            httpClient.setHeaders(headers.build());
            httpClient.isPrintTime = false;
            // The interceptor is replaced on each successful init. It only tries to parse the
            // response as JSON, prints any parse error, and returns true either way.
            OhCallBackListener.setResultInterceptor(new OhResultInterceptor() {
                @Override
                public boolean Result(Object value) {
                    try {
                        String response = (String) value;
                        JSON.parseObject(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        } else {
            // The tip is wrapped in try because this branch also runs when ctx is null.
            try {
                Tools.showTip(ctx, "网络开小差，稍后再试哦~");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseListener != null) {
                responseListener.onFailure(400, "没有网络", null);
            }
            flag = false;
        }
        return flag;
    }

    public static void http(Context ctx, String url, OhStringCallbackListener callbackListener) {
        initDoGet(ctx, url, callbackListener);
    }

    public static void initDoGet(Context ctx, final String url, final OhStringCallbackListener responseListener) {
        if (initHttp(ctx, responseListener)) {
            httpClient.get(url, responseListener);
        }
    }

    public static void initDelete(Context ctx, String url, OhHttpParams prms, final OhStringCallbackListener responseListener) {
        if (initHttp(ctx, responseListener)) {
            httpClient.delete(url, prms, responseListener);
        }
    }

    public static void initDoPost(Context ctx, final String url, OhHttpParams params, final OhStringCallbackListener responseListener) {
        if (initHttp(ctx, responseListener)) {
            httpClient.post(url, params, responseListener);
        }
    }

    public static void initDoPut(Context ctx, final String url, OhHttpParams params, final OhStringCallbackListener responseListener) {
        if (initHttp(ctx, responseListener)) {
            httpClient.put(url, params, responseListener);
        }
    }

    /**
     * A null check is needed because the client exists only after the first successful initHttp.
     */
    public static void destoryUrl(String url) {
        if (httpClient != null) {
            httpClient.destoryUrl(url);
        }
    }

}
