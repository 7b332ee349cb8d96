package com.hongmeng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import http.URLStatics;
import server.BackEnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the back-end replacement, started on a free local port
 * and reached through the hongmeng.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackEnd server;

    @Before
    public void startServer() {
        server = BackEnd.start(0);
        System.setProperty("hongmeng.server", "127.0.0.1:" + server.port());
        URLStatics.list.clear();
        URLStatics.seekbarlist.clear();
        MainActivity.changNum = 0;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("hongmeng.server");
    }

    /** Runs the main looper, letting replies arrive, until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met");
    }

    /** Runs the main looper and the requests for a while, until the screen has settled. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the app has just asked for, as the system would. */
    protected static <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    /** The texts a person sees on the screen, and the pages its web views load. */
    protected static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // a web view has no size here until its page loads: the page is what it shows
            if (child instanceof WebView && child.isShown() && shadowOf((WebView) child).getLastLoadedUrl() != null) {
                texts.add("[page " + shadowOf((WebView) child).getLastLoadedUrl() + "]");
            }
            texts.addAll(shown(child));
        }
        return texts;
    }
}
