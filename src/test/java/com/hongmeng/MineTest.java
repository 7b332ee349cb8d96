/*
 * Tests the user-centre page, Fragment_Mine, inside MainActivity: which page its WebView loads for
 * a member or a merchant, and what its JavaScript bridge, registered as "android", does. Helpers
 * imported from HomeTest find the fragment, check the next started activity and run shared WebView
 * checks, and RequestTest.logIn performs the member login. MainActivity is stopped and restarted
 * by hand around each trip to LoginActivity, so the fragment sees a real return. Login state lives
 * in shared preferences, read and written through Tools.
 */
package com.hongmeng;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import activity.Brand_Activity;
import activity.LoginActivity;
import fragment.Fragment_Mine;
import utils.Tools;

import static com.hongmeng.HomeTest.app;
import static com.hongmeng.HomeTest.backFromPage;
import static com.hongmeng.HomeTest.linksAndErrors;
import static com.hongmeng.HomeTest.opened;
import static com.hongmeng.HomeTest.page;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {
    // job 15: logged out the user centre opens login, whose back lands on the home page; after a member login it shows the member centre with the token; its bridge opens pages and logs out
    @Test
    public void memberCentreAndBridge() throws Exception {
        // changNum 3 selects the user centre on creation; while logged out, that starts
        // LoginActivity.
        MainActivity.changNum = 3;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment_Mine mine = page(main, Fragment_Mine.class);
        LoginActivity login = follow(LoginActivity.class);
        // MainActivity is stopped while login covers it, as it would be on a device.
        main.pause().stop();
        login.findViewById(R.id.include_layout_left_iv).performClick();
        // The MainActivity intent that the left icon started is delivered back through newIntent
        // before restart, and the app then shows page 0 without starting anything else.
        main.newIntent(opened(MainActivity.class, 0)).restart().resume();
        settle();
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(0, ((ViewPager) main.get().findViewById(R.id.main_pager)).getCurrentItem());

        main.get().findViewById(R.id.tab_mine).performClick();
        login = follow(LoginActivity.class);
        main.pause().stop();
        // The login happens while MainActivity is stopped, so the member page is loaded on
        // restart, using the token just saved.
        RequestTest.logIn(login, "zhangsan", "123456");
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        String token = Tools.getSharedPreferencesValues(app(), "appToken");
        assertFalse(Tools.isEmpty(token));
        ShadowWebView web = shadowOf((WebView) mine.getView().findViewById(R.id.my_web));
        // The loaded address carries the saved token as its query parameter.
        assertEquals("https://www.shop.example/mobile/view/userCenterChild/self.html?token=" + token, web.getLastLoadedUrl());

        Fragment_Mine.JsInteration js = (Fragment_Mine.JsInteration) web.getJavascriptInterface("android");
        // Each bridge call starts one activity, checked in order: "2" for goCarList opens
        // Brand_Activity, while "3" opens MainActivity and stores "open" under the key "open".
        js.goMainPage("1");
        opened(MainActivity.class, 1);
        js.goCarList("2");
        opened(Brand_Activity.class, 1);
        js.goCarList("3");
        opened(MainActivity.class, 1);
        assertEquals("open", Tools.getSharedPreferencesValues(app(), "open"));
        js.goLogin();
        opened(LoginActivity.class, 1);
        // loginOut clears the four login keys to empty strings instead of removing them, and
        // isLogin then reports false.
        js.loginOut("1");
        for (String key : new String[]{"appToken", "phone", "userType", "userName"}) {
            assertEquals(key, "", Tools.getSharedPreferencesValues(app(), key));
        }
        assertFalse(LoginActivity.isLogin(app()));
    }

    // job 15: a merchant (changNum 4) gets the merchant centre; the page's photo chooser hands the picked image, or nothing when cancelled, to the page
    @Test
    public void merchantCentreAndPhotoChooser() throws Exception {
        // Writing a merchant token and userType 2 directly stands in for a merchant login without
        // a request.
        Tools.setSharedPreferencesValues(app(), "appToken", "shop-token");
        Tools.setSharedPreferencesValues(app(), "userType", "2");
        // changNum 4 selects the last page, the user centre; with userType 2 it loads the merchant
        // page.
        MainActivity.changNum = 4;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        WebView web = page(main, Fragment_Mine.class).getView().findViewById(R.id.my_web);
        assertEquals("https://www.shop.example/mobile/view/businesCenter/busMain.html?token=shop-token",
                shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The shared HomeTest WebView checks are given the bridge's goInAndroidBack as the page's
        // back action.
        backFromPage(shadowOf(web), ((Fragment_Mine.JsInteration) shadowOf(web).getJavascriptInterface("android"))::goInAndroidBack);
        linksAndErrors(web, "https://www.shop.example/mobile/view/hotel/list.html");

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        ShadowActivity screen = shadowOf(main.get());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A one-cell array lets the lambda store each callback value for the test to read after
        // receiveResult.
        final Uri[][] got = {null};
        ValueCallback<Uri[]> page = value -> got[0] = value;
        chrome.onShowFileChooser(web, page, null);
        // The chooser must be started for a result, and it wraps an ACTION_PICK intent.
        Intent chooser = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // RESULT_OK with data hands the page a one-element array holding the picked image.
        screen.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, got[0]);

        chrome.onShowFileChooser(web, page, null);
        // A cancel with no data hands the callback null, which overwrites the image stored by the
        // first pick.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(got[0]);
    }
}
