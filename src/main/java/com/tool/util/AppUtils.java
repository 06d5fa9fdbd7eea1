/*
 * Maps the font-size picker's position onto a WebView text size.
 */
package com.tool.util;

import android.webkit.WebSettings;

/**
 * 应用设置的换算
 */
public class AppUtils {

    private static final WebSettings.TextSize[] TEXT_SIZES = {
            WebSettings.TextSize.SMALLEST, WebSettings.TextSize.SMALLER, WebSettings.TextSize.NORMAL,
            WebSettings.TextSize.LARGER, WebSettings.TextSize.LARGEST};

    private AppUtils() {
    }

    /**
     * The font size picker's position, 0 (smallest) to 4 (largest); others are clamped.
     */
    @SuppressWarnings("deprecation")
    public static WebSettings.TextSize toTextSize(int index) {
        // -1 gives SMALLEST, 2 gives NORMAL and 7 gives LARGEST.
        return TEXT_SIZES[Math.max(0, Math.min(TEXT_SIZES.length - 1, index))];
    }
}
