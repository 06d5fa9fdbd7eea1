package com.norbero.wmq.base;

import android.view.View;

/**
 * 界面类共用的提示和判空方法
 */
public interface ViewCallbacks {

    void showToast(String content);

    boolean isNotEmpty(Object object);

    boolean isNotEmpty(Object[] array);

    boolean isEmpty(Object object);

    boolean isEmpty(Object[] array);

    String nullToEmpty(String s);

    void setViewText(View view, String text);
}
