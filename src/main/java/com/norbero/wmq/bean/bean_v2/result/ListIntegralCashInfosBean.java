/*
 * Spending record with the same three fields as the gain record.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 积分消费记录
 */
@Data
public class ListIntegralCashInfosBean {

    private String descs;
    private int integral;
    private String createTime;
}
