package com.tool.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.norbero.wmq.application.FApplication;

/**
 * 应用的本地配置，全部存放在同一个 SharedPreferences 中。
 * 带 "User" 的方法读写以当前登录用户 id（键 "userId"）为前缀的键；
 * 其余方法读写全应用共用的原样的键。这里不读 AppConstants，以便它在类初始化时可以读 "base_ip"。
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "wmq_prefs";

    private PrefsHelper() {
    }

    /**
     * The context comes from the application. Before FApplication.onCreate has set its instance
     * (a subclass may write settings first), the process's application is used.
     */
    private static SharedPreferences prefs() {
        Context context = FApplication.getInstance();
        if (context == null) {
            context = currentApplication();
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
    }

    /**
     * The user's id directly followed by the key: user 42 and "listCourse" give "42listCourse",
     * the same key a caller builds as userId + key. Without a logged-in user the prefix is empty.
     */
    private static String userKey(String key) {
        Object userId = prefs().getAll().get("userId");
        return (userId == null ? "" : String.valueOf(userId)) + key;
    }

    // <editor-fold desc="全应用共用的键">
    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * A missing key gives "".
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * A missing key gives 0.
     */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * True for null or "" (a check on the value itself, not on a stored key).
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
    // </editor-fold>

    // <editor-fold desc="当前用户的键">
    public static void putUserString(String key, String value) {
        putString(userKey(key), value);
    }

    public static String getUserString(String key) {
        return getString(userKey(key));
    }

    public static boolean containsUserKey(String key) {
        return contains(userKey(key));
    }

    public static void removeUserKey(String key) {
        remove(userKey(key));
    }
    // </editor-fold>
}
