/*
 * Mixin for view classes. It declares one toast method and adds default empty checks that forward
 * to EmptyChecker, plus null-to-empty text helpers.
 */
package com.norbero.wmq.base;

import android.view.View;
import android.widget.TextView;

/**
 * 界面类共用的提示和判空方法
 */
public interface ViewCallbacks {

    void showToast(String content);

    default boolean isNotEmpty(Object object) {
        return EmptyChecker.isNotEmpty(object);
    }

    default boolean isNotEmpty(Object[] array) {
        return EmptyChecker.isNotEmpty(array);
    }

    default boolean isEmpty(Object object) {
        return EmptyChecker.isEmpty(object);
    }

    default boolean isEmpty(Object[] array) {
        return EmptyChecker.isEmpty(array);
    }

    default String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    default void setViewText(View view, String text) {
        // A null view, or any view that is not a TextView or a subclass of it, is ignored without
        // error.
        if (view instanceof TextView) ((TextView) view).setText(nullToEmpty(text));
    }
}
