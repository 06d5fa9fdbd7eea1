/*
 * Sign-up user row. money is an int in cents, so 1250 means 12.50.
 */
package com.norbero.wmq.bean.bean_v2.result.expandbusiness;

import lombok.Data;

/**
 * 活动报名用户(money 单位为分)
 */
@Data
public class getBookUserPageBean {

    private String mobile;
    private String truename;
    private int money;
    private int state;
    private String face;
}
