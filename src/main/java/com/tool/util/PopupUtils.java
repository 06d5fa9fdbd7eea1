/*
 * Puts a white list of strings, 140 dp wide, in a PopupWindow dropped below an anchor view and
 * hands the tapped entry to a PopupItemListener; showSearchPopup reuses it with a fixed two-item
 * list.
 */
package com.tool.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norbero.wmq.listener.PopupItemListener;

import java.util.Arrays;
import java.util.List;

/**
 * 锚点下方弹出的文字列表
 */
public class PopupUtils {

    private static final List<String> SEARCH_ITEMS = Arrays.asList("搜索", "扫一扫");

    private PopupUtils() {
    }

    /**
     * Shows the items under the anchor. A tap dismisses the popup, then reports the item and its
     * position.
     */
    public static PopupWindow showListPopup(Context context, View anchor, final List<String> items,
                                            final PopupItemListener<String> listener) {
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setBackgroundColor(Color.WHITE);
        // The last argument makes the popup focusable, so it takes touch and key focus while
        // shown; its height wraps the list.
        final PopupWindow popupWindow = new PopupWindow(listView,
                DensityUtil.dpToPx(context, 140), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissed first, so the listener receives a window that is already closed and need
            // not close it.
            popupWindow.dismiss();
            if (listener != null) {
                listener.onItemSelected(popupWindow, items.get(position), position);
            }
        });
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    /**
     * 0 搜索, 1 扫一扫
     */
    public static PopupWindow showSearchPopup(Context context, View anchor, PopupItemListener<String> listener) {
        return showListPopup(context, anchor, SEARCH_ITEMS, listener);
    }
}
