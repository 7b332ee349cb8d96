// Stand-in for the QQ SDK (a sign-in service, not rebuilt), written for this project: QQ user info
// cannot be fetched here, so it reports an error through the listener.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "未安装QQ，无法获取用户信息", "QQ sign-in is not available in this build"));
    }
}
