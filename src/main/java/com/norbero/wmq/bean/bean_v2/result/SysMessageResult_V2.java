/*
 * System message with an int type, a targetId, a title and content.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 系统消息(type 1 加好友申请, 3 投诉)
 */
@Data
public class SysMessageResult_V2 {

    private int type;
    private int targetId;
    private String title;
    private String content;
}
