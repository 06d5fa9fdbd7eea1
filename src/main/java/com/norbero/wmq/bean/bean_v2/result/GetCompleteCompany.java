/*
 * Holds a company profile result with its job list; Lombok's @Data generates the accessors,
 * equals, hashCode and toString. Most String fields start as empty strings, not null.
 */
package com.norbero.wmq.bean.bean_v2.result;

import java.util.List;

import lombok.Data;

@Data
public class GetCompleteCompany {
    private int id;
    private int staffNum;//员工人数
    private int videoState;//视频状态
    private int gender;//员工性别期望
    /**
     * Coordinates and the industry ID are kept as text and start null, unlike the empty-string
     * defaults below.
     */
    private String longitude;//经度
    private String latitude;//纬度
    private String bussId;//行业ID
    private String comContent = "";
    private String comFace = "";//视频封面
    private String position = "";//员工职位期望
    private String sceneUrl = "";
    private String truename = "";//HR名字
    private String comStarText = "";
    private String comWeixin = "";//微信
    private String comFullname = "";//公司全称
    private String comEmail = "";
    private String bussName = "";//行业名称
    private String comAddress = "";//公司地址
    private String comName = "";//公司名称
    private String comWebsite = "";
    /**
     * Starts null rather than empty, so check it before iterating.
     */
    private List<MyJobPage_result> jobList;//职位列表
}
