// Stand-in for the QQ SDK (a sign-in service, not rebuilt), written for this project: QQ sign-in cannot
// run here, so login reports an error through the listener and no session is ever valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** Error code reported when QQ sign-in cannot run. */
    private static final int ERROR_QQ_UNAVAILABLE = -6;

    private final Context context;
    private final QQToken token;

    private Tencent(String appId, Context context) {
        this.context = context.getApplicationContext();
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String message;
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            message = "此版本不支持QQ登录";
        } catch (PackageManager.NameNotFoundException e) {
            message = "未安装QQ";
        }
        listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, message, "QQ sign-in is not available in this build (scope " + scope + ")"));
    }

    public boolean isSessionValid() {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
