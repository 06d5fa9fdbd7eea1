/*
 * Turns text into a double, trimming surrounding whitespace first, so "  3.5 " gives 3.5 and any
 * failure falls back to 0.
 */
package com.tool.util;

/**
 * 数字解析
 */
public class NumberParser {

    private NumberParser() {
    }

    public static NumberParser newInstance() {
        return new NumberParser();
    }

    /**
     * Null, empty or unparseable text gives 0.
     */
    public double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
