/*
 * Robolectric tests for SMS quick login, password reset through a verification code, the register
 * web page and the seller form. They use LoginTest's helpers to type, tap and read preferences.
 * requestCode drives the send-code flow: a malformed phone must send nothing, and a valid one
 * yields the code the server returned. That code is then read from the recorded reply, so no test
 * needs a fixed code.
 */
package com.hongmeng;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import activity.Change_Password_Activity;
import activity.LoginActivity;
import activity.Other_Login;
import activity.RegisterActivity;
import activity.Seller_Activity;
import http.URLStatics;
import utils.Tools;

import static com.hongmeng.LoginTest.eye;
import static com.hongmeng.LoginTest.open;
import static com.hongmeng.LoginTest.pref;
import static com.hongmeng.LoginTest.replies;
import static com.hongmeng.LoginTest.started;
import static com.hongmeng.LoginTest.submit;
import static com.hongmeng.LoginTest.tap;
import static com.hongmeng.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmsLoginTest extends AppTestBase {

    /** Job 11: quick login with the code the server sent for the phone; the send button counts down. */
    @Test
    public void smsLogin() throws Exception {
        Other_Login screen = open(Other_Login.class);
        String code = requestCode(screen, R.id.register_username_edt);
        TextView send = screen.findViewById(R.id.send_verification_code_tv);
        // The send button is disabled as soon as a code request goes out.
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 s the label reads 5x seconds, so the countdown starts near 60.
        assertTrue(send.getText().toString().matches("5\\d 秒后重发"));
        assertFalse(send.isEnabled());
        tap(screen, R.id.register_btn);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // XOR with 1 flips the lowest bit, so the number always differs from the real code, e.g.
        // 123456 becomes 123457.
        type(screen, R.id.register_yanzhegma_edt, String.valueOf(Integer.parseInt(code) ^ 1));
        tap(screen, R.id.register_btn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        settle();
        // A wrong code is rejected without any login request and leaves no token.
        assertTrue(replies("mobileLogin").isEmpty());
        assertNull(pref("appToken"));
        type(screen, R.id.register_yanzhegma_edt, code);
        tap(screen, R.id.register_btn);
        waitFor(screen::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(32, pref("appToken").length());
        assertEquals("13800138000", pref("phone"));
        assertEquals("1", pref("userType"));
        assertEquals(MainActivity.class.getName(), started());
        // The countdown keeps running after the screen finishes. About 62 s after sending, the
        // button reads "重新发送" and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    /** Job 12: after a logout, forgot password from the login screen resets a member's; the eye shows it; the new password then logs in. */
    @Test
    public void changePassword() throws Exception {
        // A blank userType puts the login screen in the state a logout leaves.
        Tools.setSharedPreferencesValues(RuntimeEnvironment.getApplication(), "userType", ""); // as the user centre's loginOut leaves it
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.forget_password_tv);
        Change_Password_Activity screen = follow(Change_Password_Activity.class);
        assertTrue(shown(screen.getWindow().getDecorView()).containsAll(Arrays.asList("返回", "查看")));
        // Submitting with no phone is refused first.
        tap(screen, R.id.login_bt);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String code = requestCode(screen, R.id.login_username_edt);
        type(screen, R.id.login_password_edt, "654321");
        eye(screen);
        type(screen, R.id.register_yanzhegma_edt, String.valueOf(Integer.parseInt(code) ^ 1));
        tap(screen, R.id.login_bt);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.register_yanzhegma_edt, code);
        tap(screen, R.id.login_bt);
        waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful reset also stores a 32-character token.
        String token = pref("appToken");
        assertEquals(32, token.length());
        submit(login, "zhangsan", "654321");
        waitFor(login::isFinishing);
        // Logging in with the new password on the earlier login screen stores a different token.
        assertNotEquals(token, pref("appToken"));
        assertEquals("zhangsan", pref("userName"));
    }

    /** Job 13: the register page from the login screen, and the seller sign-in form. */
    @Test
    public void registerPageAndSellerForm() throws Exception {
        tap(open(LoginActivity.class), R.id.register_tv);
        RegisterActivity register = follow(RegisterActivity.class);
        WebView web = register.findViewById(R.id.my_web);
        // The register page is loaded from the web header URL plus the register path.
        assertEquals(URLStatics.HRADER_WEBVIEW + "/register/register.html", shadowOf(web).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View progress = register.findViewById(R.id.web_progress);
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome.onReceivedTitle(web, "用户注册");
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
        settle();
        // After settling, the received title is shown on the screen.
        assertTrue(shown(register.getWindow().getDecorView()).contains("用户注册"));
        tap(register, R.id.include_layout_left_iv);
        assertTrue(register.isFinishing());
        Seller_Activity seller = open(Seller_Activity.class);
        eye(seller);
        tap(seller, R.id.forget_password_tv);
        // The seller form's forgot-password link opens the password screen.
        assertEquals(Change_Password_Activity.class.getName(), started());
        tap(seller, R.id.include_layout_left_iv);
        assertTrue(seller.isFinishing());
    }

    /** A malformed phone gets no code; a good one gets the server's code, read from the reply the app received. */
    private static String requestCode(Activity screen, int phone) throws Exception {
        // Ten digits, one short of a mobile number, must be refused with no request sent and the
        // button left enabled.
        type(screen, phone, "1380013800");
        tap(screen, R.id.send_verification_code_tv);
        assertEquals("输入正确的手机号", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(replies("sendCode").isEmpty());
        assertTrue(screen.findViewById(R.id.send_verification_code_tv).isEnabled());
        type(screen, phone, "13800138000");
        tap(screen, R.id.send_verification_code_tv);
        waitFor(() -> replies("sendCode").size() == 1);
        // The code is the "data" field of the first sendCode reply the app received.
        return JSON.parseObject(replies("sendCode").get(0)).getString("data");
    }
}
