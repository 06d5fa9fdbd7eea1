/*
 * Ranking row with an int top, the person's face, name, company and post, and an int integral.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 积分排行项
 */
@Data
public class TopsBean {

    private int top;
    private String face;
    private String userName;
    private String companyName;
    private String post;
    private int integral;
}
