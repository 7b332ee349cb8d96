/*
 * Robolectric tests for the search screen. They cover how the hot-word list wraps at a narrow
 * width, and how a typed search stores its word in the "hostory" preference and sets the keywords
 * filter. They also check that tapping a hot word or a history row searches without storing
 * anything, that an empty search is ignored, and that clearing the history empties it. The search
 * helper types a word, fires the keyboard's search action and settles; hot waits until all seven
 * hot words are laid out.
 */
package com.hongmeng;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import activity.Search_activity;
import utils.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchTest extends CarListTestBase {
    private static String history() {
        return Tools.getSharedPreferencesValues(RuntimeEnvironment.getApplication(), "hostory");
    }

    private static void search(Search_activity screen, String word) throws Exception {
        EditText edit = screen.findViewById(R.id.login_username_edt);
        edit.setText(word);
        // Calls the editor action the way the keyboard's search key would; settle then lets the
        // resulting work finish before any assertion.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static RecyclerView hot(Search_activity screen) throws Exception {
        RecyclerView hot = screen.findViewById(R.id.hot_recycle);
        // The hot words load asynchronously, so the test waits for exactly seven laid-out children
        // before reading positions.
        waitFor(() -> hot.getChildCount() == 7);
        return hot;
    }

    // Job 7: hot words wrap in flexbox rows; a typed search is stored, sets keywords and filters the car list.
    @Test
    @Config(qualifiers = "w200dp")
    public void typedWordIsSearchedStoredAndFiltersTheCarList() throws Exception {
        Search_activity screen = openFromCarList(R.id.search_layout, Search_activity.class);
        RecyclerView hot = hot(screen);
        assertEquals(Arrays.asList("宝马", "奥迪", "大众", "丰田", "凯美瑞", "思域", "比亚迪"), shown(hot));
        // Checks the wrap layout at 200dp. Every item must end inside the list's width. An item
        // whose top is lower than the previous one starts a new row, aligned with the first item's
        // left edge; otherwise it must sit to the right of the previous item.
        int rows = 1;
        for (int i = 1; i < 7; i++) {
            View before = hot.getChildAt(i - 1), item = hot.getChildAt(i);
            assertTrue(item.getRight() < hot.getWidth());
            if (item.getTop() > before.getTop()) {
                rows++;
                assertEquals(hot.getChildAt(0).getLeft(), item.getLeft());
            } else {
                assertTrue(item.getLeft() > before.getRight());
            }
        }
        // At least one wrap must happen, or the narrow-width check would prove nothing.
        assertTrue(rows > 1);
        search(screen, "宝马");
        assertEquals("宝马", history());
        assertEquals(Arrays.asList("keywords=宝马"), checked());
        backToCarList(screen, 3);
        assertEquals(Arrays.asList("宝马"), chips());
    }

    // Hot word and (de-duplicated) history rows search without adding to the history.
    @Test
    public void hotWordAndHistoryRowSearchWithoutStoring() throws Exception {
        // The seeded history holds a duplicate so the test can check that the shown rows drop it.
        Tools.setSharedPreferencesValues(RuntimeEnvironment.getApplication(), "hostory", "奥迪,大众,奥迪");
        Search_activity screen = openFromCarList(R.id.search_layout, Search_activity.class);
        // Child 3 is 丰田, following the hot-word order asserted in the first test.
        hot(screen).getChildAt(3).performClick();
        assertEquals(Arrays.asList("keywords=丰田"), checked());
        backToCarList(screen, 3);
        assertEquals(Arrays.asList("丰田"), chips());
        screen = open(R.id.search_layout, Search_activity.class);
        RecyclerView rows = screen.findViewById(R.id.hostory_recycle);
        // The duplicate 奥迪 appears only once in the rows.
        assertEquals(Arrays.asList("奥迪", "大众"), shown(rows));
        rows.getChildAt(1).performClick();
        assertEquals(Arrays.asList("keywords=大众"), checked());
        // The stored string is unchanged, duplicate included, so a tap on a row neither rewrites
        // nor de-duplicates it.
        assertEquals("奥迪,大众,奥迪", history());
        backToCarList(screen, 4);
        assertEquals(Arrays.asList("大众"), chips());
    }

    // An empty search does nothing; clearing empties the history and hides delete_tv; the next word starts it anew.
    @Test
    public void emptySearchDoesNothingAndClearingEmptiesHistory() throws Exception {
        Tools.setSharedPreferencesValues(RuntimeEnvironment.getApplication(), "hostory", "奥迪");
        // Built directly rather than from the car list, so the test can check the screen on its
        // own.
        Search_activity screen = Robolectric.buildActivity(Search_activity.class).setup().get();
        settle();
        // An empty word must leave both the screen and the stored history untouched.
        search(screen, "");
        assertFalse(screen.isFinishing());
        assertEquals("奥迪", history());
        RecyclerView rows = screen.findViewById(R.id.hostory_recycle);
        assertEquals(Collections.singletonList("奥迪"), shown(rows));
        View delete = screen.findViewById(R.id.delete_tv);
        delete.performClick();
        settle();
        // The delete control becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        assertEquals(0, rows.getChildCount());
        search(screen, "思域");
        // After clearing, the new word is stored alone, without the old 奥迪.
        assertEquals("思域", history());
        assertTrue(screen.isFinishing());
    }
}
