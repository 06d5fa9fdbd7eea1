/*
 * Holds a company's profile as a serializable Lombok @Data bean, so getters, setters, equals,
 * hashCode and toString are generated. Its one method combines two integer flags to decide whether
 * the company video may be shown.
 */
package com.norbero.wmq.bean.company;

import java.io.Serializable;

import lombok.Data;

/**
 * 企业信息
 */
@SuppressWarnings("MagicConstant")
@Data
public class CompanyInfoBean implements Serializable {

    private int userId;
    private int companyId;
    //企业现场照片
    private String senceUrl;
    // 是否认证企业,0:未认证企业;1已认证企业
    private int isShowVideo;
    //企业视频地址
    private String videoUrl;
    //视频缩略图
    private String videoThum;
    //0：暂无视频;1：视频审核中;2：视频审核不通过;3：视频审核通过、已显示
    private int videoState;
    //企业标签
    private String companyTag;
    //企业简介
    private String intro;
    //简称
    private String title;
    //全称
    private String fullName;
    //员工人数
    private int staffNum;
    //公司网址
    private String webSite;
    //地址
    private String address;
    //经度
    private String longitude;
    //纬度
    private String latitude;
    //企业性质
    private String companyBuss;
    private String companyBussTxt;
    //0：普通企业;1:企业管理员
    private boolean mager;
    private int expireState;

    /**
     * True only when isShowVideo is 1 and videoState is 3; for example, isShowVideo 1 with
     * videoState 1 gives false.
     */
    public boolean canShowVideo() {
        return isShowVideo == 1 && videoState == 3;
    }

}
