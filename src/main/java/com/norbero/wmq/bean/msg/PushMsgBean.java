package com.norbero.wmq.bean.msg;

import lombok.Data;

/**
 * 推送消息(type -1 小秘书, 1 社区, 2 课程), sum 为未读数
 */
@Data
public class PushMsgBean {

    private int type;
    private String title;
    private long time;
    private int sum;
    private String face;
}
