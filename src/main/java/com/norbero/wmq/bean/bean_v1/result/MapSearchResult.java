/*
 * Address and district pair; the constructor takes address first, then details.
 */
package com.norbero.wmq.bean.bean_v1.result;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 地图搜索结果: 地址名称和所在区域
 */
@Data
@AllArgsConstructor
public class MapSearchResult {

    private String address;
    private String details;
}
