/*
 * Reports connectivity from the active network: whether it is connected, whether it is wifi or
 * some other link, a display name and a local IPv4 address. Every status check goes through
 * activeNetwork, which treats a missing manager or network as no connection. getIpAddress takes
 * the wifi address from WifiManager when on wifi. Otherwise, or when that gives 0, it scans the
 * network interfaces.
 */
package com.tool.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络状态
 */
public class NetworkUtil {

    /** 无网络 */
    public static final int TYPE_NONE = 0;
    /** WIFI */
    public static final int TYPE_WIFI = 1;
    /** 移动网络 */
    public static final int TYPE_MOBILE = 2;

    private NetworkUtil() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        // The application context is used, so the system service is not tied to a short-lived
        // Activity context.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not yet connected counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * 0 no network, 1 wifi, 2 any other connection.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Any connected type other than wifi, such as ethernet or bluetooth, is reported as
        // mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    /**
     * "WIFI", "移动" or "无".
     */
    public static String getNetworkTypeName(Context context) {
        // TYPE_NONE, and any unexpected value, falls to the default "无".
        switch (getNetworkType(context)) {
            case TYPE_WIFI:
                return "WIFI";
            case TYPE_MOBILE:
                return "移动";
            default:
                return "无";
        }
    }

    /**
     * The device's IPv4 address on wifi, else the first non-loopback IPv4 address; "" when none.
     */
    @SuppressWarnings("deprecation")
    public static String getIpAddress(Context context) {
        if (getNetworkType(context) == TYPE_WIFI) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
            // An address of 0 means wifi has none yet, so the interface scan is used instead.
            if (wifiInfo != null && wifiInfo.getIpAddress() != 0) {
                int ip = wifiInfo.getIpAddress();
                // The first octet sits in the low byte, so 0x0101A8C0 gives 192.168.1.1. The mask
                // keeps each octet in 0 to 255 even when the shift is of a negative int.
                return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
            }
        }
        try {
            // The first non-loopback IPv4 address in enumeration order wins, whichever interface
            // it is on. getNetworkInterfaces can return null, which makes Collections.list throw
            // the NullPointerException caught below.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // 无可用网卡
        }
        // Returned when no address was found or the interfaces could not be listed.
        return "";
    }
}
