package com.cynorel.dianzan.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions for the current display.
 */
public class DisplayUtils {

    /**
     * Converts dp to pixels with the display density of context. The result is not rounded;
     * callers cast it to int.
     */
    public static float dp2px(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
