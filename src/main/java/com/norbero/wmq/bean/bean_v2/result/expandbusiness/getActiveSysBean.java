/*
 * Admin row with an id and face, name and creation time as text.
 */
package com.norbero.wmq.bean.bean_v2.result.expandbusiness;

import lombok.Data;

/**
 * 活动管理员
 */
@Data
public class getActiveSysBean {

    private int id;
    private String face;
    private String truename;
    private String createTime;
}
