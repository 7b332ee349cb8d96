// Stand-in for the com.abase library, written for this project: callbacks of a request, called on the main thread.
package com.abase.okhttp;

public abstract class OhStringCallbackListener {

    public abstract void onSuccess(String content);

    public abstract void onFailure(int code, String content, Throwable error);

    public abstract void onFinish();
}
