package com.norbero.wmq.bean.msg;

import java.util.List;

import lombok.Data;

/**
 * 小秘书消息: type 0 单图文, 1 多图文(item 为子条目), 2 纯图片;
 * objType 决定点击打开的页面, objValue 为其参数
 */
@Data
public class SecretaryMsgBean {

    private int type;
    private String title;
    private String cover;
    private int objType;
    private String objValue;
    private int objId;
    private List<SecretaryMsgBean> item;
}
