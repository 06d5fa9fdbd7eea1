// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview): a dialog with one text field for the
// time (yyyy-MM-dd HH:mm for Type.ALL); 确定 parses it and reports the Date.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {
    public enum Type {
        ALL("yyyy-MM-dd HH:mm"), YEAR_MONTH_DAY("yyyy-MM-dd"), HOURS_MINS("HH:mm"),
        MONTH_DAY_HOUR_MIN("MM-dd HH:mm"), YEAR_MONTH("yyyy-MM");

        final String pattern;

        Type(String pattern) {
            this.pattern = pattern;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private final EditText input;
    private final SimpleDateFormat format;
    private OnTimeSelectListener listener;
    private boolean cyclic;

    public TimePickerView(Context context, Type type) {
        format = new SimpleDateFormat(type.pattern, Locale.getDefault());
        dialog = new Dialog(context);
        dialog.setTitle("选择时间");
        input = new EditText(context);
        input.setId(android.R.id.input);
        input.setHint(type.pattern);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            Date date;
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range field such as month
                // 13 rolls over into the next year instead of failing; the library's wheels cannot
                // produce such a value.
                date = format.parse(input.getText().toString().trim());
            } catch (ParseException e) {
                input.setError(type.pattern);
                return;
            }
            dialog.dismiss();
            if (listener != null) listener.onTimeSelect(date);
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(confirm);
        dialog.setContentView(layout);
        setTime(new Date());
    }

    public void setTime(Date date) {
        input.setText(format.format(date));
    }

    /** 滚轮是否循环；这里没有滚轮，只记下设置 */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
