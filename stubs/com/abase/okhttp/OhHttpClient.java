// Stand-in for the com.abase library, written for this project: HTTP calls handed on to okhttp3,
// listeners called on the main thread. The system property "hongmeng.server" (else the environment
// variable HONGMENG_SERVER), "host:port", sends every request to http://host:port with the URL's own
// path and query; it is read on every request.
package com.abase.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OhHttpClient {
    private static OhHttpClient init;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Headers headers;
    private volatile boolean jsonFromMat;
    public boolean isPrintTime;

    public static synchronized OhHttpClient getInit() {
        if (init == null) {
            init = new OhHttpClient();
        }
        return init;
    }

    /** When set, each reply body is written to the log. */
    public void setJsonFromMat(boolean jsonFromMat) {
        this.jsonFromMat = jsonFromMat;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public void get(String url, OhStringCallbackListener listener) {
        send(url, new Request.Builder().get(), listener);
    }

    public void post(String url, OhHttpParams params, OhStringCallbackListener listener) {
        send(url, new Request.Builder().post(form(params)), listener);
    }

    public void put(String url, OhHttpParams params, OhStringCallbackListener listener) {
        send(url, new Request.Builder().put(form(params)), listener);
    }

    public void delete(String url, OhHttpParams params, OhStringCallbackListener listener) {
        send(url, new Request.Builder().delete(form(params)), listener);
    }

    /** Cancels the calls made to this URL; their listeners are not called. */
    public void destoryUrl(String url) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static FormBody form(OhHttpParams params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.params.entrySet()) {
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return body.build();
    }

    /** The URL a request really goes to: see the setting at the top of this file. */
    static String target(String url) {
        String server = System.getProperty("hongmeng.server");
        if (server == null || server.isEmpty()) {
            server = System.getenv("HONGMENG_SERVER");
        }
        HttpUrl parsed = HttpUrl.parse(url);
        HttpUrl host = server == null || server.isEmpty() ? null : HttpUrl.parse("http://" + server + "/");
        if (parsed == null || host == null) {
            return url;
        }
        // The rewrite keeps the URL's path and query but replaces its scheme, host and port, so an
        // https address from the app goes out as plain http to the configured host. When neither
        // setting is given, or either one does not parse, the URL is sent unchanged.
        return parsed.newBuilder().scheme("http").host(host.host()).port(host.port()).build().toString();
    }

    private void send(final String url, Request.Builder builder, final OhStringCallbackListener listener) {
        final long start = System.currentTimeMillis();
        Request request;
        try {
            // The request is tagged with the URL as the app passed it, not the rewritten one, so
            // destoryUrl still finds a call by the app's own URL while the call goes to the local
            // server.
            builder.url(target(url)).tag(url);
            if (headers != null) {
                builder.headers(headers);
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            deliver(listener, false, -1, e.getMessage(), e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(listener, false, -1, e.toString(), e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (isPrintTime) {
                        Log.d("OhHttpClient", url + " took " + (System.currentTimeMillis() - start) + " ms");
                    }
                    if (jsonFromMat) {
                        Log.d("OhHttpClient", url + " -> " + body);
                    }
                    deliver(listener, response.isSuccessful(), response.code(), body, null);
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final OhStringCallbackListener listener, final boolean success, final int code,
                         final String content, final Throwable error) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OhResultInterceptor interceptor = OhCallBackListener.resultInterceptor;
                if (success && (interceptor == null || interceptor.Result(content))) {
                    listener.onSuccess(content);
                } else {
                    listener.onFailure(code, content, error);
                }
                listener.onFinish();
            }
        });
    }
}
