/*
 * Holds a registration request whose profile part is a job title and company name, plus device,
 * network and location details that the constructor collects itself. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString. Fields the user enters, such as mobile,
 * password and face, are set through setters after construction. loginDevice is taken from
 * PushTypeChecker as each instance is created.
 */
package com.norbero.wmq.bean.register;

import android.content.Context;
import android.os.Build;

import com.tool.util.NetworkUtil;
import com.tool.util.PushTypeChecker;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.bean.bean_v2.data.LocationData;
import com.norbero.wmq.constant.AppSession;

import java.io.Serializable;

import lombok.Data;

@Data
public class RegisterInfoEuBean implements Serializable {
    /**
     * 用户手机号
     */
    private String mobile;
    /**
     * 新密码
     */
    private String password;
    /**
     * 头像
     */
    private String face;
    /**
     * 用户名称
     */
    private String truename;
    /**
     * 性别
     */
    private int gender;
    /**
     * 个人职称
     */
    private String title;
    /**
     * 公司名称
     */
    private String fullName;
    /**
     * 登录设备
     */
    private String loginDevice = PushTypeChecker.getLoginDevice();
    /**
     * 设备标识
     */
    private String deviceId = "";
    /**
     * openId
     */
    private String openId = "";
    /**
     * 类型
     */
    private String type = "";
    /* 设备型号 */
    private String deviceType;
    /* 系统版本，如 Android_6.0 */
    private String sysVersion;
    /* 网络类型 */
    private String netType;
    /* 经度 */
    private String longitude = "0";
    /* 纬度 */
    private String latitude = "0";
    /* ip地址 */
    private String ip;
    /**
     * Left null when AppSession holds no location, unlike longitude and latitude, which fall back
     * to "0".
     */
    private String province;//省
    private String city;//市
    /* 品牌 */
    private String loginDeviceBrand;

    public RegisterInfoEuBean(Context context) {
        // Replaces the empty default of deviceId with the value from FApplication.
        this.deviceId = FApplication.getAppInfo();
        this.deviceType = Build.MODEL;
        this.sysVersion = "Android_" + Build.VERSION.RELEASE;
        this.netType = NetworkUtil.getNetworkTypeName(context);
        this.ip = NetworkUtil.getIpAddress(context);
        // Copying the static session field into a local lets the null check and the four reads
        // below all use the same object.
        LocationData location = AppSession.location;
        if (location != null) {
            this.longitude = location.getLongitude();
            this.latitude = location.getLatitude();
            this.province = location.getProvince();
            this.city = location.getCity();
        }
        this.loginDeviceBrand = Build.BRAND;
    }
}
