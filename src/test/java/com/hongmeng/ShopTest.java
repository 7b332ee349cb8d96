/*
 * Robolectric tests for the car list in MainActivity. They cover pull-gesture paging, filter chips
 * and their removal, the "nothing found" hint, late replies and the car detail page. swipe builds
 * a touch gesture by hand, and pull repeats it until the list reaches its edge before one more
 * swipe starts a load or refresh. filter edits entries in the shared URLStatics.list directly, and
 * a pause/resume of the main activity makes the list reload with them. expect then waits for the
 * car count and compares the chips and the hint.
 */
package com.hongmeng;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import activity.Search_activity;
import activity.Shop_Detailes_activity;
import bean.Buy_Bean;
import http.URLStatics;
import server.BackEnd;
import utils.Tools;

import static com.hongmeng.LoginTest.replies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends CarListTestBase {
    /**
     * Sends DOWN at the view's centre, then ten MOVEs 30 ms apart, each adding a tenth of dy, then
     * UP at 330 ms. With dy = -300 the finger rises 30 px per step. The main looper is then
     * advanced 3 s so the delayed refresh or load work runs.
     */
    private static void swipe(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void pull(View shop, float dy) {
        View layout = shop.findViewById(R.id.refresh_wait);
        // For a pull up (dy < 0) the loop checks whether the list can still scroll down, and for a
        // pull down whether it can scroll up. It swipes at most 20 times to reach that edge.
        for (int i = 0; i < 20 && cars().canScrollVertically(dy < 0 ? 1 : -1); i++) {
            swipe(layout, dy);
        }
        // This last swipe happens at the edge, which is what starts the load or refresh.
        swipe(layout, dy);
    }

    /**
     * Sets the value and the check flag on every entry with this key; a key not in the list
     * changes nothing.
     */
    private static void filter(String key, String value) {
        for (Buy_Bean b : URLStatics.list) {
            if (b.getKey().equals(key)) {
                b.setValue(value);
                b.setCheck(true);
            }
        }
    }

    private void expect(View shop, int cars, String... chips) throws Exception {
        waitFor(() -> count() == cars);
        idle();
        assertEquals(Arrays.asList(chips), chips());
        // The hint view must be shown exactly when no chip is expected.
        assertEquals(chips.length == 0, shop.findViewById(R.id.hit_text).isShown());
    }

    @Test // job 4: first page, load more by pulling up until a short page, then the toast; pull down restarts; a filter change restarts at page 1; an empty later page only ends paging
    public void carListPagesByPulling() throws Exception {
        View shop = openCarList();
        assertTrue(shown(cars()).contains("奥迪A4L 2019款 40TFSI 时尚型"));
        assertEquals("暂无筛选条件", ((TextView) shop.findViewById(R.id.hit_text)).getText().toString());
        // Pages arrive as 10, then 20, then 26. The last page adds only 6, and one more pull gives
        // the "no more data" toast with the count unchanged.
        pull(shop, -300);
        waitFor(() -> count() == 20);
        pull(shop, -300);
        waitFor(() -> count() == 26);
        pull(shop, -300);
        assertTrue(shown(cars()).contains("现代伊兰特 2017款 1.6L 自动智能型"));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(26, count());
        // Pulling down restarts at the first page of 10.
        pull(shop, 300);
        waitFor(() -> count() == 10);

        filter("priceStar", "0");
        filter("priceEnd", "20");
        main.pause().resume();
        expect(shop, 10, "0-20万元");
        pull(shop, -300);
        // Under the 0–20 filter the second page brings the count to 18.
        waitFor(() -> count() == 18);
        tapChip(shop, "0-20万元");
        expect(shop, 10);
        pull(shop, -300);
        waitFor(() -> count() == 20);
        filter("priceStar", "0");
        filter("priceEnd", "12");
        main.pause().resume();
        expect(shop, 10, "0-12万元");
        // Snapshots the number of list replies so the wait below is for a new reply, not for a car
        // count that never changes.
        int replies = replies("buy/list").size();
        pull(shop, -300);
        waitFor(() -> replies("buy/list").size() > replies);
        idle();
        // An empty later page must not show the "nothing found" layout; the count stays 10.
        assertFalse(shop.findViewById(R.id.tishi_layout).isShown());
        assertEquals(10, count());
    }

    @Test // job 4: after a failed first page, load more lists cars; a reply that comes after the list is gone is dropped
    public void failedFirstPageAndLateReply() throws Exception {
        // With the server stopped before the activity is built, the first page fails and the list
        // stays empty.
        server.stop();
        MainActivity.changNum = 1;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals(0, count());
        // Port 0 lets the new server take any free port, and the property points the client at it
        // for the next request.
        server = BackEnd.start(0);
        System.setProperty("hongmeng.server", "127.0.0.1:" + server.port());
        pull(shop(), -300);
        waitFor(() -> count() == 10);
        main.pause().resume();
        // Real time is needed here because the HTTP call runs on its own thread, not on the main
        // looper. The activity is then destroyed before settle delivers the reply.
        Thread.sleep(500);
        main.pause().stop().destroy();
        settle();
    }

    @Test // job 4: chips from keyword, brand name, car type and both price forms; tapping one drops it and reloads
    public void filterChipsAreRemovedByTapping() throws Exception {
        View shop = openCarList();
        // Chip names come from these preferences. carTypename is set but carType is not filtered
        // yet, so no SUV chip appears at first.
        Tools.setSharedPreferencesValues(main.get(), "brandname", "宝马");
        Tools.setSharedPreferencesValues(main.get(), "carTypename", "SUV");
        filter("keywords", "2017");
        filter("brandId", "2");
        filter("priceStar", "40");
        main.pause().resume();
        // A start price with no end shows as "40万元以上".
        expect(shop, 1, "2017", "宝马", "40万元以上");
        tapChip(shop, "宝马");
        expect(shop, 2, "2017", "40万元以上");
        // Tapping a chip also unchecks its filter entry, so checked() finds nothing for brandId.
        assertNull(checked("brandId"));
        tapChip(shop, "40万元以上");
        expect(shop, 5, "2017");
        filter("carType", "suv");
        filter("priceStar", "10");
        filter("priceEnd", "20");
        main.pause().resume();
        expect(shop, 1, "2017", "SUV", "10-20万元");
        tapChip(shop, "2017");
        expect(shop, 4, "SUV", "10-20万元");
        tapChip(shop, "SUV");
        expect(shop, 9, "10-20万元");
        tapChip(shop, "10-20万元");
        expect(shop, 10);
        assertNull(checked("priceStar"));
    }

    @Test // job 4: a searched keyword that matches no car shows the "nothing found" hint and lists no car
    public void nothingFoundShowsHint() throws Exception {
        View shop = openCarList();
        shop.findViewById(R.id.search_layout).performClick();
        // Pausing before the search and resuming after it makes the list reload with the new
        // keyword.
        main.pause();
        EditText word = follow(Search_activity.class).findViewById(R.id.login_username_edt);
        word.setText("特斯拉");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        main.resume();
        waitFor(() -> shop.findViewById(R.id.tishi_layout).isShown());
        assertEquals(0, count());
        assertEquals("没有找到你想要的 \"特斯拉\"", ((TextView) shop.findViewById(R.id.tishi_tv)).getText().toString());
        assertEquals(Arrays.asList("特斯拉"), chips());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test // job 6: tapping a car opens its detail page, titled by the page, progress hidden when loaded
    public void carOpensDetailPage() throws Exception {
        View shop = openCarList();
        // Position 1 holds the car with id "2", as the intent extra and the loaded URL confirm.
        cars().findViewHolderForAdapterPosition(1).itemView.performClick();
        Shop_Detailes_activity detail = follow(Shop_Detailes_activity.class);
        assertEquals("2", detail.getIntent().getStringExtra("id"));
        WebView web = detail.findViewById(R.id.my_web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/carDetail/carDetail.html?id=2"));
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The chrome client is called directly to imitate page loading: at 40 the progress bar
        // shows, and at 100 it is hidden with GONE.
        chrome.onProgressChanged(web, 40);
        assertTrue(detail.findViewById(R.id.web_progress).isShown());
        chrome.onReceivedTitle(web, "奥迪Q5L 详情");
        chrome.onProgressChanged(web, 100);
        assertEquals("奥迪Q5L 详情", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.web_progress).getVisibility());
    }
}
