/*
 * Gain record: a description, an int amount and a time string.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 积分获取记录
 */
@Data
public class ListIntegralAddInfosBean {

    private String descs;
    private int integral;
    private String createTime;
}
