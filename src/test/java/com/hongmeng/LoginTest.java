/*
 * Tests the login screen: member and merchant logins reached from MainActivity, input checks
 * before any request, and the other controls. The results are read back from shared preferences
 * through Tools and from the HTTP client's log. The static helpers at the bottom are
 * package-visible and used by other tests; LaunchTest imports started(). started() takes the next
 * intent off Robolectric's queue of started activities, so each call sees the next intent in
 * order. A check must therefore follow each tap that starts an activity.
 */
package com.hongmeng;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import activity.Change_Password_Activity;
import activity.LoginActivity;
import activity.RegisterActivity;
import utils.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /** Job 10: a member logs in from the user-centre tab of MainActivity when logged out. */
    @Test
    public void memberLogsInFromUserCentre() throws Exception {
        MainActivity main = open(MainActivity.class);
        // When logged out, the user-centre tab leads to LoginActivity rather than to a page.
        tap(main, R.id.tab_mine);
        LoginActivity login = follow(LoginActivity.class);
        submit(login, "zhangsan", "123456");
        waitFor(login::isFinishing);
        assertTrue(LoginActivity.isLogin(login));
        // The token's value comes from the server, so the test fixes only its length.
        assertEquals(32, pref("appToken").length());
        assertEquals("13800138000", pref("phone"));
        assertEquals("1", pref("userType"));
        assertEquals("zhangsan", pref("userName"));
    }

    /** Job 10: the home page's merchant button opens the merchant form, which logs in with the double MD5. */
    @Test
    public void merchantLogsInFromHomeButton() throws Exception {
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.merchant_tv);
        LoginActivity login = follow(LoginActivity.class);
        // The merchant form hides registration, password recovery and both social logins.
        for (int id : new int[]{R.id.register_tv, R.id.forget_password_tv, R.id.weichat_relativelayout, R.id.weichat_iv, R.id.qq_iv}) {
            assertEquals(View.GONE, login.findViewById(id).getVisibility());
        }
        assertEquals("商家登录", text(login, R.id.login_bt));
        // The same submit helper serves both forms; userType "2" afterwards shows that this login
        // was handled as a merchant's.
        submit(login, "shop01", "888888");
        waitFor(login::isFinishing);
        assertEquals("2", pref("userType"));
        assertEquals("shop01", pref("userName"));
        assertEquals("13900139000", pref("phone"));
        assertTrue(LoginActivity.isLogin(login));
    }

    /** Empty fields are refused before any request; a wrong password keeps the user on the screen. */
    @Test
    public void badInputKeepsUserOnScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // An empty field is refused with a toast. The name is checked before the password, so each
        // case gets its own message.
        submit(login, "", "123456");
        assertEquals("请输入用户名/绑定手机/绑定邮箱", ShadowToast.getTextOfLatestToast());
        submit(login, "zhangsan", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Settling first gives any wrongly sent request time to reach the log, so an empty
        // replies("/login") proves none was sent.
        settle();
        assertTrue(replies("/login").isEmpty());
        submit(login, "zhangsan", "654321");
        // A wrong password does go to the server, so the test waits for the error toast instead of
        // reading it at once.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Nothing is saved; keys never written read as null here, unlike the empty strings that
        // MineTest expects after logout.
        assertNull(pref("appToken"));
        assertNull(pref("userType"));
    }

    /** The password eye, the forgot-password and register links, back, and the QQ / WeChat buttons. */
    @Test
    public void otherControls() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        eye(login);
        tap(login, R.id.forget_password_tv);
        assertEquals(Change_Password_Activity.class.getName(), started());
        tap(login, R.id.register_tv);
        assertEquals(RegisterActivity.class.getName(), started());
        tap(login, R.id.qq_iv);
        tap(login, R.id.weichat_iv);
        settle();
        assertNull(started());
        assertFalse(login.isFinishing());
        assertFalse(LoginActivity.isLogin(login));
        // changNum is set to 3 first, so reading 0 afterwards proves that back reset it.
        MainActivity.changNum = 3;
        // onKeyDown returning true means the screen consumed back instead of passing it on.
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, MainActivity.changNum);
        assertEquals(MainActivity.class.getName(), started());
        MainActivity.changNum = 3;
        // The title bar's left icon behaves like back: it resets changNum, starts MainActivity and
        // finishes the screen.
        tap(login, R.id.include_layout_left_iv);
        assertEquals(0, MainActivity.changNum);
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(login.isFinishing());
    }

    /**
     * Builds the activity with an explicit intent naming its class, runs it to resumed and settles
     * before handing it back.
     */
    static <T extends Activity> T open(Class<T> screen) throws Exception {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    static void tap(Activity screen, int id) {
        // performClick returns true only when a click listener is set, so the assertion also
        // proves the view is wired.
        assertTrue(screen.findViewById(id).performClick());
    }

    /**
     * The id must name a TextView or a subclass such as EditText; any other view throws
     * ClassCastException.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Fills both fields and taps login without waiting, so callers wait for the outcome
     * themselves.
     */
    static void submit(Activity login, String name, String password) {
        type(login, R.id.login_username_edt, name);
        type(login, R.id.login_password_edt, password);
        tap(login, R.id.login_bt);
    }

    static String pref(String key) {
        return Tools.getSharedPreferencesValues(RuntimeEnvironment.getApplication(), key);
    }

    /** The class of the next activity the app asked for, or null. */
    static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is removed from the queue, so a second call returns the following one or
        // null. Only intents with an explicit component are expected here.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The server's replies to the requests whose path contains the text, as the HTTP client logs them. */
    static List<String> replies(String path) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OhHttpClient")) {
            // Log messages take the form "request -> reply". arrow > 0 skips messages that have no
            // arrow (-1) or that start with one (0).
            int arrow = item.msg.indexOf(" -> ");
            if (arrow > 0 && item.msg.substring(0, arrow).contains(path)) {
                // Adding 4 skips the arrow's four characters; for "POST /login -> {ok}" the result
                // is "{ok}".
                found.add(item.msg.substring(arrow + 4));
            }
        }
        return found;
    }

    /** The password eye shows the password with the "invisible" icon, and masks it again. */
    static void eye(Activity screen) {
        TextView password = screen.findViewById(R.id.login_password_edt);
        ImageView eye = screen.findViewById(R.id.v_in_iv);
        // The field starts masked.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        // The first tap reveals the text and shows the "invisible" icon; the second tap masks it
        // and restores the "visible" icon.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.mipmap.entry_invisible, icon(eye));
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.mipmap.entry_visible, icon(eye));
    }

    private static int icon(ImageView view) {
        assertNotNull(view.getDrawable());
        // getCreatedFromResId gives the resource the drawable was loaded from, so the icons are
        // compared by resource id, not by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
