package com.hyphenate.easeui.wmq_demand;

import lombok.Data;

/**
 * 小秘书消息: contentType -1 文本, 0 单图文, 1 多图文; data 为对应内容
 */
@Data
public class WmqBaseBean {

    private int contentType;
    private Object data;
}
