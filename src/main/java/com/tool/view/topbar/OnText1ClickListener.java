/*
 * Callback with no arguments, run when the text on the right of the TopBar is tapped.
 */
package com.tool.view.topbar;

/**
 * 标题栏右侧文字的点击
 */
public interface OnText1ClickListener {
    void onClick();
}
