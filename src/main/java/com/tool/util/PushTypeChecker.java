/*
 * Picks the push channel name from the device maker: Build.MANUFACTURER decides between the two
 * constants, getDeviceType and getLoginDevice return the same value as getPushType, and
 * openSettings opens this app's system details page.
 */
package com.tool.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 推送通道：小米设备走小米推送，其它设备走信鸽推送。登录设备字段告诉服务器用哪个通道。
 */
public class PushTypeChecker {

    public static final String DEVICE_XIAOMI = "xiaomi";
    public static final String DEVICE_ANDROID = "android";

    private PushTypeChecker() {
    }

    /**
     * True on Xiaomi devices, where Xiaomi push is used.
     */
    public static boolean isXiaomiDevice() {
        // Case-insensitive, so "Xiaomi" and "XIAOMI" both match; any other maker gives false.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * "xiaomi" or "android", sent as loginDevice.
     */
    public static String getPushType() {
        return isXiaomiDevice() ? DEVICE_XIAOMI : DEVICE_ANDROID;
    }

    public static String getDeviceType() {
        return getPushType();
    }

    public static String getLoginDevice() {
        return getPushType();
    }

    /**
     * 打开本应用的系统设置页（去授权）
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The context may not be an Activity, and starting an activity from a non-activity context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
