/*
 * Checks through PackageManager whether certain apps are installed. QQ and WeChat are matched by
 * their exact package names. The SKXX client is found by scanning every installed package for a
 * name containing "skxx" in any case. launchSkxxApp runs the same search before starting that
 * client.
 */
package com.tool.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 第三方应用是否已安装
 */
public class AppInstallUtils {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** SKXX 客户端的包名含有此段 */
    private static final String SKXX_PACKAGE_PART = "skxx";

    private AppInstallUtils() {
    }

    /**
     * Flags 0 asks for basic info only, and NameNotFoundException is the not-installed answer.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkQqInstalled(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    public static boolean checkWeChatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    private static String findSkxxPackage(Context context) {
        // The first match in the list order wins, and any package whose lowercased name contains
        // the text matches, such as "com.example.SKXX.app".
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.toLowerCase().contains(SKXX_PACKAGE_PART)) {
                return info.packageName;
            }
        }
        return null;
    }

    public static boolean isSkxxInstalled(Context context) {
        return findSkxxPackage(context) != null;
    }

    /**
     * Opens the installed client's launcher screen; does nothing when it has none.
     */
    public static void launchSkxxApp(Context context) {
        String packageName = findSkxxPackage(context);
        // The lookup is skipped when no package was found. getLaunchIntentForPackage returns null
        // for a package that has no launcher activity.
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
