package com.norbero.wmq.bean.bean_v2.data;

import lombok.Data;

/**
 * 文件描述：位置相关信息实体类
 */
@Data
public class LocationData {
    /**
     * 纬度
     */
    private String Latitude = "0.0";
    /**
     * 经度
     */
    private String Longitude = "0.0";
    /**
     * 详细地址
     */
    private String address;
    /**
     * 省
     */
    private String province;
    /**
     * 市
     */
    private String city;
    /**
     * 位置
     */
    private String poiName;
}
