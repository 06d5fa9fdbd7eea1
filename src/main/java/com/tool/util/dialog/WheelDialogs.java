/*
 * Builds bottom-anchored picker dialogs: a year-month-day wheel picker and a font-size slider. The
 * date picker fills three WheelViews with text items and restores the last confirmed wheel indices
 * from PrefsHelper, or falls back to today. On confirm it clamps the day to the chosen month's
 * length, reports a year-month-day string and saves the indices. The font slider restores and
 * saves one progress value under "web_font_size". Instances come only from create, whose context
 * the date picker uses.
 */
package com.tool.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tool.util.DateUtil;
import com.tool.util.PrefsHelper;
import com.tool.util.ViewUtils;
import com.tool.view.WheelView;
import com.norbero.wmq.R;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogInputListener;
import com.norbero.wmq.listener.DialogTwoTextListener;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class WheelDialogs {

    public static WheelDialogs create(Context context) {
        WheelDialogs wheels = new WheelDialogs(context);
        return wheels;
    }

    private Context context;

    private WheelDialogs(Context context) {
        this.context = context;
    }

    /**
     * Neither button dismisses the dialog; the listener receives it in onCancel and onConfirm and
     * must close it. With a null callbacks, confirm neither reports nor saves anything.
     */
    public Dialog showDatePicker(final DialogTwoTextListener callbacks) {
        final Dialog dialog=new Dialog(context, R.style.MyAlertDialogNoFullScreen);
        View view = View.inflate(context, R.layout.dialog_choose_date, null);
        Window window=dialog.getWindow();


        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // The width comes from AppSession.screenWidth. The height wraps the content.
        wl.width=AppSession.screenWidth;
        wl.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        window.setContentView(view);

       ViewUtils.setOverlayWindowType(window);

        window.setWindowAnimations(R.style.dialogBottomTopAnim);


        TextView chooe_cancle, chooe_ok;
        chooe_cancle = (TextView) window.findViewById(R.id.chooe_cancle);
        chooe_ok = (TextView) window.findViewById(R.id.chooe_ok);

        final WheelView wv_dialog_year = (WheelView) window.findViewById(R.id.wv_dialog_year);
        final WheelView wv_dialog_month = (WheelView) window.findViewById(R.id.wv_dialog_month);
        final WheelView wv_dialog_day = (WheelView) window.findViewById(R.id.wv_dialog_day);

        int[] ints = DateUtil.newInstance().getCurrentDate();
        int year = ints[0];
        List<String> year_item = new LinkedList<>();
        int max_year = 1970;
        // Years run downward from the current year, which sits at index 0; for current year Y the
        // list holds Y down to 1971, which is Y − 1970 items.
        for (int i = 0; i < year - max_year; i++) {
            year_item.add(((year - i) + ""));
        }

        int month = ints[1];
        List<String> month_item = new LinkedList<>();
        // Months are zero-padded "01" to "12", so index i is month i + 1, and parseInt on the
        // selection gives the month number.
        for (int i = 0; i < 12; i++) {
            String value;
            int j = i + 1;
            if (j >= 10) {
                value = "" + j;
            } else {
                value = "0" + j;
            }
            month_item.add(value);
        }

        int day = ints[2];
        List<String> day_item = new LinkedList<>();
        // Days always run "01" to "31" whatever the month; the confirm handler corrects impossible
        // days instead.
        for (int i = 0; i < 31; i++) {
            int j = i + 1;
            String value;
            if (j >= 10) {
                value = "" + j;
            } else {
                value = "0" + j;
            }

            day_item.add(value);
        }
        wv_dialog_year.setItems(year_item);
        wv_dialog_month.setItems(month_item);
        wv_dialog_day.setItems(day_item);
        // Indices, not values, are restored. The three keys are written together on confirm, so
        // checking one is enough. Because the year list starts at the current year, a saved year
        // index is shifted by the years passed since it was saved.
        if (PrefsHelper.contains("day_item")) {
            int yearIndex = PrefsHelper.getInt("year_item");
            if (PrefsHelper.contains("year_base")) {
                // Example: index 2 saved with base Y stands for year Y − 2. Opened when the
                // current year is Y + 1, the index becomes 3, and item 3 is still Y − 2.
                yearIndex += year - PrefsHelper.getInt("year_base");
            }
            wv_dialog_year.setSeletion(yearIndex);
            wv_dialog_month.setSeletion(PrefsHelper.getInt("month_item"));
            wv_dialog_day.setSeletion(PrefsHelper.getInt("day_item"));
        } else {


            // Time's month is 0-based and matches month_item indices directly, while monthDay is
            // 1-based and needs the minus one. Year index 0 is the current year from DateUtil.
            Time today = new Time("GMT+8");
            today.setToNow();
            int cur_year = today.year;
            int cur_month = today.month;
            int cur_date = today.monthDay;
            wv_dialog_year.setSeletion(0);
            wv_dialog_month.setSeletion(cur_month);
            wv_dialog_day.setSeletion(cur_date - 1);
        }

        chooe_cancle.setOnClickListener(v -> {
            if (callbacks != null) {
                callbacks.onCancel(dialog);
            }
        });

        chooe_ok.setOnClickListener(v -> {
            if (callbacks != null) {
                String yearItem = wv_dialog_year.getSeletedItem();
                // Only the first four characters are parsed, which matches the four-digit year
                // items built above.
                int selectedYear = Integer.parseInt(yearItem.substring(0, 4));
                Calendar cal = Calendar.getInstance();
                cal.clear();
                // Calendar months are 0-based, hence the minus one; day 1 keeps the date valid
                // before the month length is asked for.
                cal.set(selectedYear, Integer.parseInt(wv_dialog_month.getSeletedItem()) - 1, 1);
                int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                String dayItem = wv_dialog_day.getSeletedItem();
                // Example: month 02 in a non-leap year gives maxDay 28, so a selected "31" becomes
                // "28". maxDay is at least 28, so the replacement always has two digits.
                if (Integer.parseInt(dayItem) > maxDay) {
                    dayItem = String.valueOf(maxDay);
                }
                String value = yearItem + "-" + wv_dialog_month.getSeletedItem() + "-" + dayItem;
                // The listener runs before the indices are saved; year_base records the current
                // year so the next opening can shift the saved year index.
                callbacks.onConfirm(dialog, value, "");
                PrefsHelper.putInt("year_item", wv_dialog_year.getSeletedIndex());
                PrefsHelper.putInt("year_base", year);
                PrefsHelper.putInt("month_item", wv_dialog_month.getSeletedIndex());
                PrefsHelper.putInt("day_item", wv_dialog_day.getSeletedIndex());
            }
        });

        dialog.show();
        return dialog;

    }


    /**
     * Uses the context argument, not the one given to create. Progress is reported only when the
     * thumb is released: it goes to the listener as the int argument with empty text, and is saved
     * only when a listener is present.
     */
    public Dialog showFontSizeDialog(Context context, DialogInputListener callbacks) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.show_seekbar_layout);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppSession.screenWidth;
        SeekBar SeekBar_;
        TextView tv_cancle;
        SeekBar_ = (SeekBar) window.findViewById(R.id.seekBar_id);
        tv_cancle = (TextView) window.findViewById(R.id.seek_cancle);
        if (PrefsHelper.contains("web_font_size")) {
            int progress = PrefsHelper.getInt("web_font_size");
            SeekBar_.setProgress(progress);
        }
        SeekBar_.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (callbacks != null) {
                    int progress = seekBar.getProgress();
                    callbacks.onClick(dialog, "", progress);
                    PrefsHelper.putInt("web_font_size", progress);
                }
            }
        });
        // Cancel only dismisses; a progress already reported on release is not undone.
        tv_cancle.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }
}
