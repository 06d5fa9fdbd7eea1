/*
 * Gathers device, network and location details for a login request at construction from a Context
 * and the cached session location; LoginParam adds the credential fields on top.
 */
package com.norbero.wmq.bean.login;

import android.content.Context;
import android.os.Build;

import com.tool.util.NetworkUtil;
import com.tool.util.PushTypeChecker;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.bean.bean_v2.data.LocationData;
import com.norbero.wmq.constant.AppSession;

import lombok.Data;

@Data
public class LoginBaseParam {
    private String deviceId = "";
    private String loginDevice = PushTypeChecker.getPushType();
    private String deviceType;
    private String sysVersion;
    private String netType;
    private String longitude = "0";
    private String latitude = "0";
    private String ip;
    private String province;
    private String city;
    private String loginDeviceBrand;

    /**
     * Fills every field once, at construction, from the device and the session; there is no
     * no-argument constructor, so each instance needs a Context.
     */
    public LoginBaseParam(Context context) {
        deviceId = FApplication.getAppInfo();
        deviceType = android.os.Build.MODEL;
        sysVersion = "Android" + "_" + Build.VERSION.RELEASE;
        netType = NetworkUtil.getNetworkTypeName(context);
        ip = NetworkUtil.getIpAddress(context);
        LocationData data = AppSession.location;
        // Without a cached location, province and city stay null while longitude and latitude keep
        // their "0" defaults.
        if (data != null) {
            longitude = data.getLongitude();
            latitude = data.getLatitude();
            province = data.getProvince();
            city = data.getCity();
        }
        loginDeviceBrand = android.os.Build.BRAND;
    }
}
