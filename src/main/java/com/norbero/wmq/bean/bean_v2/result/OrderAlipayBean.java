/*
 * Order response holding an order string with its title and money.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 支付宝下单结果
 */
@Data
public class OrderAlipayBean {

    private String order;
    private String title;
    private String money;
}
