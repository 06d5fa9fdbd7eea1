/*
 * Row for a user who collected an event: name, time and face.
 */
package com.norbero.wmq.bean.bean_v2.result.expandbusiness;

import lombok.Data;

/**
 * 收藏活动的用户
 */
@Data
public class getCollectedUserPageBean {

    private String truename;
    private String createTime;
    private String face;
}
