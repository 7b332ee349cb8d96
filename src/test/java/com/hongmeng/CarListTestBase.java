package com.hongmeng;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import bean.Buy_Bean;
import fragment.Fragment_Shop;
import http.URLStatics;

import static org.junit.Assert.assertTrue;

/** Opens the car list as a user does and goes to and back from the screens it opens. */
public abstract class CarListTestBase extends AppTestBase {
    protected ActivityController<MainActivity> main;

    protected <T extends Activity> T openFromCarList(int id, Class<T> screen) throws Exception {
        MainActivity.changNum = 1;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> cars().getAdapter().getItemCount() == 10);
        return open(id, screen);
    }

    protected <T extends Activity> T open(int id, Class<T> screen) throws Exception {
        shop().findViewById(id).performClick();
        T opened = follow(screen);
        main.pause().stop();
        return opened;
    }

    protected void backToCarList(Activity screen, int count) throws Exception {
        assertTrue(screen.isFinishing());
        main.restart().resume();
        waitFor(() -> cars().getAdapter().getItemCount() == count);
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

    protected List<String> chips() throws Exception {
        settle();
        return shown(shop().findViewById(R.id.shop_recycle));
    }

    protected static List<String> checked() {
        List<String> on = new ArrayList<>();
        for (Buy_Bean b : URLStatics.list) {
            if (b.isCheck()) {
                on.add(b.getKey() + "=" + b.getValue());
            }
        }
        return on;
    }
}
