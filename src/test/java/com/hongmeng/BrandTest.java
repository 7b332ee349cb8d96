/*
 * Robolectric tests of the brand screen, reached from the car list or started on its own, against
 * the local back end. Each waits for 13 list rows and 5 hot cells. The tests check that a pick
 * leaves only its brandId filter checked and stores the name, and that rows group under pinyin
 * letters with # last. They also check that side-bar touches show the letter and scroll to its
 * first row.
 */
package com.hongmeng;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import activity.Brand_Activity;
import sortlist.SideBar;
import sortlist.SortAdapter;
import utils.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BrandTest extends CarListTestBase {
    private static ListView brands(Brand_Activity screen) throws Exception {
        ListView list = screen.findViewById(R.id.sortlist);
        RecyclerView hot = screen.findViewById(R.id.brand_recycleview);
        // Both the list and the hot grid fill from server replies, so tests wait for every row and
        // cell before touching them.
        waitFor(() -> list.getChildCount() == 13 && hot.getChildCount() == 5);
        return list;
    }

    private static String brandName() {
        return Tools.getSharedPreferencesValues(RuntimeEnvironment.getApplication(), "brandname");
    }

    // Job 8: a brand row becomes the only checked filter (brandId) and the car list shows its cars.
    @Test
    public void pickedBrandFiltersTheCarList() throws Exception {
        Brand_Activity screen = openFromCarList(R.id.brand_layout, Brand_Activity.class);
        ListView list = brands(screen);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Arrays.asList("brandId=1"), checked());
        assertEquals("奥迪", brandName());
        // The screen must finish itself, and the car list must then reload to 3 cars.
        backToCarList(screen, 3);
        assertEquals(Arrays.asList("奥迪"), chips());
    }

    // The five hot brands; a hot cell becomes the brandId filter too.
    @Test
    public void hotBrandCellPicksItsBrand() throws Exception {
        Brand_Activity screen = openFromCarList(R.id.brand_layout, Brand_Activity.class);
        RecyclerView hot = screen.findViewById(R.id.brand_recycleview);
        brands(screen);
        assertEquals(Arrays.asList("奥迪", "宝马", "奔驰", "大众", "丰田"), shown(hot));
        hot.getChildAt(1).performClick();
        assertEquals(Arrays.asList("brandId=2"), checked());
        assertEquals("宝马", brandName());
        backToCarList(screen, 3);
        assertEquals(Arrays.asList("宝马"), chips());
    }

    // Rows grouped by pinyin letter with "#" last; the side bar shows the letter and scrolls to its first row.
    @Test
    public void rowsGroupedByLetterAndSideBarJumpsToLetter() throws Exception {
        Brand_Activity screen = Robolectric.buildActivity(Brand_Activity.class).setup().get();
        ListView list = brands(screen);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            TextView letter = list.getChildAt(i).findViewById(R.id.sort_letter_tv);
            TextView name = list.getChildAt(i).findViewById(R.id.sort_name_tv);
            // A row reads as its visible header letter plus its name, so only group starts carry a
            // letter.
            rows.add((letter.getVisibility() == View.VISIBLE ? letter.getText() : "") + "" + name.getText());
        }
        assertEquals(Arrays.asList("A奥迪", "B宝马", "奔驰", "比亚迪", "本田", "D大众", "F丰田", "H哈弗", "J吉利",
                "M马自达", "R日产", "X现代", "#7系列"), rows);
        SideBar bar = screen.findViewById(R.id.sidrbar);
        TextView dialog = screen.findViewById(R.id.dialog);
        NestedScrollView scroll = screen.findViewById(R.id.scroll_view);
        // Scroll offsets below are counted in this header-less row height.
        int row = ((SortAdapter) list.getAdapter()).getHeight();
        assertTrue(row > 0);
        touch(bar, MotionEvent.ACTION_DOWN, 3);
        assertEquals("D", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // D's first row is index 5, after one A row and four B rows.
        assertEquals(5 * row, scroll.getScrollY());
        touch(bar, MotionEvent.ACTION_MOVE, 2);
        assertEquals("C", dialog.getText().toString());
        // C has no rows, so the dialog shows C but the list stays at D.
        assertEquals(5 * row, scroll.getScrollY());
        touch(bar, MotionEvent.ACTION_MOVE, 26);
        assertEquals("#", dialog.getText().toString());
        // # is band 26, and its single row is index 12.
        assertEquals(12 * row, scroll.getScrollY());
        touch(bar, MotionEvent.ACTION_UP, 26);
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }

    // The side bar touched when the brand list request has failed (server down) leaves the list where it is.
    @Test
    public void sideBarWithoutListDoesNothing() throws Exception {
        // With the server down the list never loads, so a side-bar touch must leave the scroll at
        // 0.
        server.stop();
        Brand_Activity screen = Robolectric.buildActivity(Brand_Activity.class).setup().get();
        settle();
        touch(screen.findViewById(R.id.sidrbar), MotionEvent.ACTION_DOWN, 3);
        assertEquals(0, screen.findViewById(R.id.scroll_view).getScrollY());
    }

    private static void touch(SideBar bar, int action, int letter) {
        // Touches the middle of a band: letter 3 on a 540 px bar gives y = 3.5 * 540 / 27 = 70.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() / 2f, (letter + 0.5f) * bar.getHeight() / 27, 0));
    }
}
