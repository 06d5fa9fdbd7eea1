/*
 * Order record with an id, a subject and money as a string.
 */
package com.norbero.wmq.bean.bean_v1.result;

import lombok.Data;

/**
 * 支付宝订单信息
 */
@Data
public class OrderInfo {

    private int id;
    private String subject;
    private String money;
}
