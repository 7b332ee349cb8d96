/*
 * Reads the display's pixel height from the context's resource display metrics.
 */
package utils;

import android.content.Context;

public class ScreenUtils {
    /**
     * Display height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
