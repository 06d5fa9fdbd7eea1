/*
 * Followed-person row; type is an int, and face, name, remark and time are text.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 关注的作者/讲师(type 1 为讲师)
 */
@Data
public class FollowAuthPage {

    private int id;
    private int type;
    private String face;
    private String truename;
    private String remark;
    private String createTime;
}
