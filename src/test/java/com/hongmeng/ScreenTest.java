/*
 * Robolectric tests for the filter screen that is opened from the car list. They check the row
 * names, the way option clicks and range-slider drags write filter entries and highlights, how
 * values survive a row rebind, and how reset clears everything. Each test first stores the opened
 * screen in the `screen` field. The helpers rows, row, option and price read that field to find
 * views in the filter RecyclerView, scrolling a row into view before reading it.
 */
package com.hongmeng;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import activity.Screen_Activity;
import adapter.Screen_Recycle_Adapter;
import bean.Screen_Bean;
import bean.Buy_Bean;
import http.URLStatics;
import utils.Tools;
import widget.RangeSeekBar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScreenTest extends CarListTestBase {
    /**
     * Set at the start of each test by openFromCarList. Every helper reads it, so it must be
     * assigned before any of them is called.
     */
    private Screen_Activity screen;

    /**
     * Waits until the adapter reports eight rows, one for each filter name asserted in the first
     * test, so no caller reads a list that is still being filled.
     */
    private RecyclerView rows() throws Exception {
        RecyclerView rows = screen.findViewById(R.id.crenn_recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 8);
        return rows;
    }

    /**
     * Scrolling and then idling lets the RecyclerView lay out the row. Without that,
     * findViewHolderForAdapterPosition gives null for an off-screen row and `.itemView` throws.
     */
    private View row(int position) throws Exception {
        RecyclerView rows = rows();
        rows.scrollToPosition(position);
        idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * getChildAt counts attached children of the row's nested option list, so `index` is a child
     * index, not an adapter position.
     */
    private View option(int position, int index) throws Exception {
        return ((RecyclerView) row(position).findViewById(R.id.scree_seed_recycle)).getChildAt(index);
    }

    private String price(int position) throws Exception {
        return ((TextView) row(position).findViewById(R.id.price_tv)).getText().toString();
    }

    /**
     * Always drags the slider of row 0, the mileage row.
     */
    private void drag(float from, float to) throws Exception {
        drag((RangeSeekBar) row(0).findViewById(R.id.seekbar), from, to);
    }

    // Job 9: filter names and rows; an image option writes its k and name, search filters the car list.
    @Test
    public void imageOptionFiltersTheCarList() throws Exception {
        screen = openFromCarList(R.id.filter_layout, Screen_Activity.class);
        assertEquals(Arrays.asList("行驶里程(万公里)", "排量(L)", "车型", "变速箱", "排放标准", "颜色", "燃料类型", "国别"),
                shown(screen.findViewById(R.id.creen_listview)));
        assertEquals(Arrays.asList("车型", "SUV", "轿车", "跑车"), shown(row(2)));
        // Per the list asserted just above, child 0 of the 车型 row is the SUV option.
        option(2, 0).performClick();
        assertEquals(Arrays.asList("carType=suv"), checked());
        // The chosen name is stored separately from the filter value; the SUV chip asserted at the
        // end of the test shows it reaches the car list.
        assertEquals("SUV", Tools.getSharedPreferencesValues(RuntimeEnvironment.getApplication(), "carTypename"));
        assertEquals(Color.parseColor("#EA3821"), ((TextView) option(2, 0).findViewById(R.id.image_seed_tv)).getCurrentTextColor());
        screen.findViewById(R.id.serach_tv).performClick();
        backToCarList(screen, 9);
        assertEquals(Arrays.asList("SUV"), chips());
    }

    // A range row writes both bounds scaled by its max (mended lower bound), 0.00 too; each rebound range row keeps its thumbs.
    @Test
    public void rangeRowWritesBothBoundsAndRebindsThumbs() throws Exception {
        screen = openFromCarList(R.id.filter_layout, Screen_Activity.class);
        View range = row(0);
        assertEquals(Arrays.asList("行驶里程(万公里)", "不限", "0", "4.00", "8.00", "12.00", "16.00"), shown(range));
        // The asserted bounds show how positions scale. Upper 100→75 gives 15.00 and lower 0→50
        // gives 10.00, so this bar spans 0–20.
        drag(100, 75);
        drag(0, 50);
        assertEquals(Arrays.asList("showUsedStart=10.00", "showUsedEnd=15.00"), checked());
        assertEquals("10.00-15.00", price(0));
        // After a rebind the label is rebuilt with one decimal, so the test pins both the "10.00"
        // and the "10.0" formats.
        rows().getAdapter().notifyItemChanged(0);
        assertEquals("10.0-15.0", price(0));
        // Moving the upper thumb to 90 gives 18.00 while the lower bound stays 10.00, which proves
        // the rebind kept both thumbs.
        drag(75, 90);
        assertEquals("10.00-18.00", price(0));
        drag(50, 0);
        assertEquals("0.00-18.00", price(0));
        // A lower bound of zero is still written as "0.00" rather than dropped.
        assertEquals("0.00", checked("showUsedStart"));
        drag((RangeSeekBar) row(1).findViewById(R.id.seekbar), 100, 50);
        rows().getAdapter().notifyItemChanged(1);
        // Upper 100→50 shows 3.0, so the displacement row's range is 0–6.
        assertEquals("0.0-3.0", price(1));
        RecyclerView rows = rows();
        ((Screen_Recycle_Adapter) rows.getAdapter()).setData(Collections.singletonList(JSON.parseObject(
                "{\"name\":\"价格\",\"type\":2,\"value\":\"price\",\"minOrMax\":\"0,100\"}", Screen_Bean.DataBeanX.class)));
        idle();
        drag((RangeSeekBar) rows.getChildAt(0).findViewById(R.id.seekbar), 100, 50);
        assertEquals("0.00-50.00", ((TextView) rows.getChildAt(0).findViewById(R.id.price_tv)).getText().toString());
    }

    // A text option writes and checks its value; reset clears every filter, the seek list and the highlights.
    @Test
    public void textOptionWritesItsValueAndResetClearsAll() throws Exception {
        screen = openFromCarList(R.id.filter_layout, Screen_Activity.class);
        // Upper bound 100→50 on the 0–20 mileage bar gives 10.00, and the untouched lower bound is
        // written as 0.00.
        drag(100, 50);
        option(3, 1).performClick();
        assertEquals(Arrays.asList("carGearbox=手动", "showUsedStart=0.00", "showUsedEnd=10.00"), checked());
        assertEquals(Color.parseColor("#EA3821"), ((TextView) option(3, 1).findViewById(R.id.texthoudler_tv)).getCurrentTextColor());
        // Rebinding the gearbox row must keep the selected option highlighted.
        rows().getAdapter().notifyItemChanged(3);
        assertEquals(Color.parseColor("#EA3821"), ((TextView) option(3, 1).findViewById(R.id.texthoudler_tv)).getCurrentTextColor());
        screen.findViewById(R.id.reset_tv).performClick();
        assertEquals(Collections.emptyList(), checked());
        // Reset must blank both key and value of every seek entry; concatenating them gives ""
        // only when both are empty.
        for (Buy_Bean b : URLStatics.seekbarlist) {
            assertEquals("", b.getKey() + b.getValue());
        }
        // The mileage row falls back to its "no limit" label.
        assertEquals("不限", price(0));
        assertEquals(Color.parseColor("#333333"), ((TextView) option(3, 1).findViewById(R.id.texthoudler_tv)).getCurrentTextColor());
    }
}
