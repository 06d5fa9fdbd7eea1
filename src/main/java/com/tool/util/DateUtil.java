/*
 * Date helpers built on SimpleDateFormat and Calendar for parsing, formatting, differences between
 * date strings, and shifting a date string by days or months. Each call creates its own
 * SimpleDateFormat, so no formatter state is shared between calls. parseDate, daysBetween,
 * minutesBetween and shiftDate print parse failures and return null or 0. daysInMonth,
 * getCurrentDate and formatDate need an instance from newInstance; the rest are static.
 */
package com.tool.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    private DateUtil() {}

    public static DateUtil newInstance() {
        return new DateUtil();
    }

    public int daysInMonth(int year, int month) {
        // month is 1-based here. For example, daysInMonth(2024, 2) parses "2024-2" and returns 29.
        String str = year + "-" + month;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = new GregorianCalendar();

        Date date = null;
        try {
            date = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);

        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to return months 1–12.
        int[] ymd = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
        return ymd;
    }

    public String formatDate(Date date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    public static Date parseDate(String str, String pattern) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            // If the caller's pattern fails, "yyyy-MM-dd HH:mm:ss" is tried; null is returned only
            // when both parses fail.
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = simpleDateFormat2.parse(str);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        return date;
    }

    public static String formatNow(String pattern) {
        Date date = new Date();
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getCurrentDateTime() {
        // The pattern has two spaces between the date and the time.
        return formatNow("yyyy-MM-dd  HH:mm:ss");
    }


    // 两个时间之间相差几天 （格式：yyyy-MM-dd）
    public static long daysBetween(String date1, String date2) {
        long days = 0l;
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date nowDate = myFormatter.parse(date1);
            Date endDate = myFormatter.parse(date2);
            // Integer division truncates whole days. For example, "2024-01-01" to "2024-01-03"
            // gives 2, and the result is negative when date2 is earlier. A parse failure also
            // returns 0, the same value as for equal dates.
            long diff = (endDate.getTime() - nowDate.getTime()) / (1000 * 60 * 60 * 24);
            days = diff;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    // 两个时间之间相差几分钟 （格式：yyyy-MM-dd HH:mm:ss）
    public static long minutesBetween(String date1, String date2) {
        long minutes = 0l;
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date nowDate = myFormatter.parse(date1);
            Date endDate = myFormatter.parse(date2);
            // Divides milliseconds by 60000 and truncates. For example, 10:00:00 to 10:01:59 gives
            // 1.
            long diff = (endDate.getTime() - nowDate.getTime()) / (1000 * 60);
            minutes = diff;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutes;
    }


    // 取得当前时间（东八区）
    public static String formatGmt8Now(String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        // A fixed GMT+08 zone is used whatever the device's default zone is.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Date date = new Date();
        return formatter.format(date);
    }

    public static String shiftDate(String pattern, String str, int offsetType, int offset) {
        Date resultDate;
        Date date;
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        // Parsing goes through parseDate, so the fallback pattern may be used. The result is still
        // formatted with the caller's pattern.
        date = parseDate(str, pattern);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day. For example, addMonth("yyyy-MM-dd", "2024-01-31") gives
        // "2024-02-29".
        calendar.add(offsetType, offset);
        resultDate = calendar.getTime();

        return df.format(resultDate);
    }

    public static String addDay(String pattern, String str) {
        return shiftDate(pattern, str, Calendar.DAY_OF_YEAR, 1);
    }

    public static String subtractDay(String pattern, String str) {
        return shiftDate(pattern, str, Calendar.DAY_OF_YEAR, -1);
    }

    public static String addMonth(String pattern, String str) {
        return shiftDate(pattern, str, Calendar.MONTH, 1);
    }

    public static String subtractMonth(String pattern, String str) {
        return shiftDate(pattern, str, Calendar.MONTH, -1);
    }

}
