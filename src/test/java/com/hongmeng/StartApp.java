package com.hongmeng;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test (the default test run leaves it out): starts the back-end
 * replacement, launches the manifest's launcher as a phone would, lets the screen settle and
 * prints what it shows; then taps the guide's "next" and prints the screen it opens.
 * Run: mvn -B -ntp test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(cls, launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        settle();
        print(screen);
        View next = screen.findViewById(R.id.next_tv_0);
        if (next != null) {
            next.performClick();
            settle();
            print(follow(MainActivity.class));
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        for (String text : shown(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
