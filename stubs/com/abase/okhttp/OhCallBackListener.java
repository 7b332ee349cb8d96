// Stand-in for the com.abase library, written for this project: holds the result interceptor used by OhHttpClient.
package com.abase.okhttp;

public class OhCallBackListener {
    static volatile OhResultInterceptor resultInterceptor;

    public static void setResultInterceptor(OhResultInterceptor interceptor) {
        resultInterceptor = interceptor;
    }
}
