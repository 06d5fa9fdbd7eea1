/*
 * Converts dp and sp to whole pixels using the given context's display metrics, rounding to the
 * nearest pixel. dp2px and dip2px are aliases of dpToPx.
 */
package com.tool.util;

import android.content.Context;

/**
 * dp / sp 与像素换算
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Rounded to the nearest pixel: 10dp at density 3 gives 30.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds: 1.5dp at density 1.5 is 2.25, plus 0.5 is 2.75,
        // which gives 2.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale: 14sp at 3.3 is 46.2, plus 0.5 is 46.7,
        // which gives 46.
        return (int) (sp * scaledDensity + 0.5f);
    }
}
