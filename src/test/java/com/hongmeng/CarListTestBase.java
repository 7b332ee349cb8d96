/*
 * Helpers for tests that start on the car list page of MainActivity. openCarList sets the static
 * page number, builds the activity and waits for 10 cars. open clicks a control on that page,
 * starts the requested screen from the recorded intent, then pauses and stops MainActivity, so
 * backToCarList can restart and resume it and wait for the new count. Filters are read from the
 * static URLStatics.list.
 */
package com.hongmeng;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import bean.Buy_Bean;
import fragment.Fragment_Shop;
import http.URLStatics;
import widget.RangeSeekBar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens the car list as a user does and goes to and back from the screens it opens. */
public abstract class CarListTestBase extends AppTestBase {
    /**
     * Kept so later steps can drive MainActivity's lifecycle after another screen has opened.
     */
    protected ActivityController<MainActivity> main;

    /** Opens MainActivity on the car list and waits for its first page; returns the list's view. */
    protected View openCarList() throws Exception {
        // Set before building so the activity opens on page 1, the car list.
        MainActivity.changNum = 1;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> count() == 10);
        settle();
        return shop();
    }

    protected <T extends Activity> T openFromCarList(int id, Class<T> screen) throws Exception {
        openCarList();
        return open(id, screen);
    }

    protected <T extends Activity> T open(int id, Class<T> screen) throws Exception {
        shop().findViewById(id).performClick();
        T opened = follow(screen);
        // Mirrors the system putting the car list in the background while the other screen is in
        // front.
        main.pause().stop();
        return opened;
    }

    protected void backToCarList(Activity screen, int count) throws Exception {
        assertTrue(screen.isFinishing());
        main.restart().resume();
        // Waited for, since the list refills over later looper runs rather than at once.
        waitFor(() -> count() == count);
    }

    protected View shop() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_Shop) {
                return f.getView();
            }
        }
        throw new AssertionError("no car list");
    }

    protected RecyclerView cars() {
        return shop().findViewById(R.id.shop_recuclerver);
    }

    protected int count() {
        return cars().getAdapter().getItemCount();
    }

    protected List<String> chips() throws Exception {
        settle();
        return shown(shop().findViewById(R.id.shop_recycle));
    }

    protected static List<String> checked() {
        List<String> on = new ArrayList<>();
        for (Buy_Bean b : URLStatics.list) {
            if (b.isCheck()) {
                // Entries read as key=value, e.g. brandId=1, in list order.
                on.add(b.getKey() + "=" + b.getValue());
            }
        }
        return on;
    }

    /** The value of the checked filter with that key, or null. */
    protected static String checked(String key) {
        for (Buy_Bean b : URLStatics.list) {
            if (b.getKey().equals(key) && b.isCheck()) {
                return b.getValue();
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tapChip(View shop, String text) {
        ViewGroup row = shop.findViewById(R.id.shop_recycle);
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView chip = row.getChildAt(i).findViewById(R.id.shop_recycle_tv);
            if (chip.getText().toString().equals(text)) {
                chip.performClick();
                return;
            }
        }
        // Matches a chip by exact text and fails when none does.
        throw new AssertionError("no chip " + text);
    }

    /** Drags a thumb of the slider with the finger, from one value (0-100) to another. */
    protected static void drag(RangeSeekBar bar, float from, float to) {
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // From 0 to 50 on a 400 px track with 22 px padding, DOWN lands at 22 and the five MOVE
        // events at 62, 102, 142, 182 and 222.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft() + track * from / 100, y, 0));
        for (int i = 1; i <= 5; i++) {
            float x = bar.getPaddingLeft() + track * (from + (to - from) * i / 5) / 100;
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // UP ends the gesture, so the bar releases its parents and reports the stop.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, bar.getPaddingLeft() + track * to / 100, y, 0));
    }
}
