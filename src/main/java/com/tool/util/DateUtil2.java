/*
 * Formats and parses dates with SimpleDateFormat, and derives offsets and ranges from the current
 * moment, returning them as formatted strings. It also renders elapsed time as short Chinese
 * labels and formats a seconds count through string resources. Every formatting method gets a
 * fresh formatter from newFormat, so no formatter state is shared between calls.
 */
package com.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.norbero.wmq.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class DateUtil2 {

    /**
     * Prints sample output of the range, offset and parse/format helpers to standard output.
     */
    public static void demo(String[] args) {
        Map m_week = DateUtil2.getWeekRange("yyyy-MM-dd", 0);
        Map m_month = DateUtil2.getMonthRange("yyyy-MM-dd", 0);
        System.out.println("本周第一天："+m_week.get("FIRSTDAY_OF_WEEK"));
        System.out.println("本周最后一天："+m_week.get("LASTDAY_OF_WEEK"));
        System.out.println("本月第一天："+m_month.get("FIRSTDAY_OF_MONTH"));
        System.out.println("本月最后一天："+m_month.get("LASTDAY_OF_MONTH"));
        System.out.println("当前日期："+DateUtil2.getDayOffset("yyyy-MM-dd", 0));
        System.out.println("当前日期："+DateUtil2.formatNow("yyyy-MM-dd"));
        System.out.println("本年："+DateUtil2.getYearOffset("yyyy", 0));
        System.out.println("本月："+DateUtil2.getMonthOffset("MM", 0));

        Date date = parse2("2013年10月16日", "yyyy年MM月dd日");
        System.out.println(format2("yyyy-MM-dd", date));

    }

    /**
     * A new instance on each call keeps the helpers free of shared mutable formatter state.
     */
    private static SimpleDateFormat newFormat(String format){
        return new SimpleDateFormat(format);
    }

    public static String format2(String format, Date date){
        // Any exception here, such as a null date or an invalid pattern, yields an empty string
        // instead of propagating.
        try {
            return newFormat(format).format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null when the text does not match the pattern. Only ParseException is caught, so an
     * invalid pattern still throws IllegalArgumentException from the SimpleDateFormat constructor.
     */
    public static Date parse2(String date, String format) {
        Date d = null;
        try {
            d = newFormat(format).parse(date);
        } catch (ParseException e) {
            System.err.println("日期转换异常");
        }
        return d;
    }

    /**
     * 取得当前日期前/后第i周的第一天（周一）和最后一天（周日）
     * @param format
     * @param i
     * @return
     */
    public static Map getWeekRange(String format, int i) {
        Map map = new HashMap();
        Calendar c = Calendar.getInstance();
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        // A Sunday is moved back one extra week so that it counts as the last day of a
        // Monday-started week, not the start of the next one. The value i shifts the result by
        // whole weeks, and negative values select earlier weeks.
        c.add(Calendar.WEEK_OF_MONTH, weekday == Calendar.SUNDAY ? i - 1 : i);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        map.put("FIRSTDAY_OF_WEEK", newFormat(format).format(c.getTime()));
        // Setting DAY_OF_WEEK to Sunday can land before the Monday computed above, so one week is
        // added to reach the Sunday that closes the range.
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        c.add(Calendar.WEEK_OF_YEAR, +1);
        map.put("LASTDAY_OF_WEEK", newFormat(format).format(c.getTime()));
        return map;
    }

    /**
     * 取得当前日期前/后第i月的第一天和最后一天
     * @param format
     * @param i
     * @return
     */
    public static Map getMonthRange(String format, int i) {
        Map map = new HashMap();
        Calendar c = Calendar.getInstance();
        // Adding months first lets Calendar clamp the day before it is reset to the first. For
        // example, January 31 plus one month becomes the last day of February.
        c.add(Calendar.MONTH, i);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        map.put("FIRSTDAY_OF_MONTH", newFormat(format).format(c.getTime()));
        // getActualMaximum reflects the real length of the target month: 28, 29, 30 or 31.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        map.put("LASTDAY_OF_MONTH", newFormat(format).format(c.getTime()));
        return map;
    }
    
    public static String formatNow(String format) {
        return newFormat(format).format(new Date());
    }
    /** 取得当前日期前/后第i天 */
    public static String getDayOffset(String format, int i) {
        Calendar c = Calendar.getInstance();
        // A negative i moves back in time, and the addition rolls over month and year boundaries.
        c.add(Calendar.DAY_OF_MONTH, i);
        return newFormat(format).format(c.getTime());
    }
    /** 取得当前日期前/后第i月 */
    public static String getMonthOffset(String format, int i) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, i);

        return newFormat(format).format(c.getTime());
    }
    /** 取得当前日期前/后第i年 */
    public static String getYearOffset(String format, int i) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, i);
        return newFormat(format).format(c.getTime());
    }

    /**
     * Format timestamp as time ago according to the current time.<br>
     * eg, 2秒前, 昨天, 3天前, etc.
     * @param time timestamp in milliseconds
     * @return Formatted String
     */
    public static String formatTimeAgo(long time) {
        long now = System.currentTimeMillis();
        // Integer division truncates, so any difference under one second prints "刚刚".
        long second = (now - time) / 1000;
        if (second == 0) {
            return "刚刚";
        } else if (second > 0 && second < 60) {
            return second + "秒前";
        } else if (second >= 60 && second < 3600) {
            long mins = Math.max(second / 60, 1);
            return mins + "分钟前";
        } else if (second >= 3600 && second < 86400) {
            long hours = second / 3600;
            return hours + "小时前";
        } else if (second >= 86400 && second < 172800) {
            // Anything from 86400 to 172799 seconds (24 to 48 hours) collapses to "昨天" instead of
            // a day count.
            return "昨天";
        } else if (second >= 172800 && second < 2592000) {
            long days = second / 86400;
            return days + "天前";
        } else if (second >= 2592000 && second < 31104000) {
            // Months are counted as 30 days (2592000 seconds) and years as 12 such months
            // (31104000 seconds). So 45 days gives "1月前" and 400 days gives "1年前".
            long months = second / 2592000;
            return months + "月前";
        } else {
            long years = second / 31104000;
            return years + "年前";
        }
    }

    public static String formatTimeAgo(Date date) {
        return formatTimeAgo(date.getTime());
    }
    
    public static String currentDateTime(){
        return formatNow("yyyy-MM-dd HH:mm:ss");
    }
    
    public static String currentTime(){
        return formatNow("HH:mm:ss");
    }

    /**
     * duration is whole seconds. A value of 45 uses the seconds resource, and 125 becomes minute 2
     * and second 5 in the minute-second resource.
     */
    public static String formatDuration(Context context,int duration){
        if(duration < 60){
            return context.getString(R.string.string_duration_second, duration);
        } else {
            int minute = duration / 60;
            int second = duration % 60;
            return context.getString(R.string.string_duration_minute_second, minute ,second);
        }
    }
    
}
