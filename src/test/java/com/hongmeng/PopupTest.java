/*
 * Tests the car list's price and sort popups. Each popup is taken as the latest PopupWindow that
 * Robolectric recorded; popup() opens it, and band() reads one row of its price-band list. Choices
 * are checked through checked(), chips(), count() and shown() from CarListTestBase. Since every
 * choice reloads the list, each step waits for the new count before asserting. Within a test the
 * steps build on the filters left by the steps before.
 */
package com.hongmeng;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import widget.RangeSeekBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PopupTest extends CarListTestBase {
    private static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View popup(View shop, int button) throws Exception {
        // The tap sits inside the polled condition, so it is repeated until a popup is showing
        // instead of being tried only once.
        waitFor(() -> {
            shop.findViewById(button).performClick();
            idle();
            return latest() != null && latest().isShowing();
        });
        return latest().getContentView();
    }

    private static TextView band(View popup, int row) {
        RecyclerView bands = popup.findViewById(R.id.choose_clerView);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the row must be
        // on screen.
        return bands.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.texthoudler_tv);
    }

    private void tapBand(View shop, int row, int cars) throws Exception {
        View popup = popup(shop, R.id.price_layout);
        ((View) band(popup, row).getParent()).performClick();
        // Picking a band closes the popup; the list then reloads to the given count and idle
        // finishes the remaining UI work.
        assertFalse(latest().isShowing());
        waitFor(() -> count() == cars);
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String first(View shop) {
        // The first four strings shown, which the assertions read as title, year, mileage and
        // price of the top car.
        return shown(cars()).subList(0, 4).toString();
    }

    @Test // job 5: price bands from the server; a band, the last open band and "any price" write the price filter
    public void priceBandsFilterTheList() throws Exception {
        View shop = openCarList();
        View popup = popup(shop, R.id.price_layout);
        assertEquals(Arrays.asList("不限价格", "5万以下", "5-10万", "10-20万", "20-30万", "30-50万", "50万以上"),
                shown(popup.findViewById(R.id.choose_clerView)));
        // Row 0, the "any price" band, starts highlighted.
        assertEquals(Color.parseColor("#EA3821"), band(popup, 0).getCurrentTextColor());
        // The popup opened by the line above is still showing, so the button is tapped first to
        // close it. No such tap comes before the last tapBand, since tapBand leaves the popup
        // closed.
        shop.findViewById(R.id.price_layout).performClick();
        // Band 3 writes 10 and 20, leaves 9 cars and one chip, and stays highlighted when the
        // popup is reopened.
        tapBand(shop, 3, 9);
        assertEquals("10", checked("priceStar"));
        assertEquals("20", checked("priceEnd"));
        assertEquals(Arrays.asList("10-20万元"), chips());
        assertEquals(Color.parseColor("#EA3821"), band(popup(shop, R.id.price_layout), 3).getCurrentTextColor());
        shop.findViewById(R.id.price_layout).performClick();
        // Band 6, the open-ended top band, writes start 50 and an empty end, and only one car
        // matches.
        tapBand(shop, 6, 1);
        assertEquals("50", checked("priceStar"));
        assertEquals("", checked("priceEnd"));
        assertEquals(Arrays.asList("50万元以上"), chips());
        assertEquals("[奔驰AMG GT 2017款 AMG GT S, 2017年, 2.6万公里, 88.0万]", first(shop));
        tapBand(shop, 0, 10);
        assertEquals("", checked("priceStar"));
        assertEquals(Collections.emptyList(), chips());
    }

    @Test // job 5: the slider, scaled by the last band's top, writes the price range; confirm reloads the list
    public void priceSliderFiltersTheList() throws Exception {
        View shop = openCarList();
        View popup = popup(shop, R.id.price_layout);
        // The ticks span 0 to 50, the top of the last band, so a thumb at 60 of 100 reads 0.6 × 50
        // = 30.00.
        assertEquals("[10.00, 20.00, 30.00, 40.00]", Arrays.asList(text(popup, R.id.seek_tv2), text(popup, R.id.seek_tv3),
                text(popup, R.id.seek_tv4), text(popup, R.id.seek_tv5)).toString());
        RangeSeekBar bar = popup.findViewById(R.id.seekbar);
        drag(bar, 0, 60);
        // Moving only the left thumb writes priceStar before confirm and labels the range as
        // having no upper limit.
        assertEquals("不限", text(popup, R.id.price_tv));
        assertEquals("30.00", checked("priceStar"));
        popup.findViewById(R.id.confirm_tv).performClick();
        assertEquals(Arrays.asList("30.00万元以上"), chips());
        // Tapping the chip removes the filter, and the reopened slider is back to no limit.
        tapChip(shop, "30.00万元以上");
        popup = popup(shop, R.id.price_layout);
        assertEquals("不限", text(popup, R.id.price_tv));
        bar = popup.findViewById(R.id.seekbar);
        drag(bar, 0, 60);
        // The right thumb at 80 gives 0.8 × 50 = 40.00, so the label shows the range 30.00 to
        // 40.00 and 2 cars remain after confirm.
        drag(bar, 100, 80);
        assertEquals("30.00-40.00万", text(popup, R.id.price_tv));
        assertEquals("30.00", checked("priceStar"));
        assertEquals("40.00", checked("priceEnd"));
        popup.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> count() == 2);
        idle();
        assertEquals(Arrays.asList("30.00-40.00万元"), chips());
        // Once applied, the reopened popup shows the range with one decimal place.
        assertEquals("30.0-40.0", text(popup(shop, R.id.price_layout), R.id.price_tv));
        latest().dismiss();
        tapChip(shop, "30.00-40.00万元");
        waitFor(() -> count() == 10);
        popup = popup(shop, R.id.price_layout);
        assertEquals("不限", text(popup, R.id.price_tv));
        bar = popup.findViewById(R.id.seekbar);
        // Right thumb to 60 (30.00) and left thumb to 20 (10.00) give the 10.00 to 30.00 chip.
        drag(bar, 100, 60);
        drag(bar, 0, 20);
        popup.findViewById(R.id.confirm_tv).performClick();
        assertEquals(Arrays.asList("10.00-30.00万元"), chips());
        assertEquals("10.0-30.0", text(popup(shop, R.id.price_layout), R.id.price_tv));
    }

    @Test // job 5: the sort popup marks the current order, writes orderby and the list of the filters in force comes back in that order
    public void sortPopupOrdersTheList() throws Exception {
        View shop = openCarList();
        String[] names = {"智能排序", "价格最低", "价格最高", "车龄最短", "里程最少", "最新发布"};
        ListView rows = popup(shop, R.id.all_layout).findViewById(R.id.pop_listview);
        assertEquals(Arrays.asList(names), shown(rows));
        // The current order, row 0, is highlighted and the other rows are grey.
        assertEquals(Color.parseColor("#EA4235"), ((TextView) rows.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) rows.getChildAt(1)).getCurrentTextColor());
        // Row 1 writes the ascending price order and renames the header; the reload runs in the
        // background, hence the wait for the new top car.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("sell_price asc", checked("orderby"));
        assertEquals("价格最低", text(shop, R.id.all_text));
        waitFor(() -> first(shop).contains("比亚迪F3"));
        assertEquals("[比亚迪F3 2013款 1.5L 手动舒适型, 2013年, 12.5万公里, 1.8万]", first(shop));
        // A band is set before sorting, and the sorted list still holds 9 cars and the chip, so
        // the sort reloads with the filters in force.
        tapBand(shop, 3, 9);
        rows = popup(shop, R.id.all_layout).findViewById(R.id.pop_listview);
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        assertEquals("sell_price desc", checked("orderby"));
        waitFor(() -> first(shop).contains("19.9万"));
        assertEquals("[奥迪A6L 2016款 TFSI 技术型, 2016年, 8.1万公里, 19.9万]", first(shop));
        assertEquals(9, count());
        assertEquals(Arrays.asList("10-20万元"), chips());
        rows = popup(shop, R.id.all_layout).findViewById(R.id.pop_listview);
        // The reopened popup highlights the order chosen last, row 2.
        assertEquals(Color.parseColor("#EA4235"), ((TextView) rows.getChildAt(2)).getCurrentTextColor());
        rows.performItemClick(rows.getChildAt(3), 3, 3);
        assertEquals("make_date desc", checked("orderby"));
        waitFor(() -> first(shop).contains("2021年"));
    }
}
