/*
 * Callback when a popup item is chosen, giving the popup, the item and its position.
 */
package com.norbero.wmq.listener;

import android.widget.PopupWindow;

/**
 * Popup Item selected
 */

public interface PopupItemListener<T> {
    void onItemSelected(PopupWindow popupWindow, T item, int position);
}
