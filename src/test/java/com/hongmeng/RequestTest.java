package com.hongmeng;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.abase.okhttp.OhHttpParams;
import com.abase.okhttp.OhStringCallbackListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import activity.LoginActivity;
import http.RequestInfo;
import http.URLStatics;

import static com.hongmeng.HomeTest.app;
import static com.hongmeng.LoginTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RequestTest extends AppTestBase {
    /** Types the name and password into the login screen, taps login and waits for the screen to close. */
    static void logIn(Activity login, String name, String password) throws Exception {
        submit(login, name, password);
        waitFor(login::isFinishing);
    }

    // job 16: logged out checkLogin asks to log in; without network the login request fails with the tip and 400 and its URL cancels; with it back the login holds
    @Test
    public void noNetworkThenLoginCheck() throws Exception {
        assertFalse(LoginActivity.isLogin(app()));
        assertFalse(LoginActivity.checkLogin(Robolectric.setupActivity(Activity.class)));
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        LoginActivity login = follow(LoginActivity.class);

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        ShadowConnectivityManager net = shadowOf(cm);
        net.setActiveNetworkInfo(null);
        submit(login, "zhangsan", "123456");
        settle();
        assertEquals("网络开小差，稍后再试哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginActivity.isLogin(app()));
        final int[] failure = {0};
        RequestInfo.initDoPost(app(), URLStatics.LGINNG, new OhHttpParams(), new OhStringCallbackListener() {
            public void onSuccess(String content) {
                failure[0] = -1;
            }

            public void onFailure(int code, String content, Throwable error) {
                failure[0] = code;
            }

            public void onFinish() {
            }
        });
        assertEquals(400, failure[0]);
        RequestInfo.httpClient = null; // as after a start with no network: no request has made the client
        RequestInfo.destoryUrl(URLStatics.LGINNG);

        net.setActiveNetworkInfo(online);
        logIn(login, "zhangsan", "123456");
        assertTrue(LoginActivity.isLogin(app()));
        assertTrue(LoginActivity.checkLogin(app()));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
