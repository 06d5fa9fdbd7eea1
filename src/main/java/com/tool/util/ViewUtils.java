/*
 * Static helpers for views: padding in dp, sizing a ListView to its rows, watching EditText
 * length, validating input, briefly disabling a view, and setting a window type on old API levels.
 * Text length is measured by StringUtil.getLength in every length check. The two limit methods
 * only flag or display overlong text, and a watcher added by either stays on the EditText for as
 * long as it lives.
 */
package com.tool.util;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ViewUtils {

    public static void setPaddingDp(View view, int left, int top, int right, int bottom) {
        Context context = view.getContext();
        // Each side is converted from dp to pixels separately with DensityUtil.dpToPx.
        view.setPadding(DensityUtil.dpToPx(context, left), DensityUtil.dpToPx(context, top), DensityUtil.dpToPx(context, right), DensityUtil.dpToPx(context, bottom));
    }

    public static void setListHeightToContent(ListView list) {
        ListAdapter listAdapter = list.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int index = 0, count = listAdapter.getCount(); index < count; index++) {
                View view = listAdapter.getView(index, null, list);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight(); //获取子项布局的总高度
            }
            ViewGroup.LayoutParams params = list.getLayoutParams();
            //列表的总高度：子项的总高度+分界线的总高度（分界线高度由listView.getDividerHeight()获取，乘以子项总个数-1）
            params.height = totalHeight + list.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
            list.setLayoutParams(params);
        }
    }

    public static void limitTextLength(final EditText input, final int maxLength) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable editInput) {
                String content = editInput.toString();
                int length = StringUtil.getLength(content);
                // The text is not truncated; an error is shown on the field each time the length
                // exceeds maxLength.
                if (length > maxLength) {
                    input.requestFocus();
                    input.setError("填写内容字数过多");
                }
            }
        });
    }

    public static void limitTextLengthWithCounter(final EditText input, final TextView counter, final int maxLength) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable editInput) {
                // A maxLength of 0 turns off counter updates. For example, 12 chars against a
                // limit of 10 shows "12/10" in red.
                if (maxLength != 0) {
                    String content = editInput.toString();
                    int length = StringUtil.getLength(content);
                    if (length > maxLength) {
                        input.requestFocus();
                        counter.setText(Html.fromHtml("<font color='red'>" + length + "/" + maxLength + "</font>"));
                    } else {
                        counter.setText(length + "/" + maxLength);
                    }
                }
            }
        });
    }

    public static boolean validateMaxLength(EditText input, int maxLength) {
        return validateInput(input, maxLength, false);
    }

    /**
     * Returns true when an error was set, false when the input passes. The text is trimmed first,
     * and a maxLength of 0 means no length limit. validateMaxLength passes isCanBlank false, so
     * blank input also returns true there.
     */
    public static boolean validateInput(EditText input, int maxLength, boolean isCanBlank) {
        String string = input.getText().toString().trim();
        if (TextUtils.isEmpty(string) && !isCanBlank) {
            input.requestFocus();
            input.setError("您尚未填写内容");
        } else {
            int length = StringUtil.getLength(string);
            if (maxLength != 0 && length > maxLength) {
                input.requestFocus();
                input.setError("填写内容字数过多，最多" + maxLength + "个字符");
            } else {
                return false;
            }
        }
        return true;
    }

    public static void disableTemporarily(View view) {
        // Disables the view for 1 second.
        disableForSeconds(view, 1);
    }

    public static void disableForSeconds(final View view, int seconds) {
        view.setEnabled(false);
        // Re-enabling is posted to the view's own queue; for example, 2 seconds gives 2000 ms.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, seconds * 1000 /*delayed time, in milliseconds*/);
    }

    public static void setOverlayWindowType(Window window) {
        // Only API 19 (KITKAT) and lower get the new window type; later versions leave the window
        // unchanged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
        }
    }
}
