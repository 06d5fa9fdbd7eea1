/*
 * Callback for an action on a list item: view, position, item and checked state.
 */
package com.norbero.wmq.listener;

import android.view.View;

/**
 * Item action callback
 */

public interface ItemActionListener<T> {
    void onItemAction(View view, int position, T item, boolean isChecked);
}
