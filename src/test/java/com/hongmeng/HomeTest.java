/*
 * Robolectric tests of MainActivity's web pages. The home and merchant pages load fixed addresses,
 * and their bridge objects, taken from the web view under the name android, are called directly.
 * The tests check which activity each call starts, which page number it leaves in
 * MainActivity.changNum and what it sends back to the page. Shared static helpers check back
 * navigation from the bridge thread, link handling and load errors for both pages. The merchant
 * button is checked for logged-out, member and merchant users.
 */
package com.hongmeng;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import activity.Brand_Activity;
import activity.LoginActivity;
import activity.Search_activity;
import fragment.Fragment_Nearby;
import fragment.Fragmet_Home;
import utils.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {
    private ActivityController<MainActivity> main;

    /**
     * Settles first so the fragments are attached, then returns the first one of the given type.
     */
    static <T extends Fragment> T page(ActivityController<MainActivity> main, Class<T> cls) throws Exception {
        settle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no page " + cls);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Consumes the next started intent, checks its target and the page number left in the static
     * field, and returns it for checks of its extras.
     */
    static Intent opened(Class<?> cls, int changNum) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(changNum, MainActivity.changNum);
        return intent;
    }

    /** The page calls its back method from the bridge's own thread: the view goes back on the main thread. */
    static void backFromPage(ShadowWebView web, Runnable goInAndroidBack) throws Exception {
        // Going back is only expected when the view reports history to go back to.
        web.setCanGoBack(true);
        // The call runs on its own thread, as page script calls do; goBack must wait until the
        // main looper runs what the call posted.
        Thread bridge = new Thread(goInAndroidBack);
        bridge.start();
        bridge.join();
        assertEquals(0, web.getGoBackInvocations());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, web.getGoBackInvocations());
    }

    /** A page link that merely holds "tel" opens in the view, a tel: link dials; a failed part of the page keeps it, a failed page shows the failure page. */
    static void linksAndErrors(WebView view, String pageLink) {
        // Drives the client's hooks directly, as the web view would for a page link, a phone link
        // and load errors.
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.shouldOverrideUrlLoading(view, pageLink);
        assertEquals(pageLink, shadowOf(view).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(view, "tel:4008001234");
        assertEquals("tel:4008001234", shadowOf(app()).getNextStartedActivity().getDataString());
        client.onReceivedError(view, request(false), null);
        assertEquals(pageLink, shadowOf(view).getLastLoadedUrl());
        // Only a main-frame error swaps in the bundled failure page.
        client.onReceivedError(view, request(true), null);
        assertEquals("file:///android_asset/load_fail.html", shadowOf(view).getLastLoadedUrl());
    }

    private static WebResourceRequest request(boolean mainFrame) {
        // A dynamic proxy answers isForMainFrame with the flag and returns null from every other
        // method.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : null);
    }

    private int shownPage() {
        // A pause and resume runs before the pager is read, so page changes made on resume are in
        // place.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ViewPager) main.get().findViewById(R.id.main_pager)).getCurrentItem();
    }

    // job 3: the home page loads and its bridge opens pages, answers version and cache size, hides/shows the bar, goes back and reloads on error
    @Test
    public void homePageAndBridge() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View home = page(main, Fragmet_Home.class).getView();
        ShadowWebView web = shadowOf((WebView) home.findViewById(R.id.my_web));
        String url = "http://www.portal.example/app-mobile/view/mainNav/index.html";
        assertEquals(url, web.getLastLoadedUrl());
        Fragmet_Home.JsInteration js = (Fragmet_Home.JsInteration) web.getJavascriptInterface("android");
        // 1 reopens MainActivity on the car list page, 2 opens the brand screen, and 3 opens the
        // car list while storing open in preferences.
        js.goCarList("1");
        opened(MainActivity.class, 1);
        assertEquals(1, shownPage());
        js.goCarList("2");
        opened(Brand_Activity.class, 1);
        js.goCarList("3");
        opened(MainActivity.class, 1);
        assertEquals("open", Tools.getSharedPreferencesValues(app(), "open"));
        js.goMainPage("4");
        opened(MainActivity.class, 4);
        // Page number 4 shows pager item 3.
        assertEquals(3, shownPage());
        js.goMainPage("2");
        opened(MainActivity.class, 2);
        js.goLogin();
        // goLogin asks for login type 1; the merchant button below asks for type 2.
        assertEquals("1", opened(LoginActivity.class, 2).getStringExtra("type"));

        js.getMobileVersion();
        // Answers come back by loading a javascript: call into the page, so the last loaded URL
        // carries them.
        assertEquals("javascript:receiveMobileVersion('1.2.7')", web.getLastLoadedUrl());
        // A 5000-byte cache file makes the reported size at least that large.
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "c.bin"))) {
            out.write(new byte[5000]);
        }
        js.getAppCache();
        String cache = web.getLastLoadedUrl();
        // Any whole number from 5000 up passes, since other cache files may add to it.
        assertTrue(cache, cache.matches("javascript:receiveAppCache\\(\\d+\\)")
                && Long.parseLong(cache.replaceAll("\\D", "")) >= 5000);

        View title = home.findViewById(R.id.gj_text), bar = home.findViewById(R.id.search_layout);
        js.goCarList("4");
        // Idling runs whatever the bridge posted to the main thread before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.INVISIBLE, bar.getVisibility());
        js.goHomeHide();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        backFromPage(web, js::goInAndroidBack);
        // error clears the history and reloads the home address.
        js.error();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.wasClearHistoryCalled());
        assertEquals(url, web.getLastLoadedUrl());
        linksAndErrors((WebView) home.findViewById(R.id.my_web), "http://www.portal.example/app-mobile/view/hotel/list.html");
    }

    // job 3: merchant button logged out -> merchant login, member -> refused, merchant (logged in at the server) -> merchant centre; search bar -> search
    @Test
    public void merchantButtonAndSearch() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View home = page(main, Fragmet_Home.class).getView();
        home.findViewById(R.id.merchant_tv).performClick();
        LoginActivity login = follow(LoginActivity.class);
        assertEquals("2", login.getIntent().getStringExtra("type"));

        // A member token with user type 1 gets a refusal toast and no new screen.
        Tools.setSharedPreferencesValues(app(), "appToken", "member-token");
        Tools.setSharedPreferencesValues(app(), "userType", "1");
        home.findViewById(R.id.merchant_tv).performClick();
        assertEquals("该用户无法使用此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // A merchant login at the server stores user type 2, and the button then opens
        // MainActivity on page 4.
        RequestTest.logIn(login, "shop01", "888888");
        assertEquals("2", Tools.getSharedPreferencesValues(app(), "userType"));
        home.findViewById(R.id.merchant_tv).performClick();
        opened(MainActivity.class, 4);
        assertEquals(3, shownPage());

        home.findViewById(R.id.serach_relativelayout).performClick();
        // The search bar opens the search screen, and the check expects changNum 1.
        opened(Search_activity.class, 1);
    }

    // job 14: the merchants page shows its title and page; its bridge opens the asked page
    @Test
    public void nearbyPageAndBridge() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment_Nearby nearby = page(main, Fragment_Nearby.class);
        // Selecting the tab makes the fragment shown, so its title counts as visible text.
        main.get().findViewById(R.id.tab_nearby).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(nearby.getView()).contains("商家"));
        WebView web = nearby.getView().findViewById(R.id.my_web);
        assertEquals("http://www.portal.example/mobile/view/mainNav/business.html", shadowOf(web).getLastLoadedUrl());
        Fragment_Nearby.JsInteration js = (Fragment_Nearby.JsInteration) shadowOf(web).getJavascriptInterface("android");
        // Number 0 shows pager item 0.
        js.goMainPage("0");
        opened(MainActivity.class, 0);
        assertEquals(0, shownPage());
        js.goCarList("2");
        opened(Brand_Activity.class, 1);
        js.goCarList("3");
        opened(MainActivity.class, 1);
        assertEquals("open", Tools.getSharedPreferencesValues(app(), "open"));
        backFromPage(shadowOf(web), js::goInAndroidBack);
        linksAndErrors(web, "http://www.portal.example/mobile/view/hotel/list.html");
    }
}
