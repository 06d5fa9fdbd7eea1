/*
 * Shop item: image, name, expiry and desc are strings; id, exist and integral are ints.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 积分商城商品(exist 为已兑换数量)
 */
@Data
public class ListIntegralShopingBean {

    private int id;
    private String img;
    private String name;
    private int exist;
    private String expiry;
    private String desc;
    private int integral;
}
