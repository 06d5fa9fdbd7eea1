package com.norbero.wmq.bean.bean_v1;

import com.tool.util.PushTypeChecker;

import java.io.Serializable;

import lombok.Data;

/**
 * 认证的时候的模型对象
 */
@Data
public class CompanyBean implements Serializable {

    /**
     * 账号密码
     */
    private String password = "";
    /**
     * 手机
     */
    private String mobile = "";
    /**
     * 头像
     */
    private String face = "";
    /**
     * 真实姓名
     */
    private String truename = "";
    /**
     * 性别
     */
    private int gender;
    /**
     * 邮箱
     */
    private String email = "";
    /**
     * 微信
     */
    private String weixin = "";
    /**
     * 职位
     */
    private String position = "";
    /**
     * 个人介绍
     */
    private String intro = "";
    /**
     * 公司标签
     */
    private String companyTag = "";
    /**
     * 标题
     */
    private String title = "";
    /**
     * 公司全名
     */
    private String fullName = "";


    /**
     * 公司类型
     */
    private int companyBuss = 0;

    /**
     * 公司人数
     */
    private int staffNum;

    /**
     * 企业官网
     */
    private String webSite = "";
    /**
     * 公司地址
     */
    private String address = "";
    /**
     * 经度
     */
    private String longitude = "0";
    /**
     * 纬度
     */
    private String latitude = "0";
    /**
     * 登录设备
     */
    private String loginDevice = PushTypeChecker.getDeviceType();

    /**
     * 设备id
     */
    private String deviceId = "";


}
