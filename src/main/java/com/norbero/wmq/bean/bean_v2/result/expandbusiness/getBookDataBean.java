/*
 * Sign-up and check-in counts, plus isHostAdmin as an int and a truename.
 */
package com.norbero.wmq.bean.bean_v2.result.expandbusiness;

import lombok.Data;

/**
 * 活动报名/验票统计(isHostAdmin 0 为还不是管理员)
 */
@Data
public class getBookDataBean {

    private int totalNum;
    private int checkedNum;
    private int isHostAdmin;
    private String truename;
}
