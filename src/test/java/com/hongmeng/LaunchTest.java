/*
 * Launches the app the way the home screen would and checks where it lands, then drives
 * MainActivity's page choice. launch() finds the package's MAIN/LAUNCHER activity and builds it
 * through its lifecycle. The tests then read the first-run preference, the guide pager and the
 * next started activity. The first test launches twice in one run, so the second launch sees the
 * preference the first one wrote. The last test writes the static MainActivity.changNum before
 * each resume, because the page shown is expected to follow that shared field.
 */
package com.hongmeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.hongmeng.LoginTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {
    private static Activity launch() throws Exception {
        // Limiting the intent to this package makes queryIntentActivities return only the app's
        // own launcher entries; get(0) throws if there are none.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        // The class is loaded by its resolved name and given the same intent, now explicit, so the
        // activity receives a real launcher intent; setup() runs it to resumed.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                intent.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        settle();
        return activity;
    }

    // job 1: the first launch stores is=false and shows the server's 3 guide pages whose "next" opens MainActivity; a later launch skips the guide
    @Test
    public void firstLaunchGuideThenStraightToMain() throws Exception {
        Activity first = launch();
        // The default is true, so the check passes only if the launch actually wrote false under
        // "is"; a missing key would fail it.
        assertFalse(first.getSharedPreferences("frist", Context.MODE_PRIVATE).getBoolean("is", true));
        ViewPager guide = first.findViewById(R.id.load_pager);
        // The guide pages arrive with the server reply, so the test waits for child views before
        // counting them.
        waitFor(() -> guide.getChildCount() > 0);
        assertEquals(3, guide.getAdapter().getCount());
        assertTrue(guide.isShown());
        // While the guide is showing, nothing has been started yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        guide.getChildAt(0).findViewById(R.id.next_tv_0).performClick();
        settle();
        assertTrue(first.isFinishing());
        follow(MainActivity.class);

        // This second launch shares the preference written above, so it finishes at once and hides
        // the pager.
        Activity later = launch();
        assertTrue(later.isFinishing());
        assertEquals(View.GONE, later.findViewById(R.id.load_pager).getVisibility());
        follow(MainActivity.class);
    }

    // job 1: a first launch whose guide request fails (server down) still opens MainActivity
    @Test
    public void firstLaunchWithoutGuideGoesToMain() throws Exception {
        server.stop();
        // The method reference binds to the activity that launch() returned, so waitFor polls that
        // instance until it finishes.
        waitFor(launch()::isFinishing);
        assertEquals(MainActivity.class.getName(), started());
    }

    // job 2: MainActivity shows page changNum (4 -> 3) on first creation and each time it comes back; tabs switch pages and the choice survives a return
    @Test
    public void pageFollowsChangNumAndTabs() throws Exception {
        MainActivity.changNum = 2;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ViewPager pager = main.get().findViewById(R.id.main_pager);
        assertEquals(2, pager.getCurrentItem());
        // Each pair is {changNum, expected page}. 4 lands on page 3, the last of the four tabs,
        // and every other value lands on its own index.
        int[][] cases = {{0, 0}, {1, 1}, {3, 3}, {4, 3}, {2, 2}};
        for (int[] c : cases) {
            MainActivity.changNum = c[0];
            // Pausing and resuming stands in for coming back to the screen; idling the main looper
            // runs the posted page switch before the check.
            main.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("changNum " + c[0], c[1], pager.getCurrentItem());
        }
        // The tabs are listed in pager order, so tab i must select page i.
        int[] tabs = {R.id.tab_home, R.id.tab_shop, R.id.tab_nearby, R.id.tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            main.get().findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        // Page 1 is expected after the return, not the 2 that the loop last wrote to changNum,
        // which shows that the tapped tab wins.
        main.get().findViewById(R.id.tab_shop).performClick();
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
